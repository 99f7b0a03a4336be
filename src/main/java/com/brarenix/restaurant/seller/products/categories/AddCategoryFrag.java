/*
 * Adds a named category to the seller's Firestore document in collection "products", keyed by
 * `SessionPrefs.getSellerMobile`. `onCreateView` loads the existing categories into `categories`
 * and `categoryNames`. The submit handler in the binding class stores `categoryName`, fetches the
 * document again and calls `handleCategoriesSnapshot`. That method rejects an exact-name
 * duplicate, then calls `saveFirstCategory` or `saveNextCategory`. Each save writes the
 * `last_cat_id` counter and appends a `GetIdModel` to the "categories" array, then opens
 * `MainActivity` with extra from=add_cat.
 */
package com.brarenix.restaurant.seller.products.categories;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.GetIdModel;

import app.prefs.SessionPrefs;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class AddCategoryFrag extends Fragment {
  /**
   * Set by the binding's submit handler before the fetch, then read by `handleCategoriesSnapshot`
   * and both save methods.
   */
  public String categoryName;
  public View rootView;
  @BindView(R.id.coaNameTil) public TextInputLayout coaNameTil;
  /**
   * After a load, `categories` and `categoryNames` have the same size and order, with names copied
   * from `categories`.
   */
  public ArrayList<GetIdModel> categories = new ArrayList<>();
  public ArrayList<String> categoryNames = new ArrayList<>();
  public FirebaseFirestore database;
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

    rootView = inflater.inflate(R.layout.fragment_add_category, container, false);
    ButterKnife.bind(this, rootView);
    database = FirebaseFirestore.getInstance();
    Task<DocumentSnapshot> categoriesTask =
            database.collection("products")
                    .document(SessionPrefs.getSellerMobile(getContext()))
                    .get();
    categoriesTask.addOnSuccessListener(
            TaskExecutors.MAIN_THREAD,
            snapshot -> {
              if (snapshot.exists()) {
                CloudGetModel model = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class));
                // `getCategories` may return null when the document has no categories. In that
                // case `categoryNames` stays empty after the clear.
                categories = model.getCategories();
                // The list is cleared before refilling so reloading the document does not repeat
                // names.
                categoryNames.clear();
                if (categories != null) {
                  for (int i = 0; i < categories.size(); i++) {
                    categoryNames.add(categories.get(i).getName());
                  }
                }
              }
            });

    return rootView;
  }

  /**
   * Used when the seller's document does not exist yet. `set` creates it with `last_cat_id` = 1,
   * and the category gets id 1.
   */
  public final void saveFirstCategory() {
    HashMap<String, Object> firstId = new HashMap<>();
    firstId.put("last_cat_id",1);
    GetIdModel catModel = new GetIdModel(1, categoryName);

    database.collection("products")
            .document(SessionPrefs.getSellerMobile(getContext()))
            .set(firstId);

    // This `update` comes after the `set` because Firestore's `update` fails on a document that
    // does not exist. Neither write is awaited, so the toast and navigation follow immediately
    // whatever the outcome.
    database.collection("products")
            .document(SessionPrefs.getSellerMobile(getContext()))
            .update("categories", FieldValue.arrayUnion(catModel));
    Toasty.success(getContext(), "Added your first category !", Toast.LENGTH_SHORT).show();
    Intent intent = new Intent(getContext(), MainActivity.class);
    intent.putExtra("from","add_cat");
    startActivity(intent);
  }

  /**
   * For example, `last_id` 4 writes counter 5 and adds a category with id 5. `update(nextId)`
   * changes only the counter and leaves the existing array in place.
   */
  public final void saveNextCategory(int last_id) {
    HashMap<String, Object> nextId = new HashMap<>();
    nextId.put("last_cat_id",last_id + 1);
    GetIdModel catModel = new GetIdModel(last_id + 1, categoryName);

    database.collection("products")
            .document(SessionPrefs.getSellerMobile(getContext()))
            .update(nextId);

    database.collection("products")
            .document(SessionPrefs.getSellerMobile(getContext()))
            .update("categories", FieldValue.arrayUnion(catModel));
    Toasty.success(getContext(), "Added new category !", Toast.LENGTH_SHORT).show();
    Intent intent = new Intent(getContext(), MainActivity.class);
    intent.putExtra("from","add_cat");
    startActivity(intent);

  }

  public void handleCategoriesSnapshot(DocumentSnapshot result) {
    if (result.exists()) {
      // The stored number is turned into text and parsed, so a stored 3 gives 3. A missing field
      // gives 0, making the next id 1.
      int last_id = result.get("last_cat_id") != null
              ? Integer.parseInt(String.valueOf(result.get("last_cat_id"))) : 0;

      boolean isDuplicate = false;
      // The loop runs over `categoryNames`' size but compares against `categories`. This relies on
      // the two lists matching from the `onCreateView` load, not on the fresh `result`. The
      // comparison is exact and case-sensitive, so "Drinks" and "drinks" both count as new.
      for (int i = 0; i < categoryNames.size(); i++) {
        Log.d("coaNameStr_loop", categoryName);
        Log.d("coaNameStr_al_loop", categories.get(i).getName());
        if (categoryName.equals(categories.get(i).getName())) {
          isDuplicate = true;
          Toasty.error(getContext(), "Already Added", Toast.LENGTH_SHORT).show();
          break;
        }
      }
      // On a duplicate, nothing is written and only the error toast is shown.
      if (!isDuplicate) {
        saveNextCategory(last_id);
      }
    } else
      saveFirstCategory();
  }

}
