/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.approval.ApprovalData (not to be
 * had here): the runtime data of an approval.
 */
package com.hp.systinet.platform.lifecycle.approval;

import com.hp.systinet.platform.lifecycle.RuntimeData;

import java.util.HashSet;
import java.util.Set;

public class ApprovalData extends RuntimeData {

    private static final long serialVersionUID = 1L;

    private Integer requiredVotes = 0;
    private final Set<ApprovalStateDataRecord> voters = new HashSet<ApprovalStateDataRecord>();
    private final Set<ApprovalResponse> responses = new HashSet<ApprovalResponse>();

    public Integer getRequiredVotes() {
        return requiredVotes;
    }

    public void setRequiredVotes(Integer requiredVotes) {
        this.requiredVotes = requiredVotes;
    }

    public Set<ApprovalStateDataRecord> getVoters() {
        return voters;
    }

    public Set<ApprovalResponse> getResponses() {
        return responses;
    }
}
