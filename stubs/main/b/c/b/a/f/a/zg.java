// Stand-in for the mobile ads service's holder of the rewarded ad listener.
package b.c.b.a.f.a;

public class zg {
    public b.c.b.a.a.y.d b;
}
