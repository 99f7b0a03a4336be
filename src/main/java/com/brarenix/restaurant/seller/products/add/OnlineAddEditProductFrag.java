/*
 * Adds a product to, or edits one in, the seller's Firestore document products/{seller mobile},
 * which keeps last_product_id and last_cat_id counters, a products array and a categories array.
 * onCreateView builds the form, asks for camera permission and loads the category names; when
 * AppState.isOnlinePackage is set, it also prefills the form from AppState.onlineProduct. A camera
 * shot becomes JPEG bytes in photoBytes. Once an upload to photoRef finishes, uploadPhoto fetches
 * its download URL and hands on to addProductOnline for a new product or to updateProduct for an
 * edit. Those read the document's counters, pick a helper by category case, issue the array writes
 * and return to MainActivity without waiting for the writes to complete.
 */
package com.brarenix.restaurant.seller.products.add;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.prefs.DayBalancePrefs;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.GetIdModel;
import com.brarenix.restaurant.common.model.OnlineProductModel;
import com.brarenix.restaurant.seller.dashboard.DashboardFrag;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.StorageReference;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import app.prefs.SessionPrefs;
import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.seller.products.listener.ProductItemClickListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 */


public class OnlineAddEditProductFrag extends Fragment {

    public View rootView;
    @BindView(R.id.prodNameTil)
    public TextInputLayout prodNameTil;
    @BindView(R.id.prodCodeTil)
    public TextInputLayout prodCodeTil;
    @BindView(R.id.openingQntyTil)
    public TextInputLayout openingQntyTil;
    @BindView(R.id.filled_exposed_dropdown)
    public MaterialAutoCompleteTextView filledExposedDropdown;
    @BindView(R.id.productBuyingPriceTil)
    public TextInputLayout productBuyingPriceTil;
    @BindView(R.id.productSellingPriceTil)
    public TextInputLayout productSellingPriceTil;
    public FirebaseFirestore firestore;
    /**
     * Seller mobile from SessionPrefs, used as the Firestore document id.
     */
    public String userId;
    /**
     * Points at products/{userId}; addProductOnline and updateProduct read the counters from it.
     */
    public DocumentReference productDocRef;
    @BindView(R.id.productPhoto)
    public ImageView productPhoto;
    /**
     * Built once per onCreateView from the seller id, the current date and the current time, so
     * each new view gets a new photo path.
     */
    public StorageReference photoRef;
    /**
     * JPEG bytes of the last camera shot; null until onActivityResult stores one.
     */
    public byte[] photoBytes = null;

    @BindView(R.id.loadingView)
    public LinearLayout loadingView;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    /**
     * Form values as text. The write helpers run Integer.parseInt on productCode and
     * Double.parseDouble on both prices and openingQntyText, so these must already hold numbers
     * when a save starts.
     */
    public String productName, productCode, productBuyPrice, productSellPrice, openingQntyText, unitType, categoryName, imageUrl;


    @BindView(R.id.categoryDropdown)
    public MaterialAutoCompleteTextView categoryDropdown;
    /**
     * Read as 0 for no dropdown pick; any other value p stands for categoryList.get(p - 1), e.g. 2
     * selects the second category.
     */
    public int selectedCategoryPosition = 0;
    /**
     * Filled by the Firestore read in onCreateView and stays null when the document does not exist
     * yet, so getCategoryName and the dropdown branches need that read to have succeeded.
     */
    public ArrayList<GetIdModel> categoryList;
    /**
     * Copies of the document's counters; a new id is counter + 1.
     */
    public int lastProductId = 0, lastCategoryId = 0;
    @BindView(R.id.unitTypetil)
    public TextInputLayout unitTypetil;
    /**
     * Kept in the same order as categoryList, so dropdown row i names categoryList.get(i).
     */
    public ArrayList<String> categoryNames = new ArrayList<>();

