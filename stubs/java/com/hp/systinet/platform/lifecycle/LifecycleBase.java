/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.LifecycleBase (not to be had here):
 * the base of lifecycle entities, each with its base uuid.
 */
package com.hp.systinet.platform.lifecycle;

import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.util.PropertiesUtil;

import java.io.Serializable;

public class LifecycleBase implements Serializable {

    private static final long serialVersionUID = 1L;

    private Uuid baseUuid = PropertiesUtil.newUuid();

    public Uuid getBaseUuid() {
        return baseUuid;
    }

    public void setBaseUuid(Uuid baseUuid) {
        this.baseUuid = baseUuid;
    }
}
