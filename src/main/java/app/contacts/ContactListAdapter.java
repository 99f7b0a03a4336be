/*
 * Lists phone contacts as rows showing a name and a number, narrows them with filter, and on a tap
 * opens one of four add forms chosen by mode, passing the contact in the arguments. allContacts
 * keeps the full list given to the constructor. shownContacts is a separate copy that filter
 * rebuilds, and the row count and row contents come from it. Rows are built in code, and each bind
 * sets a click listener holding that row's contact.
 */
package app.contacts;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.restaurant.seller.account.expense.ExpenseSourceAddFrag;
import com.brarenix.restaurant.seller.account.income.IncomeSourceAddFrag;
import com.brarenix.restaurant.seller.purchase.supplier.SupplierAddFrag;
import com.brarenix.restaurant.seller.sale.customer.CustomerAddFrag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.navigation.CommonUtils;

// Phone contacts list with a search filter; a tapped contact opens the add form of the mode
// ("add_supplier", "add_expense_source", "add_source" or "add_customer") filled with its name and number
public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ContactViewHolder> {

    public Context context;
    /**
     * Stored as passed, not copied, so filter sees any later changes the caller makes to this
     * list.
     */
    public List<ContactLoader.Contact> allContacts;
    public List<ContactLoader.Contact> shownContacts;
    public String mode;

    public ContactListAdapter(Context context, List<ContactLoader.Contact> contacts, String mode) {
        this.context = context;
        this.allContacts = contacts;
        // Copied, so clearing it in filter leaves allContacts intact; it starts as every contact
        // in the given order.
        this.shownContacts = new ArrayList<>(contacts);
        this.mode = mode;
    }

    // Shows the contacts whose name or number contains the query
    public void filter(String query) {
        // Lowercased in the default locale, like the names below, so name matching ignores case.
        // Trimming makes a query of only spaces show everything. A null query throws here.
        String text = query.toLowerCase(Locale.getDefault()).trim();
        shownContacts.clear();
        for (ContactLoader.Contact contact : allContacts) {
            // Numbers are checked against the lowercased text as stored. For example, " Ann "
            // becomes "ann" and keeps "Joanna" and "ANN", and "017" keeps every number containing
            // 017; allContacts order is kept.
            if (text.isEmpty() || contact.getName().toLowerCase(Locale.getDefault()).contains(text)
                    || contact.getPhone().contains(text)) {
                shownContacts.add(contact);
            }
        }
        // The whole list is redrawn, since any number of rows may have been added or removed.
        notifyDataSetChanged();
    }

    public void openAddForm(ContactLoader.Contact contact) {
        Fragment fragment;
        // A null mode throws NullPointerException in this String switch; any unmatched mode,
        // "add_customer" included, opens the customer form.
        switch (mode) {
            case "add_supplier":
                fragment = new SupplierAddFrag();
                break;
            case "add_expense_source":
                fragment = new ExpenseSourceAddFrag();
                break;
            case "add_source":
                fragment = new IncomeSourceAddFrag();
                break;
            default:
                fragment = new CustomerAddFrag();
                break;
        }
        // The form gets "from" set to contact_add, plus the tapped contact's name and number.
        HashMap<String, String> map = new HashMap<>();
        map.put("from", "contact_add");
        map.put("contact_name", contact.getName());
        map.put("contact_phone", contact.getPhone());
        CommonUtils.replaceFragmentWithArgs(context, fragment, map);
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context viewContext = parent.getContext();
        // 12 dp in pixels, truncated; at density 3.0 this is 36 px.
        int padding = (int) (12 * viewContext.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(viewContext);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView nameTv = new TextView(viewContext);
        nameTv.setTypeface(Typeface.DEFAULT_BOLD);
        TextView phoneTv = new TextView(viewContext);
        row.addView(nameTv);
        row.addView(phoneTv);
        return new ContactViewHolder(row, nameTv, phoneTv);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        ContactLoader.Contact contact = shownContacts.get(position);
        holder.nameTv.setText(contact.getName());
        holder.phoneTv.setText(contact.getPhone());
        // A new listener on every bind captures this row's contact, so a recycled row opens the
        // contact it shows now.
        holder.itemView.setOnClickListener(v -> openAddForm(contact));
    }

    @Override
    public int getItemCount() {
        // Counts the filtered rows, not allContacts.
        return shownContacts.size();
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public TextView phoneTv;

        public ContactViewHolder(LinearLayout itemView, TextView nameTv, TextView phoneTv) {
            super(itemView);
            this.nameTv = nameTv;
            this.phoneTv = phoneTv;
        }
    }
}
