/*
 * Menu screen for categories with add, edit and view rows. Clicks arrive through
 * `CategoryFrag_ViewBinding`'s listeners at `onViewClicked`, which pushes `AddCategoryFrag` or
 * `ViewEditCategoryFrag` onto the back stack via `CommonUtils`. The edit row reaches
 * `onViewClicked` but matches no case, so it does nothing.
 */
package com.brarenix.restaurant.seller.products.categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarenix.restaurant.R;

import app.navigation.CommonUtils;

public class CategoryFrag extends Fragment {
  public View rootView;
  @BindView(R.id.ll_add_chart) public LinearLayout llAddChart;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      String mParam1 = getArguments().getString("param1");
      String mParam2 = getArguments().getString("param2");
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

     rootView =
       inflater.inflate(R.layout.fragment_categories, container, false);
    ButterKnife.bind(this, rootView);

     // This screen applies the main layout margins, while the view/edit category and reports
     // screens reset them.
     CommonUtils.applyMainLayoutMargins();

    return rootView;
  }

  /**
   * The rows are told apart by view id. Each click creates a new fragment instance.
   */
  @OnClick({R.id.ll_add_chart, R.id.ll_edit_chart, R.id.ll_view_chart})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_add_chart:
        CommonUtils.addFragmentToBackStack(getContext(), new AddCategoryFrag());
        break;
      case R.id.ll_view_chart:
        CommonUtils.addFragmentToBackStack(getContext(), new ViewEditCategoryFrag());
        break;
    }
  }

}
