// Stand-in for the mobile ads service's object wrapper.
package b.c.b.a.d;

public class b_2<T> {
    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
