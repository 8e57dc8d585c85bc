package com.hp.systinet.platform.lifecycle.migration.model;

import com.hp.systinet.platform.lifecycle.process.StateDefinitionData;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * ManualTaskRuntimeData contain data of manual task. When artifact promotion is pending then it contains promotion
 * information (user name, promotion time). When promotion is approved then contains information about promotion.
 */

public class ManualTaskData320 extends RuntimeData320 {

    /**
     * Task name
     */
    protected String name;
    /**
     * Task description
     */
    protected String description;

    /**
     * Approve date
     */
    private Date approvalDate;

    private String approverUserName;

    /**
     * Starts FALSE. The first setup call relies on this to compute the promotion flag.
     */
    private Boolean tracked = Boolean.FALSE;

    public ManualTaskData320() {
    }

    /**
     * Constructor
     *
     * @param record                 artifact lifecycle
     * @param manualTaskStateData see {@link com.hp.systinet.platform.lifecycle.migration.model.StateDefinitionData320}
     */
    public ManualTaskData320(GovernanceRecord320 record, ManualTaskStateData320 manualTaskStateData) {
        // The base constructor runs first, then name, description, tracking and the promotion
        // flags come from the task definition.
        super(record, manualTaskStateData);
        setupFromStageDefinitionData(manualTaskStateData);
    }

    /**
     * Name and description are always copied. The promotion flag is recomputed only while this
     * object is not yet tracked. Example: untracked data with a tracked definition gives
     * canStartPromotion false and tracked TRUE. A later update then leaves the flag untouched
     * while tracked stays TRUE.
     */
    private void setupFromStageDefinitionData(ManualTaskStateData320 manualTaskStateData) {
        this.name = manualTaskStateData.getName();
        this.description = manualTaskStateData.getDescription();
        // Read tracked before it is overwritten below. Swapping these steps would key the check on
        // the new definition value.
        if (!tracked) {
            setCanStartPromotion(!manualTaskStateData.getTracked());
        }

        this.tracked = manualTaskStateData.getTracked();
    }

    /**
     * Gets name
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets name
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get the detailed description
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets a detailed description
     * @param description description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * In case of manual task state, the flags of canStartPromotion and canPromote are always in sync.
     * @param canStartPromotion if set, user is permitted to the promotion to start
     */
    @Override
    public void setCanStartPromotion(final Boolean canStartPromotion) {
        // Every call also sets canPromote, including calls from setup and replicate(). A different
        // canPromote needs setCanPromote afterwards.
        super.setCanStartPromotion(canStartPromotion);
        // they are always in sync
        setCanPromote(canStartPromotion);
    }


    @Override
    public void update(StateDefinitionData320 stateDefinitionData) {

        // The cast requires ManualTaskStateData320. Any other state data type throws
        // ClassCastException. The definition version is recorded after the fields are refreshed.
        setupFromStageDefinitionData((ManualTaskStateData320) stateDefinitionData);
        setStageDataVersion(stateDefinitionData.getVersion());
    }

    /**
     * To string
     */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("name", this.getName());
        builder.append("description", this.getDescription());
        return builder.toString();
    }

    public void setApprovalDate(Date approvalDate) {
        this.approvalDate = approvalDate;
    }

    public Date getApprovalDate() {
        return approvalDate;
    }

    public void setApproverUserName(String approverUserName) {
        this.approverUserName = approverUserName;
    }

    public String getApproverUserName() {
        return approverUserName;
    }

    public Boolean getTracked() {
        return tracked;
    }

    public void setTracked(Boolean tracked) {
        this.tracked = tracked;
    }

    @Override
    public RuntimeData320 replicate() {
        ManualTaskData320 newMTD = new ManualTaskData320();
        super.cloneBase(newMTD);
        newMTD.setName(getName());
        newMTD.setDescription(getDescription());
        newMTD.setTracked(getTracked());
        newMTD.setApprovalDate(getApprovalDate());
        newMTD.setApproverUserName(getApproverUserName());
        // Set last: this also sets canPromote to the same value, so the source's canPromote is not
        // copied separately.
        newMTD.setCanStartPromotion(getCanStartPromotion());
        return newMTD;
    }

    /**
     * Unlike automatic-action runtime data, a null state definition is refused here.
     */
    @Override
    public boolean canReplicate(StateDefinitionData stateData) {
        // manual task runtime data can be created only if manual task state data exists.
        return stateData != null;
    }


}
