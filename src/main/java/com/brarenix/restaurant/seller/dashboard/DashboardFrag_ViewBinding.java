/*
 * Wires every dashboard tile for DashboardFrag. ButterKnife calls this constructor from bind with
 * the fragment and its inflated root. Each tile is looked up, cast-checked as a LinearLayout where
 * a field name is given, and given a debounced click listener. Most listeners open a fragment
 * directly through CommonUtils, either pushing it onto the back stack or replacing the current one
 * with a one-entry "from" map, and a few reset AppState flags first. The accounting, kitchen and
 * ongoing tiles call back into the fragment's own handlers instead.
 */
package com.brarenix.restaurant.seller.dashboard;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.seller.account.accounts.AccountsFrag;
import com.brarenix.restaurant.seller.products.add.AddOfflineProductFrag;
import com.brarenix.restaurant.seller.products.add.OnlineAddEditProductFrag;
import com.brarenix.restaurant.seller.products.allreports.ReportsMainFrag;
import com.brarenix.restaurant.seller.products.categories.CategoryFrag;
import com.brarenix.restaurant.seller.products.viewedit.ViewEditProductsFrag;
import com.brarenix.restaurant.seller.purchase.SupplierListFrag;
import com.brarenix.restaurant.seller.purchase.supplier.SupplierSearchFrag;
import com.brarenix.restaurant.seller.reports.PurchaseReportsFrag;
import com.brarenix.restaurant.seller.reports.SalesReportFrag;
import com.brarenix.restaurant.seller.sale.customer.CustomerListFrag;
import com.brarenix.restaurant.seller.sale.customer.CustomerSearchFrag;
import com.brarenix.restaurant.seller.transactions.SellTransactionFrag;

import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.prefs.PackPrefs;

import util.text.StringUtils;

import java.util.HashMap;

