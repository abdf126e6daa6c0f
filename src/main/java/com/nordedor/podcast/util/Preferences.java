/*
 * Wraps one private SharedPreferences file with typed get and set pairs for strings, ints and
 * booleans, keyed by the constants declared here. Each call fetches the file again through the
 * stored Context. Setters use apply(), so the disk write is queued while reads in the same process
 * see the new value at once. Missing keys read as null, 1 and false.
 */
package com.nordedor.podcast.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    private Context context;

    /**
     * Every getter and setter uses this file name; changing it would leave previously stored
     * values unread.
     */
    private static final String MY_PREFS_NAME = "com.nordedor.animelofimusic";

    // Values

    public static final String HOME_VIEW = "home_view";

    public static final String NOTIFICATION_CANCELLED = "notification_cancelled";
    public static final String ITEM_PLAYING = "radio_playing";

    public static final String FAVORITES_RADIO_SONGS_LIST = "favorites_radio_list";
    public static final String FAVORITES_PODCAST_LIST = "favorites_podcast_list";

    public static final String DEVICE_IP = "device_ip";

    public Preferences(Context context) {
        this.context = context;
    }

    public void setString(String key, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getString(String key){
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    public void setInt(String key, int value){
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getInt(String key){
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // A missing int key reads as 1, not 0, so callers cannot tell an unset key from a stored
        // 1.
        return prefs.getInt(key, 1);
    }

    public void setBool(String key, boolean value){
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBool(String key){
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }
}
