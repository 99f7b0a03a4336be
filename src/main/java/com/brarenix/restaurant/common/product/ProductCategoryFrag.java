package com.brarenix.restaurant.common.product;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

/**
 * Fragment whose first category card comes from R.id.firstCat.
 */
public class ProductCategoryFrag extends Fragment {
    // the view ProductCategoryFrag_ViewBinding looks up
    public CardView firstCat;
}
