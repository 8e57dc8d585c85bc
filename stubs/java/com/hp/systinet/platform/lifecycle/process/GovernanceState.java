/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.process.GovernanceState (not to be
 * had here): a state of a governance process. It has no getter back to its process.
 */
package com.hp.systinet.platform.lifecycle.process;

import com.hp.systinet.platform.lifecycle.GovernanceProcess;
import com.hp.systinet.platform.lifecycle.LifecycleBase;
import com.hp.systinet.repository.sdm.propertytypes.Category;

import java.util.HashSet;
import java.util.Set;

public class GovernanceState extends LifecycleBase {

    private static final long serialVersionUID = 1L;

    private final Category state;
    private final GovernanceProcess process;
    private Set<NextStage> nextStatesDefinitions = new HashSet<NextStage>();
    private NextStage automaticPromotionNextState;
    private Set<StateDefinitionData> stateData = new HashSet<StateDefinitionData>();

    public GovernanceState(Category state, GovernanceProcess process) {
        this.state = state;
        this.process = process;
    }

    public Category getState() {
        return state;
    }

    public Set<NextStage> getNextStatesDefinitions() {
        return nextStatesDefinitions;
    }

    public void setNextStatesDefinitions(Set<NextStage> nextStatesDefinitions) {
        this.nextStatesDefinitions = nextStatesDefinitions;
    }

    public NextStage getAutomaticPromotionNextState() {
        return automaticPromotionNextState;
    }

    public void setAutomaticPromotionNextState(NextStage automaticPromotionNextState) {
        this.automaticPromotionNextState = automaticPromotionNextState;
    }

    public Set<StateDefinitionData> getStateData() {
        return stateData;
    }

    public void setStateData(Set<StateDefinitionData> stateData) {
        this.stateData = stateData;
    }
}
