// Stand-in for an alert-dialog library known only by its R8 name: the text gravity.
package e.g.a.a_2;

public enum g_2 {
    CENTER
}
