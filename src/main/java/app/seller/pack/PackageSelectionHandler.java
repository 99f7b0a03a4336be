package app.seller.pack;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.seller.pack.PackageFrag;

import e.i.c.k.a_2;
import e.i.c.k.b_2;
import e.i.c.k.s;
import app.prefs.SessionPrefs;

/**
 * Highlights the seller's current package and remembers its type.
 */

public class PackageSelectionHandler implements s {
    public final PackageFrag frag;

    public PackageSelectionHandler(PackageFrag frag) {
        this.frag = frag;
    }

    @Override
    public void b(a_2 dataSnapshot) {

        if(dataSnapshot.a("package").a(SessionPrefs
                .getSellerMobile(frag.l())).b()){
            String packageType = dataSnapshot.a("package").a(SessionPrefs
                    .getSellerMobile(frag.l())).a("package_type").e().toString();

            if(packageType.equals("2")){
                frag.pack2.setBackground(b.h.e.a_2.d(
                        frag.l(),R.drawable.square_filled_bg));
                frag.selectedPackage = "2";
            }else if(packageType.equals("3")){
                frag.pack3.setBackground(b.h.e.a_2.d(
                        frag.l(),R.drawable.square_filled_bg));
                frag.selectedPackage = "3";

            }else{
                frag.pack1.setBackground(b.h.e.a_2.d(
                        frag.l(),R.drawable.square_filled_bg));
                frag.selectedPackage = "1";
            }
        }
    }

    @Override
    public void a(b_2 dataSnapshot) {


    }

}
