package com.brarenix.restaurant.common.product;

import androidx.fragment.app.Fragment;

public class ProductCategoryFrag extends Fragment {
}
