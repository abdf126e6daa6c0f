/*
 * Gson fills the private fields straight from the JSON keys, so flag_discover, flag_radio, radios
 * and podcasts must keep those exact names. There are no setters. A key missing from the JSON
 * leaves its getter returning null, as the flags do when the test leaves them out.
 */
package com.nordedor.podcast.domain;

import java.util.List;

/**
 * The radio API's content for one app, mapped by Gson.
 */
public class AudioContent {

    private App app;
    private Resources resources;

    public App getApp() {
        return app;
    }

    public Resources getResources() {
        return resources;
    }

    public static class App {

        private String flag_discover;
        private String flag_radio;

        public String getFlag_discover() {
            return flag_discover;
        }

        public String getFlag_radio() {
            return flag_radio;
        }
    }

    public static class Resources {

        private List<Radio> radios;
        private List<Podcast> podcasts;

        public List<Radio> getRadios() {
            return radios;
        }

        public List<Podcast> getPodcasts() {
            return podcasts;
        }
    }
}
