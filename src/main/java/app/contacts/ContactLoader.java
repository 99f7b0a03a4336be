/*
 * Queries the contacts provider's phone rows for display name and number, sorted ascending by
 * name, and returns one Contact per phone row, so a person with two numbers appears twice.
 */
package app.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

// Reads the phone's contacts (name and number; needs READ_CONTACTS), sorted by name
public class ContactLoader {

    public Context context;

    public ContactLoader(Context context) {
        this.context = context;
    }

    public List<Contact> loadContacts() {
        List<Contact> contacts = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        // Indexes 0 and 1 read below follow the order of this projection.
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // A null cursor gives an empty list instead of an error.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String phone = cursor.getString(1);
                // Null fields become empty strings and spaces are removed from numbers, e.g. "012
                // 345" is kept as "012345", so number searches ignore spacing.
                contacts.add(new Contact(name == null ? "" : name, phone == null ? "" : phone.replace(" ", "")));
            }
            cursor.close();
        }
        return contacts;
    }

    // One phone contact
    public static class Contact {
        public String name;
        public String phone;

        public Contact(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
