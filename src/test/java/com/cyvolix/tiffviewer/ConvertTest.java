/*
 * Runs the TIFF-to-JPG and TIFF-to-PDF conversions from the Others screen through their dialogs
 * and pickers, then checks the files they write and what follows.
 */
package com.cyvolix.tiffviewer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConvertTest extends AppTest {
    @Test
    public void tiffToJpgWritesAPicturePerPage() throws Exception {
        // Three pages of 10×20, 30×40 and 50×60, so page i should be 10+20i wide and 20+20i tall;
        // page 2 gives 50×60.
        File file = tiff(new File(storage, "scan.tif"), 10, 20, 30, 40, 50, 60);
        MainActivity activity = others();
        click(activity, R.id.convertToImage);
        press(DialogInterface.BUTTON_POSITIVE);
        pick(activity, 2326, picked(file));

        // The output goes into one new folder under TiffManager whose name starts with the source
        // file's name.
        File[] folders = new File(storage, "TiffManager").listFiles();
        assertEquals(1, folders.length);
        assertTrue(folders[0].getName().startsWith("scan.tif_"));
        for (int i = 0; i < 3; i++) {
            BufferedImage jpg = ImageIO.read(new File(folders[0], i + ".jpg"));
            assertEquals(10 + 20 * i, jpg.getWidth());
            assertEquals(20 + 20 * i, jpg.getHeight());
        }
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(folders[0].getPath()));
    }

    @Test
    public void tiffToPdfAfterTheRewardedAdThenShares() throws Exception {
        File file = tiff(new File(storage, "doc.tif"), 30, 20, 40, 50);
        MainActivity activity = others();
        click(activity, R.id.convertToPdf);
        assertEquals("Unlock PDF Conversion", ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        press(DialogInterface.BUTTON_POSITIVE);
        // Pressing unlock only marks the reward as wanted; the picker opens later, from
        // RewardListener.
        assertTrue(activity.rewardPending);
        // Advances the clock a second for the rewarded-ad flow; the test then expects the picker
        // with code 1031, the one RewardListener.onRewarded opens.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pick(activity, 1031, picked(file));

        // The PDF is written beside the TIFF, with ".pdf" added to the full name.
        File pdf = new File(file.getPath() + ".pdf");
        try (PDDocument document = PDDocument.load(pdf)) {
            assertEquals(2, document.getNumberOfPages());
            PDRectangle second = document.getPage(1).getMediaBox();
            // Each PDF page keeps its TIFF page's pixel size, here 40×50 for the second page.
            assertEquals(40, second.getWidth(), 0);
            assertEquals(50, second.getHeight(), 0);
        }
        press(DialogInterface.BUTTON_POSITIVE);
        // The share goes through a chooser, so the ACTION_SEND intent sits inside its
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri sent = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(sent.toString().endsWith("/doc.tif.pdf"));
    }
}
