/*
 * Shows DrawerModel titles in a RecyclerView, one code-built TextView per row, filled from the
 * title of the item at each position.
 */
package app.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.restaurant.common.model.DrawerModel;

import java.util.ArrayList;

// List adapter of the buyer drawer: one text row per DrawerModel
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder> {

    public Context context;
    public ArrayList<DrawerModel> items;

    public DrawerAdapter(Context context, ArrayList<DrawerModel> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public DrawerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView titleTv = new TextView(parent.getContext());
        // 16 dp in pixels, truncated by the cast: at density 2.0 this is 32 px, and at 1.33 it is
        // (int) 21.28 = 21 px.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        titleTv.setPadding(padding, padding, padding, padding);
        // The row spans the full list width and is only as tall as its text.
        titleTv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DrawerViewHolder(titleTv);
    }

    @Override
    public void onBindViewHolder(@NonNull DrawerViewHolder holder, int position) {
        // A null items list makes getItemCount return 0, so no position is bound for it.
        holder.titleTv.setText(items.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class DrawerViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;

        public DrawerViewHolder(TextView itemView) {
            super(itemView);
            // The row view is the TextView itself, so the holder keeps it typed for binding.
            titleTv = itemView;
        }
    }
}
