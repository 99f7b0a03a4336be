/*
 * Stores one integer pack key in the private "packPref" preferences file; reads fall back to 2
 * when nothing has been saved.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class PackPrefs {

    public static int getPackKey(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("packPref", Context.MODE_PRIVATE);
        return prefs.getInt("packKey", 2); //default pack key
    }

    /**
     * The write is applied asynchronously, and any exception is shown as a toast rather than
     * thrown.
     */
    public static void setPackKey(Context context, int pack_key) {
        try {
            SharedPreferences.Editor e = context.getSharedPreferences("packPref", Context.MODE_PRIVATE).edit();
            e.putInt("packKey", pack_key);
            e.apply();
        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }


}
