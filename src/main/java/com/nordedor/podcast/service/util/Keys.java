/*
 * Compile-time constants: three service URLs, and the app id that RadioService puts in its request
 * path and the device request sends.
 */
package com.nordedor.podcast.service.util;

public class Keys {

    public static class SharedPreferenceKeys {

        public static final String SERVICE_DOMAIN = "https://radio-api.example/";
        public static final String RADIO_ID = "32";
        public static final String IP_SERVICE_URL = "https://radio-api.example/ipAddress/";
        public static final String SNKAZURACAST_DOMAIN = "https://nowplaying.example/api/nowplaying/";
    }
}
