// Stand-in for the mobile ads service's rewarded ad request.
package b.c.b.a.f.a;

public class yg {
    public yg(vg2 request, String adUnitId) {
    }
}
