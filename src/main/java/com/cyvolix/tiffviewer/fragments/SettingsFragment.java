/*
 * Shows the theme radio buttons with the stored choice checked, and writes a new choice back to
 * the default shared preferences.
 */
package com.cyvolix.tiffviewer.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.cyvolix.tiffviewer.R;
import com.cyvolix.tiffviewer.theme.ThemeUtil;

/** The theme choice: its index in ThemeUtil.themeIds is stored as "appTheme", then the activity is recreated. */
public class SettingsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RadioGroup themes = (RadioGroup) inflater.inflate(R.layout.settings_fragment, container, false);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The saved index maps back to a radio id; when nothing is stored, index 0 selects the
        // first theme.
        themes.check(ThemeUtil.themeIds.get(preferences.getInt("appTheme", 0)));
        // The listener is set after check, so restoring the saved choice neither stores it again
        // nor recreates the activity.
        themes.setOnCheckedChangeListener((group, checkedId) -> {
            // apply updates the in-memory preferences at once, so the recreated activity already
            // sees the new index.
            preferences.edit().putInt("appTheme", ThemeUtil.themeIds.indexOf(checkedId)).apply();
            getActivity().recreate();
        });
        return themes;
    }
}
