package com.brarenix.restaurant.buyer.order;

import android.widget.TextView;
import androidx.fragment.app.Fragment;

/**
 * Fragment that only holds noOfItems for its binding.
 */
public class OrderDetailsFrag extends Fragment {
    // the view OrderDetailsFrag_ViewBinding looks up
    public TextView noOfItems;
}
