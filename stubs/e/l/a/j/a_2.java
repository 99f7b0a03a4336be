// Stand-in for a material-dialog library known only by its R8 name: a dialog button (text, icon, callback).
package e.l.a.j;

import e.l.a.c_2;

public class a_2 {
    public final String a;
    public final int b;
    public final c_2.a_2 c;

    public a_2(String title, int icon, c_2.a_2 listener) {
        this.a = title;
        this.b = icon;
        this.c = listener;
    }
}
