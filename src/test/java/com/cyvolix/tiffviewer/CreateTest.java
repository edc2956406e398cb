/*
 * Checks making a TIFF from picked images, adding an image to an existing TIFF, and keeping the
 * chosen TIFF across activity recreation. Images are written as single-colour PNGs, and pages are
 * decoded back with TiffBitmapFactory. Each check compares sizes and pixel colours, then presses
 * the final dialog's positive button to open the result in the viewer.
 */
package com.cyvolix.tiffviewer;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.cyvolix.tiffviewer.fragments.DocumentViewerFragment;

import org.beyka.tiffbitmapfactory.TiffBitmapFactory;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreateTest extends AppTest {
    File png(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A single colour lets any pixel be checked, e.g. (5, 5) on the red page.
        bitmap.eraseColor(color);
        File file = new File(storage, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static Bitmap page(File tiff, int page, int count) {
        TiffBitmapFactory.Options options = new TiffBitmapFactory.Options();
        // Decodes one page and checks the file's total page count from the same call.
        options.inDirectoryNumber = page;
        Bitmap bitmap = TiffBitmapFactory.decodeFile(tiff, options);
        assertEquals(count, options.outDirectoryCount);
        return bitmap;
    }

    @Test
    public void twoPickedImagesMakeATiff() throws Exception {
        // Several picked images come back as ClipData, not as the intent's data Uri.
        ClipData images = ClipData.newRawUri(null, Uri.fromFile(png("red.png", 12, 8, Color.RED)));
        images.addItem(new ClipData.Item(Uri.fromFile(png("blue.png", 6, 9, Color.BLUE))));
        MainActivity activity = others();
        click(activity, R.id.create_tif);
        press(DialogInterface.BUTTON_POSITIVE);
        // Peeks without removing, so pick can still answer the same picker.
        assertTrue(shadowOf(activity).peekNextStartedActivityForResult().intent
                .getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Intent result = new Intent();
        result.setClipData(images);
        pick(activity, 1, result);

        // The new TIFF is the only file in TiffManager/Creations, and its name ends in upper-case
        // .TIF.
        File tiff = new File(storage, "TiffManager/Creations").listFiles()[0];
        assertTrue(tiff.getName().endsWith(".TIF"));
        Bitmap first = page(tiff, 0, 2), second = page(tiff, 1, 2);
        assertEquals(12, first.getWidth());
        assertEquals(Color.RED, first.getPixel(5, 5));
        // Pages follow the picked order: the 12×8 red image first and the 6×9 blue one second.
        assertEquals(9, second.getHeight());
        assertEquals(Color.BLUE, second.getPixel(3, 3));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown(activity) instanceof DocumentViewerFragment);
    }

    @Test
    public void anAddedImageBecomesTheLastPage() throws Exception {
        File tiff = tiff(new File(storage, "one.tif"), 20, 20);
        MainActivity activity = others();
        click(activity, R.id.add_to_tiff);
        press(DialogInterface.BUTTON_POSITIVE);
        pick(activity, 3242, picked(tiff));
        press(DialogInterface.BUTTON_POSITIVE);
        // The second picker, code 122, is the image picker for the page to add.
        pick(activity, 122, picked(png("green.png", 7, 5, Color.GREEN)));

        assertEquals(20, page(tiff, 0, 2).getWidth());
        // (6, 4) is the bottom-right pixel of the 7×5 green image, which is now page 2 of 2.
        assertEquals(Color.GREEN, page(tiff, 1, 2).getPixel(6, 4));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown(activity) instanceof DocumentViewerFragment);
    }

    @Test
    public void theChosenTiffOutlivesRecreation() throws Exception {
        File tiff = tiff(new File(storage, "two.tif"), 20, 20);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().openOthersFragment(null);
        idle();
        click(controller.get(), R.id.add_to_tiff);
        press(DialogInterface.BUTTON_POSITIVE);
        pick(controller.get(), 3242, picked(tiff));
        press(DialogInterface.BUTTON_POSITIVE);
        // The pending picker is taken before recreate, so its result can be delivered to the new
        // instance.
        ShadowActivity.IntentForResult picker = shadowOf(controller.get()).getNextStartedActivityForResult();
        controller.recreate();
        // The result reaches a new MainActivity, which must still know which TIFF to append to.
        shadowOf(controller.get()).receiveResult(picker.intent, Activity.RESULT_OK, picked(png("green.png", 7, 5, Color.GREEN)));
        idle();

        assertEquals(Color.GREEN, page(tiff, 1, 2).getPixel(6, 4));
    }
}
