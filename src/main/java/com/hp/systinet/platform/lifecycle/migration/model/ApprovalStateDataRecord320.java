package com.hp.systinet.platform.lifecycle.migration.model;

import com.hp.systinet.platform.lifecycle.LifecycleBase;
import com.hp.systinet.platform.lifecycle.approval.ApprovalStateDataRecord;
import com.hp.systinet.platform.lifecycle.approval.ApprovalStateDataRecordGroup;
import com.hp.systinet.platform.lifecycle.approval.ApprovalStateDataRecordUser;

/**
 * Abstract class representing approval state data record. 
 */
public abstract class ApprovalStateDataRecord320 extends LifecycleBase implements Cloneable {

    /** Clone method for needed deep copy of records for peculiar users and groups. */
    public abstract Object clone() throws CloneNotSupportedException;

    /** Number of required votes. */
	private Integer requiredVotes = 0;
	
	/** Numerical id. */
	private Long id = 0L;
	
	/** Non-unique name of user or group. */
	private String name;

	/** Get the Id of the record. */
	public Long getId() {
		return id;
	}

	/** Set the Id of the record. */
	public void setId(Long id) {
		this.id = id;
	}
	
	/** Gets required number of votes. */
	public Integer getRequiredVotes() {
        return requiredVotes;
    }

	/** Sets the requiredVotes number. */
	public void setRequiredVotes(Integer requiredVotes) {
		this.requiredVotes = requiredVotes;
	}

	public String getName() {
        return name;
    }

	public void setName(String name) {
		this.name = name;
	}
	
	/** To be able to display voters in the log. */
	public String toString(){
		return "voter: [" + getName() + ", " + getRequiredVotes() + " ]";
	}
   
	/**
	 * Only user and group subclasses are handled. A user always gets one required vote, while a
	 * group keeps its stored count.
	 */
	public ApprovalStateDataRecord migrate(boolean newBaseUuid){
		ApprovalStateDataRecord voter = null;
		if (this instanceof ApprovalStateDataRecordUser320){
			voter = new ApprovalStateDataRecordUser();
			voter.setRequiredVotes(1);
		}else if (this instanceof ApprovalStateDataRecordGroup320){
			voter = new ApprovalStateDataRecordGroup();
			voter.setRequiredVotes(this.getRequiredVotes());
		}
		
		voter.setId(this.getId());
		voter.setName(this.getName());
		// The old base uuid is kept only when no new one is requested.
		if (!newBaseUuid){
			voter.setBaseUuid(this.getBaseUuid());
		}
		
		return voter;
	}
}
