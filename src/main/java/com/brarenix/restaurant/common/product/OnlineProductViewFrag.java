/*
 * Fragment whose only member is a public RelativeLayout field for the cart layout.
 */
package com.brarenix.restaurant.common.product;

import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;

public class OnlineProductViewFrag extends Fragment {
    // the view OnlineProductViewFrag_ViewBinding looks up
    public RelativeLayout cartRelativeLayout;
}
