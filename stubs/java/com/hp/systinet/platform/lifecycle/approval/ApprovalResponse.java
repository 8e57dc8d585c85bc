/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.approval.ApprovalResponse (not to
 * be had here): one voter's response to an approval.
 */
package com.hp.systinet.platform.lifecycle.approval;

import com.hp.systinet.platform.lifecycle.LifecycleBase;

public class ApprovalResponse extends LifecycleBase {

    private static final long serialVersionUID = 1L;

    private String name;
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
