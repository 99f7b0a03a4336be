package com.brarenix.restaurant.common.product;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import binding.util.ViewBindingUtils;

import com.brarenix.restaurant.R;

public class ProductCategoryFrag_ViewBinding implements Unbinder {

    public ProductCategoryFrag_ViewBinding(final ProductCategoryFrag target, View source) {

        View view = ViewBindingUtils.findRequiredView(source, R.id.firstCat,
                "field 'firstCat' and method 'onViewClicked'");

        CardView firstCat = ViewBindingUtils.castView(view, R.id.firstCat,
                "field 'firstCat'", CardView.class);

        throw null;
    }

    public void unbind() {

    }

}
