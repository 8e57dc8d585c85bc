/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.GovernanceRecord (not to be had
 * here): the governance of one artifact in the current lifecycle model.
 */
package com.hp.systinet.platform.lifecycle;

import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.sdm.propertytypes.Category;

import java.io.Serializable;
import java.util.Date;

public class GovernanceRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The latest instant a Date can hold. */
    public static final Date MAX_DATE = new Date(Long.MAX_VALUE);

    private Long id;
    private Long processId;
    private Boolean inTransition = Boolean.FALSE;
    private Integer lastApprovedRevision = 0;
    private Category lastApprovedState;
    private Category selectedNextState;
    private Category state;
    private Integer version;
    private Uuid artifactUuid;
    private Uuid rootArtifactUuid;
    private Uuid parentArtifactUuid;
    private Integer promotedRevision = 0;
    private Date promotionStarted;
    private Date nextStateStarted;
    private String requestedBy;
    private boolean startRollback;
    private Uuid promotionUuid;
    private Date lastApprovalDate;
    private Boolean defaultGovernance = Boolean.FALSE;
    private String approvalDescription;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProcessId() {
        return processId;
    }

    public void setProcessId(Long processId) {
        this.processId = processId;
    }

    public Boolean getInTransition() {
        return inTransition;
    }

    public void setInTransition(Boolean inTransition) {
        this.inTransition = inTransition;
    }

    public Integer getLastApprovedRevision() {
        return lastApprovedRevision;
    }

    public void setLastApprovedRevision(Integer lastApprovedRevision) {
        this.lastApprovedRevision = lastApprovedRevision;
    }

    public Category getLastApprovedState() {
        return lastApprovedState;
    }

    public void setLastApprovedState(Category lastApprovedState) {
        this.lastApprovedState = lastApprovedState;
    }

    public Category getSelectedNextState() {
        return selectedNextState;
    }

    public void setSelectedNextState(Category selectedNextState) {
        this.selectedNextState = selectedNextState;
    }

    public Category getState() {
        return state;
    }

    public void setState(Category state) {
        this.state = state;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Uuid getArtifactUuid() {
        return artifactUuid;
    }

    public void setArtifactUuid(Uuid artifactUuid) {
        this.artifactUuid = artifactUuid;
    }

    public Uuid getRootArtifactUuid() {
        return rootArtifactUuid;
    }

    public void setRootArtifactUuid(Uuid rootArtifactUuid) {
        this.rootArtifactUuid = rootArtifactUuid;
    }

    public Uuid getParentArtifactUuid() {
        return parentArtifactUuid;
    }

    public void setParentArtifactUuid(Uuid parentArtifactUuid) {
        this.parentArtifactUuid = parentArtifactUuid;
    }

    public Integer getPromotedRevision() {
        return promotedRevision;
    }

    public void setPromotedRevision(Integer promotedRevision) {
        this.promotedRevision = promotedRevision;
    }

    public Date getPromotionStarted() {
        return promotionStarted;
    }

    public void setPromotionStarted(Date promotionStarted) {
        this.promotionStarted = promotionStarted;
    }

    public Date getNextStateStarted() {
        return nextStateStarted;
    }

    public void setNextStateStarted(Date nextStateStarted) {
        this.nextStateStarted = nextStateStarted;
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(String requestedBy) {
        this.requestedBy = requestedBy;
    }

    public boolean isStartRollback() {
        return startRollback;
    }

    public void setStartRollback(boolean startRollback) {
        this.startRollback = startRollback;
    }

    public Uuid getPromotionUuid() {
        return promotionUuid;
    }

    public void setPromotionUuid(Uuid promotionUuid) {
        this.promotionUuid = promotionUuid;
    }

    public Date getLastApprovalDate() {
        return lastApprovalDate;
    }

    public void setLastApprovalDate(Date lastApprovalDate) {
        this.lastApprovalDate = lastApprovalDate;
    }

    public Boolean getDefaultGovernance() {
        return defaultGovernance;
    }

    public void setDefaultGovernance(Boolean defaultGovernance) {
        this.defaultGovernance = defaultGovernance;
    }

    public String getApprovalDescription() {
        return approvalDescription;
    }

    public void setApprovalDescription(String approvalDescription) {
        this.approvalDescription = approvalDescription;
    }
}
