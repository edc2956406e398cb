/*
 * Lists either the storage roots or the contents of one folder in a single ListView. The shown
 * File objects are kept in entries, so a tapped row's position picks the same File.
 * refreshFileList rebuilds entries from currentDirectory and passes them to show, which turns them
 * into labels in the same order. open moves currentDirectory down a level, or hands a TIFF to
 * AppUtil.openDocument. rootPath and returnToLibrary record which root was chosen and whether the
 * user is at the root list.
 */
package com.cyvolix.tiffviewer.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cyvolix.tiffviewer.MainActivity;
import com.cyvolix.tiffviewer.R;
import com.cyvolix.tiffviewer.helpers.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Browses the storage roots, then the folders and TIFF files below the chosen root. A null
 * currentDirectory shows the list of roots; MainActivity's back button moves up through it.
 */
public class BrowseFilesFragment extends Fragment {
    /**
     * Orders files by name, ignoring case, so "b.tif" sorts after "A.tif"; LibraryFragment uses
     * the same order.
     */
    static final Comparator<File> BY_NAME = (a, b) -> a.getName().compareToIgnoreCase(b.getName());
    public MainActivity mainActivity;
    public boolean returnToLibrary = true;
    public File currentDirectory;
    public String rootPath;
    private ListView list;
    private final List<File> entries = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        list = (ListView) inflater.inflate(R.layout.browse_files_fragment, container, false);
        list.setOnItemClickListener((parent, item, position, id) -> open(entries.get(position)));
        refreshFileList();
        return list;
    }

    public void refreshFileList() {
        entries.clear();
        if (currentDirectory == null) {
            entries.add(Environment.getExternalStorageDirectory());
            File[] volumes = ContextCompat.getExternalFilesDirs(mainActivity, null);
            // Index 0 is skipped because the first entry is on the primary volume, which is
            // already added above; an entry is null when its volume is not available.
            for (int i = 1; i < volumes.length; i++) {
                if (volumes[i] == null)
                    continue;
                String path = volumes[i].getAbsolutePath();
                // Cuts the app's private folder off a volume path so that the volume root is
                // listed, keeping only the part before "/Android/"; a path without it, or one that
                // starts with it, is kept whole.
                int appFolder = path.indexOf("/Android/");
                entries.add(new File(appFolder > 0 ? path.substring(0, appFolder) : path));
            }
        } else {
            List<File> files = new ArrayList<>();
            // listFiles gives null for a folder that cannot be read, which then shows as empty;
            // files other than TIFFs are left out.
            File[] children = currentDirectory.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory())
                        entries.add(child);
                    else if (isTiff(child))
                        files.add(child);
                }
            }
            // Folders come first and files after them, and each group is sorted by name.
            Collections.sort(entries, BY_NAME);
            Collections.sort(files, BY_NAME);
            entries.addAll(files);
        }
        // Roots show their absolute path; anything deeper shows just its name.
        show(list, entries, currentDirectory == null);
    }

    public void exitRootDirectory() {
        currentDirectory = null;
        returnToLibrary = true;
        refreshFileList();
    }

    private void open(File file) {
        // Picking from the root list stores that root in rootPath and clears returnToLibrary
        // before descending into it.
        if (currentDirectory == null) {
            rootPath = file.getAbsolutePath();
            returnToLibrary = false;
        } else if (!file.isDirectory()) {
            AppUtil.openDocument(Uri.fromFile(file), mainActivity);
            return;
        }
        currentDirectory = file;
        refreshFileList();
    }

    static boolean isTiff(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        return name.endsWith(".tif") || name.endsWith(".tiff");
    }

    static void show(ListView list, List<File> files, boolean fullPaths) {
        List<String> labels = new ArrayList<>();
        // Folders get a trailing slash, e.g. "scans/", so they stand apart from files such as
        // "a.tif".
        for (File file : files)
            labels.add(fullPaths ? file.getAbsolutePath() : file.getName() + (file.isDirectory() ? "/" : ""));
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, labels));
    }
}
