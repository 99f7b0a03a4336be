/*
 * Lists tables with their number and seat count, and each row's edit icon opens a dialog that
 * changes the seat count. The change goes to the seller's Firestore document, keyed by the mobile
 * from SessionPrefs. The old table entry is removed from its array and the new one is added.
 * MainActivity is then restarted with a from extra.
 */
package app.ui.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import es.dmoral.toasty.Toasty;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.TableModel;

import app.navigation.AppState;
import app.navigation.CollectionNames;
import app.prefs.SessionPrefs;

import java.util.ArrayList;

public class TableAdapter extends ArrayAdapter<TableModel> {

    public Context context;
    public int layoutRes;

    public TableAdapter(Context context, int resource, ArrayList<TableModel> list) {
        super(context, resource, list);
        this.layoutRes = resource;
        this.context = context;
    }

    /**
     * Starts MainActivity with the given from extra; the edit flow passes edit_table.
     */
    public final void openMainActivity(String openFrom) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("from", openFrom);
        context.startActivity(intent);
    }

    public final void showEditTableDialog(int id, int table_no, String totalSeat) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_edit_table);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextInputLayout seatTil = dialog.findViewById(R.id.editCoaDlgTil);
        Button submitBtn =     dialog.findViewById(R.id.submitCoaDlgBtn);
        TextView closeTv = dialog.findViewById(R.id.closeTv);

        seatTil.getEditText().setText(totalSeat);

        submitBtn.setOnClickListener(v -> {
           String seats = seatTil.getEditText().getText().toString().trim();
            // Only strings of digits pass: 12 is accepted, while empty text, -3 or 1.5 set an
            // error and keep the dialog open.
            if (!seats.matches("\\d+")) {
                seatTil.setError(context.getString(R.string.table_number_error));
                return;
            }
            FirebaseFirestore firestoreDb = FirebaseFirestore.getInstance();
            // oldData is rebuilt from the values shown when the dialog opened. arrayRemove only
            // drops an array element equal to it, so it must match the stored entry in every
            // field.
            TableModel oldData  = new TableModel(id,table_no,Integer.parseInt(totalSeat));
            TableModel updatedData = new TableModel(id,table_no,Integer.parseInt(seats));

            // Replace the old table entry with the updated one
            firestoreDb.collection(CollectionNames.tableCollection)
                    .document(SessionPrefs.getSellerMobile(getContext())).update(CollectionNames.tablesCollection, FieldValue.arrayRemove(oldData));
            // This update is sent right after the removal, without waiting for that removal to
            // finish.
            firestoreDb.collection(CollectionNames.tableCollection)
                    .document(SessionPrefs.getSellerMobile(getContext())).update(CollectionNames.tablesCollection, FieldValue.arrayUnion(updatedData));

            dialog.dismiss();
            Toasty.success(getContext(), "Changed !", Toast.LENGTH_SHORT).show();

            AppState.lastIndex = 1;
            openMainActivity("edit_table");
        });
        closeTv.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
        }

        TableModel data = getItem(position);

        if (data != null) {
            TextView table_no = convertView.findViewById(R.id.sampleTableNoTv);
            TextView seat_no = convertView.findViewById(R.id.sampleTableSeatNoTv);
            ImageView editIv = convertView.findViewById(R.id.editIv);

            table_no.setText(String.valueOf(data.getTable_no()));
            seat_no.setText(String.valueOf(data.getTotal_seat()));

            // Each bind replaces the listener, so a recycled view edits the table it now shows.
            editIv.setOnClickListener(v-> {

                showEditTableDialog(data.getId(), data.getTable_no(), String.valueOf(data.getTotal_seat()));

            });
        }

        return convertView;
    }


}
