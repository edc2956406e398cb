/*
 * Covers each route to DocumentViewerFragment: a VIEW intent for a file, a tap in the library
 * list, the open-file button with a picked file, and the folder browser. The last test then walks
 * back through the browser and the library, and out of the activity.
 */
package com.cyvolix.tiffviewer;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyvolix.tiffviewer.fragments.BrowseFilesFragment;
import com.cyvolix.tiffviewer.fragments.DocumentViewerFragment;
import com.cyvolix.tiffviewer.fragments.LibraryFragment;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ViewerTest extends AppTest {
    static void tap(MainActivity activity, int id, int position) {
        ListView list = activity.findViewById(id);
        // The position is also passed as the row id; getChildAt only reaches rows the list has
        // laid out.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    @Test
    public void launchIntentShowsEveryPage() {
        // Width and height pairs follow the file, one pair per page, giving pages of 30x20 and
        // 40x50 that the loop checks in order.
        File file = tiff(new File(storage, "two.tif"), 30, 20, 40, 50);
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
        assertTrue(shown(activity) instanceof DocumentViewerFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.my_toolbar).getVisibility());
        LinearLayout pages = activity.findViewById(R.id.pages);
        assertEquals(2, pages.getChildCount());
        for (int i = 0; i < 2; i++) {
            BitmapDrawable page = (BitmapDrawable) ((ImageView) pages.getChildAt(i)).getDrawable();
            assertEquals(new int[]{30, 40}[i], page.getBitmap().getWidth());
            assertEquals(new int[]{20, 50}[i], page.getBitmap().getHeight());
        }
    }

    @Test
    public void libraryListsTiffsAndOpensOne() {
        tiff(new File(storage, "scans/a.TIF"), 5, 5);
        tiff(new File(storage, "b.tiff"), 5, 5);
        // c.txt is made as a folder, and the count of two shows that only the .TIF in scans and
        // the top-level .tiff are listed.
        new File(storage, "c.txt").mkdirs();
        MainActivity activity = start(new Intent());
        ListView list = activity.findViewById(R.id.file_list);
        assertEquals(2, list.getCount());
        assertEquals("a.TIF", list.getItemAtPosition(0));
        tap(activity, R.id.file_list, 1);
        assertTrue(shown(activity) instanceof DocumentViewerFragment);
    }

    @Test
    public void openFilePickerOpensTheViewer() {
        File file = tiff(new File(storage, "picked.tif"), 5, 5);
        MainActivity activity = start(new Intent());
        click(activity, R.id.open_file);
        pick(activity, 42, picked(file));
        assertTrue(shown(activity) instanceof DocumentViewerFragment);
    }

    @Test
    public void browserStepsThroughFoldersAndBack() {
        tiff(new File(storage, "scans/a.tif"), 5, 5);
        MainActivity activity = start(new Intent());
        click(activity, R.id.browse_files);
        BrowseFilesFragment browser = (BrowseFilesFragment) shown(activity);
        // The browser starts with no directory, and each tap on row 0 goes one level deeper: into
        // storage, then into scans, then it opens a.tif.
        assertNull(browser.currentDirectory);
        tap(activity, R.id.file_list, 0);
        assertEquals(storage, browser.currentDirectory);
        tap(activity, R.id.file_list, 0);
        assertEquals(new File(storage, "scans"), browser.currentDirectory);
        tap(activity, R.id.file_list, 0);
        assertTrue(shown(activity) instanceof DocumentViewerFragment);

        activity.onBackPressed();
        idle();
        // Back from the viewer returns to the same browser instance, still inside scans and with
        // its toolbar shown again.
        assertEquals(browser, shown(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_toolbar).getVisibility());
        assertEquals("a.tif", ((ListView) activity.findViewById(R.id.file_list)).getItemAtPosition(0));
        activity.onBackPressed();
        // Climbing a folder is checked without idle(), so it takes effect within onBackPressed;
        // the fragment changes are each followed by idle().
        assertEquals(storage, browser.currentDirectory);
        activity.onBackPressed();
        assertNull(browser.currentDirectory);
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof LibraryFragment);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
