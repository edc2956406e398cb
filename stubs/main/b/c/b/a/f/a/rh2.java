// Stand-in for the mobile ads service's flag reader.
package b.c.b.a.f.a;

public class rh2 {
    public static final rh2 j = new rh2();
    public final a_2 f = new a_2();

    public static class a_2 {
        public <T> T a(v<T> flag) {
            return flag.b;
        }
    }
}
