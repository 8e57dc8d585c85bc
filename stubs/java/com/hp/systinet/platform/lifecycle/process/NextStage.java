/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.process.NextStage (not to be had
 * here): a transition to a next state.
 */
package com.hp.systinet.platform.lifecycle.process;

import com.hp.systinet.repository.sdm.propertytypes.Category;

import java.io.Serializable;
import java.util.Objects;

public class NextStage implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum StageTransition {
        AUTOMATIC,
        APPROVAL
    }

    private final Category state;
    private final StageTransition transition;

    public NextStage(Category state, StageTransition transition) {
        this.state = state;
        this.transition = transition;
    }

    public Category getState() {
        return state;
    }

    public StageTransition getTransition() {
        return transition;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NextStage && Objects.equals(state, ((NextStage) obj).state) && transition == ((NextStage) obj).transition;
    }

    @Override
    public int hashCode() {
        return Objects.hash(state, transition);
    }
}
