package com.brarenix.restaurant.common.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import c.b.c_2;

import com.brarenix.restaurant.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OngoingOrderFrag_ViewBinding implements Unbinder {
  public OngoingOrderFrag_ViewBinding(OngoingOrderFrag target, View source) {
    target.salesLv = c_2.c(source, R.id.salesLv, "field 'salesLv'", ListView.class);
    CircleImageView profilePic = c_2.c(source, R.id.profile_pic, "field 'profilePic'", CircleImageView.class);
    TextView textView3 = c_2.c(source, R.id.textView3, "field 'textView3'", TextView.class);
    TextView currentDate = c_2.c(source, R.id.current_date, "field 'currentDate'", TextView.class);
    target.cashTv = c_2.c(source, R.id.cashTv, "field 'cashTv'", TextView.class);
    target.dueTv = c_2.c(source, R.id.dueTv, "field 'dueTv'", TextView.class);
    target.totalTv = c_2.c(source, R.id.totalTv, "field 'totalTv'", TextView.class);
    ConstraintLayout constraintLayout = c_2.c(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    TextView sampleIncDate = c_2.c(source, R.id.sample_inc_date, "field 'sampleIncDate'", TextView.class);
    TextView sampleIncName = c_2.c(source, R.id.sample_inc_name, "field 'sampleIncName'", TextView.class);
    TextView sampleIncDesc = c_2.c(source, R.id.sample_inc_desc, "field 'sampleIncDesc'", TextView.class);
    TextView sampleIncAmount = c_2.c(source, R.id.sample_inc_amount, "field 'sampleIncAmount'", TextView.class);
  }
}
