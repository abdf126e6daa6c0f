/*
 * Shows the launch screen: onCreate inflates activity_main and puts a LounchFragment into
 * fragment_layout under the tag "LounchFragment". The launch chain then calls this activity's
 * public methods. The fetched AudioContent is held only in a field, so it lasts as long as this
 * activity instance. The device IP goes to Preferences instead.
 */
package com.nordedor.podcast;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nordedor.podcast.domain.AudioContent;
import com.nordedor.podcast.fragment.LounchFragment;
import com.nordedor.podcast.util.Preferences;

/**
 * Hosts the launch screen in fragment_layout and keeps what the launch chain hands it.
 */
public class MainActivity extends FragmentActivity {

    private AudioContent audioContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // replace clears whatever fragment_layout already holds, so a recreated activity ends up
        // with one launch fragment in it, not two.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_layout, LounchFragment.newInstance(), "LounchFragment")
                .commit();
    }

    public AudioContent getAudioContent() {
        return audioContent;
    }

    public void setAudioContent(AudioContent audioContent) {
        this.audioContent = audioContent;
    }

    public void setIp(String ip) {
        new Preferences(this).setString(Preferences.DEVICE_IP, ip);
    }

    public void showBottomAppBar() {
        findViewById(R.id.bottom_app_bar).setVisibility(View.VISIBLE);
    }
}
