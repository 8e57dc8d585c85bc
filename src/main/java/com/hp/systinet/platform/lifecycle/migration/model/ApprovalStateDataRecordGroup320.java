package com.hp.systinet.platform.lifecycle.migration.model;

/**
 * Object representing an approval state data record for a group.
 */
public class ApprovalStateDataRecordGroup320 extends ApprovalStateDataRecord320 {

	public Object clone() {
		// Copies required votes and name; id and base uuid stay at their defaults.
		ApprovalStateDataRecordGroup320 clone = new ApprovalStateDataRecordGroup320();		
		clone.setRequiredVotes(this.getRequiredVotes());
		clone.setName(this.getName());
		return clone;
	}	
	
}
