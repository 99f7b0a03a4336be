// Stand-in for a material-dialog library known only by its R8 name: the dialog handed to button callbacks.
package e.l.a.i;

public interface a_2 {
}
