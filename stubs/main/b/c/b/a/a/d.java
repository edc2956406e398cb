// Stand-in for the mobile ads service's ad request (no network).
package b.c.b.a.a;

import b.c.b.a.f.a.xj2;

public class d {
    public final xj2 a;

    d(xj2 a) {
        this.a = a;
    }

    public static class a_2 {
        public d a() {
            return new d(new xj2());
        }
    }
}
