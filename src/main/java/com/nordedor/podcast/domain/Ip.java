/*
 * Gson target for the IP service's {"ip": ...} reply.
 */
package com.nordedor.podcast.domain;

public class Ip {

    private String ip;

    public String getIp() {
        return ip;
    }
}
