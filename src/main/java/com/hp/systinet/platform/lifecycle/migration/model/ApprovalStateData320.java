/*
 * Holds an old approval state's required vote count, rollback flag and voter records, and converts
 * them into a current ApprovalStateData. migrate copies the vote count, migrates each voter
 * through the record's own migrate, and then passes the new object to the inherited migrate
 * overload together with the new stage.
 */
package com.hp.systinet.platform.lifecycle.migration.model;

import com.hp.systinet.platform.lifecycle.approval.ApprovalStateData;
import com.hp.systinet.platform.lifecycle.approval.ApprovalStateDataRecord;
import com.hp.systinet.platform.lifecycle.process.GovernanceState;
import com.hp.systinet.repository.sdm.propertytypes.Category;
import com.hp.systinet.repository.structures.ArtifactType;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * State data used for Approval processes.
 */
public class ApprovalStateData320 extends StateDefinitionData320 implements ApprovalDefinition320 {

    private static final Log logger = LogFactory.getLog(StateDefinitionData320.class);
	
	/** Number of required votes. */
	private Integer requiredVotes = 0;
	
	/** Is approval state a rollback state? */
	private boolean isRollback = false;
	
	/** Collection of voters. */
	private Set<ApprovalStateDataRecord320> voters = new HashSet<ApprovalStateDataRecord320>();

	public Integer getRequiredVotes() {
        return requiredVotes;
    }

	public void setRequiredVotes(Integer requiredVotes) {
		this.requiredVotes = requiredVotes;
	}

    public Set<ApprovalStateDataRecord320> getVoters() {
		return voters;
	}

	public void setVoters(Set<ApprovalStateDataRecord320> voters) {
		this.voters = voters;
	}
    
    public boolean getIsRollback() {
        return isRollback;
    }

    public void setIsRollback(boolean rollback) {
        this.isRollback = rollback;
    }

    public Object clone() throws CloneNotSupportedException {
        return null;
    }

    public void copyToStage(Category destinationStage, ArtifactType destinationArtifactType) {

    }

    @Override
    protected Boolean isSame(StateDefinitionData320 stateDefinitionData) {   
       
        // Two approval states count as the same only when both are approval states with equal
        // rollback flags; vote counts and voters are not compared.
        return stateDefinitionData instanceof ApprovalStateData320 && 
                ((ApprovalStateData320)stateDefinitionData).getIsRollback() == getIsRollback();
    }

    @Override
    protected boolean canCopyToProcess(Category destinationStage, ArtifactType destinationArtifactType) {
        return true;
    }

	@Override
	public ApprovalStateData migrate(GovernanceState newStage, boolean newBaseUuid) {		
		ApprovalStateData approvalStateData = new ApprovalStateData();
		approvalStateData.setRequiredVotes(this.getRequiredVotes());
		
		
		// Each record decides whether a user or group record is created, and newBaseUuid controls
		// whether its base uuid is carried over.
		for (ApprovalStateDataRecord320 oldVoter: this.getVoters()){
			ApprovalStateDataRecord voter = oldVoter.migrate(newBaseUuid);
			approvalStateData.getVoters().add(voter);
		}
		
		// Called after the approval fields are filled, so the returned object carries both those
		// and whatever the inherited overload sets.
		migrate(approvalStateData, newStage, newBaseUuid);
		
		return approvalStateData;
	}	    
}
