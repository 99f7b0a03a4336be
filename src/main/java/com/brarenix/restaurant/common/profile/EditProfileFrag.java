/*
 * Lets a user view and edit a seller or buyer profile. onCreateView fills the location fields from
 * the device position and the geocoder, builds Firestore and Storage references keyed by the
 * session mobile number, and loads the stored profile into the form through onProfileLoaded.
 * Images chosen with pickImage come back in onActivityResult, where they are previewed and
 * compressed into byte-array fields. Profile and cover bytes pass through uploadImageBytes and
 * uploadImageAndSetUrl, counted by uploadStep, and end in submitProfile writing the whole profile.
 * Document bytes pass through uploadDocumentBytes, uploadDocumentFile and saveDocumentUrl, which
 * rewrite the profile with the new URL. The "from" argument picks seller signup, buyer signup or
 * plain editing, which decides the visible fields, the MainActivity views and where a successful
 * submit navigates.
 */
package com.brarenix.restaurant.common.profile;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.SellerProfileModel;
import com.squareup.picasso.Picasso;

import app.location.LocationService;
import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.navigation.NetworkChecker;
import app.prefs.SessionPrefs;

import e.h.c.a.a_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class EditProfileFrag extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * Requested in onCreateView when fine location is not granted. It also asks for contacts,
     * while the second request uses locationPermissions only.
     */
    public static final String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS};
    public static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};

    @BindView(R.id.fullNameTil)
    public TextInputLayout fullNameTil;
    @BindView(R.id.shopNameEnTil)
    public TextInputLayout shopNameEnTil;
    @BindView(R.id.shopNameBnTil)
    public TextInputLayout shopNameBnTil;
    @BindView(R.id.shopAddressTil)
    public TextInputLayout shopAddressTil;
    @BindView(R.id.emailTil)
    public TextInputLayout emailTil;
    @BindView(R.id.mobNbTil)
    public TextInputLayout mobNbTil;
    @BindView(R.id.tradeLicenseTil)
    public TextInputLayout tradeLicenseTil;
    @BindView(R.id.nidNoTil)
    public TextInputLayout nidNoTil;
    @BindView(R.id.bankNameTil)
    public TextInputLayout bankNameTil;
    @BindView(R.id.bankAcTypeTil)
    public TextInputLayout bankAcTypeTil;
    @BindView(R.id.bankAcNoTil)
    public TextInputLayout bankAcNoTil;
    @BindView(R.id.branchTil)
    public TextInputLayout branchTil;
    @BindView(R.id.shopTypeTil)
    public TextInputLayout shopTypeTil;
    @BindView(R.id.shopTypeSpinner)
    public Spinner shopTypeSpinner;
    @BindView(R.id.shop_pp_iv)
    public ImageView shopPpIv;
    @BindView(R.id.ppChangeBtn)
    public ImageView ppChangeBtn;
    @BindView(R.id.shop_cp_iv)
    public ImageView shopCpIv;
    @BindView(R.id.coverChangeBtn)
    public ImageView coverChangeBtn;
    @BindView(R.id.UploadNidBtn)
    public MaterialButton UploadNidBtn;
    @BindView(R.id.UploadNidBackBtn)
    public MaterialButton UploadNidBackBtn;
    @BindView(R.id.UploadtradeBtn)
    public MaterialButton UploadtradeBtn;
    @BindView(R.id.llBankDetails)
    public LinearLayout llBankDetails;
    @BindView(R.id.geoLocTil)
    public TextInputLayout geoLocTil;
    @BindView(R.id.latTil)
    public TextInputLayout latTil;
    @BindView(R.id.longiTil)
    public TextInputLayout longiTil;

    public View rootView;

    /**
     * Holds the spinner position as it is. The same number is stored in the profile and later
     * passed back to setSelection, so a saved value points to the same category only while
     * AppState.getCategoryNames keeps its order.
     */
    public int shopTypeId = 0;
    public String selectedShopType;

    public HashMap<String, String> extrasMap;

    public String fromSource;
    public String fullName;
    public String shopNameEn;
    public String shopNameBn;
    public String shopAddress;
    public String email;
    public String tradeLicenseNo;
    public String nidNo;
    public String bankName;
    public String bankAccountType;
    public String bankAccountNo;
    public String branchName;

    public FirebaseFirestore db;
    public DocumentReference profileDocRef;

    public SellerProfileModel sellerProfile;

    public StorageReference ppRef;
    public StorageReference coverRef;
    public StorageReference doc1Ref;
    public StorageReference doc2Ref;
    public StorageReference doc3Ref;
    /**
     * Every profile write sends all three document URLs, so uploading one document keeps the other
     * two as they were loaded.
     */
    public String doc1Url = "";
    public String doc2Url = "";
    public String doc3Url = "";

    /**
     * Request codes that onActivityResult uses to tell picker results apart, so each must stay
     * distinct. NID maps to doc1, TRADE to doc2 and NID_BACK to doc3.
     */
    private final int PP_PICK_IMAGE_REQUEST = 1;
    private final int CP_PICK_IMAGE_REQUEST = 11;
    private final int NID_PICK_IMAGE_REQUEST = 101;
    private final int NID_BACK_PICK_IMAGE_REQUEST = 10101;
    private final int TRADE_PICK_IMAGE_REQUEST = 1010;

    public String userId;
    /**
     * Static, so the value is shared by every instance and outlives this fragment. It changes only
     * when a "hashmap" argument is present, otherwise it keeps whatever the last instance set.
     */
    public static boolean isSignupFlow;

    //Views
    @BindView(R.id.editParent)
    public LinearLayout editParent;
    @BindView(R.id.loadingView)
    public LinearLayout loadingView;
    @BindView(R.id.skipTv)
    public TextView skipTv;
    @BindView(R.id.uploadingStatus)
    public TextView uploadingStatus;
    @BindView(R.id.toolbarName_tv)
    public TextView toolbarNameTv;
    public ImageView doc1Preview;
    public ImageView doc2Preview;
    public ImageView doc3Preview;
    public Button submitDoc1Btn;
    public Button submitDoc2Btn;
    public Button submitDoc3Btn;
    //Upload Dialog
    public a_2 uploadDialog1, uploadDialog2, uploadDialog3;
    public Uri doc1Uri;
    public Uri doc2Uri;
    public Uri doc3Uri;
    public Uri ppUri = null;
    public Uri cpUri = null;
    public byte[] doc1Bytes = null;
    public byte[] doc2Bytes = null;
    public byte[] doc3Bytes = null;
    public byte[] ppBytes = null;
    public byte[] cpBytes = null;
    // the picked profile picture, which Submit uploads (EditProfileFrag_ViewBinding)
    public byte[] profilePicBytes = null;
    /**
     * 1 means the profile-picture step and 2 the cover step. Both upload paths reset it to 1 just
     * before calling submitProfile, so the next submit starts from the first step again.
     */
    public int uploadStep = 1;

    /**
     * These stay empty unless location permission was already granted and a fix was available when
     * the view was built. They are sent with every profile write.
     */
    public String address = "";
    public String latitude = "";
    public String longitude = "";

    /**
     * An empty string means no image. onProfileLoaded loads into the views only when the value is
     * non-empty, and a write without a new upload reuses the loaded URL.
     */
    public String pp_url = "";//Download url of pp and cp
    public String cp_url = "";
    /**
     * Built from the same getSellerMobile value as userId, so document paths and image paths share
     * one key.
     */
    public String userStoragePrefix;
    public boolean isSellerSignup = false;
    public boolean isBuyerSignup = false;
    public Geocoder geocoder;
    public List<Address> addresses;

    // Submit of a document dialog (UploadDoc1/2/3Listener): uploads doc1..doc3 and stores its URL in the profile
    public static void uploadDocumentBytes(EditProfileFrag frag, StorageReference storageRef, String docNo, byte[] bytes, a_2 uploadDialog) {
        // Null bytes (nothing picked, or decoding failed) mean no upload, no message, and the
        // dialog stays open.
        if (bytes != null) {
            // The form is read now, before the asynchronous upload starts, so edits made while the
            // upload runs are not part of the profile that saveDocumentUrl writes.
            String fullName = frag.fullNameTil.getEditText().getText().toString();
            String shopNameEn = frag.shopNameEnTil.getEditText().getText().toString();
            String shopNameBn = frag.shopNameBnTil.getEditText().getText().toString();
            String shopAddress = frag.shopAddressTil.getEditText().getText().toString();
            String emailAdd = frag.emailTil.getEditText().getText().toString();
            String tradeLicenseNo = frag.tradeLicenseTil.getEditText().getText().toString();
            String nidNo = frag.nidNoTil.getEditText().getText().toString();
            String bankName = frag.bankNameTil.getEditText().getText().toString();
            String bankAcType = frag.bankAcTypeTil.getEditText().getText().toString();
            String bankAcNo = frag.bankAcNoTil.getEditText().getText().toString();
            String branchName = frag.branchTil.getEditText().getText().toString();
            // Chain: putBytes succeeds, then uploadDocumentFile fetches the download URL, then
            // saveDocumentUrl stores it. Only a success listener is attached here, so a failed
            // upload reaches neither method.
            storageRef.putBytes(bytes).addOnSuccessListener(taskSnapshot -> frag.uploadDocumentFile(storageRef, docNo, fullName, shopNameEn, shopNameBn, shopAddress, emailAdd, tradeLicenseNo, nidNo, bankName, bankAcType, bankAcNo, branchName, uploadDialog, taskSnapshot));
        }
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
        // ButterKnife must bind the @BindView fields and onViewClicked before any of those fields
        // is touched below.
        rootView = inflater.inflate(R.layout.fragment_edit_seller_profie, container, false);

        ButterKnife.bind(this, rootView);

        // The English locale makes the geocoder return address lines in English.
        geocoder = new Geocoder(getContext(), Locale.ENGLISH);
        if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(perms, 1337);
        }
        // This block runs only when permission is already granted at view creation. The request
        // made just above does not fill the fields by itself.
        if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            final LocationService gps = new LocationService(getContext());

            // check if GPS enabled
            if (gps.canGetLocation()) {

                final double latitude = gps.getLatitude();
                final double longitude = gps.getLongitude();

                try
                {
                    // Asks for at most one result and uses its first address line. An IOException,
                    // or an empty list, leaves address at its "" default while the coordinates are
                    // still filled in.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        address = addresses.get(0).getAddressLine(0);
                    }
                }
                catch (IOException e) {

                    e.printStackTrace();
                }


                // Coordinates are kept as text, for example 23.81 becomes "23.81". They fill the
                // form here and are later copied into the profile.
                this.latitude  =String.valueOf(latitude);
                this.longitude  =String.valueOf(longitude);



                geoLocTil.getEditText().setText(address);
                latTil.getEditText().setText(this.latitude);
                longiTil.getEditText().setText(this.longitude);

            } else {
                // can't get location
                // GPS or Network is not enabled
                // Ask user to enable GPS/network in settings
                gps.showSettingsAlert();
            }
        } else {
            requestPermissions(locationPermissions, 1340);
        }

        db = FirebaseFirestore.getInstance();
        userId = SessionPrefs.getSellerMobile(getContext());
        // The profile document id is the session mobile number. A value "abc" reads and writes
        // profile/abc.
        profileDocRef = db.collection("profile").document(userId);

        Bundle arguments = getArguments();
        // "signup_seller" and "signup_buyer" select the two signup modes, and any other "from"
        // value means plain editing. getArguments is dereferenced here, so the fragment must be
        // created with arguments.
        if (arguments.getSerializable("hashmap") != null) {
            extrasMap = (HashMap<String, String>) arguments.getSerializable("hashmap");
            fromSource = extrasMap.get("from");
            if (fromSource.equals("signup_seller")) {
                //Seller signup
                isSellerSignup = true;
                isBuyerSignup = false;
                isSignupFlow = true;
            } else if (fromSource.equals("signup_buyer")) {
                //Buyer signup
                isBuyerSignup = true;
                isSellerSignup = false;
                isSignupFlow = true;
            } else {
                isSignupFlow = false;
                isBuyerSignup = false;
                isSellerSignup = false;
            }
        }

        // Shows the form right away, while the stored profile loads in the background and fills it
        // in.
        showLoading(false);

        // Shop type dropdown
        ArrayAdapter ad
                = new ArrayAdapter(
                getContext(),
                R.layout.dropdown_menu_popup_item,
                AppState.getCategoryNames(
                        getActivity()));

        // The position of each category name in this adapter becomes the shopTypeId that is saved.
        shopTypeSpinner.setAdapter(ad);
        shopTypeSpinner.setOnItemSelectedListener(this);

        // During signup, the static submitLocked flag is set, the bottom card is hidden, Skip is
        // shown, and the fragment container is pushed down by the action bar height.
        if (isSignupFlow) {
            MainActivity.submitLocked = true;
            MainActivity.bottomCard.setVisibility(View.GONE);
            skipTv.setVisibility(View.VISIBLE);
            MainActivity.contentLayoutParams.setMargins(
                    0, MainActivity.actionBarHeight, 0, 0);
            MainActivity.fragmentContainer.setLayoutParams(MainActivity.contentLayoutParams);
        } else {
            MainActivity.bottomCard.setVisibility(View.VISIBLE);
        }

        // Buyer signup hides the seller-only fields, while seller signup shows everything. In
        // plain editing the fields are hidden only when getSellerMode returns 0.
        if (isBuyerSignup) {
            //Hide the seller-only fields
            hideSellerOnlyFields();

            //Hide the bottom layout
            MainActivity.bottomLayout.setVisibility(View.GONE);
        } else if (isSellerSignup) {
            //Hide the bottom layout
            MainActivity.bottomLayout.setVisibility(View.GONE);
        } else {
            //Hide some fields for buyer
            if (SessionPrefs.getSellerMode(getContext()) == 0) {
                //Buyer mode
                hideSellerOnlyFields();
            }
        }

        //Storage
        userStoragePrefix = SessionPrefs.getSellerMobile(getContext());
        // With prefix "abc" the path is documents/abcdoc_1.jpg. The name is fixed, so each new
        // upload of a document replaces the previous object.
        doc1Ref = FirebaseStorage.getInstance()
                .getReference()
                .child("documents")
                .child(userStoragePrefix+"doc_1"+".jpg");
        FirebaseDatabase.getInstance().getReference().child("profile").child(
                SessionPrefs.getSellerMobile(getContext())).child("doc_1");
        doc2Ref = FirebaseStorage.getInstance()
                .getReference()
                .child("documents")
                .child(userStoragePrefix+"doc_2"+".jpg");
        FirebaseDatabase.getInstance().getReference().child("profile").child(
                SessionPrefs.getSellerMobile(getContext())).child("doc_2");
        doc3Ref = FirebaseStorage.getInstance()
                .getReference()
                .child("documents")
                .child(userStoragePrefix+"doc_3"+".jpg");
        FirebaseDatabase.getInstance().getReference().child("profile").child(
                SessionPrefs.getSellerMobile(getContext())).child("doc_3");

        // With userId "abc" the images are images/abcpp.jpg and images/abccover.jpg, overwritten
        // on each new upload.
        ppRef = FirebaseStorage.getInstance()
                .getReference()
                .child("images")
                .child(userId+"pp"+".jpg");
        coverRef = FirebaseStorage.getInstance()
                .getReference()
                .child("images")
                .child(userId+"cover"+".jpg");


        // Prefilled from the session rather than from the loaded profile.
        mobNbTil.getEditText().setText(userId);

        // Asynchronous: the form fields are filled only when onProfileLoaded runs.
        profileDocRef.get().addOnCompleteListener(this::onProfileLoaded);

        // Skip opens MainActivity without saving anything.
        skipTv.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), MainActivity.class));
        });

        return rootView;
    }


    /**
     * Callback for the profile read started in onCreateView. It copies each stored value into its
     * form field and keeps the image and document URLs, so a later save does not lose them.
     */
    public void onProfileLoaded(@NonNull Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            // A missing document, as for a new signup, leaves the form blank and every URL at its
            // default.
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                // requireNonNull throws if the mapping returns null, so a document that exists is
                // expected to map to SellerProfileModel.
                sellerProfile = Objects.requireNonNull(document.toObject(SellerProfileModel.class));
                fullNameTil.getEditText().setText(sellerProfile.getFull_name());
                shopNameEnTil.getEditText().setText(sellerProfile.getShop_name_en());
                shopNameBnTil.getEditText().setText(sellerProfile.getShop_name_bn());
                shopTypeId = sellerProfile.getShop_type_id();
                // The spinner reports the new selection to onItemSelected, which records the same
                // position along with its category name.
                shopTypeSpinner.setSelection(shopTypeId);
                shopAddressTil.getEditText().setText(sellerProfile.getShop_address());
                emailTil.getEditText().setText(sellerProfile.getEmail());
                tradeLicenseTil.getEditText().setText(sellerProfile.getTrade_no());
                nidNoTil.getEditText().setText(sellerProfile.getNid_no());
                bankNameTil.getEditText().setText(sellerProfile.getBank_name());
                bankAcTypeTil.getEditText().setText(sellerProfile.getBank_ac_type());
                bankAcNoTil.getEditText().setText(sellerProfile.getBank_ac_no());
                branchTil.getEditText().setText(sellerProfile.getBranch_name());

                // Null URLs leave the "" defaults in place, so the empty checks below skip
                // Picasso.
                if (sellerProfile.getProfile_pic() != null) {
                    pp_url = sellerProfile.getProfile_pic();
                }
                if (sellerProfile.getCover_pic() != null) {
                    cp_url = sellerProfile.getCover_pic();
                }
                if(!pp_url.equals("")){
                    Picasso.get().load(pp_url).into(shopPpIv,null);
                }

                if(!cp_url.equals("")){
                    Picasso.get().load(cp_url).into(shopCpIv,null);
                }

                // Copied as stored, so the next profile write carries the existing document URLs.
                doc1Url = sellerProfile.getDoc1();
                doc2Url = sellerProfile.getDoc2();
                doc3Url = sellerProfile.getDoc3();
            } else {
                Log.d("check", "No such document");

            }
        } else {
            // A failed read is only logged. The form keeps only what onCreateView prefilled.
            Log.d("check", "get failed with ", task.getException());
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, @Nullable final Intent data) {
        // doc1Preview and submitDoc1Btn are dereferenced here, so they must be assigned before
        // this result arrives. The same holds for the doc2 and doc3 branches.
        if (requestCode == NID_PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            doc1Uri = data.getData();

            try {
                // Decodes the full image from the content URI. An IOException is logged and leaves
                // the earlier bytes and preview as they were.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), doc1Uri);
                doc1Preview.setImageBitmap(bitmap);
                submitDoc1Btn.setText("Submit");

                // The compressed bytes wait in doc1Bytes until uploadDocumentBytes sends them to
                // doc1Ref.
                doc1Bytes = compressToJpeg(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == TRADE_PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            doc2Uri = data.getData();

            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), doc2Uri);
                doc2Preview.setImageBitmap(bitmap);
                submitDoc2Btn.setText("Submit");

                doc2Bytes = compressToJpeg(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == NID_BACK_PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            doc3Uri = data.getData();

            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), doc3Uri);
                doc3Preview.setImageBitmap(bitmap);
                submitDoc3Btn.setText("Submit");

                doc3Bytes = compressToJpeg(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == PP_PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // ppBytes and profilePicBytes end up referring to the same array.
            ppUri = data.getData();

            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), ppUri);
                shopPpIv.setImageBitmap(bitmap);
                ppBytes = compressToJpeg(bitmap);
                profilePicBytes = ppBytes;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == CP_PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            cpUri = data.getData();

            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), cpUri);
                shopCpIv.setImageBitmap(bitmap);
                // These bytes are used by the second step of uploadImageBytes.
                cpBytes = compressToJpeg(bitmap);


            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Select Image method
    public final void pickImage(int code) {
        // Defining Implicit Intent to mobile gallery
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(
                Intent.createChooser(intent, "Select Picture"), code);
    }

    /**
     * Switches the screen to a plain profile: the toolbar title and name hint become generic, and
     * the shop images, shop fields, coordinates, document buttons, licence, NID and bank fields
     * are hidden. geoLocTil stays visible, and nothing here shows the fields again.
     */
    public final void hideSellerOnlyFields() {
        toolbarNameTv.setText(getString(R.string.profile));
        shopCpIv.setVisibility(View.GONE);
        coverChangeBtn.setVisibility(View.GONE);
        shopPpIv.setVisibility(View.GONE);
        ppChangeBtn.setVisibility(View.GONE);
        fullNameTil.setHint(getString(R.string.name));

        shopNameEnTil.setVisibility(View.GONE);
        shopNameBnTil.setVisibility(View.GONE);
        shopTypeSpinner.setVisibility(View.GONE);
        shopAddressTil.setVisibility(View.GONE);
        latTil.setVisibility(View.GONE);
        longiTil.setVisibility(View.GONE);

        UploadNidBtn.setVisibility(View.GONE);
        UploadNidBackBtn.setVisibility(View.GONE);
        UploadtradeBtn.setVisibility(View.GONE);
        tradeLicenseTil.setVisibility(View.GONE);
        nidNoTil.setVisibility(View.GONE);
        llBankDetails.setVisibility(View.GONE);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored directly, so the first category gives id 0.
        shopTypeId = position;
        selectedShopType = parent.getItemAtPosition(position).toString();
    }

    /**
     * No selection keeps the last shopTypeId and category name.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * ButterKnife sends clicks from both image buttons here, and the view id picks the request
     * code so the result updates the right image.
     */
    @OnClick({R.id.coverChangeBtn, R.id.ppChangeBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ppChangeBtn:
                pickImage(PP_PICK_IMAGE_REQUEST);
                break;
            case R.id.coverChangeBtn:
                pickImage(CP_PICK_IMAGE_REQUEST);
                break;
        }
    }

    /**
     * Always produces JPEG at quality 25 of 100, whatever the source format was, which matches the
     * .jpg storage names. Lower numbers give smaller files and more loss.
     */
    public final byte[] compressToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 25, baos);
        return baos.toByteArray();
    }

    /**
     * Exactly one of the form and the loading view is visible after each call.
     */
    public final void showLoading(boolean isLoading) {
        if (isLoading) {
            editParent.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
            editParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects uploadStep 1 and the profile-picture arguments on entry. With ppBytes null and
     * cpBytes set: step 1 skips to step 2 and uploads the cover, then uploadImageAndSetUrl stores
     * cp_url, resets to 1 and submits. With both null, two calls reach submitProfile with no
     * upload.
     */
    public final void uploadImageBytes(StorageReference storageRef, byte[] bytes, String type) {
        if (type.equals("pp")) {
            uploadingStatus.setText(R.string.pp_uploading_msg);
        } else {
            uploadingStatus.setText(R.string.cp_uploading_msg);
        }
        if (bytes != null) {
            // The chain continues only from the success callback. If an upload fails, the loading
            // state stays and nothing is submitted.
            storageRef.putBytes(bytes).addOnSuccessListener(taskSnapshot -> uploadImageAndSetUrl(storageRef, type, taskSnapshot));
        } else {
            //Bytes are null
            if(uploadStep != 2){
                uploadStep++;
                uploadImageBytes(coverRef, cpBytes, "cp");
            }else{
                //Done
                uploadStep = 1;
                submitProfile();
            }
        }
    }


    /**
     * Fetches the public download URL after the upload. The "pp" type fills pp_url, and any other
     * type fills cp_url.
     */
    public void uploadImageAndSetUrl(StorageReference storageRef, String type, UploadTask.TaskSnapshot taskSnapshot) {
        storageRef.getDownloadUrl().addOnSuccessListener(uri -> {
            String url = String.valueOf(uri);
            if(type.equals("pp")){
                pp_url = url;
            }else{
                cp_url = url;
            }

            // Uses the same step logic as the null-bytes path in uploadImageBytes, so skipped
            // images and uploaded images move the chain on in the same way.
            if(uploadStep != 2){
                uploadStep++;
                uploadImageBytes(coverRef,cpBytes,"cp");
            }else{
                //Done
                uploadStep = 1;
                submitProfile();
            }
        });
    }

    /**
     * Builds the profile from the fragment's fields, so fullName and the other form fields must
     * hold the current values before this runs. Firestore set without merge options replaces the
     * whole document, which is why every URL and the location are included.
     */
    public final void submitProfile() {
        sellerProfile = new SellerProfileModel(
                SessionPrefs.getSellerId(getContext()),
                fullName,
                shopNameEn,
                shopNameBn,
                shopTypeId,
                shopAddress,
                email,
                tradeLicenseNo,
                nidNo,
                bankName,
                bankAccountType,
                bankAccountNo,
                branchName,
                doc1Url,
                doc2Url,
                doc3Url,
                pp_url,
                cp_url,
                address,latitude,longitude,SessionPrefs.getSellerMobile(getContext())
        );
        // getActiveNetworkInfo returns null with no active network, and a connection still being
        // set up counts as connected.
        ConnectivityManager cm =
                (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isConnected =
                cm.getActiveNetworkInfo() != null &&
                        cm.getActiveNetworkInfo().isConnectedOrConnecting();

        if (isConnected) {
            // The loading view is hidden only on success. Signup continues to MainActivity, and
            // plain editing pushes ProfileFrag onto the back stack.
            profileDocRef.set(sellerProfile).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // Local preferences are updated only after Firestore accepts the write.
                    saveProfilePrefs();
                    if (isSignupFlow) {
                        startActivity(new Intent(getContext(), MainActivity.class));
                    } else {
                        CommonUtils.addFragmentToBackStack(
                                getContext(), new ProfileFrag());
                    }
                    Toast.makeText(
                            getContext(),
                            getString(R.string.submitted_toast),
                            Toast.LENGTH_SHORT).show();
                    loadingView.setVisibility(View.GONE);
                    editParent.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // When offline, nothing is written. The form is shown again while the uploaded URLs
            // remain in their fields.
            NetworkChecker networkChecker = new NetworkChecker(getContext());
            networkChecker.showNoInternetDialog();
            showLoading(false);
        }
    }

    // the profile as ProfileFrag shows it for the offline package (prefs SellerInfo)
    public final void saveProfilePrefs() {
        // apply writes in the background and does not report failure.
        getContext().getSharedPreferences("SellerInfo", Context.MODE_PRIVATE).edit()
                .putString("seller_name", fullName)
                .putString("seller_shop_name", shopNameEn)
                .putString("seller_shop_name_bn", shopNameBn)
                .putInt("seller_shop_type", shopTypeId)
                .putString("seller_shop_address", shopAddress)
                .putString("seller_trade_no", tradeLicenseNo)
                .putString("seller_nid", nidNo)
                .apply();
    }

    /**
     * Receives the download URL and form values captured by uploadDocumentBytes. "doc1" and "doc2"
     * pick their fields, and any other docNo fills doc3Url.
     */
    public void saveDocumentUrl(String docNo,String fullName,String shopNameEn,String shopNameBn,String shopAddress,String emailAdd,String tradeLicenseNo,String nidNo,String bankName,String bankAcType,String bankAcNo,String branchName,a_2 uploadDialog,Uri uri){
        String imageUrl = String.valueOf(uri);
        Log.d("ok_storage", "check");
        if (docNo.equals("doc1")) {
            doc1Url = imageUrl;
        } else if (docNo.equals("doc2")) {
            doc2Url = imageUrl;
        } else {
            doc3Url = imageUrl;
        }
        // Text fields come from the captured values, while shopTypeId, the image URLs and the
        // location come from the current fields.
        sellerProfile = new SellerProfileModel(
                SessionPrefs.getSellerId(getContext()),
                        fullName,
                        shopNameEn,
                        shopNameBn,
                        shopTypeId,
                        shopAddress,
                        emailAdd,
                        tradeLicenseNo,
                        nidNo,
                        bankName,
                        bankAcType,
                        bankAcNo,
                        branchName,
                        doc1Url,
                        doc2Url,
                        doc3Url,
                        pp_url,
                        cp_url,
                address,latitude,longitude,SessionPrefs.getSellerMobile(getContext())
        );

        // The read is used only for logging. set runs whether or not the document exists, but only
        // when the read succeeds; on failure the new URL stays in its field and is not saved.
        DocumentReference docRef = db.collection("profile").document(userId);
        docRef.get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                DocumentSnapshot document = task.getResult();
                if (document.exists()) {
                    Log.d("check", "DocumentSnapshot data: " + document.getData());
                } else {
                    Log.d("check", "No such document");
                }
                docRef.set(sellerProfile);
            } else {
                Log.d("check", "get failed with ", task.getException());
            }
        });

        // Closes the dialog passed in, checking each nested field for null before use.
        a_2.a_3 dialogHolder = uploadDialog.a;
        if (dialogHolder != null) {
            Dialog dialog = dialogHolder.c;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        // Shown as soon as the write is started, before Firestore confirms it.
        Toast.makeText(getContext(), R.string.uploaded_successfully_toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs after the bytes are stored. A failure to get the URL shows a toast with the error
     * message and leaves the dialog open.
     */
    public void uploadDocumentFile(StorageReference storageReference,String docNo,String fullName,String shopNameEn,String shopNameBn,String shopAddress,String emailAdd,String tradeLicenseNo,String nidNo,String bankName,String bankAcType,String bankAcNo,String branchName,a_2 uploadDialog,UploadTask.TaskSnapshot taskSnapshot){
        storageReference.getDownloadUrl()
                .addOnSuccessListener(uri -> saveDocumentUrl(docNo,fullName, shopNameEn, shopNameBn, shopAddress, emailAdd, tradeLicenseNo, nidNo, bankName, bankAcType, bankAcNo, branchName,uploadDialog,uri))
                .addOnFailureListener(e -> {
                    // Error, Image not uploaded
                    Toast.makeText(getActivity(), "Failed " + e.getMessage(), Toast.LENGTH_SHORT).show();
                });
    }
}
