/*
 * Saves and reads the chosen locale string under the key lang in the private AppLangPref
 * preferences file; each call reloads the static preferences and editor fields before using them.
 */
package app.language;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguagePrefs {

    public static SharedPreferences.Editor editor;
    public static SharedPreferences preferences;

    public static String getLanguage(Context context) {
        preferences = context.getSharedPreferences("AppLangPref", Context.MODE_PRIVATE);
        editor = preferences.edit();
        return  preferences.getString("lang", "");
    }

    public static void setLanguage(Context context, String locale) {
        preferences = context.getSharedPreferences("AppLangPref", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("lang", locale);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later getLanguage already sees the new value.
        editor.apply();
    }
}
