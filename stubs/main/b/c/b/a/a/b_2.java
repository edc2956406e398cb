// Stand-in for the mobile ads service's ad listener.
package b.c.b.a.a;

public abstract class b_2 {
    public void e() {
    }
}
