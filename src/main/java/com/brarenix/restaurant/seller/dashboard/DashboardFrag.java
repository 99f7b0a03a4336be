/*
 * Seller dashboard screen. When its view is created it inflates the dashboard layout and lets
 * ButterKnife attach the matching binding, which wires every tile. It then marks the shared
 * current tab as "dash", adjusts the main toolbar and layout, and starts the cash-flow and balance
 * syncs. Taps on the accounting tiles and on the kitchen and ongoing-order tiles push a new
 * fragment onto the back stack through CommonUtils; the other tiles are handled inside the
 * binding. The activity's action bar is hidden while this fragment is resumed and shown again when
 * it pauses.
 */
package com.brarenix.restaurant.seller.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.cashflow.CashFlowSync;
import app.navigation.CommonUtils;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.home.KitchenStatusFrag;
import com.brarenix.restaurant.common.home.OngoingOrderFrag;
import com.brarenix.restaurant.seller.account.coa.ChartOfAcFrag;
import com.brarenix.restaurant.seller.account.fund.FundTransferFrag;
import com.brarenix.restaurant.seller.reports.ExpenseReportsFrag;
import com.brarenix.restaurant.seller.reports.IncomeReportsFrag;

public class DashboardFrag extends Fragment {


    /**
     * Filled in by the binding from R.id.buyerLin. Its click handler, also set in the binding,
     * opens a customer search directly instead of going through onViewClicked.
     */
    @BindView(R.id.buyerLin)
    public LinearLayout buyerLin;
    /**
     * Root of the inflated dashboard layout; the binding and the CommonUtils setup helpers look up
     * their views inside it.
     */
    public View rootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Must follow the inflate call. ButterKnife builds DashboardFrag_ViewBinding against
        // rootView, which looks up every tile and throws if a required one is missing.
        ButterKnife.bind(this, rootView);
        CommonUtils.setupNotificationIcon(rootView);


        // Static field shared through MainActivity, set again on every view creation so that code
        // reading it sees the dashboard as the active tab.
        MainActivity.currentTab = "dash";
        CommonUtils.hideMainToolbar();
        CommonUtils.resetMainLayoutMargins();
        CommonUtils.setupHomeButton(rootView,getContext());

        // Both syncs are started each time onCreateView runs, not only on the fragment's first
        // creation.
        CashFlowSync.syncTotalBalance(getContext());
        CashFlowSync.syncCashFlow(getContext());

        return rootView;
    }

    @Override
    public void onPause() {
        // Gives back the action bar that onResume hides, so the next screen shows it; the cast
        // assumes the host is an AppCompatActivity.
        super.onPause();
        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
    }

    @Override
    public void onResume() {
        // Hides the bar on every resume, including when the user returns from a fragment pushed by
        // one of the tiles.
        super.onResume();
        ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
    }

    /**
     * Reached through the binding for the chart-of-accounts, expense, fund and income tiles. Each
     * case pushes a new fragment instance, and an id outside these four does nothing.
     */
    @OnClick(value = {R.id.coaLin, R.id.expenseLin, R.id.fundLin, R.id.incomeLin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coaLin:
                CommonUtils.addFragmentToBackStack(getContext(),new ChartOfAcFrag());
                break;
            case R.id.expenseLin:
                CommonUtils.addFragmentToBackStack(getContext(),new ExpenseReportsFrag());
                break;
            case R.id.fundLin:
                CommonUtils.addFragmentToBackStack(getContext(),new FundTransferFrag());
                break;
            case R.id.incomeLin:
                CommonUtils.addFragmentToBackStack(getContext(),new IncomeReportsFrag());
                break;
        }
    }

    /**
     * Same pattern for the kitchen-status and ongoing-order tiles, which the binding wires by id
     * only, without keeping a field.
     */
    @OnClick({R.id.ll_kitchen_status, R.id.ll_ongoing})
    public void onLlClicked(View view) {
        switch (view.getId()){
            case R.id.ll_kitchen_status:
                CommonUtils.addFragmentToBackStack(getContext(),new KitchenStatusFrag());
                break;
            case R.id.ll_ongoing:
                CommonUtils.addFragmentToBackStack(getContext(),new OngoingOrderFrag());
                break;
        }
    }
}
