/*
 * Screen fragment whose factory copies the activity, podcast and two strings into plain fields,
 * not an arguments Bundle. The values live only as long as this instance, because a system
 * recreation goes through the no-argument constructor.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.domain.Podcast;

public class PodcastEpisodesFragment extends Fragment {

    private MainActivity mainActivity;
    private Podcast podcast;
    private String first;
    private String second;

    public static PodcastEpisodesFragment newInstance(MainActivity mainActivity, Podcast podcast, String first, String second) {
        PodcastEpisodesFragment fragment = new PodcastEpisodesFragment();
        fragment.mainActivity = mainActivity;
        fragment.podcast = podcast;
        fragment.first = first;
        fragment.second = second;
        return fragment;
    }
}
