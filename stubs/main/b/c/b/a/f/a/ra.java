// Stand-in for the mobile ads service's adapter creator.
package b.c.b.a.f.a;

public class ra {
}