    /**
     * Set only in edit mode; its values rebuild the stored array element that the update helpers
     * remove.
     */
    public OnlineProductModel editProduct;

    public OnlineAddEditProductFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_edit_online_product, container, false);
        ButterKnife.bind(this, rootView);
        // Starts with the form visible; showLoading(true) swaps it for the loading view.
        showLoading(false);
        // Request code 100 is answered in onRequestPermissionsResult, which opens the camera once
        // permission is granted; when permission is already held, nothing here opens it.
        if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
        }

        CommonUtils.setupNotificationIcon(rootView);
        CommonUtils.hideMainToolbar();
        CommonUtils.resetMainLayoutMargins();
        CommonUtils.setupBackButton(rootView, getContext(), new DashboardFrag());
        firestore = FirebaseFirestore.getInstance();
        userId = SessionPrefs.getSellerMobile(getContext());
        // The seller's mobile is the document id, so each seller has one document holding all
        // products and categories.
        productDocRef = firestore.collection("products").document(userId);
        // Create a storage reference from our app
        Date date = Calendar.getInstance().getTime();
        photoRef = FirebaseStorage.getInstance()
                .getReference()
                .child("products")
                .child(userId + "_" + CommonUtils.getCurrentDate() + "_" + date);
        // Prefills the next local product code; edit mode overwrites it with the stored code
        // below.
        prodCodeTil.getEditText().setText(String.valueOf(DayBalancePrefs.getProductCode(getContext())));

        String[] items = new String[]{"Kg", "Gram", "Piece"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.dropdown_menu_popup_item, items);

        filledExposedDropdown.setAdapter(adapter);

        // Same document as productDocRef; the listener runs on the main thread so it can touch the
        // views.
        DocumentReference doc = firestore.collection("products").document(SessionPrefs.getSellerMobile(getContext()));
        doc.get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, document -> {
            if (document.exists()) {
                // requireNonNull throws if the snapshot cannot be mapped to CloudGetModel.
                categoryList = Objects.requireNonNull(document.toObject(CloudGetModel.class)).getCategories();
                Log.d("categories", String.valueOf(categoryList));
                for (int i = 0; i < categoryList.size(); i++) {
                    categoryNames.add(categoryList.get(i).getName());
                    // In edit mode the dropdown shows the category whose id equals the product's
                    // cat_id.
                    if (AppState.isOnlinePackage) {
                        if (AppState.onlineProduct.getCat_id() == categoryList.get(i).getId()) {
                            categoryDropdown.setText(categoryList.get(i).getName());
                        }
                    }
                }
                // The adapter is built after the loop, so categoryNames is complete.
                ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(getContext(), R.layout.dropdown_menu_popup_item, categoryNames);
                categoryDropdown.setAdapter(categoryAdapter);
                // Dropdown picks go to ProductItemClickListener, which receives this fragment.
                categoryDropdown.setOnItemClickListener(new ProductItemClickListener(this));
            } else {
                // With no document yet, only "Others" is offered and no click listener is
                // attached; the first save then creates the document in createFirstProductRecord.
                String[] item = new String[]{"Others"};
                ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(getContext(), R.layout.dropdown_menu_popup_item, item);
                categoryDropdown.setAdapter(categoryAdapter);
            }

        });

        if (AppState.isOnlinePackage) {
            editProduct = AppState.onlineProduct;

            // The stored image loads only when its URL is neither null nor empty.
            if (editProduct.getImg() != null) {
                if (!editProduct.getImg().equals("")) {
                    Picasso.get().load(editProduct.getImg()).into(productPhoto, null);
                }
            }

            prodNameTil.getEditText().setText(editProduct.getProductName());
            prodCodeTil.getEditText().setText(String.valueOf(editProduct.getProduct_code()));
            unitTypetil.getEditText().setText(editProduct.getUnitType());
            openingQntyTil.getEditText().setText(String.valueOf(editProduct.getOpeningQnty()));
           // Hidden in edit mode but still filled, so the stored opening quantity is what an
           // update writes back.
           openingQntyTil.setVisibility(View.GONE);
            productBuyingPriceTil.getEditText().setText(String.valueOf(editProduct.getProductBuyPrice()));
            productSellingPriceTil.getEditText().setText(String.valueOf(editProduct.getProductSellPrice()));
        }
        return rootView;
    }

    /**
     * Runs when products/{userId} does not exist. set() creates it with both counters at 1, then
     * the product and a category with id 1 are appended with arrayUnion. On a fresh fragment
     * lastProductId is 0, so the product gets id 1, matching last_product_id. The three writes are
     * issued one after another without waiting for each other.
     */
    public final void createFirstProductRecord() {
//1.Add the product in products branch  2.Add the category in the category branch
        HashMap<String, Object> lastIds = new HashMap<>();
        lastIds.put("last_product_id", 1);
        lastIds.put("last_cat_id", 1);

        firestore.collection("products").document(userId)
                .set(lastIds);

        OnlineProductModel product = new OnlineProductModel(lastProductId + 1, imageUrl, Integer.parseInt(productCode), productName, unitType,
                Double.parseDouble(productBuyPrice), Double.parseDouble(productSellPrice), 1, Double.parseDouble(openingQntyText), 1);
        firestore.collection("products").document(userId).update("products", FieldValue.arrayUnion(product));

        GetIdModel category = new GetIdModel(1, categoryName);
        firestore.collection("products").document(SessionPrefs.getSellerMobile(getContext())).update("categories", FieldValue.arrayUnion(category));
    }

    /**
     * Called after the upload to photoRef finishes; the URL is fetched from photoRef itself. On
     * failure the form returns with the failure toast. On success the URL goes into imageUrl,
     * which the write helpers put into the product, and the flow adds or updates depending on edit
     * mode.
     */
    public void uploadPhoto(UploadTask.TaskSnapshot taskSnapshot) {
        // When the image has successfully uploaded, we get its download URL
        Task<Uri> downloadUrl = photoRef.getDownloadUrl();
        downloadUrl.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> {
            showLoading(false);
            Toast.makeText(getContext(), R.string.faild_to_add_product, Toast.LENGTH_SHORT).show();
        });
        downloadUrl.addOnSuccessListener(TaskExecutors.MAIN_THREAD, uri -> {
            imageUrl = String.valueOf(uri);
            if (!AppState.isOnlinePackage) {
                addProductOnline();
            } else {
                updateProduct();
            }

        });
    }

    /**
     * Reads the document for its counters, then picks a write path: a missing document goes to
     * createFirstProductRecord, otherwise to addNewProduct or addProductInCategory. The
     * product-code increment, the success toast and the return to MainActivity follow straight
     * after the writes are issued, not after they complete.
     */
    public final void addProductOnline() {
        productDocRef.get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                DocumentSnapshot document = task.getResult();
                if (document.exists()) {
                    Log.d("check", "DocumentSnapshot data: " + document.getData());
                    lastProductId = 0;
                    // A missing counter leaves lastProductId at 0; a missing last_cat_id leaves
                    // lastCategoryId at its previous value.
                    if (document.get("last_product_id") != null) {
                        // The stored value is turned into text and parsed, e.g. a stored 7 becomes
                        // "7" and then 7.
                        lastProductId = Integer.parseInt(String.valueOf(document.get("last_product_id")));
                    }
                    if (document.get("last_cat_id") != null) {
                        lastCategoryId = Integer.parseInt(String.valueOf(document.get("last_cat_id")));
                    }
                    // A new category is made when nothing was picked, or when the typed text no
                    // longer equals the picked entry's name; e.g. picking "Drinks" and then typing
                    // "Snacks" creates "Snacks". Position 0 short-circuits before categoryList is
                    // touched.
                    if (selectedCategoryPosition == 0 || !categoryList.get(selectedCategoryPosition - 1).getName().equals(categoryName)) {

                        addNewProduct();

                    } else {

                        addProductInCategory(categoryList.get(selectedCategoryPosition - 1).getId());

                    }
                } else {
                    Log.d("check", "No such document");
                    createFirstProductRecord();
                }
                // Runs after every successful read, for new and existing documents alike.
                DayBalancePrefs.setProductCode(getContext(), DayBalancePrefs.getProductCode(getContext()) + 1);
                Toast.makeText(getContext(), R.string.produce_success_toast, Toast.LENGTH_SHORT).show();
                Intent mainActIntent = new Intent(getContext(), MainActivity.class);
                mainActIntent.putExtra("from", "add_online_prod");
                startActivity(mainActIntent);
            } else {
                // Read failure: the form comes back and nothing is written.
                Log.d("check", "get failed with ", task.getException());
                showLoading(false);
                Toast.makeText(getContext(), R.string.faild_to_add_product, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Does not trim, so a string of spaces counts as filled, unlike validateDropdownNotEmpty. Sets
     * or clears the error on the given view and returns the result.
     */
    public final boolean validateNotEmpty(String stringToValidate, AutoCompleteTextView edittext) {
        boolean notEmpty = !stringToValidate.isEmpty();
        if (notEmpty) {
            edittext.setError(null);
        } else {
            edittext.setError(getString(R.string.cant_be_empty));
        }
        return notEmpty;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request code 100 is handled; on a grant the camera capture opens with request code
        // 1888, which onActivityResult matches.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getContext(), "camera permission granted", Toast.LENGTH_LONG).show();
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, 1888);
                } else {
                    Toast.makeText(getContext(), "camera permission denied", Toast.LENGTH_LONG).show();
                }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful capture for request 1888 is used; a cancelled shot keeps any earlier
        // photoBytes.
        if (requestCode == 1888) {
            // The "data" extra is the small thumbnail that ACTION_IMAGE_CAPTURE returns when no
            // output file is given.
            if (resultCode == Activity.RESULT_OK) {
                //get the captured thumbnail
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                //set image to imageview
                productPhoto.setImageBitmap(photo);
                // The bitmap is compressed to JPEG at quality 25 of 100, and the bytes stay in
                // photoBytes for the upload.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                //Compress bitmap to jpg bytes
                photo.compress(Bitmap.CompressFormat.JPEG, 25, stream);
                photoBytes = stream.toByteArray();
            }
        }

    }

    /**
     * Writes last_product_id as counter + 1 and appends the product with that id in a new category
     * lastCategoryId + 1; addCategory then records that category. E.g. counters 4 and 2 give
     * product id 5, category id 3, and stored counters 5 and 3. The fields lastProductId and
     * lastCategoryId themselves are not changed.
     */
    public final void addNewProduct() {
        updateLastProductId();

        OnlineProductModel product = new OnlineProductModel(lastProductId + 1, imageUrl, Integer.parseInt(productCode),
                productName, unitType, Double.parseDouble(productBuyPrice), Double.parseDouble(productSellPrice),
                1, Double.parseDouble(openingQntyText), lastCategoryId + 1);
        firestore.collection("products").document(userId).update("products", FieldValue.arrayUnion(product));

        addCategory(lastCategoryId);
    }


    /**
     * Same product-id step as addNewProduct, but the product joins an existing category id and no
     * category record is written.
     */
    public final void addProductInCategory(int categoryId) {
// Increase the last_product_id by one
        updateLastProductId();
        // Add the product into the products branch
        OnlineProductModel product = new OnlineProductModel(lastProductId + 1, imageUrl, Integer.parseInt(productCode),
                productName, unitType, Double.parseDouble(productBuyPrice), Double.parseDouble(productSellPrice),
                1, Double.parseDouble(openingQntyText), categoryId);
        firestore.collection("products").document(userId).update("products", FieldValue.arrayUnion(product));
    }

    /**
     * Linear search of categoryList; returns the first matching name, or "" when no id matches.
     */
    public final String getCategoryName(int id) {
        String catName = "";
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).getId() == id) {
                catName = categoryList.get(i).getName();
                break;
            }
        }
        return catName;
    }

    /**
     * Takes the current counter, not the new id: with categoryId 2 it stores last_cat_id 3 and
     * appends category 3 named categoryName.
     */
    public final void addCategory(int categoryId) {
        HashMap<String, Object> plusOneCategory = new HashMap<>();
// Increase the last category id by one
        plusOneCategory.put("last_cat_id", categoryId + 1);

        firestore.collection("products").document(SessionPrefs.getSellerMobile(getContext()))
                .update(plusOneCategory);

        GetIdModel category = new GetIdModel(categoryId + 1, categoryName);
        firestore.collection("products").document(SessionPrefs.getSellerMobile(getContext())).update("categories", FieldValue.arrayUnion(category));
    }

    /**
     * Called straight after the update writes are issued; it does not wait for them to finish.
     */
    public final void showUpdatedAndExit() {
        Toasty.success(getContext(), "Updated !", Toast.LENGTH_SHORT).show();
        Intent updateIntent = new Intent(getContext(), MainActivity.class);
        updateIntent.putExtra("from", "view_edit_prod");
        startActivity(updateIntent);
    }

    /**
     * true hides the form and shows the loading view; false does the reverse.
     */
    public final void showLoading(final boolean flag) {
        if (flag) {
            scrollView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores lastProductId + 1 in the document but leaves the field unchanged, so callers still
     * use lastProductId + 1 as the new id.
     */
    public final void updateLastProductId() {
        HashMap<String, Object> plusOneProduct = new HashMap<>();
        plusOneProduct.put("last_product_id", lastProductId + 1);

        firestore.collection("products").document(userId)
                .update(plusOneProduct);

    }

    /**
     * arrayRemove deletes only elements exactly equal to the value given, so oldProduct is rebuilt
     * field by field from editProduct, with the same constant 1 that creation uses. The product
     * keeps its id and category, and the remove is issued before the union so the edited entry
     * takes the old one's place.
     */
    public final void updateProductSameCategory() {
        OnlineProductModel oldProduct = new OnlineProductModel(editProduct.getProduct_id(), editProduct.getImg(), editProduct.getProduct_code(),
                editProduct.getProductName(), editProduct.getUnitType(),
                editProduct.getProductBuyPrice(), editProduct.getProductSellPrice(), 1,
                editProduct.getOpeningQnty(), editProduct.getCat_id());

        OnlineProductModel newProduct = new OnlineProductModel(editProduct.getProduct_id(), imageUrl, Integer.parseInt(productCode),
                productName, unitType,
                Double.parseDouble(productBuyPrice), Double.parseDouble(productSellPrice), 1,
                Double.parseDouble(openingQntyText), editProduct.getCat_id());

        firestore.collection("products").document(userId).update("products", FieldValue.arrayRemove(oldProduct));

        firestore.collection("products").document(userId).update("products", FieldValue.arrayUnion(newProduct));

        showUpdatedAndExit();
    }

    /**
     * Moves the product to a new category with id lastCatId + 1; addCategory then advances
     * last_cat_id and records the category under categoryName.
     */
    public final void updateProductNewCategory(int lastCatId) {
        OnlineProductModel oldProduct = new OnlineProductModel(editProduct.getProduct_id(), editProduct.getImg(), editProduct.getProduct_code(),
                editProduct.getProductName(), editProduct.getUnitType(),
                editProduct.getProductBuyPrice(), editProduct.getProductSellPrice(), 1,
                editProduct.getOpeningQnty(), editProduct.getCat_id());

        OnlineProductModel newProduct = new OnlineProductModel(editProduct.getProduct_id(), imageUrl, Integer.parseInt(productCode),
                productName, unitType,
                Double.parseDouble(productBuyPrice), Double.parseDouble(productSellPrice), 1,
                Double.parseDouble(openingQntyText), lastCatId + 1);

        firestore.collection("products").document(userId).update("products", FieldValue.arrayRemove(oldProduct));
        firestore.collection("products").document(userId).update("products", FieldValue.arrayUnion(newProduct));
        addCategory(lastCatId);
        showUpdatedAndExit();
    }

    /**
     * Moves the product to an existing category picked from the dropdown; the categories array is
     * left alone.
     */
    public final void updateProductExistingCategory(int catId) {
        OnlineProductModel oldProduct = new OnlineProductModel(editProduct.getProduct_id(), editProduct.getImg(), editProduct.getProduct_code(),
                editProduct.getProductName(), editProduct.getUnitType(),
                editProduct.getProductBuyPrice(), editProduct.getProductSellPrice(), 1,
                editProduct.getOpeningQnty(), editProduct.getCat_id());

        OnlineProductModel newProduct = new OnlineProductModel(editProduct.getProduct_id(), imageUrl, Integer.parseInt(productCode),
                productName, unitType,
                Double.parseDouble(productBuyPrice), Double.parseDouble(productSellPrice), 1,
                Double.parseDouble(openingQntyText), catId);

        firestore.collection("products").document(userId).update("products", FieldValue.arrayRemove(oldProduct));

        firestore.collection("products").document(userId).update("products", FieldValue.arrayUnion(newProduct));
        showUpdatedAndExit();
    }

    /**
     * Reads last_cat_id, then chooses among four cases; condition only labels the case for the
     * log. Nothing is written when the document is missing or the read fails.
     */
    public final void updateProduct() {
        productDocRef.get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                DocumentSnapshot document = task.getResult();
                if (document.exists()) {
                    Log.d("check", "DocumentSnapshot data: " + document.getData());
                    if (document.get("last_cat_id") != null) {
                        lastCategoryId = Integer.parseInt(String.valueOf(document.get("last_cat_id")));
                    }

                    String condition;

                    // getCategoryName needs categoryList from the onCreateView read. If the text
                    // still names the product's current category, only the product entry changes.
                    if (categoryName.equals(getCategoryName(editProduct.getCat_id()))) {
                        // Change the products record only.
                        condition="condition1";
                        updateProductSameCategory();
                    } else {
                        // Need to change categories record also.
                        if (selectedCategoryPosition == 0) {
                            // New category added. So create a new category id and do the above as before.
                            condition="condition2";
                            updateProductNewCategory(lastCategoryId);
                        } else {
                            // E.g. picking "Drinks" keeps case 3; picking it and then typing
                            // "Juice" falls to case 4 and creates "Juice".
                            if (categoryList.get(selectedCategoryPosition - 1).getName().equals(categoryName)) {
                                //Existing category selected from the dropdown.
                                condition="condition3";
                                updateProductExistingCategory(categoryList.get(selectedCategoryPosition - 1).getId());
                            } else {
                                //Category changed to a new category.
                                condition="condition4";
                                updateProductNewCategory(lastCategoryId);
                            }
                        }
                    }
                    Log.d("update_prod",condition);

                } else {
                    Log.d("check", "No such document");
                }
            } else {
                Log.d("check", "get failed with ", task.getException());
            }

        });
    }

    // category and unit dropdowns must not be left empty (OnlineAddEditProductFrag_ViewBinding)
    public boolean validateDropdownNotEmpty(String value, MaterialAutoCompleteTextView dropdown) {
        // Trims before checking, so spaces alone fail; on failure it also moves focus to the
        // dropdown.
        if (value == null || value.trim().isEmpty()) {
            dropdown.setError(getString(R.string.cant_be_empty));
            dropdown.requestFocus();
            return false;
        }
        dropdown.setError(null);
        return true;
    }
}
