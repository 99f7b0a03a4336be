package com.brarenix.restaurant.buyer.home;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

/**
 * Fragment that only holds upperSearchRv for its binding.
 */
public class BuyerHomeTab extends Fragment {
    // the view BuyerHomeTab_ViewBinding looks up
    public RecyclerView upperSearchRv;
}
