/*
 * Saves and reads app settings as string and boolean entries in the private SharedPreferences file
 * "mp". Every method reopens that file through the held Context, so all Settings instances see the
 * same values. The pro-features state is the boolean entry "proFeatures", false until unlocked.
 */
package com.ralrefen.fgs;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {
    Context context;
    public Settings(Context context){
        this.context=context;
    }

    public boolean checkProFeatures(){
        return getBooleanpreferences("proFeatures",false);
    }
    public void UnlockProFeatures(){
        saveBooleanpreferences("proFeatures",true);
    }
    /**
     * Removes the key and commits, then puts the new value and commits again; both commits write
     * synchronously. Returns this so saves can be chained.
     */
    public Settings saveStringpreferences(String name, String text) {
        SharedPreferences.Editor editor = context.getSharedPreferences("mp", context.MODE_PRIVATE).edit();
        editor.remove(name);
        editor.commit();
        editor.putString(name, text);
        editor.commit();
        return this;

    }

    /**
     * Returns defValue when the key is absent; a key stored as a different type makes getString
     * throw ClassCastException.
     */
    public String getStringpreferences(String name, String defValue) {
        SharedPreferences prefs = context.getSharedPreferences("mp", context.MODE_PRIVATE);
        return prefs.getString(name, defValue);
    }

    public void saveBooleanpreferences(String name, boolean value) {
            SharedPreferences.Editor editor = context.getSharedPreferences("mp", context.MODE_PRIVATE).edit();
            editor.remove(name);
            editor.commit();
            editor.putBoolean(name, value);
            editor.commit();

    }

    public boolean getBooleanpreferences(String name, boolean defValue) {
            SharedPreferences prefs = context.getSharedPreferences("mp", context.MODE_PRIVATE);
            return prefs.getBoolean(name, defValue);
    }
}
