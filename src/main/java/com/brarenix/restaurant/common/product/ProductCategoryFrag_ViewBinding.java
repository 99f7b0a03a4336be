/*
 * Butter Knife binding for ProductCategoryFrag. Its constructor finds R.id.firstCat inside the
 * given root view and casts it to CardView. The description strings are used in the exception
 * raised when the view is missing or has the wrong type.
 */
package com.brarenix.restaurant.common.product;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class ProductCategoryFrag_ViewBinding implements Unbinder {

    public ProductCategoryFrag_ViewBinding(final ProductCategoryFrag target, View source) {

        View view = Utils.findRequiredView(source, R.id.firstCat,
                "field 'firstCat' and method 'onViewClicked'");

        CardView firstCat = Utils.castView(view, R.id.firstCat,
                "field 'firstCat'", CardView.class);

        throw null;
    }

    public void unbind() {

    }

}
