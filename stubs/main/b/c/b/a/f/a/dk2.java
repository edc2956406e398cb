// Stand-in for the mobile ads service's fallback initialisation status.
package b.c.b.a.f.a;

public class dk2 {
    public dk2(ak2 settings) {
    }
}
