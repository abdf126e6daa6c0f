/*
 * Empty screen fragment; newInstance just calls the no-argument constructor.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

public class DiscoverFragment extends Fragment {

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }
}
