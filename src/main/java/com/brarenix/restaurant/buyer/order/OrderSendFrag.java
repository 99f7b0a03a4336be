package com.brarenix.restaurant.buyer.order;

import android.widget.TextView;
import androidx.fragment.app.Fragment;

/**
 * Fragment that only holds buyNow for its binding.
 */
public class OrderSendFrag extends Fragment {
    // the view OrderSendFrag_ViewBinding looks up
    public TextView buyNow;
}
