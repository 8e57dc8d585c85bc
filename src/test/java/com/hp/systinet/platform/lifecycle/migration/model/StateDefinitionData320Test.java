/*
 * Checks how 3.20 state definitions copy themselves into another stage for one artifact type.
 * setUp builds one process holding a development and a testing state, and inDevelopment attaches
 * each definition to development with SERVICE as its only type. Each test then calls copyToStage
 * with TESTING and checks what the testing state now holds. Validations and manual tasks are
 * copied once per target type, automatic actions only when the listing offers them, and approvals
 * never.
 */
package com.hp.systinet.platform.lifecycle.migration.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.hp.systinet.platform.lifecycle.automaticaction.AutomaticActionConfiguration;
import com.hp.systinet.platform.lifecycle.migration.SampleImage;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.sdm.propertytypes.Category;
import com.hp.systinet.repository.structures.ArtifactType;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

/**
 * copyToStage of each kind of state definition, with the program's listing of automatic actions.
 */
public class StateDefinitionData320Test {

    static final ArtifactType SERVICE = new ArtifactType("businessServiceArtifact");
    static final ArtifactType APPLICATION = new ArtifactType("applicationArtifact");
    /**
     * The target stage is named by this category alone, and the copies are expected to land in the
     * testing state built from it.
     */
    static final Category DEVELOPMENT = new Category("uddi:stages", "Development", "development");
    static final Category TESTING = new Category("uddi:stages", "Testing", "testing");

    private GovernanceState320 development;
    private GovernanceState320 testing;

    @Before
    public void setUp() {
        SampleImage.bean("platform.lifecycle.migrationApi");
        GovernanceProcess320 process = new GovernanceProcess320();
        development = new GovernanceState320(DEVELOPMENT, process);
        testing = new GovernanceState320(TESTING, process);
        // Both states join one process list, since a definition that starts in development is
        // expected to reach testing through the process they share.
        process.getStates().add(development);
        process.getStates().add(testing);
    }

    /**
     * Sets the definition's state and also adds the definition to that state's data, so both sides
     * of the link agree. It returns the same object with its own type so a copy call can follow at
     * once.
     */
    private <T extends StateDefinitionData320> T inDevelopment(T data) {
        data.setState(development);
        data.getArtifactTypes().add(SERVICE);
        development.getStateData().add(data);
        return data;
    }

    /**
     * The one setting gives the configuration a non-empty map, so the copy test compares real
     * content and not two empty maps.
     */
    static AutomaticActionDefinitionData320 action(String id) {
        AutomaticActionDefinitionData320 action = new AutomaticActionDefinitionData320();
        action.setAutomaticActionId(id);
        action.setAutomaticActionConfiguration(new AutomaticActionConfiguration());
        action.getAutomaticActionConfiguration().getSettings().put("owner", "admin");
        return action;
    }

    @Test
    public void definitionsAreCopiedOnceForEachType() {
        ValidationDefinitionData320 validation = new ValidationDefinitionData320();
        validation.setTechnicalPolicyUuid(new Uuid("policy"));
        validation.setRequired(Boolean.TRUE);
        inDevelopment(validation).copyToStage(TESTING, APPLICATION);
        // Repeats the same stage and type, which must add nothing: testing still holds one entry
        // below.
        validation.copyToStage(TESTING, APPLICATION);

        assertEquals(1, testing.getStateData().size());
        ValidationDefinitionData320 copy = (ValidationDefinitionData320) testing.getStateData().iterator().next();
        assertNotSame(validation, copy);
        assertEquals(Collections.singleton(APPLICATION), copy.getArtifactTypes());
        assertSame(testing, copy.getState());
        assertEquals(Boolean.TRUE, copy.getRequired());
        // The copy gets only the target type, while the source keeps SERVICE.
        assertEquals(Collections.singleton(SERVICE), validation.getArtifactTypes());

        // The same validation with a new type gives a second copy, and the task copied twice to
        // APPLICATION gives one more: 1 + 1 + 1 = 3.
        validation.copyToStage(TESTING, SERVICE);
        ManualTaskStateData320 task = new ManualTaskStateData320();
        task.setName("Review");
        inDevelopment(task).copyToStage(TESTING, APPLICATION);
        task.copyToStage(TESTING, APPLICATION);
        assertEquals(3, testing.getStateData().size());
    }

    @Test
    public void automaticActionsAreCopiedWhenTheListingOffersThem() {
        // The test expects the listing to offer this id but not custom.notOffered, so only this
        // action is copied.
        AutomaticActionDefinitionData320 owner = inDevelopment(action("platform.lifecycle.automaticActionChangeOwnerMetadata"));
        owner.copyToStage(TESTING, APPLICATION);
        // The listing leaves out ids already defined in the stage, so the second copy adds
        // nothing.
        owner.copyToStage(TESTING, APPLICATION);
        inDevelopment(action("custom.notOffered")).copyToStage(TESTING, APPLICATION);

        assertEquals(1, testing.getStateData().size());
        AutomaticActionDefinitionData320 copy = (AutomaticActionDefinitionData320) testing.getStateData().iterator().next();
        assertEquals(owner.getAutomaticActionId(), copy.getAutomaticActionId());
        // The configurations are equal because equality compares settings, yet they must be
        // separate objects.
        assertEquals(owner.getAutomaticActionConfiguration(), copy.getAutomaticActionConfiguration());
        assertNotSame(owner.getAutomaticActionConfiguration(), copy.getAutomaticActionConfiguration());
    }

    @Test
    public void approvalsAreNotCopied() {
        // An approval copied to another stage leaves the target state empty.
        inDevelopment(new ApprovalStateData320()).copyToStage(TESTING, APPLICATION);

        assertEquals(0, testing.getStateData().size());
    }
}
