/*
 * Checks the store actions on the Others screen, and on which launches the rating prompt appears.
 */
package com.cyvolix.tiffviewer;

import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OthersTest extends AppTest {
    @Test
    public void shareAppSendsTheStoreLink() {
        MainActivity activity = others();
        click(activity, R.id.share_app);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with the store id query for this app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.cyvolix.tiffviewer"));
    }

    @Test
    public void moreAppsWithoutAStoreOrBrowserShowsTheError() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // With checkActivities on, starting an intent that no activity handles throws
        // ActivityNotFoundException, so both store links fail.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = others();
        click(activity, R.id.more_apps);
        assertEquals(activity.getString(R.string.error_no_playstore), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingPromptFromTheFourthLaunchUntilNo() {
        for (int launch = 1; launch <= 3; launch++)
            start(new Intent());
        // The shown-dialog list covers every launch in the test, so after three launches no prompt
        // has appeared.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        start(new Intent());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        press(DialogInterface.BUTTON_NEGATIVE);
        start(new Intent());
        // After the negative answer, the fifth launch adds no dialog, and the count stays at one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
