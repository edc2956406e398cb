/*
 * Gathers static helpers used across the app. openDocument turns any Uri into a local File through
 * getFile and shows it in DocumentViewerFragment. The rating callbacks update launch preferences,
 * and openStorePage uses failedToStart to fall back from the store app to the web page.
 * showStorageAccessDialog leads back into PermissionUtil or to the app's settings page. appName
 * and packageName are not set in this class, so rateNow needs packageName set before the dialog is
 * used.
 */
package com.cyvolix.tiffviewer.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.cyvolix.tiffviewer.MainActivity;
import com.cyvolix.tiffviewer.R;
import com.cyvolix.tiffviewer.fragments.DocumentViewerFragment;
import com.cyvolix.tiffviewer.permission.PermissionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's helpers: opening a document, the rating dialog's buttons, store pages and log lines.
 */
public class AppUtil {
    private static final String TAG = "TiffManager";
    public static String appName;
    public static String packageName;

    public static void openDocument(Uri uri, MainActivity activity) {
        DocumentViewerFragment viewer = new DocumentViewerFragment();
        Bundle args = new Bundle();
        // The viewer takes a path, not a Uri, so a content Uri is first turned into a File.
        args.putString(DocumentViewerFragment.PATH, getFile(activity, uri).getAbsolutePath());
        viewer.setArguments(args);
        // The toolbar and button panel are hidden so the pages fill the screen.
        activity.findViewById(R.id.my_toolbar).setVisibility(View.GONE);
        activity.findViewById(R.id.buttonPanel).setVisibility(View.GONE);
        // addToBackStack lets Back pop the viewer and show the previous fragment again.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, viewer).addToBackStack(null).commit();
    }

    public static File getFile(Context context, Uri uri) {
        // A file Uri already names a local path and is used as it is.
        if ("file".equals(uri.getScheme()))
            return new File(uri.getPath());
        String name = uri.getLastPathSegment();
        // For a content Uri, the provider is asked first for a real path in the _data column.
        // Failing that, its display name names a cache copy, and failing that too, the Uri's last
        // path segment does.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex("_data");
                if (data >= 0 && cursor.getString(data) != null)
                    return new File(cursor.getString(data));
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0 && cursor.getString(display) != null)
                    name = cursor.getString(display);
            }
        }
        // new File(name).getName() keeps only the last part of the name, so "a/b.tif" becomes
        // b.tif inside the cache folder.
        File copy = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        } catch (IOException e) {
            // A failed copy is logged, and the cache File is still returned.
            logError("Cannot copy " + uri, e);
        }
        return copy;
    }

    public static void rateNow(MainActivity activity, DialogInterface dialog, int which) {
        openStorePage(activity, packageName);
    }

    public static void remindLater(SharedPreferences prefs, SharedPreferences.Editor editor, DialogInterface dialog, int which) {
        // Pushes the next prompt four launches past the current count: with launch_count at 5,
        // launch_until_promt becomes 9.
        editor.putLong("launch_until_promt", prefs.getLong("launch_count", 0) + 4).apply();
    }

    public static void dontShowAgain(SharedPreferences.Editor editor, DialogInterface dialog, int which) {
        editor.putBoolean("dontshowagain", true).apply();
    }

    public static void openStorePage(Activity activity, String packageName) {
        // Tries the store app's market: link first; the browser link is tried only when no app
        // handles that one, and a failure there is ignored.
        if (failedToStart(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))))
            failedToStart(activity, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }

    /**
     * Returns true when no activity can handle the intent; any other exception still propagates.
     */
    public static boolean failedToStart(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return false;
        } catch (ActivityNotFoundException e) {
            return true;
        }
    }

    public static void showStorageAccessDialog(Activity activity, boolean neverAskAgain) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
        builder.setTitle("Storage access");
        builder.setMessage("Tiff Manager needs access to storage to open TIFF files and to save the files it makes.");
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // After the user has chosen never to ask again, requestPermissions no longer shows a
            // prompt, so the app's settings page is opened instead.
            if (neverAskAgain)
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
            else
                new PermissionUtil().checkPermissions(activity);
        });
        builder.show();
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void logWarning(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
