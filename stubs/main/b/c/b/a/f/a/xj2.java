// Stand-in for the mobile ads service's request data.
package b.c.b.a.f.a;

public class xj2 {
}
