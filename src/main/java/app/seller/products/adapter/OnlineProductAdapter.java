/*
 * Lists OnlineProductModel items with a code, a name and an action strip, striping rows by index.
 * Tapping a row's edit icon opens OnlineAddEditProductFrag on the back stack. The product to edit
 * is handed over through static AppState fields rather than fragment arguments, so those fields
 * are written before the fragment is added.
 */
package app.seller.products.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.OnlineProductModel;
import com.brarenix.restaurant.seller.products.add.OnlineAddEditProductFrag;

import util.text.StringUtils;
import app.navigation.AppState;
import app.navigation.CommonUtils;

import java.util.ArrayList;

public class OnlineProductAdapter extends ArrayAdapter<OnlineProductModel> {

    public int layoutRes;
    public Context context;

    public OnlineProductAdapter(Context context, int layoutRes, ArrayList<OnlineProductModel> list) {
        super(context, layoutRes, list);
        this.layoutRes = layoutRes;
        this.context = context;
    }

    @Override
    public
    View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
        }

        // Declared final so the edit click lambda can capture this row's item.
        final OnlineProductModel item = getItem(position);
        if (item != null) {
            TextView tvProdCode = convertView.findViewById(R.id.sample_prod_code);

            TextView tvProdName = convertView.findViewById(R.id.sample_prod_name);
            // llAction holds the edit and delete icons and is tinted with the row so the whole row
            // stripes evenly.
            LinearLayout llAction = convertView.findViewById(R.id.ll_action);
            ImageView ivEdit = convertView.findViewById(R.id.editIv);
            ImageView ivDelete = convertView.findViewById(R.id.deleteIv);

            // Same "000"-prefixed code as the plain product list.
            tvProdCode.setText(StringUtils.builderOf("000").append(String.valueOf(item.getProduct_code())).toString());
            tvProdName.setText(item.getProductName());

            // Even rows are tinted and odd rows white, covering the code, the name and the action
            // strip.
            if (position % 2 == 0) {
                tvProdCode.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                tvProdName.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                llAction.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
            } else {
                tvProdCode.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvProdName.setBackgroundColor(context.getResources().getColor(R.color.white));
                llAction.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

            // A new listener replaces the old one on every bind, so a recycled row always edits
            // the item now at its position. AppState.onlineProduct and isOnlinePackage are set
            // before the fragment is pushed, so they hold this item by the time it is added.
            ivEdit.setOnClickListener(v -> {
                AppState.onlineProduct = item;
                AppState.isOnlinePackage = true;
                CommonUtils.addFragmentToBackStack(getContext(),new OnlineAddEditProductFrag());
            });
        }
        return convertView;
    }
}
