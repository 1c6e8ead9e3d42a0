/*
 * Fragment whose only behavior is to inflate update_lay_dialog_bg as its view, passing false so
 * the fragment machinery attaches it to the container itself.
 */
package com.lormevik.lucifer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class ToysFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.update_lay_dialog_bg, container, false);
    }
}
