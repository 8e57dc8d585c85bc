/*
 * Holds the definition of one automatic action attached to a governance state, and turns it into
 * the current AutomaticActionDefinitionData during migration. Its three own fields (the action id,
 * the promotion-bound flag and the configuration) are carried by clone, compared by isSame and
 * copied by migrate. canCopyToProcess goes from this data to its state, then to that state's
 * process, and then to the destination state there. It gathers that state's automatic action ids
 * for the artifact type and asks the AutomaticActionListingApi bean whether this action's id is
 * among the actions it lists.
 */
package com.hp.systinet.platform.lifecycle.migration.model;

import com.hp.systinet.platform.lifecycle.automaticaction.AutomaticActionConfiguration;
import com.hp.systinet.platform.lifecycle.automaticaction.AutomaticActionListingApi;
import com.hp.systinet.platform.lifecycle.automaticaction.AutomaticActionMetadata;
import com.hp.systinet.platform.lifecycle.automaticaction.domain.AutomaticActionDefinitionData;
import com.hp.systinet.platform.lifecycle.process.GovernanceState;
import com.hp.systinet.repository.sdm.propertytypes.Category;
import com.hp.systinet.repository.structures.ArtifactType;
import com.hp.systinet.spring.BeanFactoryHelper;

import java.util.ArrayList;
import java.util.List;

public class AutomaticActionDefinitionData320 extends StateDefinitionData320 {
    
    /**
     * Defaults to FALSE, so an instance that is never set reports false rather than null, and
     * clone and migrate pass that value on.
     */
    private Boolean isPromotionBound = Boolean.FALSE;

    private AutomaticActionConfiguration automaticActionConfiguration;

    private String automaticActionId;

    public Boolean getIsPromotionBound() {
        return isPromotionBound;
    }

    public void setIsPromotionBound(Boolean promotionBound) {
        isPromotionBound = promotionBound;
    }

    public String getAutomaticActionId() {
        return automaticActionId;
    }

    public void setAutomaticActionId(String automaticActionId) {
        this.automaticActionId = automaticActionId;
    }

    public AutomaticActionConfiguration getAutomaticActionConfiguration() {
        return automaticActionConfiguration;
    }

    public void setAutomaticActionConfiguration(AutomaticActionConfiguration configuration) {
        this.automaticActionConfiguration = configuration;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException {

        AutomaticActionDefinitionData320 cloneData = new AutomaticActionDefinitionData320();
        // The copy is built by hand rather than through super.clone: cloneBase fills the inherited
        // fields, and then the three own fields are set. The configuration goes through its copy
        // constructor, so the clone does not share that object with this one.
        cloneBase(cloneData);
        cloneData.setIsPromotionBound(getIsPromotionBound());
        cloneData.setAutomaticActionConfiguration(new AutomaticActionConfiguration(getAutomaticActionConfiguration()));
        cloneData.setAutomaticActionId(getAutomaticActionId());
        return cloneData;
    }

    @Override
    protected Boolean isSame(StateDefinitionData320 stateDefinitionData) {
        boolean result = false;
        if (stateDefinitionData instanceof AutomaticActionDefinitionData320) {
            AutomaticActionDefinitionData320 that = (AutomaticActionDefinitionData320) stateDefinitionData;
            // Only another automatic action can match, and it matches when both the ids and the
            // configurations are equal. This record's id and configuration must be non-null,
            // because equals is called on them.
            if (getAutomaticActionId().equals(that.getAutomaticActionId())) {
                result = getAutomaticActionConfiguration().equals(that.getAutomaticActionConfiguration());
            }
        }
        return result;

    }

    @Override
    protected boolean canCopyToProcess(Category destinationStage, ArtifactType destinationArtifactType) {
        boolean result = false;
        AutomaticActionListingApi automaticActionListingApi = (AutomaticActionListingApi) BeanFactoryHelper.getBean(AutomaticActionListingApi.class);
        // get all automatic actions associated with destination state
        List<String> destinationActions = new ArrayList<>();
        // Expects destinationStage to name a state of this process, since getState returns null
        // otherwise. Only automatic actions whose artifact types include destinationArtifactType
        // are collected, and their ids are handed to the listing call.
        for (StateDefinitionData320 stateDefinitionData : getState().getProcess().getState(destinationStage).getStateData()) {
            if ((stateDefinitionData instanceof AutomaticActionDefinitionData320) && stateDefinitionData.getArtifactTypes().contains(destinationArtifactType)) {
                destinationActions.add(((AutomaticActionDefinitionData320) stateDefinitionData).getAutomaticActionId());
            }
        }
        // get list of applicable automatic actions for destination
        List<AutomaticActionMetadata> availableAutomaticActions = automaticActionListingApi.listAutomaticActions(destinationStage, destinationArtifactType, destinationActions);
        // Linear scan that stops at the first listed action whose id equals this one; an empty
        // list gives false.
        for (AutomaticActionMetadata automaticActionMetadata : availableAutomaticActions) {
            // check if automatic action is available for destination
            if (automaticActionMetadata.getId().equals(getAutomaticActionId())) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public AutomaticActionDefinitionData migrate(GovernanceState newStage, boolean newBaseUuid) {
        AutomaticActionDefinitionData automaticActionDefinitionData = new AutomaticActionDefinitionData();
        automaticActionDefinitionData.setAutomaticActionId(getAutomaticActionId());
        automaticActionDefinitionData.setIsPromotionBound(getIsPromotionBound());
        AutomaticActionConfiguration configuration =  new AutomaticActionConfiguration(getAutomaticActionConfiguration());
        // The configuration copy is given the original base UUID only when newBaseUuid is false;
        // otherwise it keeps the value its copy constructor produced.
        if (!newBaseUuid) {
            configuration.setBaseUuid(getAutomaticActionConfiguration().getBaseUuid());
        }
        automaticActionDefinitionData.setAutomaticActionConfiguration(configuration);
        migrate(automaticActionDefinitionData, newStage ,newBaseUuid );
        return automaticActionDefinitionData;
    }

}
