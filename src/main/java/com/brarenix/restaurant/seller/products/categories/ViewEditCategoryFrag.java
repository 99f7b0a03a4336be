/*
 * Lists the seller's categories from Firestore. `onCreateView` inflates and binds the layout,
 * resets the main layout margins and hides the main toolbar. It then fetches products/<seller
 * mobile> once. On success, on the main thread, it maps the document to `CloudGetModel` and shows
 * its categories in `incomeCoaLv` through `CoaArrayAdapter`. If the document is missing or has no
 * categories, no adapter is set.
 */
package com.brarenix.restaurant.seller.products.categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.GetIdModel;

import app.navigation.CommonUtils;
import app.prefs.SessionPrefs;
import app.ui.adapters.CoaArrayAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class ViewEditCategoryFrag extends Fragment {
  public View rootView;
  @BindView(R.id.toolbar1) public Toolbar toolbar1;
  @BindView(R.id.incomeCoaLv) public ListView incomeCoaLv;
  /**
   * Replaced by the list read from the snapshot.
   */
  public ArrayList<GetIdModel> categories = new ArrayList<>();
  public FirebaseFirestore database;

  /**
   * Android recreates fragments through a public no-argument constructor.
   */
  public ViewEditCategoryFrag() {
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

    rootView = inflater.inflate(R.layout.fragment_view_edit_category, container, false);
    ButterKnife.bind(this, rootView);

    CommonUtils.resetMainLayoutMargins();
    CommonUtils.hideMainToolbar();

    database = FirebaseFirestore.getInstance();
    Task<DocumentSnapshot> categoriesTask =
      database.collection("products")
               .document(SessionPrefs.getSellerMobile(getContext()))
               .get();
    // The main-thread executor is needed because the callback calls `setAdapter` on a view.
    categoriesTask.addOnSuccessListener(
      TaskExecutors.MAIN_THREAD,
      snapshot -> {
        if (snapshot.exists()) {
          // `exists()` is checked first, so `requireNonNull` fails only if mapping the existing
          // document returns null.
          CloudGetModel model = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class));
          categories = model.getCategories();
          if (categories != null) {
            // The adapter is given the row layout `sample_coa_list` and the tag "categories" along
            // with the list.
            ArrayAdapter<GetIdModel> coaArrayAdapter=new CoaArrayAdapter(getContext(),R.layout.sample_coa_list,categories,"categories");
            incomeCoaLv.setAdapter(coaArrayAdapter);
            coaArrayAdapter.notifyDataSetChanged();
          }

        }
      });

    return rootView;
  }

}
