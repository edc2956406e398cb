/*
 * Base for the Robolectric tests, giving them short steps that act as a user would: start the
 * activity, open the Others screen, click a view, press a dialog button and answer a picker. Each
 * step then idles the main looper, so posted work, fragment transactions and dialogs are done
 * before the test checks anything.
 */
package com.cyvolix.tiffviewer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.beyka.tiffbitmapfactory.TiffSaver;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts MainActivity as a device does and steers it as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * The external storage folder where the tests place their TIFF and image files.
     */
    final File storage = Environment.getExternalStorageDirectory();

    static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static MainActivity others() {
        MainActivity activity = start(new Intent());
        activity.openOthersFragment(null);
        idle();
        return activity;
    }

    static Fragment shown(MainActivity activity) {
        // The fragment now in the main frame, used to check which screen is showing.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static AlertDialog dialog() {
        // The most recent dialog shown, whichever activity showed it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** Answers the picker that the activity opened last, after checking its request code. */
    static void pick(MainActivity activity, int requestCode, Intent data) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(requestCode, picker.requestCode);
        // Delivers RESULT_OK with the given data for that picker's intent, as if the user had
        // chosen it.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, data);
        idle();
    }

    static Intent picked(File file) {
        return new Intent().setData(Uri.fromFile(file));
    }

    /** Makes a TIFF with a page of each width and height given in turn. */
    static File tiff(File file, int... sizes) {
        file.getParentFile().mkdirs();
        // Sizes are read in pairs, so tiff(f, 10, 20, 30, 40) makes a 10×20 page followed by a
        // 30×40 page.
        for (int i = 0; i < sizes.length; i += 2)
            TiffSaver.appendBitmap(file, Bitmap.createBitmap(sizes[i], sizes[i + 1], Bitmap.Config.ARGB_8888), null);
        return file;
    }
}
