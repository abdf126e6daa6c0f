/*
 * Runs the startup chain behind a loading screen, then replaces itself with the first real screen.
 * An AsyncTask reads the advertising ID off the main thread. Each later step starts only from the
 * previous step's completion callback, so the order is fixed: ID, audio content, public IP, device
 * registration, then navigation. Of the network steps, only the content fetch stops the chain: an
 * empty body or a failure shows the no-data panel, whose retry button reruns everything. State
 * passes through RadioApplication statics (the ad ID) and MainActivity (content and IP), which
 * openMainApp reads at the end.
 */
package com.nordedor.podcast.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.R;
import com.nordedor.podcast.RadioApplication;
import com.nordedor.podcast.domain.AudioContent;
import com.nordedor.podcast.domain.Ip;
import com.nordedor.podcast.domain.Podcast;
import com.nordedor.podcast.domain.Radio;
import com.nordedor.podcast.service.DeviceService;
import com.nordedor.podcast.service.IpService;
import com.nordedor.podcast.service.RadioService;
import com.nordedor.podcast.service.ServiceFactory;
import com.nordedor.podcast.service.request.DeviceRequest;
import com.nordedor.podcast.service.util.IpServiceFactory;
import com.nordedor.podcast.service.util.Keys;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LounchFragment extends Fragment {

    /**
     * Looked up in onViewCreated; the callbacks toggle them between the content area, the no-data
     * panel and the loading overlay.
     */
    private ConstraintLayout content;
    private ConstraintLayout noData;
    private RelativeLayout loading;
    private Button retry;

    public static LounchFragment newInstance() {
        return new LounchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_launch, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        content = view.findViewById(R.id.content);
        noData = view.findViewById(R.id.no_data);
        loading = view.findViewById(R.id.loading);
        retry = view.findViewById(R.id.retry);

        // Retry shows the overlay again and restarts from the advertising ID step, not just the
        // content fetch.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading.setVisibility(View.VISIBLE);
                getAdvertisingId();
            }
        });

        // First run of the chain, started as soon as the views exist.
        getAdvertisingId();
    }

    private void getAdvertisingId() {

        // The Play services lookup blocks and must not run on the main thread, so it runs in
        // doInBackground and the result comes back in onPostExecute.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String adId;
                try {
                    AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(RadioApplication.getAppContext());
                    // With ad tracking limited, the ID is replaced by the "NOT ENABLE" marker so
                    // onPostExecute handles it like a missing ID.
                    if (idInfo.isLimitAdTrackingEnabled()){
                        adId = "NOT ENABLE";
                    } else {
                        adId = idInfo.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any lookup failure yields null, which onPostExecute handles the same way as
                    // the marker.
                    adId = null;
                }
                return adId;
            }

            @Override
            protected void onPostExecute(String advertisingId) {

                // Null or the marker both store an empty ID with the flag off; either way the
                // chain goes on, so a missing ID never blocks startup.
                if (advertisingId == null || advertisingId.equals("NOT ENABLE")){

                    RadioApplication.setAdvertisingIdEnable(false);
                    RadioApplication.setAdvertisingId("");

                } else {

                    RadioApplication.setAdvertisingIdEnable(true);
                    RadioApplication.setAdvertisingId(advertisingId);
                }

                // Runs after the static ID is set, so launchDeviceService later reads the value
                // stored here.
                getAudioContent();
            }

        }.execute();
    }

    /**
     * Fetches content for the fixed app id; a non-null body is stored on MainActivity before the
     * chain continues, so openMainApp can rely on it.
     */
    private void getAudioContent() {

        RadioService radioService = ServiceFactory.RADIO_SERVICE.create();

        Call<AudioContent> getAudioContentCall = radioService.getAudioContent();

        getAudioContentCall.enqueue(new Callback<AudioContent>() {
            @Override
            public void onResponse(Call<AudioContent> call, Response<AudioContent> response) {

                // The catch also covers the activity cast and call, for example a
                // NullPointerException when getActivity() returns null after the screen is gone;
                // that and an empty body both show the no-data panel.
                try {

                    if (response.body() != null){

                        ((MainActivity)getActivity()).setAudioContent(response.body());

                        getCurrentIP();

                    } else {

                        content.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e){

                    content.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }
                // The overlay is hidden on both paths; on success the remaining steps carry on
                // behind the visible content.
                loading.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<AudioContent> call, Throwable t) {

                // A network failure ends the chain here, and only the retry button starts it
                // again.
                content.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            }
        });
    }

    private void getCurrentIP() {

        IpService ipService = IpServiceFactory.IP_SERVICE.create();

        Call<Ip> getIpCall = ipService.getPublicIp();

        getIpCall.enqueue(new Callback<Ip>() {
            @Override
            public void onResponse(Call<Ip> call, Response<Ip> response) {

                // The IP is optional. With no body, on failure, or once the screen is gone, the
                // chain still goes on to device registration.
                if (response.body() != null && getActivity() != null){

                    ((MainActivity)getActivity()).setIp(response.body().getIp());

                }

                launchDeviceService();
            }

            @Override
            public void onFailure(Call<Ip> call, Throwable t) {

                launchDeviceService();
            }
        });
    }

    /**
     * Sends the advertising ID stored earlier (empty when unavailable) and the fixed app id; the
     * response is ignored, and success and failure both open the main app.
     */
    public void launchDeviceService() {

        DeviceService deviceService = ServiceFactory.DEVICE_SERVICE.create();

        Call<Void> storeDeviceCall = deviceService.storeDevice(new DeviceRequest(
                RadioApplication.getAdvertisingId(),
                Keys.SharedPreferenceKeys.RADIO_ID));

        storeDeviceCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                openMainApp();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

                openMainApp();
            }
        });

    }

    /**
     * Chooses the first screen. Discover wins when flag_discover is "1"; otherwise flag_radio "1"
     * picks radios and anything else picks podcasts. Example: flag_discover null, flag_radio "1"
     * and two radios gives the radio list.
     */
    private void openMainApp() {

        // The screen may be gone by the time the chain ends; there is then nothing to open.
        if (getActivity() == null){
            return;
        }

        boolean newFlow = false;

        // The content was stored before the IP step, so it is set whenever the chain reaches this
        // point.
        if (((MainActivity)getActivity()).getAudioContent().getApp().getFlag_discover() != null){

            if (((MainActivity)getActivity()).getAudioContent().getApp().getFlag_discover().equals("1")){

                newFlow = true;

                // If the transaction throws, the no-data panel is shown and the early return also
                // skips showing the bottom bar.
                try{
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_layout,
                                    DiscoverFragment.newInstance(),
                                    "DiscoverFragment")
                            .commit();
                }catch (Exception e){

                    content.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }

        // Reached when flag_discover is null or any value other than "1".
        if (!newFlow){

            if (((MainActivity)getActivity()).getAudioContent().getApp().getFlag_radio() != null &&
                    ((MainActivity)getActivity()).getAudioContent().getApp().getFlag_radio().equals("1")){

                // Exactly one radio opens directly. Any other count, none included, shows the list.
                if (((MainActivity)getActivity()).getAudioContent().getResources().getRadios().size() != 1){

                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_layout,
                                    RadiosFragment.newInstance(),
                                    "RadiosFragment")
                            .commit();

                } else {

                    // The single radio opens directly, with an empty string as the third argument.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_layout,
                                    RadioSongsFragment.newInstance(
                                            ((MainActivity)getActivity()),
                                            ((MainActivity)getActivity()).getAudioContent().getResources().getRadios().get(0),
                                            ""),
                                    "RadioSongsFragment")
                            .commit();
                }

            } else {

                // Same rule for podcasts: exactly one opens directly, any other count shows the list.
                if (((MainActivity)getActivity()).getAudioContent().getResources().getPodcasts().size() != 1){

                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_layout,
                                    PodcastFragment.newInstance(),
                                    "PodcastFragment")
                            .commit();

                } else {

                    // The single podcast opens its episodes directly, with null for both trailing
                    // arguments.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_layout,
                                    PodcastEpisodesFragment.newInstance(
                                            ((MainActivity)getActivity()),
                                            ((MainActivity)getActivity()).getAudioContent().getResources().getPodcasts().get(0),
                                            null,
                                            null),
                                    "PodcastEpisodesFragment")
                            .commit();
                }
            }
        }

        ((MainActivity)getActivity()).showBottomAppBar();
    }
}
