// Stand-in for an alert-dialog library; its callers use the names below: the text gravity.
package e.g.a.a_2;

public enum g_2 {
    CENTER
}
