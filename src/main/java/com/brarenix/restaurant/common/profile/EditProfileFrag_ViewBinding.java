/*
 * Connects the edit-profile screen's layout to an EditProfileFrag. The constructor looks up each
 * required view by id, stores it in the fragment's fields and attaches debounced click handlers,
 * and unbind later reverses that. The submit handler copies the text inputs into the fragment's
 * string fields and checks them in a fixed order. It then fills blanks with "Undefined" and starts
 * uploading the profile picture bytes through the fragment. The three document buttons each
 * inflate a fresh upload layout, put its preview and submit views into fragment fields, and attach
 * an UploadDoc1Listener, UploadDoc2Listener or UploadDoc3Listener to that submit view.
 */
package com.brarenix.restaurant.common.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.restaurant.R;

import app.prefs.SessionPrefs;
import app.profile.UploadDoc1Listener;
import app.profile.UploadDoc2Listener;
import app.profile.UploadDoc3Listener;
import util.text.StringUtils;
import com.squareup.picasso.Picasso;

public class EditProfileFrag_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind; the null value is how unbind detects a
     * second call.
     */
    private EditProfileFrag target;
    /**
     * The six View fields keep the clickable views so unbind can remove the listeners set in the
     * constructor; the fragment's own references to them are cleared separately.
     */
    private View btnSaveSubmit;
    private View nidDocBtn;
    private View nidBackDocBtn;
    private View tradeDocBtn;
    private View coverChange;
    private View ppChange;

    /**
     * Every lookup goes through ButterKnife's Utils.findRequiredView or findRequiredViewAsType, so
     * a layout that lacks one of these ids, or holds it as another class, fails here with an
     * IllegalStateException rather than leaving a null field. The quoted text names the field in
     * that exception's message.
     */
    public EditProfileFrag_ViewBinding(EditProfileFrag target, View source) {
        this.target = target;
        target.fullNameTil = Utils.findRequiredViewAsType(source, R.id.full_name_til, "field 'fullNameTil'", TextInputLayout.class);
        target.shopNameEnTil = Utils.findRequiredViewAsType(source, R.id.shop_name_til, "field 'shopNameEnTil'", TextInputLayout.class);
        MaterialAutoCompleteTextView filledExposedDropdown = Utils.findRequiredViewAsType(source, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown'", MaterialAutoCompleteTextView.class);
        target.shopTypeTil = Utils.findRequiredViewAsType(source, R.id.shopTypeTil, "field 'shopTypeTil'", TextInputLayout.class);
        target.shopAddressTil = Utils.findRequiredViewAsType(source, R.id.shopAddressTil, "field 'shopAddressTil'", TextInputLayout.class);
        target.tradeLicenseTil = Utils.findRequiredViewAsType(source, R.id.tradeLicenseTil, "field 'tradeLicenseTil'", TextInputLayout.class);
        target.nidNoTil = Utils.findRequiredViewAsType(source, R.id.nidNoTil, "field 'nidNoTil'", TextInputLayout.class);

        View btnSaveSubmit = Utils.findRequiredView(source, R.id.SubmitBtn, "field 'SubmitBtn' and method 'onViewClicked'");
        this.btnSaveSubmit = btnSaveSubmit;
        MaterialButton submitBtn = Utils.castView(btnSaveSubmit, R.id.SubmitBtn, "field 'SubmitBtn'", MaterialButton.class);
        // The handler runs only after the constructor has returned, so it can read fields such as
        // shopNameBnTil, emailTil and the bank inputs that are bound further down.
        // DebouncingOnClickListener ignores clicks until its posted re-enable has run, so a double
        // tap starts one submit.
        btnSaveSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each input is read before any check, so whichever branch runs, the fragment's
                // string fields hold the current form text.
                target.fullName = StringUtils.getInputText(target.fullNameTil);
                target.shopNameEn = StringUtils.getInputText(target.shopNameEnTil);
                target.shopNameBn = StringUtils.getInputText(target.shopNameBnTil);
                target.shopTypeTil.getEditText().getText().toString();
                target.shopAddress = StringUtils.getInputText(target.shopAddressTil);
                target.email = StringUtils.getInputText(target.emailTil);
                target.tradeLicenseNo = StringUtils.getInputText(target.tradeLicenseTil);
                target.nidNo = StringUtils.getInputText(target.nidNoTil);

                target.bankName = StringUtils.getInputText(target.bankNameTil);
                target.bankAccountType = StringUtils.getInputText(target.bankAcTypeTil);
                target.bankAccountNo = StringUtils.getInputText(target.bankAcNoTil);
                target.branchName = StringUtils.getInputText(target.branchTil);

                // Only the first failing check is reported, by setting an error on that input and
                // moving focus to it. The shop type check is the exception: it compares
                // selectedShopType with the not_selected string and shows a toast. Shop name is
                // required only in seller mode 1; shop type and address only when isSellerSignup
                // is true.
                if (target.fullName.isEmpty()) {
                    target.fullNameTil.setError(target.getString(R.string.cant_be_empty));
                    target.fullNameTil.requestFocus();
                } else if (SessionPrefs.getSellerMode(target.getContext()) == 1 && target.shopNameEn.isEmpty()) {
                    target.shopNameEnTil.setError(target.getString(R.string.cant_be_empty));
                    target.shopNameEnTil.requestFocus();
                } else if (target.isSellerSignup && target.selectedShopType.equals(target.getString(R.string.not_selected))) {
                    Toast.makeText(target.getContext(), R.string.select_shop_type_toast, Toast.LENGTH_SHORT).show();
                } else if (target.isSellerSignup && target.shopAddress.isEmpty()) {
                    target.shopAddressTil.setError(target.getString(R.string.cant_be_empty));
                    target.shopAddressTil.requestFocus();
                } else {
                    // Seller mode 0 overwrites the shop fields with "Undefined" whatever the
                    // inputs held. For example, a customer who leaves the bank name empty ends up
                    // with shopNameEn, shopNameBn, selectedShopType, shopAddress and bankName all
                    // equal to "Undefined".
                    if (SessionPrefs.getSellerMode(target.getContext()) == 0) {
                        target.shopNameEn = "Undefined";
                        target.shopNameBn = "Undefined";
                        target.selectedShopType = "Undefined";
                        target.shopAddress = "Undefined";
                    }
                    // In both seller modes, optional bank inputs left empty become "Undefined"
                    // rather than empty strings.
                    if (target.bankName.isEmpty()) target.bankName = "Undefined";
                    if (target.bankAccountType.isEmpty()) target.bankAccountType = "Undefined";
                    if (target.bankAccountNo.isEmpty()) target.bankAccountNo = "Undefined";
                    if (target.branchName.isEmpty()) target.branchName = "Undefined";

                    // Loading is shown before the upload starts. The upload goes through
                    // uploadImageBytes with ppRef, profilePicBytes and the "pp" tag, and what
                    // follows it is up to the fragment.
                    target.showLoading(true);
                    target.uploadImageBytes(target.ppRef, target.profilePicBytes, "pp");
                }
            }
        });

        target.emailTil = Utils.findRequiredViewAsType(source, R.id.emailTil, "field 'emailTil'", TextInputLayout.class);

        View nidDocBtn = Utils.findRequiredView(source, R.id.UploadNidBtn, "field 'UploadNidBtn' and method 'onNidUploadClicked'");
        this.nidDocBtn = nidDocBtn;
        target.UploadNidBtn = Utils.castView(nidDocBtn, R.id.UploadNidBtn, "field 'UploadNidBtn'", MaterialButton.class);
        nidDocBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each click inflates a new layout with no parent and replaces doc1Preview and
                // submitDoc1Btn on the fragment, so those fields always refer to the views of the
                // most recent dialog.
                View alertView = target.getLayoutInflater().inflate(R.layout.layout_document_upload, null);
                target.doc1Preview = alertView.findViewById(R.id.nidFrontIv);
                // The preview is filled only when doc1Url is not empty; the back-side and
                // trade-license dialogs below start with no image loaded.
                if (!target.doc1Url.equals("")) {
                    Picasso.get().load(target.doc1Url).into(target.doc1Preview, null);
                }
                target.submitDoc1Btn = alertView.findViewById(R.id.SubmitBtn);

                e.h.c.a.a_2.a_3 alertDoc1 = new e.h.c.a.a_2.a_3(target.getContext());
                alertDoc1.d = "Upload Front Side!";
                alertDoc1.e = "Front side size must be 700X500 px";
                alertDoc1.g = alertView;
                alertDoc1.h = 0;
                alertDoc1.j = 0;
                alertDoc1.i = 0;
                alertDoc1.k = 0;

                // The result is stored on the fragment before the submit listener is attached, so
                // uploadDialog1 is already set when that listener is created.
                target.uploadDialog1 = alertDoc1.a();
                target.submitDoc1Btn.setOnClickListener(new UploadDoc1Listener(target));
            }
        });

        View nidBackDocBtn = Utils.findRequiredView(source, R.id.UploadNidBackBtn, "field 'UploadNidBackBtn' and method 'onNidBackClicked'");
        this.nidBackDocBtn = nidBackDocBtn;
        target.UploadNidBackBtn = Utils.castView(nidBackDocBtn, R.id.UploadNidBackBtn, "field 'UploadNidBackBtn'", MaterialButton.class);
        nidBackDocBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Same flow as the front-side button, using layout_nid_back_upload, doc2Preview,
                // submitDoc2Btn, uploadDialog2 and UploadDoc2Listener, with no stored image
                // preloaded.
                View alertView = target.getLayoutInflater().inflate(R.layout.layout_nid_back_upload, null);
                target.doc2Preview = alertView.findViewById(R.id.nidBackIv);
                target.submitDoc2Btn = alertView.findViewById(R.id.SubmitBtn);

                e.h.c.a.a_2.a_3 alertDoc2 = new e.h.c.a.a_2.a_3(target.getContext());
                alertDoc2.d = "Upload Back Side!";
                alertDoc2.e = "Back side size must be 700X500 px";
                alertDoc2.g = alertView;
                alertDoc2.h = 0;
                alertDoc2.j = 0;
                alertDoc2.i = 0;
                alertDoc2.k = 0;

                target.uploadDialog2 = alertDoc2.a();
                target.submitDoc2Btn.setOnClickListener(new UploadDoc2Listener(target));
            }
        });

        View tradeDocBtn = Utils.findRequiredView(source, R.id.UploadtradeBtn, "field 'UploadtradeBtn' and method 'onTradeUploadClicked'");
        this.tradeDocBtn = tradeDocBtn;
        target.UploadtradeBtn = Utils.castView(tradeDocBtn, R.id.UploadtradeBtn, "field 'UploadtradeBtn'", MaterialButton.class);
        tradeDocBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Same flow again for the trade license, using layout_trade_upload, doc3Preview,
                // submitDoc3Btn, uploadDialog3 and UploadDoc3Listener.
                View alertView = target.getLayoutInflater().inflate(R.layout.layout_trade_upload, null);
                target.doc3Preview = alertView.findViewById(R.id.tradeIv);
                target.submitDoc3Btn = alertView.findViewById(R.id.SubmitBtn);

                e.h.c.a.a_2.a_3 alertDoc3 = new e.h.c.a.a_2.a_3(target.getContext());
                alertDoc3.d = "Upload Trade License!";
                alertDoc3.e = "Trade License image size must be 700X1200 px";
                alertDoc3.g = alertView;
                alertDoc3.h = 0;
                alertDoc3.j = 0;
                alertDoc3.i = 0;
                alertDoc3.k = 0;

                target.uploadDialog3 = alertDoc3.a();
                target.submitDoc3Btn.setOnClickListener(new UploadDoc3Listener(target));
            }
        });

        target.bankNameTil = Utils.findRequiredViewAsType(source, R.id.bankNameTil, "field 'bankNameTil'", TextInputLayout.class);
        target.bankAcTypeTil = Utils.findRequiredViewAsType(source, R.id.bankAcTypeTil, "field 'bankAcTypeTil'", TextInputLayout.class);
        target.bankAcNoTil = Utils.findRequiredViewAsType(source, R.id.bankAcNoTil, "field 'bankAcNoTil'", TextInputLayout.class);
        target.branchTil = Utils.findRequiredViewAsType(source, R.id.branchTil, "field 'branchTil'", TextInputLayout.class);

        View coverChange = Utils.findRequiredView(source, R.id.coverChangeBtn, "field 'coverChangeBtn' and method 'onViewClicked'");
        this.coverChange = coverChange;
        target.coverChangeBtn = Utils.castView(coverChange, R.id.coverChangeBtn, "field 'coverChangeBtn'", ImageView.class);
        coverChange.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The cover and profile-picture buttons share target.onViewClicked, which receives
                // the clicked view and so can tell the two apart by id.
                target.onViewClicked(v);
            }
        });

        View ppChange = Utils.findRequiredView(source, R.id.ppChangeBtn, "field 'ppChangeBtn' and method 'onViewClicked'");
        this.ppChange = ppChange;
        target.ppChangeBtn = Utils.castView(ppChange, R.id.ppChangeBtn, "field 'ppChangeBtn'", ImageView.class);
        ppChange.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These are bound after the submit handler is created but before any click can reach it;
        // the handler reads shopNameBnTil from this group.
        target.shopCpIv = Utils.findRequiredViewAsType(source, R.id.header_cover_image, "field 'shopCpIv'", ImageView.class);
        target.shopPpIv = Utils.findRequiredViewAsType(source, R.id.shop_profile_photo, "field 'shopPpIv'", ImageView.class);
        target.shopNameBnTil = Utils.findRequiredViewAsType(source, R.id.shop_name_bn_til, "field 'shopNameBnTil'", TextInputLayout.class);
        target.editParent = Utils.findRequiredViewAsType(source, R.id.editParent, "field 'editParent'", LinearLayout.class);
        LottieAnimationView lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", LottieAnimationView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
        target.uploadingStatus = Utils.findRequiredViewAsType(source, R.id.uploadingStatus, "field 'uploadingStatus'", TextView.class);
        target.shopTypeSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'shopTypeSpinner'", Spinner.class);
        target.geoLocTil = Utils.findRequiredViewAsType(source, R.id.geoLocTil, "field 'geoLocTil'", TextInputLayout.class);
        target.latTil = Utils.findRequiredViewAsType(source, R.id.latTil, "field 'latTil'", TextInputLayout.class);
        target.longiTil = Utils.findRequiredViewAsType(source, R.id.longiTil, "field 'longiTil'", TextInputLayout.class);
        target.llBankDetails = Utils.findRequiredViewAsType(source, R.id.ll_bank_details, "field 'llBankDetails'", LinearLayout.class);
        target.toolbarNameTv = Utils.findRequiredViewAsType(source, R.id.toolbarNameTv, "field 'toolbarNameTv'", TextView.class);
        target.mobNbTil = Utils.findRequiredViewAsType(source, R.id.mobNbTil, "field 'mobNbTil'", TextInputLayout.class);
        target.skipTv = Utils.findRequiredViewAsType(source, R.id.skipTv, "field 'skipTv'", TextView.class);
    }

    @Override
    public void unbind() {
        EditProfileFrag target = this.target;
        // A second unbind throws IllegalStateException, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields assigned from the layout are cleared; values the click handlers set on
        // the fragment, such as doc1Preview or the upload dialogs, keep their current references.
        target.fullNameTil = null;
        target.shopNameEnTil = null;
        target.shopTypeTil = null;
        target.shopAddressTil = null;
        target.tradeLicenseTil = null;
        target.nidNoTil = null;
        target.emailTil = null;
        target.UploadNidBtn = null;
        target.UploadNidBackBtn = null;
        target.UploadtradeBtn = null;
        target.bankNameTil = null;
        target.bankAcTypeTil = null;
        target.bankAcNoTil = null;
        target.branchTil = null;
        target.coverChangeBtn = null;
        target.ppChangeBtn = null;
        target.shopCpIv = null;
        target.shopPpIv = null;
        target.shopNameBnTil = null;
        target.editParent = null;
        target.loadingView = null;
        target.uploadingStatus = null;
        target.shopTypeSpinner = null;
        target.geoLocTil = null;
        target.latTil = null;
        target.longiTil = null;
        target.llBankDetails = null;
        target.toolbarNameTv = null;
        target.mobNbTil = null;
        target.skipTv = null;

        // Each listener is removed through the saved view before that reference is dropped; in the
        // other order the call would throw a NullPointerException.
        btnSaveSubmit.setOnClickListener(null);
        btnSaveSubmit = null;
        nidDocBtn.setOnClickListener(null);
        nidDocBtn = null;
        nidBackDocBtn.setOnClickListener(null);
        nidBackDocBtn = null;
        tradeDocBtn.setOnClickListener(null);
        tradeDocBtn = null;
        coverChange.setOnClickListener(null);
        coverChange = null;
        ppChange.setOnClickListener(null);
        ppChange = null;
    }
}
