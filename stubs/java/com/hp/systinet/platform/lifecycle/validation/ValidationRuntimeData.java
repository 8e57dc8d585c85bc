/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.validation.ValidationRuntimeData
 * (not to be had here): the runtime data of a validation.
 */
package com.hp.systinet.platform.lifecycle.validation;

import com.hp.systinet.platform.lifecycle.RuntimeData;
import com.hp.systinet.repository.sdm.properties.Uuid;

public class ValidationRuntimeData extends RuntimeData implements ValidationData {

    private static final long serialVersionUID = 1L;

    private Uuid technicalPolicyUuid;
    private Boolean required;
    private Uuid validationUuid;
    private Uuid transitionValidationUuid;
    private Uuid lastValidationUuid;
    private Integer lastValidationStatus;
    private String policyName;
    private String policyDescription;

    public Uuid getTechnicalPolicyUuid() {
        return technicalPolicyUuid;
    }

    public void setTechnicalPolicyUuid(Uuid technicalPolicyUuid) {
        this.technicalPolicyUuid = technicalPolicyUuid;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public Uuid getValidationUuid() {
        return validationUuid;
    }

    public void setValidationUuid(Uuid validationUuid) {
        this.validationUuid = validationUuid;
    }

    public Uuid getTransitionValidationUuid() {
        return transitionValidationUuid;
    }

    public void setTransitionValidationUuid(Uuid transitionValidationUuid) {
        this.transitionValidationUuid = transitionValidationUuid;
    }

    public Uuid getLastValidationUuid() {
        return lastValidationUuid;
    }

    public void setLastValidationUuid(Uuid lastValidationUuid) {
        this.lastValidationUuid = lastValidationUuid;
    }

    public Integer getLastValidationStatus() {
        return lastValidationStatus;
    }

    public void setLastValidationStatus(Integer lastValidationStatus) {
        this.lastValidationStatus = lastValidationStatus;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getPolicyDescription() {
        return policyDescription;
    }

    public void setPolicyDescription(String policyDescription) {
        this.policyDescription = policyDescription;
    }
}
