/*
 * Decodes the TIFF at the path given in the arguments and stacks one ImageView per page in the
 * pages layout.
 */
package com.cyvolix.tiffviewer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.cyvolix.tiffviewer.R;

import org.beyka.tiffbitmapfactory.TiffBitmapFactory;

import java.io.File;

/** Shows every page of the TIFF file named by the argument PATH, one under the other. */
public class DocumentViewerFragment extends Fragment {
    public static final String PATH = "path";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.document_viewer_fragment, container, false);
        LinearLayout pages = view.findViewById(R.id.pages);
        File file = new File(getArguments().getString(PATH));
        TiffBitmapFactory.Options options = new TiffBitmapFactory.Options();
        // The first pass reads only the header and fills outDirectoryCount with the page count
        // without decoding pixels; the flag must then be cleared so that later calls return
        // bitmaps.
        options.inJustDecodeBounds = true;
        TiffBitmapFactory.decodeFile(file, options);
        options.inJustDecodeBounds = false;
        // The count is read once before the loop, and a file with no pages leaves the layout
        // empty.
        for (int i = 0, count = options.outDirectoryCount; i < count; i++) {
            options.inDirectoryNumber = i;
            ImageView page = new ImageView(getContext());
            // Lets the view's height follow the page's aspect ratio.
            page.setAdjustViewBounds(true);
            page.setImageBitmap(TiffBitmapFactory.decodeFile(file, options));
            pages.addView(page);
        }
        return view;
    }
}
