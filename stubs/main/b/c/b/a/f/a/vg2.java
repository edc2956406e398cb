// Stand-in for the mobile ads service's request parcel.
package b.c.b.a.f.a;

public class vg2 {
}
