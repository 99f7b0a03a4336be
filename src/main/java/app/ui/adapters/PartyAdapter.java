/*
 * Shows each PartyModel in its own row of the layout whose id is passed to the constructor, which
 * also hands that id to ArrayAdapter. Each row shows the party name and hides the due field.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.PartyModel;

import java.util.ArrayList;

public class PartyAdapter extends ArrayAdapter<PartyModel> {

    public int layoutId;
    public Context context;

    /**
     * The list is handed to ArrayAdapter, which serves rows from it through getItem; layoutId is
     * kept so getView can inflate rows itself.
     */
    public PartyAdapter(@NonNull Context context, int layoutId, ArrayList<PartyModel> partyModels) {
        super(context, layoutId, partyModels);
        this.layoutId = layoutId;
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // A recycled row is reused as is, and a new one is inflated only when none is offered;
        // with a null root the layout's own root layout parameters are not applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
        }

        PartyModel partyModel = getItem(position);

        // A null item leaves the row untouched, so a recycled row keeps whatever it last showed.
        if (partyModel != null) {
            TextView nameTv = convertView.findViewById(R.id.sample_customer_name_id);
            TextView due_tv = convertView.findViewById(R.id.due);
            TextView advance_tv = convertView.findViewById(R.id.advance);

            // The name view is optional in the layout, but the layout must contain a view with id
            // due, because it is hidden without a check.
            if (nameTv != null) {
                nameTv.setText(partyModel.getParty_name());
            }


            due_tv.setVisibility(View.GONE);
        }


        return convertView;
    }
}
