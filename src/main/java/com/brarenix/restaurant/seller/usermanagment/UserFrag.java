/*
 * Shows the staff-management menu and opens a screen for each tapped tile. Tapping the add tile
 * pushes a new AddUserFrag, and tapping the view tile pushes a new ViewEditUserFrag, each through
 * CommonUtils.addFragmentToBackStack. The main layout margins are applied when the view is
 * created, while ViewEditUserFrag resets them.
 */
package com.brarenix.restaurant.seller.usermanagment;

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

public class UserFrag extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.ll_add_chart)
    public LinearLayout llAddChart;
    public View rootView;


    public UserFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, rootView);
        // Runs every time the view is created, so coming back from a screen that reset the margins
        // applies them again.
        CommonUtils.applyMainLayoutMargins();
        return rootView;
    }

    /**
     * One handler serves all three tiles and chooses its action from the id of the clicked view.
     */
    @OnClick({R.id.ll_add_chart, R.id.ll_edit_chart, R.id.ll_view_chart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_chart:
                // Each tap creates a new instance, so the add form always starts empty.
                CommonUtils.addFragmentToBackStack(getContext(), new AddUserFrag());
                break;

        case R.id.ll_view_chart:
          CommonUtils.addFragmentToBackStack(getContext(), new ViewEditUserFrag());
                break;
        }
    }
}
