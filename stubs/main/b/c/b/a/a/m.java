// Stand-in for the mobile ads service's request configuration.
package b.c.b.a.a;

public class m {
    public int a = -1, b = -1;
}
