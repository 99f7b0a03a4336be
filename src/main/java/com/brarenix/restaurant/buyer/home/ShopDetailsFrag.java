package com.brarenix.restaurant.buyer.home;

import androidx.fragment.app.Fragment;

public class ShopDetailsFrag extends Fragment {
}
