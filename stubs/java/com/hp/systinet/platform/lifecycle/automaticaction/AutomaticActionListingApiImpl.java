/*
 * Stand-in for the platform's listing of automatic actions (not to be had here): it offers the
 * automatic actions it is configured with, for every stage and artifact type.
 */
package com.hp.systinet.platform.lifecycle.automaticaction;

import com.hp.systinet.repository.sdm.propertytypes.Category;
import com.hp.systinet.repository.structures.ArtifactType;

import java.util.ArrayList;
import java.util.List;

public class AutomaticActionListingApiImpl implements AutomaticActionListingApi {

    private List<String> automaticActionIds = new ArrayList<String>();

    public void setAutomaticActionIds(List<String> automaticActionIds) {
        this.automaticActionIds = automaticActionIds;
    }

    public List<AutomaticActionMetadata> listAutomaticActions(Category stage, ArtifactType type, List<String> definedIds) {
        List<AutomaticActionMetadata> result = new ArrayList<AutomaticActionMetadata>();
        for (String id : automaticActionIds) {
            if (!definedIds.contains(id)) {
                result.add(new AutomaticActionMetadata(id));
            }
        }
        return result;
    }
}
