package com.brarenix.restaurant.buyer.order;

import android.widget.Button;
import androidx.fragment.app.Fragment;

/**
 * Fragment that only holds goBackBtn for its binding.
 */
public class OrderPlacedFrag extends Fragment {
    // the view OrderPlacedFrag_ViewBinding looks up
    public Button goBackBtn;
}
