/*
 * Stand-in for the platform's com.hp.systinet.repository.structures.ArtifactType (not to be had
 * here): an artifact type, known by its id.
 */
package com.hp.systinet.repository.structures;

import java.io.Serializable;
import java.util.Objects;

public class ArtifactType implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    public ArtifactType() {
    }

    public ArtifactType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ArtifactType && Objects.equals(id, ((ArtifactType) obj).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return id;
    }
}
