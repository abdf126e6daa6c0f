/*
 * Gson writes both fields by name, giving bodies such as {"advertisingId":"","radioId":"32"}.
 */
package com.nordedor.podcast.service.request;

public class DeviceRequest {

    private String advertisingId;
    private String radioId;

    public DeviceRequest(String advertisingId, String radioId) {
        this.advertisingId = advertisingId;
        this.radioId = radioId;
    }
}
