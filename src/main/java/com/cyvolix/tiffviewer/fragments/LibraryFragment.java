/*
 * Builds the home list by walking the whole external storage tree for TIFF files, sorting them by
 * name and showing their names through BrowseFilesFragment.show. A tapped row opens the File at
 * the same position in that sorted list. The two buttons hand over to the activity's folder
 * browser, or to the TIFF picker with request code 42.
 */
package com.cyvolix.tiffviewer.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.cyvolix.tiffviewer.MainActivity;
import com.cyvolix.tiffviewer.R;
import com.cyvolix.tiffviewer.helpers.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The home screen: every TIFF file under the external storage folder, by name. */
public class LibraryFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.library_fragment, container, false);
        MainActivity activity = (MainActivity) getActivity();
        List<File> files = new ArrayList<>();
        findTiffs(Environment.getExternalStorageDirectory(), files);
        Collections.sort(files, BrowseFilesFragment.BY_NAME);
        ListView list = view.findViewById(R.id.file_list);
        BrowseFilesFragment.show(list, files, false);
        list.setOnItemClickListener((parent, item, position, id) ->
                AppUtil.openDocument(Uri.fromFile(files.get(position)), activity));
        view.findViewById(R.id.browse_files).setOnClickListener(v -> activity.openBrowseFilesFragment());
        view.findViewById(R.id.open_file).setOnClickListener(v -> activity.pickerHelper.openTiffPicker(42));
        return view;
    }

    private static void findTiffs(File directory, List<File> files) {
        // A folder that cannot be listed is skipped, so one unreadable folder does not stop the
        // walk.
        File[] children = directory.listFiles();
        if (children == null)
            return;
        for (File child : children) {
            // Recurses into every subfolder, so a file at any depth is found; the name check
            // ignores case, so "A.TIFF" matches.
            if (child.isDirectory())
                findTiffs(child, files);
            else if (BrowseFilesFragment.isTiff(child))
                files.add(child);
        }
    }
}
