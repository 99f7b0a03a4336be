package com.brarenix.restaurant.common.product;

import androidx.fragment.app.Fragment;

public class OnlineProductViewFrag extends Fragment {
}
