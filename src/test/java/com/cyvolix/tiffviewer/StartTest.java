package com.cyvolix.tiffviewer;

import android.view.View;

import com.cyvolix.tiffviewer.fragments.LibraryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsOnTheLibrary() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof LibraryFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_toolbar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonPanel).getVisibility());
    }
}
