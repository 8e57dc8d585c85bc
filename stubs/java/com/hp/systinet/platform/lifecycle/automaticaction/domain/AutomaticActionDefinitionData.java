/*
 * Stand-in for the platform's
 * com.hp.systinet.platform.lifecycle.automaticaction.domain.AutomaticActionDefinitionData (not to be
 * had here): an automatic action defined on a state.
 */
package com.hp.systinet.platform.lifecycle.automaticaction.domain;

import com.hp.systinet.platform.lifecycle.automaticaction.AutomaticActionConfiguration;
import com.hp.systinet.platform.lifecycle.process.StateDefinitionData;

public class AutomaticActionDefinitionData extends StateDefinitionData {

    private static final long serialVersionUID = 1L;

    private String automaticActionId;
    private Boolean isPromotionBound = Boolean.FALSE;
    private AutomaticActionConfiguration automaticActionConfiguration;

    public String getAutomaticActionId() {
        return automaticActionId;
    }

    public void setAutomaticActionId(String automaticActionId) {
        this.automaticActionId = automaticActionId;
    }

    public Boolean getIsPromotionBound() {
        return isPromotionBound;
    }

    public void setIsPromotionBound(Boolean isPromotionBound) {
        this.isPromotionBound = isPromotionBound;
    }

    public AutomaticActionConfiguration getAutomaticActionConfiguration() {
        return automaticActionConfiguration;
    }

    public void setAutomaticActionConfiguration(AutomaticActionConfiguration automaticActionConfiguration) {
        this.automaticActionConfiguration = automaticActionConfiguration;
    }
}
