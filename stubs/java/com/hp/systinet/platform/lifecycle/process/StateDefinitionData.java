/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.process.StateDefinitionData (not to
 * be had here): data defined on a governance state. The state is set only, so that nothing leads
 * back from it.
 */
package com.hp.systinet.platform.lifecycle.process;

import com.hp.systinet.platform.lifecycle.LifecycleBase;
import com.hp.systinet.repository.structures.ArtifactType;

import java.util.HashSet;
import java.util.Set;

public abstract class StateDefinitionData extends LifecycleBase {

    private static final long serialVersionUID = 1L;

    private Set<ArtifactType> artifactTypes = new HashSet<ArtifactType>();
    private Boolean onlyForPrimaryRoot = Boolean.FALSE;
    private Integer version;
    private GovernanceState state;

    public Set<ArtifactType> getArtifactTypes() {
        return artifactTypes;
    }

    public void setArtifactTypes(Set<ArtifactType> artifactTypes) {
        this.artifactTypes = artifactTypes;
    }

    public Boolean getOnlyForPrimaryRoot() {
        return onlyForPrimaryRoot;
    }

    public void setOnlyForPrimaryRoot(Boolean onlyForPrimaryRoot) {
        this.onlyForPrimaryRoot = onlyForPrimaryRoot;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setState(GovernanceState state) {
        this.state = state;
    }

    /** True when the data belongs to a state. */
    public boolean isStateData() {
        return state != null;
    }
}
