package com.brarenix.restaurant.common.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.restaurant.R;

import app.prefs.SessionPrefs;
import app.profile.UploadDoc1Listener;
import app.profile.UploadDoc2Listener;
import app.profile.UploadDoc3Listener;
import shared.util.StringUtils;
import e.n.b.u;

public class EditProfileFrag_ViewBinding implements Unbinder {
    public EditProfileFrag_ViewBinding(EditProfileFrag target, View source) {
        target.fullNameTil = c_2.c(source, R.id.full_name_til, "field 'fullNameTil'", TextInputLayout.class);
        target.shopNameEnTil = c_2.c(source, R.id.shop_name_til, "field 'shopNameEnTil'", TextInputLayout.class);
        MaterialAutoCompleteTextView filledExposedDropdown = c_2.c(source, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown'", MaterialAutoCompleteTextView.class);
        target.shopTypeTil = c_2.c(source, R.id.shopTypeTil, "field 'shopTypeTil'", TextInputLayout.class);
        target.shopAddressTil = c_2.c(source, R.id.shopAddressTil, "field 'shopAddressTil'", TextInputLayout.class);
        target.tradeLicenseTil = c_2.c(source, R.id.tradeLicenseTil, "field 'tradeLicenseTil'", TextInputLayout.class);
        target.nidNoTil = c_2.c(source, R.id.nidNoTil, "field 'nidNoTil'", TextInputLayout.class);

        View btnSaveSubmit = c_2.b(source, R.id.SubmitBtn, "field 'SubmitBtn' and method 'onViewClicked'");
        MaterialButton submitBtn = c_2.a(btnSaveSubmit, R.id.SubmitBtn, "field 'SubmitBtn'", MaterialButton.class);
        btnSaveSubmit.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.fullName = StringUtils.textOf(target.fullNameTil);
                target.shopNameEn = StringUtils.textOf(target.shopNameEnTil);
                target.shopNameBn = StringUtils.textOf(target.shopNameBnTil);
                target.shopTypeTil.getEditText().getText().toString();
                target.shopAddress = StringUtils.textOf(target.shopAddressTil);
                target.email = StringUtils.textOf(target.emailTil);
                target.tradeLicenseNo = StringUtils.textOf(target.tradeLicenseTil);
                target.nidNo = StringUtils.textOf(target.nidNoTil);

                target.bankName = StringUtils.textOf(target.bankNameTil);
                target.bankAccountType = StringUtils.textOf(target.bankAcTypeTil);
                target.bankAccountNo = StringUtils.textOf(target.bankAcNoTil);
                target.branchName = StringUtils.textOf(target.branchTil);

                if (target.fullName.isEmpty()) {
                    target.fullNameTil.setError(target.v(R.string.cant_be_empty));
                    target.fullNameTil.requestFocus();
                } else if (SessionPrefs.getSellerMode(target.l()) == 1 && target.shopNameEn.isEmpty()) {
                    target.shopNameEnTil.setError(target.v(R.string.cant_be_empty));
                    target.shopNameEnTil.requestFocus();
                } else if (target.isSellerSignup && target.selectedShopType.equals(target.v(R.string.select_type))) {
                    Toast.makeText(target.l(), R.string.select_shop_type_toast, Toast.LENGTH_SHORT).show();
                } else if (target.isSellerSignup && target.shopAddress.isEmpty()) {
                    target.shopAddressTil.setError(target.v(R.string.cant_be_empty));
                    target.shopAddressTil.requestFocus();
                } else {
                    if (SessionPrefs.getSellerMode(target.l()) == 0) {
                        target.shopNameEn = "Undefined";
                        target.shopNameBn = "Undefined";
                        target.selectedShopType = "Undefined";
                        target.shopAddress = "Undefined";
                    }
                    if (target.bankName.isEmpty()) target.bankName = "Undefined";
                    if (target.bankAccountType.isEmpty()) target.bankAccountType = "Undefined";
                    if (target.bankAccountNo.isEmpty()) target.bankAccountNo = "Undefined";
                    if (target.branchName.isEmpty()) target.branchName = "Undefined";

                    target.showLoading(true);
                    target.uploadImageBytes(target.ppRef, target.profilePicBytes, "pp");
                }
            }
        });

        target.emailTil = c_2.c(source, R.id.emailTil, "field 'emailTil'", TextInputLayout.class);

        View nidDocBtn = c_2.b(source, R.id.UploadNidBtn, "field 'UploadNidBtn' and method 'onNidUploadClicked'");
        target.UploadNidBtn = c_2.a(nidDocBtn, R.id.UploadNidBtn, "field 'UploadNidBtn'", MaterialButton.class);
        nidDocBtn.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                View alertView = target.o().inflate(R.layout.layout_document_upload, null);
                target.doc1Preview = (ImageView) alertView.findViewById(R.id.nidFrontIv);
                if (!target.doc1Url.equals("")) {
                    u.d().e(target.doc1Url).a(target.doc1Preview, null);
                }
                target.submitDoc1Btn = (Button) alertView.findViewById(R.id.SubmitBtn);

                e.h.c.a.a_2.a_3 alertDoc1 = new e.h.c.a.a_2.a_3(target.l());
                alertDoc1.d = "Upload Front Side!";
                alertDoc1.e = "Front side size must be 700X500 px";
                alertDoc1.g = alertView;
                alertDoc1.h = 0;
                alertDoc1.j = 0;
                alertDoc1.i = 0;
                alertDoc1.k = 0;

                target.uploadDialog1 = alertDoc1.a();
                target.submitDoc1Btn.setOnClickListener(new UploadDoc1Listener(target));
            }
        });

        View nidBackDocBtn = c_2.b(source, R.id.UploadNidBackBtn, "field 'UploadNidBackBtn' and method 'onNidBackClicked'");
        target.UploadNidBackBtn = c_2.a(nidBackDocBtn, R.id.UploadNidBackBtn, "field 'UploadNidBackBtn'", MaterialButton.class);
        nidBackDocBtn.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                View alertView = target.o().inflate(R.layout.layout_nid_back_upload, null);
                target.doc2Preview = (ImageView) alertView.findViewById(R.id.nidBackIv);
                target.submitDoc2Btn = (Button) alertView.findViewById(R.id.SubmitBtn);

                e.h.c.a.a_2.a_3 alertDoc2 = new e.h.c.a.a_2.a_3(target.l());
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

        View tradeDocBtn = c_2.b(source, R.id.UploadtradeBtn, "field 'UploadtradeBtn' and method 'onTradeUploadClicked'");
        target.UploadtradeBtn = c_2.a(tradeDocBtn, R.id.UploadtradeBtn, "field 'UploadtradeBtn'", MaterialButton.class);
        tradeDocBtn.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                View alertView = target.o().inflate(R.layout.layout_trade_upload, null);
                target.doc3Preview = (ImageView) alertView.findViewById(R.id.tradeIv);
                target.submitDoc3Btn = (Button) alertView.findViewById(R.id.SubmitBtn);

                e.h.c.a.a_2.a_3 alertDoc3 = new e.h.c.a.a_2.a_3(target.l());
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

        target.bankNameTil = c_2.c(source, R.id.bankNameTil, "field 'bankNameTil'", TextInputLayout.class);
        target.bankAcTypeTil = c_2.c(source, R.id.bankAcTypeTil, "field 'bankAcTypeTil'", TextInputLayout.class);
        target.bankAcNoTil = c_2.c(source, R.id.bankAcNoTil, "field 'bankAcNoTil'", TextInputLayout.class);
        target.branchTil = c_2.c(source, R.id.branchTil, "field 'branchTil'", TextInputLayout.class);

        View coverChange = c_2.b(source, R.id.coverChangeBtn, "field 'coverChangeBtn' and method 'onViewClicked'");
        target.coverChangeBtn = c_2.a(coverChange, R.id.coverChangeBtn, "field 'coverChangeBtn'", ImageView.class);
        coverChange.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });

        View ppChange = c_2.b(source, R.id.ppChangeBtn, "field 'ppChangeBtn' and method 'onViewClicked'");
        target.ppChangeBtn = c_2.a(ppChange, R.id.ppChangeBtn, "field 'ppChangeBtn'", ImageView.class);
        ppChange.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });

        target.shopCpIv = c_2.c(source, R.id.header_cover_image, "field 'shopCpIv'", ImageView.class);
        target.shopPpIv = c_2.c(source, R.id.shop_profile_photo, "field 'shopPpIv'", ImageView.class);
        target.shopNameBnTil = c_2.c(source, R.id.shop_name_bn_til, "field 'shopNameBnTil'", TextInputLayout.class);
        target.editParent = c_2.c(source, R.id.editParent, "field 'editParent'", LinearLayout.class);
        LottieAnimationView lottieAnimationView = c_2.c(source, R.id.imageView, "field 'imageView'", LottieAnimationView.class);
        target.loadingView = c_2.c(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
        target.uploadingStatus = c_2.c(source, R.id.uploadingStatus, "field 'uploadingStatus'", TextView.class);
        target.shopTypeSpinner = c_2.c(source, R.id.spinner, "field 'shopTypeSpinner'", Spinner.class);
        target.geoLocTil = c_2.c(source, R.id.geoLocTil, "field 'geoLocTil'", TextInputLayout.class);
        target.latTil = c_2.c(source, R.id.latTil, "field 'latTil'", TextInputLayout.class);
        target.longiTil = c_2.c(source, R.id.longiTil, "field 'longiTil'", TextInputLayout.class);
        target.llBankDetails = c_2.c(source, R.id.ll_bank_details, "field 'llBankDetails'", LinearLayout.class);
        target.toolbarNameTv = c_2.c(source, R.id.toolbarNameTv, "field 'toolbarNameTv'", TextView.class);
        target.mobNbTil = c_2.c(source, R.id.mobNbTil, "field 'mobNbTil'", TextInputLayout.class);
        target.skipTv = c_2.c(source, R.id.skipTv, "field 'skipTv'", TextView.class);
    }
}
