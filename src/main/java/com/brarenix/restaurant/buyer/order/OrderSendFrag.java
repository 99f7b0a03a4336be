package com.brarenix.restaurant.buyer.order;

import androidx.fragment.app.Fragment;

public class OrderSendFrag extends Fragment {
}
