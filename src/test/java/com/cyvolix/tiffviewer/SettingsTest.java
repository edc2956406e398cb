/*
 * Drives MainActivity under Robolectric through two settings paths. Choosing the blue theme must
 * store 2 under appTheme and leave an activity with a blue primary colour that still shows the
 * settings screen. A refused storage permission must lead, through a dialog's positive button, to
 * the app's system details page.
 */
package com.cyvolix.tiffviewer;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.TypedValue;

import com.cyvolix.tiffviewer.fragments.SettingsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {
    @Test
    public void choosingBlueRecreatesInBlueOnSettings() {
        // setup() moves the activity through create, start and resume, so its views exist before
        // the settings fragment is opened.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().openSettingsFragment(null);
        idle();
        click(controller.get(), R.id.app_theme_blue);
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(controller.get()).getInt("appTheme", 0));

        MainActivity recreated = controller.get();
        idle();
        TypedValue primary = new TypedValue();
        recreated.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
        // With resolveRefs true, data holds the colour itself, here opaque ARGB 0xFF1565C0, and
        // not a resource id.
        assertEquals(0xFF1565C0, primary.data);
        assertTrue(shown(recreated) instanceof SettingsFragment);
    }

    @Test
    public void refusedStorageAccess() {
        MainActivity activity = start(new Intent());
        // A result with no permissions must show no dialog, so the dialog pressed below comes from
        // the refusal.
        activity.onRequestPermissionsResult(12345, new String[0], new int[0]);
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        String[] storage = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // -1 is PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(12345, storage, new int[]{-1});
        press(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.cyvolix.tiffviewer", settings.getDataString());
    }
}
