/*
 * Only inflates the others_fragment layout; the fragment attaches no listeners of its own and
 * keeps no state.
 */
package com.cyvolix.tiffviewer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyvolix.tiffviewer.R;

/** The conversions and store actions; each button calls MainActivity.performAction. */
public class OthersFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.others_fragment, container, false);
    }
}
