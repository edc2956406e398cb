/*
 * Opens the system content picker for images or TIFF files through the activity, tagging each with
 * a request code so the activity's result handling can tell which flow the picked content belongs
 * to.
 */
package com.cyvolix.tiffviewer.helpers;

import android.content.Intent;

import com.cyvolix.tiffviewer.MainActivity;

public class PickerHelper {
    public final MainActivity activity;

    public PickerHelper(MainActivity activity) {
        this.activity = activity;
    }

    /** Request code 1 makes a TIFF of the images, so several may be picked for it. */
    public void openImagePicker(int requestCode) {
        Intent intent = picker("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, requestCode == 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public void openTiffPicker(int requestCode) {
        activity.startActivityForResult(picker("image/tiff"), requestCode);
    }

    private static Intent picker(String type) {
        // CATEGORY_OPENABLE limits the results to content that can be opened as a stream.
        return new Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE);
    }
}
