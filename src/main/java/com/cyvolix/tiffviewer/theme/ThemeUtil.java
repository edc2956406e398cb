package com.cyvolix.tiffviewer.theme;

import com.cyvolix.tiffviewer.R;

import java.util.Arrays;
import java.util.List;

/**
 * Add new themes at the end: moving one changes which theme a stored index picks.
 */
public class ThemeUtil {
    /** The theme radio ids; the index of one is stored as "appTheme", and 0 (green) is the default. */
    public static final List<Integer> themeIds = Arrays.asList(R.id.app_theme_green, R.id.app_theme_black,
            R.id.app_theme_blue, R.id.app_theme_red, R.id.app_theme_yellow);
}
