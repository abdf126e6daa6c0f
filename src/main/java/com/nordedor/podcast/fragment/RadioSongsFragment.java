/*
 * Screen fragment whose factory keeps the activity, radio and extra string in plain fields, not an
 * arguments Bundle. They do not carry over when the system recreates the fragment.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.domain.Radio;

public class RadioSongsFragment extends Fragment {

    private MainActivity mainActivity;
    private Radio radio;
    private String extra;

    public static RadioSongsFragment newInstance(MainActivity mainActivity, Radio radio, String extra) {
        RadioSongsFragment fragment = new RadioSongsFragment();
        fragment.mainActivity = mainActivity;
        fragment.radio = radio;
        fragment.extra = extra;
        return fragment;
    }
}
