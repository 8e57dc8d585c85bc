package com.hp.systinet.platform.lifecycle.migration.model;

import com.hp.systinet.platform.lifecycle.l10n.L10nLifecycle;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.sdm.propertytypes.Category;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Historical record for an approval request both open and accepted.
 */
public class ApprovalHistoryRecord320 extends GovernanceHistoryRecord320 {

	/** Date when approval has started. */
	private Date approvalStarted;
	
	/** Date when approval has finished. */
	private Date approvalFinished;
	
	/** Approved revision number (meaningful only when approval accepted).*/
	private Integer approvedRevision;
	
	/** Approved stage (meaningful only for approvals requesting promotions). */
	private Category approvedState;
	
	/** Name of user who cancelled this approval. */
	private String cancelledBy;
	
	/** Name of the user who requested the approval. */
	private String requestedBy;

    private String approvalDescription;


    /** Approval status values. */
	public static enum ApprovalStatus {
		
		APPROVED, REJECTED, CANCELLED, ROLLEDBACK, ROLLBACK_CANCELLED, ROLLBACK_REJECTED, UNKNOWN, MANAGED;
		
		private static final Map<ApprovalStatus, L10nLifecycle> map;

	    static {
	        // Enum constants are created before this static block runs, so the map can use them as
	        // keys.
	        map = createDescriptionMap();
	    }
	    
	    public String getDescription() {
	        // Every constant needs an entry in the map, or this line throws NullPointerException.
	        return map.get(this).getString();
	    }
	    
	    private static Map<ApprovalStatus, L10nLifecycle> createDescriptionMap() {
	        
	        Map<ApprovalStatus, L10nLifecycle> result = new HashMap<ApprovalStatus, L10nLifecycle>();
	        result.put(APPROVED, new L10nLifecycle("approval_approved"));
	        result.put(REJECTED, new L10nLifecycle("approval_rejected"));
	        result.put(CANCELLED, new L10nLifecycle("approval_cancelled"));
            result.put(ROLLEDBACK, new L10nLifecycle("approval_rolledback"));
            result.put(ROLLBACK_CANCELLED, new L10nLifecycle("approval_rollback_cancelled"));
            result.put(ROLLBACK_REJECTED, new L10nLifecycle("approval_rollback_rejected"));
            result.put(UNKNOWN, new L10nLifecycle("approval_unknown"));
	        result.put(MANAGED, new L10nLifecycle("approval_managed"));
	        return Collections.unmodifiableMap(result);
	    }
	}
	
	/** Status of the request created through approval action promote. */
	private ApprovalStatus status = ApprovalStatus.UNKNOWN;

	/** Promotion uuid. Holds the uuid of the promotion request.*/
	private Uuid promotionUuid = null;	
	
	/** Date when the approval  has started. */
	public Date getApprovalStarted() {
		return approvalStarted;
	}
	
	/** Sets the date when the approval  has started. */
	public void setApprovalStarted(Date approvalStarted) {
		this.approvalStarted = approvalStarted;
	}
	
	/** Date when the approval has finished. */
	public Date getApprovalFinished() {
		return approvalFinished;
	}
	
	/** Sets the date when the approval has finished. */
	public void setApprovalFinished(Date approvalFinished) {
		this.approvalFinished = approvalFinished;
	}
	
	/** Approved  revision number (meaningful only when the approval accepted). */
	public Integer getApprovedRevision() {
		return approvedRevision;
	}
	
	/** Sets the approved revision number. */
	public void setApprovedRevision(Integer approvedRevision) {
		this.approvedRevision = approvedRevision;
	}
	
	/** Approved stage (meaningful only for the stages approved
	 * promotion). */
	public Category getApprovedState() {
		return approvedState;
	}
	
	/** Sets the approved stage. */
	public void setApprovedState(Category stageName) {
		this.approvedState = stageName;
	}
	
	/** Gets the name of the user who cancelled this approval. */
	public String getCancelledBy() {
		return cancelledBy;
	}
	
	/** Set canceled by user name. */
	public void setCancelledBy(String cancelledBy) {
		this.cancelledBy = cancelledBy;
	}
	
	/** Gets Name of the user who requested the approval. */
	public String getRequestedBy() {
		return requestedBy;
	}
	
	/** Sets Name of the user who requested the approval. */
	public void setRequestedBy(String requestedBy) {
		this.requestedBy = requestedBy;
	}
	
	/** Gets approval status. */
	public ApprovalStatus getStatus() {
		return status;
	}

	/** Sets approval status. */
	public void setStatus(ApprovalStatus status) {
		this.status = status;
	}

	/** Gets promotion uuid. */
	public Uuid getPromotionUuid() {
		return promotionUuid;
	}

	/** Sets promotion uuid. */
	public void setPromotionUuid(Uuid promotionUuid) {
		this.promotionUuid = promotionUuid;
	}

	public String getApprovalStatusDescription() {
	    // Resolved through the current locale's lifecycle bundle each time it is called.
	    return status.getDescription();
	}

	/** The record counts as approved when neither "valid from" nor "valid to" is set. */
    public boolean isApproved() {
        return (getValidFrom() == null && getValidTo() == null);
    }

    public String getApprovalDescription() {
        return approvalDescription;
    }

    public void setApprovalDescription(String approvalDescription) {
        this.approvalDescription = approvalDescription;
    }
}
