package com.hp.systinet.platform.lifecycle.migration.model;

import com.hp.systinet.platform.lifecycle.impl.GovernanceTreeNode;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.sdm.propertytypes.Category;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Governance process connection to artifact.
 */
public class GovernanceRecord320 implements Serializable, GovernanceTreeNode {

    /**
     * new Date(Long.MAX_VALUE) is the latest instant a Date can hold. Date is mutable and this
     * instance is shared by every user, so it must not be changed.
     */
    public static final Date MAX_DATE = new Date(Long.MAX_VALUE);
    /**
     * Process uuid
     */
    private Uuid processId;
    /**
     * Flag if promotion in process
     */
    private Boolean inTransition = Boolean.FALSE;
    /**
     * Last rater approved revision
     */
    private Integer lastApprovedRevision = 0;
    /**
     * Last stage approved by rater
     */
    private Category lastApprovedState;
    /**
     * Next state selected by user
     */
    private Category selectedNextState;
    /**
     * Current stage
     */
    private Category state;
    /**
     * Version of governance record.
     */
    private Integer version;
    /**
     * Artifact uuid
     */
    private Uuid artifactUuid;
    /**
     * Uuid of the root artifact of the composite this artifact participates in.
     *
     * In case that "rootArtifactUuid" is null (and no process is set), this artifact can be governed.
     */
    private Uuid rootArtifactUuid;
    
    /**
     * Parent Artifact uuid. If it is a governance created from the parent artifact. null in other case.
     */
    private Uuid parentArtifactUuid = null;

    /**
     * every entity needs an id
     */
    private Long id;

    /**
     * stores the artifact record number which promoted this artifact
     */
    private Integer promotedRevision = 0;


    /**
     * time stamp of when next state was requested
     */
    private Date promotionStarted;

    /**
     * time stamp of when current next state started
     */
    private Date nextStateStarted;

    /**
     * who requested the promotion
     */
    private String requestedBy;

    /**
     * rollback flag
     */
    private boolean startRollback = false;
    /**
     * link to the promotion uuid
     */
    private Uuid promotionUuid = null;



    private Date lastApprovalDate;

    /**
     * Default-governance flag, FALSE unless set.
     */
    private Boolean defaultGovernance = Boolean.FALSE;

    private String approvalDescription;


    /**
     * Keeps the field defaults: inTransition and defaultGovernance FALSE, lastApprovedRevision and
     * promotedRevision 0, startRollback false. Everything else is null.
     */
    public GovernanceRecord320() {
    }


    /**
     * The hash depends only on the artifact uuid, so records for the same artifact hash alike.
     * artifactUuid must be set before the record is hashed.
     */
    @Override
    public int hashCode() {
        return getArtifactUuid().hashCode();
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return process identifier
     */
    public Uuid getProcessId() {
        return processId;
    }

    public void setProcessId(Uuid processId) {
        this.processId = processId;
    }

    /**
     * Get the promotion in transition flag
     *
     * @return true if a promotion is about to start or underway
     */
    public Boolean getInTransition() {
        return inTransition;
    }

    /**
     * Set the promotion transition flag
     *
     * @param inTransition value to set
     */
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

    public void setLastApprovedState(Category lastApprovedStage) {
        this.lastApprovedState = lastApprovedStage;
    }

    public Category getState() {
        return state;
    }

    public void setState(Category stage) {
        this.state = stage;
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

    public Integer getPromotedRevision() {
        return promotedRevision;
    }

    public void setPromotedRevision(Integer promotedRevision) {
        this.promotedRevision = promotedRevision;
    }

    /**
     * isStartRollback and getStartRollback return the same primitive flag. It is false by default.
     */
    public boolean isStartRollback() {
        return startRollback;
    }

    public boolean getStartRollback() {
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

    public Uuid getParentArtifactUuid() {
        return parentArtifactUuid;
    }

    public void setParentArtifactUuid(Uuid parentArtifactId) {
        this.parentArtifactUuid = parentArtifactId;
    }

    /**
     * Version of governance record.
     *
     * @return version
     */
    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * @return True if a process is associated with the artifact
     */
    public boolean isGoverned() {
        // Depends only on the process id. The root artifact uuid plays no part here.
        return getProcessId() != null;
    }


    /**
     * Checks if artifact might be governed, that is that there is not any other governance associated with artifacts
     * of governance artifact composite (for example x the same WSDL)
     *
     * @return true if artifact can be taken under governance
     */
    public boolean isGovernable() {
        // Needs both the process id and the root uuid to be null. Example: processId null and
        // rootArtifactUuid set gives isGoverned() false and isGovernable() false. That is an
        // artifact in another composite.
        return
                // artifact is not governed
                getProcessId() == null
                &&
                // artifact does not participate in another composite
                getRootArtifactUuid() == null;
    }

    /**
     * @return True if this governance record is about the root artifact
     */
    public boolean isRoot() {
        // artifactUuid must be set. The result is false whenever rootArtifactUuid is null.
        return getArtifactUuid().equals(getRootArtifactUuid());
    }


    /**
     * @return True if this state is marked as evaluated
     */
    public boolean isStateApproved() {
        // False when there is no current state. Otherwise true only when the current state equals
        // the last approved state, so a null lastApprovedState gives false.
        return state != null  && state.equals(lastApprovedState);
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(String requestedBy) {
        this.requestedBy = requestedBy;
    }


    @Override
    public String toString() {
        // Lists only the artifact uuid, the root artifact and the current stage.
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("artifact uuid", getArtifactUuid());
        builder.append("root artifact", getRootArtifactUuid());
        builder.append("current stage", getState());
        return builder.toString();
    }

    /**
     * Gets selected next state
     *
     * @return selected next state
     */
    public Category getSelectedNextState() {
        return selectedNextState;
    }

    /**
     * Sets selected next state
     *
     * @param selectedNextState next state
     */
    public void setSelectedNextState(Category selectedNextState) {
        this.selectedNextState = selectedNextState;
    }

    /**
     * Gets the last approve date - when the last approval has been made
     *
     * @return last approve date
     */
    public Date getLastApprovalDate() {
        return lastApprovalDate;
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
