/*
 * Wraps one private SharedPreferences file with typed getters and setters, and stores string lists
 * as JSON array text under a single key. Every instance opens the same file, so a value written
 * through one instance is seen by all others.
 */
package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.other;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The app's SharedPreferences store. Absent keys give "", 0, the given default or an empty list.
 */
public class Krishna_AppSharedPref {

    private final SharedPreferences pref;

    public Krishna_AppSharedPref(Context context) {
        // The file name is fixed, so every instance of this class reads and writes the same store.
        pref = context.getSharedPreferences("Krishna_AppSharedPref", Context.MODE_PRIVATE);
    }

    public String getValue_string(String key) {
        // A missing key gives "", so an empty string cannot be told apart from a key that was
        // never set.
        return pref.getString(key, "");
    }

    public void setValue_string(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new value.
        pref.edit().putString(key, value).apply();
    }

    public int getValue_int(String key) {
        // A missing key reads as 0.
        return pref.getInt(key, 0);
    }

    public void setValue_int(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }

    public boolean getValue_bool(String key, boolean defaultValue) {
        return pref.getBoolean(key, defaultValue);
    }

    public void setValue_bool(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    public long getValue_long(String key, long defaultValue) {
        return pref.getLong(key, defaultValue);
    }

    public void setValue_long(String key, long value) {
        pref.edit().putLong(key, value).apply();
    }

    /**
     * The list is kept in order as a JSON array string.
     */
    public ArrayList<String> getValue_list(String key) {
        ArrayList<String> list = new ArrayList<>();
        try {
            // A missing key parses "[]" and yields an empty list; e.g. a stored ["a","b"] gives a
            // list with a then b.
            JSONArray array = new JSONArray(pref.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // On malformed stored text the error is only printed, and the list returned holds
            // whatever was read before the failure, often nothing.
            e.printStackTrace();
        }
        return list;
    }

    public void setValue_list(String key, ArrayList<String> list) {
        // The list is written as JSON array text in its own order, which the getter reads back the
        // same way.
        pref.edit().putString(key, new JSONArray(list).toString()).apply();
    }
}
