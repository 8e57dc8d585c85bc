package com.hp.systinet.platform.lifecycle.migration.model;

import java.util.Set;

/** 
 * Interface for all approval type definitions. Contains the interface for 
 * all common (shared) methods. 
 */
public interface ApprovalDefinition320 {
    /** Gets required number of votes. */
    public Integer getRequiredVotes();
    /** Gets the voters. */
    public Set<ApprovalStateDataRecord320> getVoters();
}
