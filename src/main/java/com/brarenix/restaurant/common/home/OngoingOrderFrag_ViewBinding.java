/*
 * Binds OngoingOrderFrag's views by id from an inflated layout and clears them on unbind. Each
 * lookup goes through ButterKnife's Utils.findRequiredViewAsType, which throws when a view is
 * absent or of the wrong type. Because of that, the layout must contain every id looked up here,
 * including the ones held only in local variables. unbind nulls the four stored fields and must be
 * called no more than once.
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

/**
 * Holds the fragment until unbind so the fields can be cleared; a null target marks the binding as
 * already cleared.
 */
public class OngoingOrderFrag_ViewBinding implements Unbinder {
  private OngoingOrderFrag target;

  public OngoingOrderFrag_ViewBinding(OngoingOrderFrag target, View source) {
    this.target = target;
    target.salesLv = Utils.findRequiredViewAsType(source, R.id.salesLv, "field 'salesLv'", ListView.class);
    // The views from here down to sample_inc_amount are looked up and not stored, yet each lookup
    // still fails if its id is missing from the layout.
    CircleImageView profilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profilePic'", CircleImageView.class);
    TextView textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    TextView currentDate = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'currentDate'", TextView.class);
    target.cashTv = Utils.findRequiredViewAsType(source, R.id.cashTv, "field 'cashTv'", TextView.class);
    target.dueTv = Utils.findRequiredViewAsType(source, R.id.dueTv, "field 'dueTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
    ConstraintLayout constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    TextView sampleIncDate = Utils.findRequiredViewAsType(source, R.id.sample_inc_date, "field 'sampleIncDate'", TextView.class);
    TextView sampleIncName = Utils.findRequiredViewAsType(source, R.id.sample_inc_name, "field 'sampleIncName'", TextView.class);
    TextView sampleIncDesc = Utils.findRequiredViewAsType(source, R.id.sample_inc_desc, "field 'sampleIncDesc'", TextView.class);
    TextView sampleIncAmount = Utils.findRequiredViewAsType(source, R.id.sample_inc_amount, "field 'sampleIncAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    OngoingOrderFrag target = this.target;
    // A second unbind reaches this throw, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.salesLv = null;
    target.cashTv = null;
    target.dueTv = null;
    target.totalTv = null;
  }
}
