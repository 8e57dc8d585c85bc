/*
 * Stand-in for the platform's com.hp.systinet.repository.util.PropertiesUtil (not to be had here).
 */
package com.hp.systinet.repository.util;

import com.hp.systinet.repository.sdm.properties.Uuid;

import java.util.UUID;

public class PropertiesUtil {

    /** A new random uuid. */
    public static Uuid newUuid() {
        return new Uuid(UUID.randomUUID().toString());
    }
}
