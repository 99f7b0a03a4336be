package com.brarenix.restaurant.buyer.home;

import androidx.fragment.app.Fragment;

public class BuyerHomeTab extends Fragment {
}
