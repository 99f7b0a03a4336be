/*
 * Shows the signed-in user's profile screen and fills it from one of two sources. After
 * ButterKnife binds the views, seller mode 0 hides the picture, shop, document and bank sections
 * and relabels the toolbar. A switch reflecting the current mode gets a SwitchListener. When the
 * pack key is 1, the name, shop and document values come from the "SellerInfo" shared preferences
 * and are shown at once. Otherwise the Firestore profile document named by the seller mobile is
 * read asynchronously, and onProfileFetched copies its non-null fields into the views.
 */
package com.brarenix.restaurant.common.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.SellerProfileModel;
import com.suke.widget.SwitchButton;

import app.language.LanguagePrefs;
import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.profile.SwitchListener;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import util.text.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.Objects;

public class ProfileFrag extends Fragment {

    /**
     * Starts as an empty model so the field is non-null before either source loads; each load
     * replaces it as a whole.
     */
    public SellerProfileModel sellerProfile = new SellerProfileModel();
    @BindView(R.id.available_switch_cv)
    public CardView availableSwitchCv;
    @BindView(R.id.header_cover_image)
    public ImageView coverIv;
    @BindView(R.id.shop_profile_photo)
    public ImageView profileIv;
    @BindView(R.id.user_profile_name)
    public TextView userProfileName;
    @BindView(R.id.user_profile_shop_name)
    public TextView userProfileShopName;
    @BindView(R.id.shop_type)
    public TextView shopType;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.tradeLicense)
    public TextView tradeLicense;
    @BindView(R.id.nid)
    public TextView nid;
    @BindView(R.id.emailTv)
    public TextView emailTv;
    @BindView(R.id.bankNameTv)
    public TextView bankNameTv;
    @BindView(R.id.bankAcTypeTv)
    public TextView bankAcTypeTv;
    @BindView(R.id.bankAcNoTv)
    public TextView bankAcNoTv;
    @BindView(R.id.branchTv)
    public TextView branchTv;
    @BindView(R.id.toolbarName)
    public TextView toolbarName;
    @BindView(R.id.shopTypeCv)
    public CardView shopTypeCv;
    @BindView(R.id.nidCv)
    public CardView nidCv;
    @BindView(R.id.bankDetailsLay)
    public LinearLayout bankDetailsLay;
    @BindView(R.id.tradeCv)
    public CardView tradeCv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * These are set in onCreateView; profileDocRef is built from userId, which is read from
     * SessionPrefs at that moment.
     */
    public View rootView;
    public String userId;
    public FirebaseFirestore firestore;
    public DocumentReference profileDocRef;
    public DatabaseReference rootRef;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Changes to the hosting activity's toolbar and margins are best effort: any exception is
        // swallowed so the layout is still inflated.
        try {
            CommonUtils.hideMainToolbar();
            CommonUtils.resetMainLayoutMargins();
        }catch (Exception ignore){

        }
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        // Binding must come before the mode checks below, because they call methods on the
        // @BindView fields.
        ButterKnife.bind(this, rootView);
        MainActivity.currentTab = "profile";
        // Customer mode hides the picture, shop, document and bank sections and shows the name at
        // text size 30 with 10 px top and bottom padding.
        if(SessionPrefs.getSellerMode(getContext()) == 0){
            toolbarName.setText(getString(R.string.customer_profile));
            userProfileShopName.setVisibility(View.GONE);
            userProfileName.setTextSize(30);
            userProfileName.setPadding(0,10,0,10);
            coverIv.setVisibility(View.GONE);
            profileIv.setVisibility(View.GONE);
            shopTypeCv.setVisibility(View.GONE);
            tradeCv.setVisibility(View.GONE);
            nidCv.setVisibility(View.GONE);
            bankDetailsLay.setVisibility(View.GONE);
        }
        firestore = FirebaseFirestore.getInstance();
        userId = SessionPrefs.getSellerMobile(getContext());
        profileDocRef = firestore.collection("profile").document(userId);
        CommonUtils.setupNotificationIcon(rootView);
        CommonUtils.setupHomeButton(rootView, getContext());
        rootRef = FirebaseDatabase.getInstance().getReference();
        SwitchButton switchButton = rootView.findViewById(R.id.switch_button);
        // The switch starts checked for seller mode 1 and unchecked for any other value.
        if (SessionPrefs.getSellerMode(getContext()) == 1) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
        boolean isChecked = switchButton.isChecked();
        switchButton.toggle();
        switchButton.toggle(true);
        switchButton.setShadowEffect(true);
        switchButton.setEnabled(true);
        switchButton.setEnableEffect(true);
        // The listener is attached after the initial state is set, so the setChecked and toggle
        // calls above never reach SwitchListener.
        switchButton.setOnCheckedChangeListener(new SwitchListener(this));
        // With pack key 1 there is no network read; missing preference keys give empty strings and
        // shop type 0.
        if (PackPrefs.getPackKey(getContext()) == 1) {
            SharedPreferences sp = getContext().getSharedPreferences("SellerInfo", Context.MODE_PRIVATE);
            String sellerName = sp.getString("seller_name", "");
            String shopNameEn = sp.getString("seller_shop_name", "");
            String shopNameBn = sp.getString("seller_shop_name_bn", "");
            int shopType = sp.getInt("seller_shop_type", 0);
            String shopAddress = sp.getString("seller_shop_address", "");
            String tradeNo = sp.getString("seller_trade_no", "");
            String nidNo = sp.getString("seller_nid", "");
            sellerProfile = new SellerProfileModel(SessionPrefs.getSellerId(getContext()), sellerName, shopNameEn, shopNameBn, shopType, shopAddress, tradeNo, nidNo);
            userProfileName.setText(sellerProfile.getFull_name());
            userProfileShopName.setText(sellerProfile.getShop_name_en());
            // The shop type id indexes the category name array directly, so it must be a valid
            // index into that array; a missing preference gives 0, the first name.
            this.shopType.setText((AppState.getCategoryNames(getContext()))[sellerProfile.getShop_type_id()]);
            address.setText(sellerProfile.getShop_address());
            tradeLicense.setText(sellerProfile.getTrade_no());
            nid.setText(sellerProfile.getNid_no());
        } else {
            // The read completes later on the main thread and calls onProfileFetched; the view is
            // returned before the data arrives.
            profileDocRef.get().addOnCompleteListener(this::onProfileFetched);
        }
        return rootView;
    }

    /**
     * Applies a Firestore profile read to the views. When the read fails or the document doesn't
     * exist, it logs under the "check" tag and the views keep what onCreateView put in them.
     */
    public void onProfileFetched(Task<DocumentSnapshot> task) {
        // the reply may come after the user left the profile tab
        if (!isAdded()) return;
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", StringUtils.builderOf("DocumentSnapshot data: ").append(document.getData()).toString());
                // After exists() is true, toObject is expected to return a model; requireNonNull
                // turns a null result into an immediate NullPointerException.
                sellerProfile = Objects.requireNonNull(document.toObject(SellerProfileModel.class));
                // Images are loaded only for a non-null, non-empty URL; a blank field leaves the
                // ImageView as it is.
                if (sellerProfile.getProfile_pic() != null && !sellerProfile.getProfile_pic().equals(""))
                    Picasso.get().load(sellerProfile.getProfile_pic()).into(profileIv, null);
                if (sellerProfile.getCover_pic() != null && !sellerProfile.getCover_pic().equals(""))
                    Picasso.get().load(sellerProfile.getCover_pic()).into(coverIv, null);
                if (sellerProfile.getFull_name() != null)
                    userProfileName.setText(sellerProfile.getFull_name());
                // Uses the Bengali shop name when it exists and the language is "bn", and
                // otherwise the English name when it exists. For example, with language "en", a
                // Bengali name and no English name, the shop name view is left unchanged.
                if (sellerProfile.getShop_name_bn() != null) {
                    if (LanguagePrefs.getLanguage(getContext()).equals("bn"))
                        userProfileShopName.setText(sellerProfile.getShop_name_bn());
                    else if (sellerProfile.getShop_name_en() != null) {
                        userProfileShopName.setText(sellerProfile.getShop_name_en());
                    }
                } else if (sellerProfile.getShop_name_en() != null) {
                    userProfileShopName.setText(sellerProfile.getShop_name_en());
                }
                // Unlike the preference path, the shop type here goes through
                // AppState.getCategoryName with the context and id instead of indexing an array.
                shopType.setText(AppState.getCategoryName(getContext(), sellerProfile.getShop_type_id()));
                if (sellerProfile.getShop_address() != null)
                    address.setText(sellerProfile.getShop_address());
                if (sellerProfile.getEmail() != null)
                    emailTv.setText(sellerProfile.getEmail());
                if (sellerProfile.getTrade_no() != null)
                    tradeLicense.setText(sellerProfile.getTrade_no());
                if (sellerProfile.getNid_no() != null)
                    nid.setText(sellerProfile.getNid_no());
                if (sellerProfile.getBank_name() != null)
                    bankNameTv.setText(sellerProfile.getBank_name());
                if (sellerProfile.getBank_ac_no() != null)
                    bankAcTypeTv.setText(sellerProfile.getBank_ac_type());
                // The branch name is written only when an account number exists.
                if (sellerProfile.getBank_ac_no() != null) {
                    bankAcNoTv.setText(sellerProfile.getBank_ac_no());
                    if (sellerProfile.getBranch_name() != null)
                        branchTv.setText(sellerProfile.getBranch_name());
                }
            } else {
                Log.d("check", "No such document");
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }
}
