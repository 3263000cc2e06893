/*
 * Stores and reads a date string and an integer coin count in a private SharedPreferences file
 * whose name the caller passes. Setters write under the keys "today" and "coin", and getters read
 * the same keys back, so readers and writers must use the same pref_name to see each other's
 * values.
 */
package com.galrazo.prediction.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    public static void set_Date(Context context, String pref_name, String date){
        SharedPreferences clickCountPref = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor    = clickCountPref.edit();
        editor.putString("today", date);
        // apply() writes to disk in the background, but a later read from the same file in this
        // process already sees the new value.
        editor.apply();
    }
    public static void set_Coin(Context context, String pref_name, int count){
        SharedPreferences clickCountPref = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor    = clickCountPref.edit();
        editor.putInt("coin", count);
        editor.apply();
    }
    public static String get_Shared_Date(Context context,String pref_name){

        SharedPreferences prefs = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        // Returns "empty" when nothing was stored under "today" in this file.
        return prefs.getString("today", "empty");

    }

    public static int get_Shared_Coin(Context context,String pref_name){

        SharedPreferences prefs = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        // Returns 0 when no coin count has been stored yet, so a new install reads as having no
        // credit.
        return prefs.getInt("coin", 0);

    }
}
