package com.hp.systinet.platform.lifecycle.migration.model;

import com.hp.systinet.platform.lifecycle.exceptions.LifecycleException;
import com.hp.systinet.platform.lifecycle.l10n.L10nLifecycle;
import com.hp.systinet.platform.lifecycle.process.StateDefinitionData;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Represents an associated runtime information child of StateDefinitionData320. 
 * Holds current approval request plus a collection of all past
 * responses.
 */
public class ApprovalData320 extends RuntimeData320 implements ApprovalDefinition320 {

    private static final Log logger = LogFactory.getLog(ApprovalData320.class);
	
	/** Collection of responses. */
	private Set<ApprovalResponse320> responses = new HashSet<ApprovalResponse320>();
	
	/** Number of required votes. */
	private Integer requiredVotes = 0;
	
	/** Collection of voters assigned for the approval retrieved from  
	 * StateDefinitionData320 class, which is the container. */
	private Set<ApprovalStateDataRecord320> voters = new HashSet<ApprovalStateDataRecord320>();
	
	/** Gets required number of votes. */
	public Integer getRequiredVotes() {
        return requiredVotes;
    }

	/** Sets the requiredVotes number. */
	public void setRequiredVotes(Integer requiredVotes) {
		this.requiredVotes = requiredVotes;
	}

	/** Gets the voters. */
    public Set<ApprovalStateDataRecord320> getVoters() {
		return voters;
	}

    /** Sets the voters. */
	public void setVoters(Set<ApprovalStateDataRecord320> voters) {
		this.voters = voters;
	}
	
	/** Default constructor. */
	public ApprovalData320() {
		
	}
    
    /**
     * Constructor taking the governance record and the approval state data
     * whose required votes and voters are copied.
     * 
     * @param record Governance record the promotion uuid is taken from.
     * @param governanceStateData Approval state data the voters are copied from.
     */
	public ApprovalData320(GovernanceRecord320 record,  ApprovalStateData320 governanceStateData) {
        // Both arguments must be non-null. Voters are cloned, so later changes to the state data's
        // voters do not show here.
        setPromotionUuid(record.getPromotionUuid());
        
        requiredVotes = governanceStateData.getRequiredVotes();
        
        voters = new HashSet<ApprovalStateDataRecord320>(governanceStateData.getVoters().size());
        
		for (ApprovalStateDataRecord320 voter : governanceStateData.getVoters()) {
			try {
				
				voters.add((ApprovalStateDataRecord320) voter.clone());
			} catch (CloneNotSupportedException e) {                
				// A voter that cannot be cloned is logged and left out; construction still
				// succeeds.
				logger.error(e.getMessage(), e);
			}
		}

	}

	/** Responses. */
    public Set<ApprovalResponse320> getResponses() {
        return responses;
    }

    /** Sets responses. */
    public void setResponses(Set<ApprovalResponse320> responses) {
        this.responses = responses;
    }

    /**
     * Runtime approval data is not refreshed from state definitions.
     */
    public void update(StateDefinitionData320 stateDefinitionData) {
        // do nothing        
    }

	
	@Override
	public RuntimeData320 replicate() {
		ApprovalData320 newAD = new ApprovalData320();
		// The copy gets the base fields, promotion uuid, required votes, canPromote and cloned
		// voters. It starts with no responses.
		super.cloneBase(newAD);
		newAD.setPromotionUuid(this.getPromotionUuid());
		newAD.setRequiredVotes(this.getRequiredVotes());

		newAD.setCanPromote(this.getCanPromote());

		for (ApprovalStateDataRecord320 record: this.getVoters()){
			try {
				newAD.getVoters().add((ApprovalStateDataRecord320) record.clone());
			} catch (CloneNotSupportedException e) {                
				// Unlike the constructor, a failed voter clone here aborts the whole copy.
				throw new LifecycleException(new L10nLifecycle("cant_clone_approval_record"), e);
			}
		}
		
		return newAD;
	}

	/**
	 * Always false, so approval runtime data is never replicated to another state.
	 */
	@Override
	public boolean canReplicate(StateDefinitionData stateData) {
		return false;
	}
	
}
