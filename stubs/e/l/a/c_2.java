// Stand-in for a material-dialog library known only by its R8 name: the dialog base, holding the Dialog in a.
package e.l.a;

import android.app.Dialog;

public abstract class c_2 implements e.l.a.i.a_2 {
    public Dialog a;

    public interface a_2 {
        void a(e.l.a.i.a_2 dialogInterface, int which);
    }
}
