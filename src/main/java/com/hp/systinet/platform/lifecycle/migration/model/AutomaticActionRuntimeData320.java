/*
 * Runtime state of one automatic action for a governed artifact, built from an
 * AutomaticActionDefinitionData320 and a GovernanceRecord320. The constructor permits both
 * starting and finishing promotion at once and gives the record its own configuration copy.
 * executionStatus then tracks whether the action has run. replicate makes a copy with its own
 * configuration object, and update ignores later definition changes.
 */
package com.hp.systinet.platform.lifecycle.migration.model;

import com.hp.systinet.platform.lifecycle.automaticaction.AutomaticActionConfiguration;
import com.hp.systinet.platform.lifecycle.process.StateDefinitionData;

public class AutomaticActionRuntimeData320 extends RuntimeData320 {

    public enum ExecutionStatus {
        NOT_YET_RUN,
        FAILED,
        SUCCESSFUL
    }

    private String automaticActionId;

    /**
     * Starts as NOT_YET_RUN under both constructors; replicate copies the current status instead
     * of resetting it.
     */
    private ExecutionStatus executionStatus = ExecutionStatus.NOT_YET_RUN;

    private AutomaticActionConfiguration automaticActionConfiguration;


    /**
     * Leaves every own field at its default; replicate relies on this and then sets each field
     * itself.
     */
    public AutomaticActionRuntimeData320() {

    }

    public AutomaticActionRuntimeData320(GovernanceRecord320 record, AutomaticActionDefinitionData320 governanceStateData) {
        super(record, governanceStateData);
        //automatic actions do not need any approval
        setCanStartPromotion(Boolean.TRUE);
        setCanPromote(Boolean.TRUE);
        setAutomaticActionId(governanceStateData.getAutomaticActionId());
        // Like a replica, the runtime data gets its own configuration instance.
        setAutomaticActionConfiguration(new AutomaticActionConfiguration(governanceStateData.getAutomaticActionConfiguration()));
    }

    public void setAutomaticActionId(String automaticActionId) {
        this.automaticActionId = automaticActionId;
    }

    public void setAutomaticActionConfiguration(AutomaticActionConfiguration automaticActionConfiguration) {
        this.automaticActionConfiguration = automaticActionConfiguration;
    }
    
    public AutomaticActionConfiguration getAutomaticActionConfiguration() {
        return automaticActionConfiguration;
    }

    /**
     * Empty, so a changed definition does not alter this record's id, configuration or status.
     */
    @Override
    public void update(StateDefinitionData320 stateDefinitionData) {
     //nothing to update
    }

    public String getAutomaticActionId() {
        return automaticActionId;
    }

    public ExecutionStatus getExecutionStatus() {
        return executionStatus;
    }

    public void setExecutionStatus(ExecutionStatus executionStatus) {
        this.executionStatus = executionStatus;
    }


    @Override
    public RuntimeData320 replicate() {
        AutomaticActionRuntimeData320 newAARD = new AutomaticActionRuntimeData320();
        super.cloneBase(newAARD);
        newAARD.setCanStartPromotion(getCanStartPromotion());
        newAARD.setCanPromote(getCanPromote());
        newAARD.setAutomaticActionId(getAutomaticActionId());
        newAARD.setExecutionStatus(getExecutionStatus());
        // A fresh configuration copy keeps the replica from sharing the configuration object with
        // this record.
        AutomaticActionConfiguration newConfiguration = new AutomaticActionConfiguration(getAutomaticActionConfiguration());
        newAARD.setAutomaticActionConfiguration(newConfiguration);
        return newAARD;
    }

    @Override
    public boolean canReplicate(StateDefinitionData stateData) {
        // replicable without state data or when the given data is state data
        return stateData == null || stateData.isStateData();
    }

}
