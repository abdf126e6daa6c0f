package com.nordedor.podcast.service;

import com.nordedor.podcast.domain.Ip;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IpService {

    /**
     * A GET of the base URL itself.
     */
    @GET(".")
    Call<Ip> getPublicIp();

}
