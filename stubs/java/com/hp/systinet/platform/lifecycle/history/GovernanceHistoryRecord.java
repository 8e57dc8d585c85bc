/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.history.GovernanceHistoryRecord (not
 * to be had here): one entry of an artifact's governance history.
 */
package com.hp.systinet.platform.lifecycle.history;

import com.hp.systinet.platform.lifecycle.LifecycleBase;
import com.hp.systinet.repository.sdm.properties.Uuid;

import java.util.Date;

public abstract class GovernanceHistoryRecord extends LifecycleBase {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Date validFrom;
    private Date validTo;
    private Uuid artifactUuid;
    private Uuid processUuid;
    private Uuid rootArtifactUuid;
    private Uuid parentArtifactUuid;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public Date getValidTo() {
        return validTo;
    }

    public void setValidTo(Date validTo) {
        this.validTo = validTo;
    }

    public Uuid getArtifactUuid() {
        return artifactUuid;
    }

    public void setArtifactUuid(Uuid artifactUuid) {
        this.artifactUuid = artifactUuid;
    }

    public Uuid getProcessUuid() {
        return processUuid;
    }

    public void setProcessUuid(Uuid processUuid) {
        this.processUuid = processUuid;
    }

    public Uuid getRootArtifactUuid() {
        return rootArtifactUuid;
    }

    public void setRootArtifactUuid(Uuid rootArtifactUuid) {
        this.rootArtifactUuid = rootArtifactUuid;
    }

    public Uuid getParentArtifactUuid() {
        return parentArtifactUuid;
    }

    public void setParentArtifactUuid(Uuid parentArtifactUuid) {
        this.parentArtifactUuid = parentArtifactUuid;
    }
}
