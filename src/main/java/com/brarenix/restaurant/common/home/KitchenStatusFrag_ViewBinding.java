package com.brarenix.restaurant.common.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import c.b.c_2;

import com.brarenix.restaurant.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class KitchenStatusFrag_ViewBinding implements Unbinder {
  public KitchenStatusFrag_ViewBinding(KitchenStatusFrag fragment, View view) {
    fragment.salesLv = c_2.c(view, R.id.salesLv, "field 'salesLv'", ListView.class);
    CircleImageView profilePic = c_2.c(view, R.id.profile_pic, "field 'profilePic'", CircleImageView.class);
    TextView textView3 = c_2.c(view, R.id.textView3, "field 'textView3'", TextView.class);
    TextView currentDate = c_2.c(view, R.id.current_date, "field 'currentDate'", TextView.class);
    fragment.cashTv = c_2.c(view, R.id.cashTv, "field 'cashTv'", TextView.class);
    fragment.dueTv = c_2.c(view, R.id.dueTv, "field 'dueTv'", TextView.class);
    fragment.totalTv = c_2.c(view, R.id.totalTv, "field 'totalTv'", TextView.class);
    ConstraintLayout constraintLayout = c_2.c(view, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    TextView sampleIncDate = c_2.c(view, R.id.sample_inc_date, "field 'sampleIncDate'", TextView.class);
    TextView sampleIncName = c_2.c(view, R.id.sample_inc_name, "field 'sampleIncName'", TextView.class);
    TextView sampleIncDesc = c_2.c(view, R.id.sample_inc_desc, "field 'sampleIncDesc'", TextView.class);
    TextView sampleIncAmount = c_2.c(view, R.id.sample_inc_amount, "field 'sampleIncAmount'", TextView.class);
  }
}
