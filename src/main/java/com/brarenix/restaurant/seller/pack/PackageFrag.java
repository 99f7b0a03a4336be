/*
 * Lets the seller change their package. When the view is created, the fragment takes the Realtime
 * Database root reference and registers PackageSelectionHandler for a single read. Tapping one of
 * the three package panels opens a confirmation dialog, unless that panel matches selectedPackage.
 * Submitting writes the chosen package under package/<seller mobile>/package_type, shows a toast
 * and starts SplashActivity. The dialog's write depends on packageRef, so it only works after
 * onCreateView has set it.
 */
package com.brarenix.restaurant.seller.pack;

import static app.prefs.SessionPrefs.getSellerMobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.SplashActivity;

import app.seller.pack.PackageSelectionHandler;
import dev.shreyaspatil.MaterialDialog.MaterialDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

public class PackageFrag extends Fragment {
    public View rootView;

    public DatabaseReference packageRef;
    /**
     * Package values are the strings "1", "2" and "3", compared with equals; the default "1" stays
     * until something else updates this field.
     */
    public String selectedPackage = "1";

    @BindView(R.id.imageView)
    public LottieAnimationView imageView;
    @BindView(R.id.pack1)
    public RelativeLayout pack1;
    @BindView(R.id.pack2)
    public RelativeLayout pack2;
    @BindView(R.id.pack3)
    public RelativeLayout pack3;

    public PackageFrag() {
        // Required empty public constructor
    }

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
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_package, container, false);
        ButterKnife.bind(this, rootView);

        packageRef = FirebaseDatabase.getInstance().getReference();
        // The listener gets this fragment, so it can work with its fields and views once the
        // one-time read completes.
        packageRef.addListenerForSingleValueEvent(new PackageSelectionHandler(this));
        return rootView;
    }

    public final void showConfirmDialog(String title, String content, String pack) {
        // The dialog cannot be cancelled, so only Submit or Cancel closes it.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton("Submit", R.drawable.ic_baseline_check_24, new MaterialDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // setValue runs asynchronously; the toast and the move to SplashActivity
                        // follow right away, without waiting for the write to finish.
                        packageRef.child("package").child(getSellerMobile(getContext())).child("package_type").setValue(pack);
                        Toast.makeText(getContext(), "Package Changed Successfully", Toast.LENGTH_SHORT).show();
                        dialogInterface.dismiss();

                        startActivity(new Intent(getContext(), SplashActivity.class));
                    }
                })
                .setNegativeButton("Cancel", R.drawable.ic_baseline_cancel_24, new MaterialDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Picks the package from the tapped panel's id; tapping the panel that is already selected
     * returns without a dialog, so with selectedPackage "2" a tap on pack2 does nothing.
     */
    @OnClick({R.id.pack1, R.id.pack2, R.id.pack3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pack1:
                if (selectedPackage.equals("1")) return;
                showConfirmDialog("Are You Sure?", "All of your previous data will be lost in offline mode!!", "1");
                break;
            case R.id.pack2:
                if (selectedPackage.equals("2")) return;
                showConfirmDialog("Are You Sure?", "Your shop will be in online!!", "2");
                break;
            case R.id.pack3:
                if (selectedPackage.equals("3")) return;
                showConfirmDialog("Are You Sure?", "You will be eligible for Gold + Desktop Mode!!", "3");
                break;
        }
    }
}
