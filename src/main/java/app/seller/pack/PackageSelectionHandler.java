/*
 * Reads the seller's entry under "package", keyed by the mobile number from SessionPrefs. It marks
 * the matching package tile with a filled background and records that package's number in
 * frag.selectedPackage.
 */
package app.seller.pack;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.seller.pack.PackageFrag;

import androidx.core.content.ContextCompat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import app.prefs.SessionPrefs;

/**
 * Highlights the seller's current package and remembers its type.
 */

public class PackageSelectionHandler implements ValueEventListener {
    public final PackageFrag frag;

    public PackageSelectionHandler(PackageFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        // A seller with no package entry leaves every tile and selectedPackage as they were.
        if(dataSnapshot.child("package").child(SessionPrefs
                .getSellerMobile(frag.getContext())).exists()){
            String packageType = dataSnapshot.child("package").child(SessionPrefs
                    .getSellerMobile(frag.getContext())).child("package_type").getValue().toString();

            // "2" and "3" pick their own tiles; any other value, including "1", falls back to
            // pack1 with selectedPackage "1". Only one tile is filled per call, and the other
            // tiles are not reset here.
            if(packageType.equals("2")){
                frag.pack2.setBackground(ContextCompat.getDrawable(
                        frag.getContext(),R.drawable.square_filled_bg));
                frag.selectedPackage = "2";
            }else if(packageType.equals("3")){
                frag.pack3.setBackground(ContextCompat.getDrawable(
                        frag.getContext(),R.drawable.square_filled_bg));
                frag.selectedPackage = "3";

            }else{
                frag.pack1.setBackground(ContextCompat.getDrawable(
                        frag.getContext(),R.drawable.square_filled_bg));
                frag.selectedPackage = "1";
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError dataSnapshot) {


    }

}
