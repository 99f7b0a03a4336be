/*
 * Wires IncomeSourceListFrag to its inflated layout. Each view is looked up by id and type; four
 * of them are stored in the target's fields, and the rest are only checked for presence. A view
 * missing from the layout, or one of the wrong type, makes binding throw with the quoted field
 * name. The floating button is both checked and given a click handler that calls the fragment's
 * onViewClicked.
 */
package com.brarenix.restaurant.seller.account.income;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brarenix.restaurant.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class IncomeSourceListFrag_ViewBinding implements Unbinder {
  @UiThread
  public IncomeSourceListFrag_ViewBinding(final IncomeSourceListFrag target, View source) {
    View view;
    // Assigns profilePic, and fails at bind time if the profile_pic view is not a CircleImageView.
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profilePic'", CircleImageView.class);
    // The result is discarded. This call only requires that the layout contains a TextView with
    // this id.
    Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.current_date, "field 'currentDate'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.cashTv, "field 'cashTv'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.dueTv, "field 'dueTv'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    Utils.findRequiredViewAsType(source, R.id.codeNumber, "field 'codeNumber'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", LinearLayout.class);
    // Fetched untyped first, because the same view is needed both for the type check and for
    // attaching the click handler.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // The debouncing listener suppresses rapid repeat clicks, so one burst of taps pushes a single
    // search fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The layout id customerLv is stored in the field partyLv.
    target.partyLv = Utils.findRequiredViewAsType(source, R.id.customerLv, "field 'partyLv'", ListView.class);
    target.searchLv = Utils.findRequiredViewAsType(source, R.id.searchLv, "field 'searchLv'", ListView.class);
    Utils.findRequiredViewAsType(source, R.id.get, "field 'get'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
  }

  /**
   * Clears nothing, so the target keeps its view references after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
