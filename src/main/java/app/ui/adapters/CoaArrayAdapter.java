/*
 * Shows chart-of-account or category entries in a list, each row with a name and an edit icon.
 * Tapping the icon opens a dialog filled with the current name. On submit, the entry is renamed in
 * the Firestore document keyed by the seller's mobile: the old id/name pair is removed from an
 * array field and the new pair is added. coaType picks the target. "income" and "expense" use
 * arrays under the chart-of-accounts collection, and "categories" uses the products collection.
 * After a write the dialog closes, a toast confirms, and MainActivity is started with a "from"
 * extra naming the kind of edit.
 */
package app.ui.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.GetIdModel;

import app.navigation.AppState;
import app.navigation.CollectionNames;
import app.prefs.SessionPrefs;
import ui.toast.Toaster;
import util.text.StringUtils;

import java.util.ArrayList;

public class CoaArrayAdapter extends ArrayAdapter<GetIdModel> {
    /**
     * The submit handler compares this with equals, so it must be non-null. Only "income",
     * "expense" and "categories" lead to a write.
     */
    public String coaType;
    public int layoutResId;
    public Context context;

    public CoaArrayAdapter(Context context,
                           int layoutResId,
                           ArrayList<GetIdModel> coaList, String coaType) {
        super(context, layoutResId, coaList);
        this.layoutResId = layoutResId;
        this.context = context;
        this.coaType = coaType;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        // Reuses the recycled row view when the list passes one; otherwise the row layout is
        // inflated without a parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context)
                    .inflate(this.layoutResId, null);
        }

        GetIdModel getIdModel = getItem(position);
        if (getIdModel != null) {
            TextView name = convertView.findViewById(R.id.sampleCoaNameTv);
            // The listener below is set without a null check, so the row layout must contain this
            // view.
            final ImageView editButton = convertView.findViewById(R.id.sample_coa_edit);

            if (name != null) {
                name.setText(getIdModel.getName());
            }
            // Every bind sets a new listener that captures this row's id and name, so a recycled
            // view always edits the item it currently shows.
            editButton.setOnClickListener(v -> showEditDialog(
                    getIdModel.getId(), getIdModel.getName()
            ));

        }

        return convertView;
    }

    /**
     * The id and name passed in must be the values exactly as stored, because they are rebuilt
     * into the element that is removed from the array.
     */
    public final void showEditDialog(int id, String name) {
        final Dialog dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.dialog_edit_coa);
        final TextInputLayout editCoaDlgTil = (TextInputLayout) StringUtils.findDialogView(
                0, dialog.getWindow(), dialog, R.id.editCoaDlgTil);
        Button submitCoaDlgBtn = dialog.findViewById(R.id.submitCoaDlgBtn);
        TextView closeView = dialog.findViewById(R.id.closeTv);

        editCoaDlgTil.getEditText().setText(name);
        submitCoaDlgBtn.setOnClickListener(v -> {
            String editedCoaName = StringUtils.getInputText(editCoaDlgTil);

            FirebaseFirestore db = FirebaseFirestore.getInstance();

            // arrayRemove only drops elements equal to the given value, so this pair must match
            // the stored element. For example, renaming id 3 from "Rent" to "Office rent" removes
            // {3, "Rent"} and adds {3, "Office rent"}.
            GetIdModel previousModel = new GetIdModel(id, name);
            GetIdModel newModel = new GetIdModel(id, editedCoaName);
            String openFrom = null;

            // The remove and the union are two separate writes, and neither result is awaited. The
            // toast and the navigation follow as soon as the writes are issued, not when they
            // finish.
            if (coaType.equals("income")) {
                db.collection(CollectionNames.chartOfAccountsCollection)
                        .document(SessionPrefs.getSellerMobile(getContext()))
                        .update(CollectionNames.incomeCoaListCollection, FieldValue.arrayRemove(previousModel));
                db.collection(CollectionNames.chartOfAccountsCollection)
                        .document(SessionPrefs.getSellerMobile(getContext()))
                        .update(CollectionNames.incomeCoaListCollection, FieldValue.arrayUnion(newModel));
                dialog.dismiss();
                Toaster.makeText(getContext(), "Income chart of account changed !", Toast.LENGTH_SHORT).show();
                openFrom = "income_coa_edit";
                // Income sets the shared lastIndex to 1 and expense sets it to 0; a category
                // rename leaves it unchanged.
                AppState.lastIndex = 1;
            } else if (coaType.equals("expense")) {
                db.collection(CollectionNames.chartOfAccountsCollection)
                        .document(SessionPrefs.getSellerMobile(getContext()))
                        .update(CollectionNames.expenseCoaListCollection, FieldValue.arrayRemove(previousModel));
                db.collection(CollectionNames.chartOfAccountsCollection)
                        .document(SessionPrefs.getSellerMobile(getContext()))
                        .update(CollectionNames.expenseCoaListCollection, FieldValue.arrayUnion(newModel));
                dialog.dismiss();
                Toaster.makeText(getContext(), "Expense chart of account changed !", Toast.LENGTH_SHORT).show();
                AppState.lastIndex = 0;
                openFrom = "expense_coa_edit";
            } else if (coaType.equals("categories")) {
                db.collection(CollectionNames.productsCollection)
                        .document(SessionPrefs.getSellerMobile(getContext()))
                        .update(CollectionNames.categoriesCollection, FieldValue.arrayRemove(previousModel));
                db.collection(CollectionNames.productsCollection)
                        .document(SessionPrefs.getSellerMobile(getContext()))
                        .update(CollectionNames.categoriesCollection, FieldValue.arrayUnion(newModel));
                dialog.dismiss();
                Toaster.makeText(getContext(), "Category renamed !", Toast.LENGTH_SHORT).show();
                openFrom = "cat_edit";
            } else {
                // For any other coaType nothing is written, the dialog stays open and no
                // navigation happens.
                return;
            }
            openMainActivity(openFrom);
        });
        closeView.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Starts MainActivity from the adapter's context, which must be able to start activities. The
     * "from" extra carries one of the three edit kinds set above.
     */
    public final void openMainActivity(String openFrom) {
        Intent mainActivity = new Intent(this.context, MainActivity.class);
        mainActivity.putExtra("from", openFrom);
        context.startActivity(mainActivity);
    }
}
