/*
 * Stand-in for the platform's
 * com.hp.systinet.platform.lifecycle.automaticaction.AutomaticActionListingApi (not to be had here).
 */
package com.hp.systinet.platform.lifecycle.automaticaction;

import com.hp.systinet.repository.sdm.propertytypes.Category;
import com.hp.systinet.repository.structures.ArtifactType;

import java.util.List;

public interface AutomaticActionListingApi {

    /**
     * The automatic actions that can be added to the stage for the artifact type: those offered
     * that are not among the ids already defined there.
     */
    List<AutomaticActionMetadata> listAutomaticActions(Category stage, ArtifactType type, List<String> definedIds);
}
