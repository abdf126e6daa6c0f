/*
 * Builds IpService clients from the ip.service.url system property. When the property is unset, it
 * falls back to the IP_SERVICE_URL key.
 */
package com.nordedor.podcast.service.util;

import com.nordedor.podcast.service.IpService;
import com.nordedor.podcast.service.ServiceFactory;

public class IpServiceFactory {

    public static final ServiceFactory<IpService> IP_SERVICE =
            new ServiceFactory<>(IpService.class, "ip.service.url", Keys.SharedPreferenceKeys.IP_SERVICE_URL);
}
