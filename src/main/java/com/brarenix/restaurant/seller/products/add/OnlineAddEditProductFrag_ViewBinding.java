/*
 * Connects the add/edit product layout to the fragment's fields and attaches two click handlers.
 * The photo button either requests camera permission or opens the camera. The submit button reads
 * the form, validates it field by field and then saves it. The constructor looks up each required
 * view by id and assigns it to the target, while `unbind` clears those fields and detaches both
 * listeners. On submit, a new photo's bytes are uploaded first and the save continues in
 * `target.uploadPhoto`. Without a new photo, `AppState.isOnlinePackage` chooses between adding a
 * product and updating `editProduct`.
 */
package com.brarenix.restaurant.seller.products.add;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.restaurant.R;

import app.navigation.AppState;
import app.navigation.CommonUtils;
import util.text.StringUtils;

public class OnlineAddEditProductFrag_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views. It is set to null in `unbind`, which is how a second
   * `unbind` call is detected.
   */
  private OnlineAddEditProductFrag target;
  /**
   * The two clickable views are kept so that `unbind` can remove their listeners.
   */
  private View prodImgBtnView;
  private View submitBtnView;

  public OnlineAddEditProductFrag_ViewBinding(final OnlineAddEditProductFrag target, View source) {
    this.target = target;
    // `findRequiredViewAsType` throws if the id is missing from the layout or has the wrong view
    // type. The quoted text names the field in that error.
    target.productPhoto = Utils.findRequiredViewAsType(source, R.id.product_photo, "field 'productPhoto'", ImageView.class);
    View imgBtnView = Utils.findRequiredView(source, R.id.prodImgBtn, "field 'prodImgBtn' and method 'onViewClicked'");
    prodImgBtnView = imgBtnView;
    ImageView prodImgBtn = Utils.castView(imgBtnView, R.id.prodImgBtn, "field 'prodImgBtn'", ImageView.class);
    // Butter Knife's debouncing listener drops a click that arrives while a previous click from a
    // bound view is still being handled, so a quick double tap runs this once.
    imgBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // When the camera permission is missing, this click only asks for it under request code
        // 100. The camera is not opened in this same click.
        if (target.getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
          target.requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
        else {
          // Without an output URI, the camera app returns its picture in the result intent. The
          // result reaches the fragment's activity-result callback under request code 1888.
          Intent cInt = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
          target.startActivityForResult(cInt, 1888);
        }
      }
    });
    Toolbar toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.prodCodeTil = Utils.findRequiredViewAsType(source, R.id.prodCodeTil, "field 'prodCodeTil'", TextInputLayout.class);
    target.prodNameTil = Utils.findRequiredViewAsType(source, R.id.prodNameTil, "field 'prodNameTil'", TextInputLayout.class);
    // This dropdown supplies the unit type read on submit; `categoryDropdown` supplies the
    // category.
    target.filledExposedDropdown = Utils.findRequiredViewAsType(source, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown'", MaterialAutoCompleteTextView.class);
    target.unitTypetil = Utils.findRequiredViewAsType(source, R.id.unitTypetil, "field 'unitTypetil'", TextInputLayout.class);
    target.openingQntyTil = Utils.findRequiredViewAsType(source, R.id.openingQntyTil, "field 'openingQntyTil'", TextInputLayout.class);
    target.productBuyingPriceTil = Utils.findRequiredViewAsType(source, R.id.productBuyingPriceTil, "field 'productBuyingPriceTil'", TextInputLayout.class);
    target.productSellingPriceTil = Utils.findRequiredViewAsType(source, R.id.productSellingPriceTil, "field 'productSellingPriceTil'", TextInputLayout.class);
    View submitView = Utils.findRequiredView(source, R.id.addMoreProductSubmitBtn, "field 'submitBtn' and method 'onSubmitViewClicked'");
    submitBtnView = submitView;
    MaterialButton submitBtn = Utils.castView(submitView, R.id.addMoreProductSubmitBtn, "field 'submitBtn'", MaterialButton.class);
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The product name is read straight from the EditText and trimmed. The other text fields
        // go through `StringUtils.getInputText`.
        target.productName = target.prodNameTil.getEditText().getText().toString().trim();
        target.productCode = StringUtils.getInputText(target.prodCodeTil);
        target.productBuyPrice = StringUtils.getInputText(target.productBuyingPriceTil);
        target.productSellPrice = StringUtils.getInputText(target.productSellingPriceTil);
        target.openingQntyText = StringUtils.getInputText(target.openingQntyTil);
        target.unitType = target.filledExposedDropdown.getText().toString();
        target.categoryName = target.categoryDropdown.getText().toString();

        // Each check runs only if the previous one passed, so only the first failing field in this
        // order is reported.
        if (CommonUtils.validateNotEmpty(target.getContext(),target.productName,target.prodNameTil)) {
          // The code must be 1 to 9 digits and nothing else. Otherwise "" is passed so the empty
          // check fails. For example, "123" passes, while "12a" and the 10-digit "1234567890"
          // fail.
          if (CommonUtils.validateNotEmpty(target.getContext(),target.productCode.matches("\\d{1,9}") ? target.productCode : "",target.prodCodeTil)) {
            // `matches` with `.*\d.*` only requires at least one digit anywhere. So "5", "1.5" and
            // "5kg" pass, but "abc" and "" fail. The same rule applies to both prices below.
            if (CommonUtils.validateNotEmpty(target.getContext(),target.openingQntyText.matches(".*\\d.*") ? target.openingQntyText : "",target.openingQntyTil)) {
              if (CommonUtils.validateNotEmpty(target.getContext(),target.productBuyPrice.matches(".*\\d.*") ? target.productBuyPrice : "",target.productBuyingPriceTil)) {
                if (CommonUtils.validateNotEmpty(target.getContext(),target.productSellPrice.matches(".*\\d.*") ? target.productSellPrice : "",target.productSellingPriceTil)) {
                  // The category dropdown is checked before the unit dropdown, and both are
                  // checked only after all text fields pass.
                  if (target.validateDropdownNotEmpty(target.categoryName,target.categoryDropdown)) {
                    if (target.validateDropdownNotEmpty(target.unitType,target.filledExposedDropdown)) {

                      // A non-null `photoBytes` means a photo is waiting. The save then happens
                      // only after `photoRef.putBytes` succeeds and hands its result to
                      // `uploadPhoto`.
                      if (target.photoBytes != null) {

                        // The loading view is shown before the asynchronous upload. The failure
                        // listener hides it again and shows the failure toast.
                        target.showLoading(true);
                        target.photoRef.putBytes(target.photoBytes).addOnSuccessListener(result -> target.uploadPhoto(result))
                                .addOnFailureListener(e -> {
                                  target.showLoading(false);
                                  Toast.makeText(target.getContext(), R.string.faild_to_add_product, Toast.LENGTH_SHORT).show();
                                });

                      }
                      else {

                        // With no new photo, a non-online package adds a product with an empty
                        // image URL. Otherwise the product is updated with `editProduct`'s current
                        // image, which requires `editProduct` to be set at this point.
                        if (!AppState.isOnlinePackage) {
                          target.imageUrl = "";
                          target.addProductOnline();
                        }
                        else {
                          target.imageUrl = target.editProduct.getImg();
                          target.updateProduct();
                        }

                      }

                    }

                  }

                }

              }

            }

          }
        }

      }
    });
    // Binding `categoryDropdown` after the submit listener is safe because the listener reads it
    // only when clicked.
    target.categoryDropdown = Utils.findRequiredViewAsType(source, R.id.category_dropdown, "field 'categoryDropdown'", MaterialAutoCompleteTextView.class);
    TextInputLayout categoryTil = Utils.findRequiredViewAsType(source, R.id.categoryTil, "field 'categoryTil'", TextInputLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollId, "field 'scrollView'", ScrollView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
    TextView toolbarName = Utils.findRequiredViewAsType(source, R.id.toolbarName, "field 'toolbarName'", TextView.class);
    ImageView notifIv = Utils.findRequiredViewAsType(source, R.id.notifIv, "field 'notifIv'", ImageView.class);
    LottieAnimationView imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", LottieAnimationView.class);
    TextView uploadingStatus = Utils.findRequiredViewAsType(source, R.id.uploadingStatus, "field 'uploadingStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a repeated `unbind`
    // throws instead of acting on the fragment twice.
    OnlineAddEditProductFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productPhoto = null;
    target.prodCodeTil = null;
    target.prodNameTil = null;
    target.filledExposedDropdown = null;
    target.unitTypetil = null;
    target.openingQntyTil = null;
    target.productBuyingPriceTil = null;
    target.productSellingPriceTil = null;
    target.categoryDropdown = null;
    target.scrollView = null;
    target.loadingView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    prodImgBtnView.setOnClickListener(null);
    prodImgBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
