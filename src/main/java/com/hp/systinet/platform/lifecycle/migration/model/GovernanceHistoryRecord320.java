/*
 * Base data of one history entry linking an artifact to a governance process. It holds the
 * artifact, process, root and parent artifact uuids, a record id, and the validFrom to validTo
 * interval in which the entry applied. It has only plain accessors with no checks, so any
 * combination of nulls can be stored. The class is abstract; GovernanceProcessHistoryRecord320 is
 * a concrete subclass that adds nothing.
 */
package com.hp.systinet.platform.lifecycle.migration.model;

import com.hp.systinet.platform.lifecycle.LifecycleBase;
import com.hp.systinet.platform.lifecycle.impl.GovernanceTreeNode;
import com.hp.systinet.repository.sdm.properties.Uuid;

import java.util.Date;

/**
 * Connection between artifact and governance process.
 */
public abstract class GovernanceHistoryRecord320 extends LifecycleBase implements GovernanceTreeNode {

    /**
     * Record id
     */
    private Long id;
    /**
     * Start date
     */
    private Date validFrom;
    /**
     * Invalidation date
     */
    private Date validTo;
    /**
     * Artifact uuid
     */
    private Uuid artifactUuid;

    private Uuid processUuid;

    /**
     * Root and parent uuids are set separately from artifactUuid; nothing here derives one from
     * another.
     */
    private Uuid rootArtifactUuid;
    private Uuid parentArtifactUuid;


    /**
     * Leaves every field null; callers fill the entry through the setters.
     */
    public GovernanceHistoryRecord320() {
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Uuid getParentArtifactUuid() {
        return parentArtifactUuid;
    }

    public void setParentArtifactUuid(Uuid parentArtifactUuid) {
        this.parentArtifactUuid = parentArtifactUuid;
    }


}
