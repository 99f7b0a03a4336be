// Stand-in for a library class; its callers use the names below: the superclass of ShopItem, an item with an id.
package d.a.a.a;

public abstract class c_2 {
    public abstract String getId();
}
