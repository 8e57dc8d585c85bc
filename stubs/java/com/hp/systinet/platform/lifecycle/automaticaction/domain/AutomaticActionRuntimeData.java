/*
 * Stand-in for the platform's
 * com.hp.systinet.platform.lifecycle.automaticaction.domain.AutomaticActionRuntimeData (not to be had
 * here): the runtime data of an automatic action.
 */
package com.hp.systinet.platform.lifecycle.automaticaction.domain;

import com.hp.systinet.platform.lifecycle.RuntimeData;
import com.hp.systinet.platform.lifecycle.automaticaction.AutomaticActionConfiguration;

public class AutomaticActionRuntimeData extends RuntimeData {

    private static final long serialVersionUID = 1L;

    /** The constants are named as in the 3.20 model: the migration converts them by name. */
    public enum ExecutionStatus {
        NOT_YET_RUN,
        FAILED,
        SUCCESSFUL
    }

    private ExecutionStatus executionStatus = ExecutionStatus.NOT_YET_RUN;
    private String automaticActionId;
    private AutomaticActionConfiguration automaticActionConfiguration;

    public ExecutionStatus getExecutionStatus() {
        return executionStatus;
    }

    public void setExecutionStatus(ExecutionStatus executionStatus) {
        this.executionStatus = executionStatus;
    }

    public String getAutomaticActionId() {
        return automaticActionId;
    }

    public void setAutomaticActionId(String automaticActionId) {
        this.automaticActionId = automaticActionId;
    }

    public AutomaticActionConfiguration getAutomaticActionConfiguration() {
        return automaticActionConfiguration;
    }

    public void setAutomaticActionConfiguration(AutomaticActionConfiguration automaticActionConfiguration) {
        this.automaticActionConfiguration = automaticActionConfiguration;
    }
}