public class DashboardFrag_ViewBinding implements Unbinder {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding throw
   * with the quoted description, and onCreateView fails. DebouncingOnClickListener ignores further
   * clicks on any debounced view until the current click has been processed on the main thread.
   */
  public DashboardFrag_ViewBinding(final DashboardFrag target, View source) {
    // Reused for each tile in turn; each listener captures only target, not this variable.
    View view;
    view = Utils.findRequiredView(source, R.id.buyerLin, "field 'buyerLin' and method 'onViewClicked'");
    // This is the only cast whose result is stored on the fragment. The later castView calls just
    // verify the view type and discard the view.
    target.buyerLin = Utils.castView(view, R.id.buyerLin, "field 'buyerLin'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        CommonUtils.addFragmentToBackStack(target.getContext(), new CustomerSearchFrag());
      }
    });
    view = Utils.findRequiredView(source, R.id.addProductsLin, "field 'addProductsLin' and method 'onProductClicked'");
    Utils.castView(view, R.id.addProductsLin, "field 'addProductsLin'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A pack key of 1 opens the offline add-product screen. Any other value clears
        // AppState.isOnlinePackage and opens the online add/edit screen.
        if (PackPrefs.getPackKey(target.getContext()) == 1) {
          CommonUtils.addFragmentToBackStack(target.getContext(), new AddOfflineProductFrag());
        }
        else {
          AppState.isOnlinePackage = false;
          CommonUtils.addFragmentToBackStack(target.getContext(), new OnlineAddEditProductFrag());
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.viewProductsLin, "field 'viewProductsLin' and method 'onViewProductsClicked'");
    Utils.castView(view, R.id.viewProductsLin, "field 'viewProductsLin'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The map holds one pair, "from" to "dash_prod_view", handed to replaceFragmentWithArgs
        // together with the new ViewEditProductsFrag.
        HashMap<String,String> map= StringUtils.buildMap("from","dash_prod_view");
        CommonUtils.replaceFragmentWithArgs(target.getContext(),new ViewEditProductsFrag(),map);
      }
    });
    view = Utils.findRequiredView(source, R.id.supplierLin, "field 'supplierLin' and method 'onSupplierClicked'");
    Utils.castView(view, R.id.supplierLin, "field 'supplierLin'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        CommonUtils.addFragmentToBackStack(target.getContext(), new SupplierSearchFrag());
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_lay, "field 'saleLay' and method 'onSaleClicked'");
    Utils.castView(view, R.id.sale_lay, "field 'saleLay'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clears the shared AppState.isSyncing flag before the sale transaction screen opens with
        // "from" set to "sale".
        AppState.isSyncing = false;
        HashMap<String,String> map=StringUtils.buildMap("from","sale");
        CommonUtils.replaceFragmentWithArgs(target.getContext(),new SellTransactionFrag(),map);

      }
    });
    // The buyer-due tile opens the customer list with "from" set to "buyerDue", so that screen
    // receives a marker of which tile opened it.
    view = Utils.findRequiredView(source, R.id.buyerDueLin, "field 'buyerDueLin' and method 'onDueClicked'");
    Utils.castView(view, R.id.buyerDueLin, "field 'buyerDueLin'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        HashMap<String,String> map=StringUtils.buildMap("from","buyerDue");
        CommonUtils.replaceFragmentWithArgs(target.getContext(),new CustomerListFrag(),map);

      }
    });
    // The purchase and purchase-payment tiles both open SupplierListFrag. The "from" value,
    // "purchase" here and "payment" below, is the only difference between them.
    view = Utils.findRequiredView(source, R.id.purchaseLin, "field 'purchaseLin' and method 'onPurchaseClicked'");
    Utils.castView(view, R.id.purchaseLin, "field 'purchaseLin'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        HashMap<String,String> map=StringUtils.buildMap("from","purchase");
        CommonUtils.replaceFragmentWithArgs(target.getContext(),new SupplierListFrag(),map);

      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_payment_lin, "field 'purchasePaymentLin' and method 'onPaymentClicked'");
    Utils.castView(view, R.id.purchase_payment_lin, "field 'purchasePaymentLin'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        HashMap<String,String> map=StringUtils.buildMap("from","payment");
        CommonUtils.replaceFragmentWithArgs(target.getContext(),new SupplierListFrag(),map);

      }
    });
    view = Utils.findRequiredView(source, R.id.cashLin, "field 'cashLin' and method 'onCashKinClicked'");
    Utils.castView(view, R.id.cashLin, "field 'cashLin'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener is attached only to cashLin, so p0 always carries that id and the single
        // case always matches.
        switch (p0.getId()) {
          case R.id.cashLin:
            CommonUtils.addFragmentToBackStack(target.getContext(),new AccountsFrag());
            break;
        }

      }
    });
    // The product-report, sales-report, purchase-report and category tiles each push a fresh
    // fragment instance onto the back stack, with no arguments.
    view = Utils.findRequiredView(source, R.id.reportsProductsLin, "field 'reportsProductsLin' and method 'onReportsProdClicked'");
    Utils.castView(view, R.id.reportsProductsLin, "field 'reportsProductsLin'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        CommonUtils.addFragmentToBackStack(target.getContext(),new ReportsMainFrag());
      }
    });
    view = Utils.findRequiredView(source, R.id.salesReportLin, "field 'salesReportLin' and method 'onSalesReportLinClicked'");
    Utils.castView(view, R.id.salesReportLin, "field 'salesReportLin'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        CommonUtils.addFragmentToBackStack(target.getContext(),new SalesReportFrag());
      }
    });
    view = Utils.findRequiredView(source, R.id.purchaseReportLin, "field 'purchaseReportLin' and method 'onPurchaseReportClicked'");
    Utils.castView(view, R.id.purchaseReportLin, "field 'purchaseReportLin'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        CommonUtils.addFragmentToBackStack(target.getContext(),new PurchaseReportsFrag());
      }
    });
    view = Utils.findRequiredView(source, R.id.categoriesProdLin, "field 'categoriesProdLin' and method 'onProdCatClicked'");
    Utils.castView(view, R.id.categoriesProdLin, "field 'categoriesProdLin'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        CommonUtils.addFragmentToBackStack(target.getContext(),new CategoryFrag());
      }
    });
    // The income, expense, fund and chart-of-accounts tiles delegate to
    // DashboardFrag.onViewClicked. They pass the clicked view so its switch can choose the screen
    // by id.
    view = Utils.findRequiredView(source, R.id.incomeLin, "field 'incomeLin' and method 'onViewClicked'");
    Utils.castView(view, R.id.incomeLin, "field 'incomeLin'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.expenseLin, "field 'expenseLin' and method 'onViewClicked'");
    Utils.castView(view, R.id.expenseLin, "field 'expenseLin'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fundLin, "field 'fundLin' and method 'onViewClicked'");
    Utils.castView(view, R.id.fundLin, "field 'fundLin'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coaLin, "field 'coaLin' and method 'onViewClicked'");
    Utils.castView(view, R.id.coaLin, "field 'coaLin'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view found here is neither kept nor given a listener; the call only makes binding fail
    // when the layout lacks linearLayout3.
    Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    // These two ids get no field, only a listener that forwards to onLlClicked, which switches on
    // the id to open the ongoing-order or kitchen-status screen.
    view = Utils.findRequiredView(source, R.id.ll_ongoing, "method 'onLlClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kitchen_status, "method 'onLlClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // No bindings are cleared.
  }
}
