// Stand-in for a library class known only by its R8 name: the (empty) superclass of ShopItem.
package d.a.a.a;

public class c_2 {
}
