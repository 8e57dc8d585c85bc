/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.approval.ApprovalStateDataRecord
 * (not to be had here): a voter of an approval.
 */
package com.hp.systinet.platform.lifecycle.approval;

import com.hp.systinet.platform.lifecycle.LifecycleBase;

public abstract class ApprovalStateDataRecord extends LifecycleBase {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private Integer requiredVotes = 0;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getRequiredVotes() {
        return requiredVotes;
    }

    public void setRequiredVotes(Integer requiredVotes) {
        this.requiredVotes = requiredVotes;
    }
}
