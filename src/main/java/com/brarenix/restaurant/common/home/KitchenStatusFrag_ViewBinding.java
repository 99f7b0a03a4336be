/*
 * Binds KitchenStatusFrag's list and three balance TextViews from its inflated view, and clears
 * them again in unbind. The other views are required lookups whose results are dropped: binding
 * throws if any of them is missing or has the wrong type, but nothing keeps them. unbind may run
 * only once, and the fragment must not use the four fields after it.
 */
package com.brarenix.restaurant.common.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class KitchenStatusFrag_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private KitchenStatusFrag target;

  public KitchenStatusFrag_ViewBinding(KitchenStatusFrag fragment, View view) {
    this.target = fragment;
    fragment.salesLv = Utils.findRequiredViewAsType(view, R.id.salesLv, "field 'salesLv'", ListView.class);
    // Found only to enforce the layout's contents; the local is never used again.
    CircleImageView profilePic = Utils.findRequiredViewAsType(view, R.id.profile_pic, "field 'profilePic'", CircleImageView.class);
    TextView textView3 = Utils.findRequiredViewAsType(view, R.id.textView3, "field 'textView3'", TextView.class);
    TextView currentDate = Utils.findRequiredViewAsType(view, R.id.current_date, "field 'currentDate'", TextView.class);
    fragment.cashTv = Utils.findRequiredViewAsType(view, R.id.cashTv, "field 'cashTv'", TextView.class);
    fragment.dueTv = Utils.findRequiredViewAsType(view, R.id.dueTv, "field 'dueTv'", TextView.class);
    fragment.totalTv = Utils.findRequiredViewAsType(view, R.id.totalTv, "field 'totalTv'", TextView.class);
    ConstraintLayout constraintLayout = Utils.findRequiredViewAsType(view, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    TextView sampleIncDate = Utils.findRequiredViewAsType(view, R.id.sample_inc_date, "field 'sampleIncDate'", TextView.class);
    TextView sampleIncName = Utils.findRequiredViewAsType(view, R.id.sample_inc_name, "field 'sampleIncName'", TextView.class);
    TextView sampleIncDesc = Utils.findRequiredViewAsType(view, R.id.sample_inc_desc, "field 'sampleIncDesc'", TextView.class);
    TextView sampleIncAmount = Utils.findRequiredViewAsType(view, R.id.sample_inc_amount, "field 'sampleIncAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    KitchenStatusFrag target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four fragment fields set in the constructor need clearing.
    target.salesLv = null;
    target.cashTv = null;
    target.dueTv = null;
    target.totalTv = null;
  }
}
