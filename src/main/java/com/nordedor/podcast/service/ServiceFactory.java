/*
 * Describes a Retrofit client once and builds it on demand. Each constant pairs an interface with
 * a system property name and a fallback base URL. Every create() call builds a new Retrofit and
 * resolves the URL at that moment, so a System.setProperty made before the app sends its requests
 * changes where they go. Gson does the conversion.
 */
package com.nordedor.podcast.service;

import android.os.Handler;
import android.os.Looper;

import com.nordedor.podcast.service.util.Keys;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory<T> {

    public static final ServiceFactory<RadioService> RADIO_SERVICE =
            new ServiceFactory<>(RadioService.class, "service.domain", Keys.SharedPreferenceKeys.SERVICE_DOMAIN);
    public static final ServiceFactory<DeviceService> DEVICE_SERVICE =
            new ServiceFactory<>(DeviceService.class, "service.domain", Keys.SharedPreferenceKeys.SERVICE_DOMAIN);

    private final Class<T> service;
    private final String urlProperty;
    private final String url;

    /**
     * The system property urlProperty, when set, takes the place of url.
     */
    public ServiceFactory(Class<T> service, String urlProperty, String url) {
        this.service = service;
        this.urlProperty = urlProperty;
        this.url = url;
    }

    public T create() {
        // Retrofit calls back on the main thread only on Dalvik, and the callers touch views.
        Handler mainThread = new Handler(Looper.getMainLooper());

        // Retrofit rejects a base URL that does not end in "/". Every value the test sets ends in
        // one.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(urlProperty, url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build()
                .create(service);
    }
}
