package com.hp.systinet.platform.lifecycle.migration.model;

/**
 * Object representing an approval state data record for a user.
 */

public class ApprovalStateDataRecordUser320 extends ApprovalStateDataRecord320 {

	public Object clone() {
		// Copies required votes and name; id and base uuid stay at their defaults.
		ApprovalStateDataRecordUser320 clone = new ApprovalStateDataRecordUser320();		
		clone.setRequiredVotes(this.getRequiredVotes());
		clone.setName(this.getName());		
		return clone;
	}	
	
}
