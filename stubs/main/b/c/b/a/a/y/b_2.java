// Stand-in for the mobile ads service's rewarded ad type.
package b.c.b.a.a.y;

public interface b_2 {
}
