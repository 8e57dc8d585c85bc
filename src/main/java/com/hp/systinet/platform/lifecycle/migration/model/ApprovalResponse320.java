package com.hp.systinet.platform.lifecycle.migration.model;

import com.hp.systinet.platform.lifecycle.LifecycleBase;

import java.io.Serializable;

/**
 * One voter's response to an approval request.
 */
public class ApprovalResponse320 extends LifecycleBase implements Serializable {

    /** Name of the user or group who responded. */
    private String name;

    /** Status of the response, one of the LifecycleMigrationConstants.REQUEST_STATUS_* values. */
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
