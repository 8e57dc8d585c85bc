/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.validation.ValidationDefinitionData
 * (not to be had here): a validation against a technical policy, defined on a state.
 */
package com.hp.systinet.platform.lifecycle.validation;

import com.hp.systinet.platform.lifecycle.process.StateDefinitionData;
import com.hp.systinet.repository.sdm.properties.Uuid;

public class ValidationDefinitionData extends StateDefinitionData {

    private static final long serialVersionUID = 1L;

    private Uuid technicalPolicyUuid;
    private Boolean required;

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
}
