/*
 * Adds dialog-button handlers and file work on top of PickerHelper's pickers. The pick methods
 * have the same (dialog, which) shape as DialogInterface.OnClickListener, so they can be passed as
 * button callbacks. Each one only opens a picker with its own request code, and the picked content
 * comes back through the activity's onActivityResult.
 */
package com.cyvolix.tiffviewer.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.cyvolix.tiffviewer.MainActivity;

import org.beyka.tiffbitmapfactory.TiffSaver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ActionHelper extends PickerHelper {
    public final Context context;
    public final String logTag = "ActionHelper";

    public ActionHelper(MainActivity activity) {
        super(activity);
        context = activity;
    }

    /**
     * ConvertTest answers this picker, code 2326, for the TIFF-to-JPG conversion.
     */
    public void pickTiffToConvert(DialogInterface dialog, int which) {
        openTiffPicker(2326);
    }

    /**
     * Code 1 makes the picker allow several images.
     */
    public void pickImagesForTiff(DialogInterface dialog, int which) {
        openImagePicker(1);
    }

    public void pickTiffToAddImage(DialogInterface dialog, int which) {
        openTiffPicker(3242);
    }

    public void sharePdf(File pdf, DialogInterface dialog, int which) {
        // The authority must match a FileProvider declared as packageName + ".provider", or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", pdf);
        // The read grant lets the chosen app open the content URI without storage permission of
        // its own.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** Appends each image, in order, as the TIFF's last page; the file is made when missing. */
    public void writeImagesToTiff(ArrayList<Uri> uris, File tiff) {
        for (Uri uri : uris) {
            // A stream or decode failure is logged and that image is skipped; the rest are still
            // appended.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null || !TiffSaver.appendBitmap(tiff, bitmap, new TiffSaver.SaveOptions()))
                    Log.e(logTag, "Cannot add " + uri + " to " + tiff);
            } catch (IOException e) {
                Log.e(logTag, "Cannot read " + uri, e);
            }
        }
    }
}
