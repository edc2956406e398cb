/*
 * Checks that launching with an empty intent opens the library fragment, with the toolbar and the
 * button panel both visible.
 */
package com.cyvolix.tiffviewer;

import android.content.Intent;
import android.view.View;

import com.cyvolix.tiffviewer.fragments.LibraryFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {
    @Test
    public void startsOnTheLibrary() {
        MainActivity activity = start(new Intent());
        assertTrue(shown(activity) instanceof LibraryFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_toolbar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonPanel).getVisibility());
    }
}
