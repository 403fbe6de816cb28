package com.netease.cloudmusic.utils.ext;

import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * SharedPreferences whose change listeners can be limited to some keys.
 */
public interface SharedPreferencesExt extends SharedPreferences {
    void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener, ArrayList<String> keys);
}
