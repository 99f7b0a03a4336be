package com.brarenix.restaurant.buyer.home;

import android.widget.ImageView;
import androidx.fragment.app.Fragment;

/**
 * Fragment that only holds headerCoverIv for its binding.
 */
public class ShopDetailsFrag extends Fragment {
    // the view ShopDetailsFrag_ViewBinding looks up
    public ImageView headerCoverIv;
}
