// Stand-in for the shrunk back stack record: a FragmentTransaction of androidx's.
package a.i.a;

public class a_2 extends q {
    public a_2(j manager) {
        super(manager);
    }
}
