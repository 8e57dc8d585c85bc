/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.history.ApprovalHistoryRecord (not
 * to be had here): the history of an approval.
 */
package com.hp.systinet.platform.lifecycle.history;

import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.sdm.propertytypes.Category;

import java.util.Date;

public class ApprovalHistoryRecord extends GovernanceHistoryRecord {

    private static final long serialVersionUID = 1L;

    /** The constants are named as in the 3.20 model: the migration converts them by name. */
    public enum ApprovalStatus {
        APPROVED, REJECTED, CANCELLED, ROLLEDBACK, ROLLBACK_CANCELLED, ROLLBACK_REJECTED, UNKNOWN, MANAGED
    }

    private Date approvalStarted;
    private Date approvalFinished;
    private Integer approvedRevision;
    private Category approvedState;
    private String cancelledBy;
    private String requestedBy;
    private ApprovalStatus status = ApprovalStatus.UNKNOWN;
    private Uuid promotionUuid;
    private String approvalDescription;

    public Date getApprovalStarted() {
        return approvalStarted;
    }

    public void setApprovalStarted(Date approvalStarted) {
        this.approvalStarted = approvalStarted;
    }

    public Date getApprovalFinished() {
        return approvalFinished;
    }

    public void setApprovalFinished(Date approvalFinished) {
        this.approvalFinished = approvalFinished;
    }

    public Integer getApprovedRevision() {
        return approvedRevision;
    }

    public void setApprovedRevision(Integer approvedRevision) {
        this.approvedRevision = approvedRevision;
    }

    public Category getApprovedState() {
        return approvedState;
    }

    public void setApprovedState(Category approvedState) {
        this.approvedState = approvedState;
    }

    public String getCancelledBy() {
        return cancelledBy;
    }

    public void setCancelledBy(String cancelledBy) {
        this.cancelledBy = cancelledBy;
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(String requestedBy) {
        this.requestedBy = requestedBy;
    }

    public ApprovalStatus getStatus() {
        return status;
    }

    public void setStatus(ApprovalStatus status) {
        this.status = status;
    }

    public Uuid getPromotionUuid() {
        return promotionUuid;
    }

    public void setPromotionUuid(Uuid promotionUuid) {
        this.promotionUuid = promotionUuid;
    }

    public String getApprovalDescription() {
        return approvalDescription;
    }

    public void setApprovalDescription(String approvalDescription) {
        this.approvalDescription = approvalDescription;
    }
}
