/*
 * Connects ExpenseSourceListFrag to its inflated layout and undoes that on unbind. The constructor
 * assigns four view fields on the fragment. It also looks up several other views without storing
 * them, so the layout must still contain them with the right types. It attaches a click handler to
 * the floating action button that opens the contact search screen. unbind clears the same four
 * fields and the button's listener, and may be called only once.
 */
package com.brarenix.restaurant.seller.account.expense;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.navigation.CommonUtils;

public class ExpenseSourceListFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ExpenseSourceListFrag target;

  /**
   * The floating action button, kept so unbind can remove its click listener.
   */
  private View view;

  public ExpenseSourceListFrag_ViewBinding(final ExpenseSourceListFrag target, View source) {
    this.target = target;

    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profilePic'", CircleImageView.class);
    // Result discarded; the lookup only enforces that the view exists and is a TextView, failing
    // otherwise.
    Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.current_date, "field 'currentDate'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.cashTv, "field 'cashTv'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.dueTv, "field 'dueTv'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    Utils.findRequiredViewAsType(source, R.id.codeNumber, "field 'codeNumber'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", LinearLayout.class);
    // The description names both the field and the handler so a missing-view error points at both.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // The debouncing listener ignores a rapid repeat tap, so one tap opens only one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Reserves the action bar's height as bottom margin on the shared fragment container
        // before the new screen is added.
        MainActivity.contentLayoutParams.setMargins(0, 0, 0, MainActivity.actionBarHeight);
        MainActivity.fragmentContainer.setLayoutParams(MainActivity.contentLayoutParams);
        // Added to the back stack so pressing back returns to this list.
        CommonUtils.addFragmentToBackStack(target.getContext(), new ExpenseSourceSearchFrag());
      }
    });
    target.expensePartyLv = Utils.findRequiredViewAsType(source, R.id.customerLv, "field 'expensePartyLv'", ListView.class);
    target.searchLv = Utils.findRequiredViewAsType(source, R.id.searchLv, "field 'searchLv'", ListView.class);
    Utils.findRequiredViewAsType(source, R.id.get, "field 'get'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpenseSourceListFrag target = this.target;
    // A second unbind finds target already null and fails instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer references the fragment even if a later step fails.
    this.target = null;

    target.profilePic = null;
    target.searchEt = null;
    target.expensePartyLv = null;
    target.searchLv = null;

    // Removing the listener drops the click handler's reference to target.
    view.setOnClickListener(null);
    view = null;
  }
}
