/*
 * One state of a governance process. It holds its category, a back-reference to the owning
 * GovernanceProcess320, the categories it may move to next, its set of StateDefinitionData320
 * entries and an optional target for automatic promotion. AutomaticActionDefinitionData320 reaches
 * the process through this back-reference and reads the destination state's data set.
 */
package com.hp.systinet.platform.lifecycle.migration.model;

import com.hp.systinet.platform.lifecycle.LifecycleBase;
import com.hp.systinet.repository.sdm.propertytypes.Category;

import java.util.HashSet;
import java.util.Set;

/**
 * Defines governance process state, contains link to parent collection and all data which should be handled by state
 */
public class GovernanceState320 extends LifecycleBase {


    private Long id;


    /**
     * State category
     */
    private Category state;


    /**
     * Parent process
     */
    private GovernanceProcess320 process;

    /**
     * Set of next states
     */
    private Set<Category> nextStatesCategories = new HashSet<Category>();

    /**
     * All state data associated with the state
     */
    private Set<StateDefinitionData320> stateData = new HashSet<StateDefinitionData320>();

    private Category automaticPromotionNextState;

    /**
     * Default constructor
     */
    public GovernanceState320() {
    }

    /**
     * Constructor
     *
     * @param state state
     * @param process process
     */
    public GovernanceState320(Category state, GovernanceProcess320 process) {
        // Only links this state to the process; it is not added to the process's state list, so
        // GovernanceProcess320.getState finds it only after the caller adds it.
        this.state = state;
        this.process = process;
    }

    public Set<StateDefinitionData320> getStateData() {
        return stateData;
    }

    public void setStateData(Set<StateDefinitionData320> stateData) {
        this.stateData = stateData;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Category getState() {
        return state;
    }

    public void setState(Category state) {
        this.state = state;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // The hash depends only on id and is 0 while id is null, so a state put into a hash-based
        // collection before its id is set can hash differently afterwards.
        return (this.id == null ? 0 : this.id.hashCode());
    }

    public GovernanceProcess320 getProcess() {
        return process;
    }

    public void setProcess(GovernanceProcess320 process) {
        this.process = process;
    }

    public Set<Category> getNextStatesCategories() {
        return nextStatesCategories;
    }

    public void setNextStatesCategories(Set<Category> nextStatesCategories) {
        this.nextStatesCategories = nextStatesCategories;
    }

    public Category getAutomaticPromotionNextState() {
        return automaticPromotionNextState;
    }

    public void setAutomaticPromotionNextState(Category automaticPromotionNextState) {
        this.automaticPromotionNextState = automaticPromotionNextState;
    }

    /**
     * Automatic promotion is on exactly when a next state for it is set; null means off.
     */
    public boolean isAutomaticPromotable() {
        return automaticPromotionNextState != null;
    }
}
