/*
 * Logs conversion progress as processed of total; it keeps no state, so one shared instance serves
 * every caller.
 */
package com.cyvolix.tiffviewer.helpers;

import android.util.Log;

import org.beyka.tiffbitmapfactory.IProgressListener;

public class ConversionListener implements IProgressListener {
    public static final ConversionListener instance = new ConversionListener();

    @Override
    public void reportProgress(long processed, long total) {
        Log.d("ConversionListener", "converted " + processed + " of " + total);
    }
}
