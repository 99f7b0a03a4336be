/*
 * Shows a fixed menu of report names in a vertical list. `onCreateView` inflates the layout and
 * binds `allReportsRv`. It then adjusts the shared main-activity chrome: it hides
 * `MainActivity.toolbar`, resets margins, sets up the notification icon and points the back button
 * at `DashboardFrag`. Finally it fills `reportItems` and gives it to `ReportMenuAdapter`, which
 * renders the rows.
 */
package com.brarenix.restaurant.seller.products.allreports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.AllReportsRvModel;
import com.brarenix.restaurant.seller.dashboard.DashboardFrag;

import app.navigation.CommonUtils;
import app.ui.adapters.ReportMenuAdapter;

import java.util.ArrayList;

public class ReportsMainFrag extends Fragment {
  @BindView(R.id.allReportsRv)
  public RecyclerView allReportsRv;
  public View rootView ;
  /**
   * Holds the menu entries passed to the adapter and is filled in `onCreateView`.
   */
  public ArrayList<AllReportsRvModel> reportItems = new ArrayList<>();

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
       inflater.inflate(R.layout.fragment_reports_main, container, false);
    // `ButterKnife.bind` assigns `allReportsRv` through `ReportsMainFrag_ViewBinding`, so it must
    // run before the RecyclerView is used below.
    ButterKnife.bind(this, rootView);
    CommonUtils.setupNotificationIcon(rootView);
    // `MainActivity.toolbar` is static and shared, so hiding it affects the activity until another
    // screen shows it again.
    MainActivity.toolbar.setVisibility(View.GONE);
    CommonUtils.resetMainLayoutMargins();

    // The back button on this screen opens a new `DashboardFrag` instance.
    CommonUtils.setupBackButton(rootView, getContext(), new DashboardFrag());

   // Every entry uses 0 as its first value. The order of these calls is the order the rows appear.
   reportItems.add(new AllReportsRvModel(0,"Cash Flow"));
   reportItems.add(new AllReportsRvModel(0,"Inventory"));
   reportItems.add(new AllReportsRvModel(0,"Sales Report"));
   reportItems.add(new AllReportsRvModel(0,"Purchase Report"));
   reportItems.add(new AllReportsRvModel(0,"Receivable Due Report"));
   reportItems.add(new AllReportsRvModel(0,"Payable Due Report"));
   reportItems.add(new AllReportsRvModel(0,"Customer Laser"));
   reportItems.add(new AllReportsRvModel(0,"Supplier Laser"));
   reportItems.add(new AllReportsRvModel(0,"Party Laser"));


    // A `LinearLayoutManager` built from only a context lays the rows out vertically.
    allReportsRv.setLayoutManager(new LinearLayoutManager(getContext()));

    ReportMenuAdapter adapter = new ReportMenuAdapter(getContext(), reportItems);
    allReportsRv.setAdapter(adapter);

    return rootView;
  }


}
