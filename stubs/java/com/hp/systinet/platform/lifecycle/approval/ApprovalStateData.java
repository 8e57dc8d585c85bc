/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.approval.ApprovalStateData (not to
 * be had here): an approval defined on a state.
 */
package com.hp.systinet.platform.lifecycle.approval;

import com.hp.systinet.platform.lifecycle.process.StateDefinitionData;

import java.util.HashSet;
import java.util.Set;

public class ApprovalStateData extends StateDefinitionData {

    private static final long serialVersionUID = 1L;

    private Integer requiredVotes = 0;
    private final Set<ApprovalStateDataRecord> voters = new HashSet<ApprovalStateDataRecord>();

    public Integer getRequiredVotes() {
        return requiredVotes;
    }

    public void setRequiredVotes(Integer requiredVotes) {
        this.requiredVotes = requiredVotes;
    }

    public Set<ApprovalStateDataRecord> getVoters() {
        return voters;
    }
}
