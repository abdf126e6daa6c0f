/*
 * Empty screen fragment; newInstance just calls the no-argument constructor.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

public class RadiosFragment extends Fragment {

    public static RadiosFragment newInstance() {
        return new RadiosFragment();
    }
}
