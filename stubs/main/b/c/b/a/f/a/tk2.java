// Stand-in for the mobile ads service's request configuration parcel.
package b.c.b.a.f.a;

public class tk2 {
    public tk2(b.c.b.a.a.m configuration) {
    }
}
