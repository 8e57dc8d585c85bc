/*
 * Builds each kind of 3.20 runtime data from a record and a state definition. It checks what the
 * data copies from them, how update and replicate change it, and to which state data it may be
 * replicated. record() supplies a record in the development stage with a promotion UUID, and
 * task() supplies a manual task definition with a given tracked flag and version.
 */
package com.hp.systinet.platform.lifecycle.migration.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.systinet.platform.lifecycle.manualtask.ManualTaskStateData;
import com.hp.systinet.platform.lifecycle.process.GovernanceState;
import com.hp.systinet.repository.sdm.properties.Uuid;

import org.junit.Test;
import org.systinet.policy.client.model.ResultCode;

/**
 * Runtime data built from a record and a state definition, updated and replicated.
 */
public class RuntimeData320Test {

    /**
     * Every runtime data built here takes its state and promotion UUID from this record.
     */
    private static GovernanceRecord320 record() {
        GovernanceRecord320 record = new GovernanceRecord320();
        record.setArtifactUuid(new Uuid("artifact"));
        record.setState(StateDefinitionData320Test.DEVELOPMENT);
        record.setPromotionUuid(new Uuid("promotion"));
        return record;
    }

    private static ManualTaskStateData320 task(boolean tracked, int version) {
        ManualTaskStateData320 task = new ManualTaskStateData320();
        task.setName("Review");
        task.setTracked(tracked);
        task.setVersion(version);
        return task;
    }

    @Test
    public void approvalDataClonesTheVotersAndIsNotReplicatedToOtherStates() {
        ApprovalStateData320 definition = new ApprovalStateData320();
        definition.setRequiredVotes(2);
        ApprovalStateDataRecordUser320 alice = new ApprovalStateDataRecordUser320();
        alice.setName("alice");
        definition.getVoters().add(alice);

        // The voters are cloned into the runtime data, so it does not share the definition's alice
        // object.
        ApprovalData320 data = new ApprovalData320(record(), definition);
        data.getResponses().add(new ApprovalResponse320());

        assertEquals(new Uuid("promotion"), data.getPromotionUuid());
        // The required votes come from the definition.
        assertEquals(Integer.valueOf(2), data.getRequiredVotes());
        ApprovalStateDataRecord320 voter = data.getVoters().iterator().next();
        assertNotSame(alice, voter);
        assertEquals("alice", voter.getName());
        // replicate clones the voters again, starts with no responses and gets a new base UUID.
        // Approval data refuses replication to manual task state data.
        ApprovalData320 replica = (ApprovalData320) data.replicate();
        assertEquals("alice", replica.getVoters().iterator().next().getName());
        assertNotSame(voter, replica.getVoters().iterator().next());
        assertTrue(replica.getResponses().isEmpty());
        assertNotEquals(data.getBaseUuid(), replica.getBaseUuid());
        assertFalse(data.canReplicate(new ManualTaskStateData()));
    }

    @Test
    public void automaticActionDataMayPromoteAndFollowsStateData() {
        AutomaticActionDefinitionData320 definition = StateDefinitionData320Test.action("platform.lifecycle.automaticActionChangeAclMetadata");
        AutomaticActionRuntimeData320 data = new AutomaticActionRuntimeData320(record(), definition);

        // Both promotion flags start true for an automatic action.
        assertTrue(data.getCanStartPromotion() && data.getCanPromote());
        assertEquals(definition.getAutomaticActionId(), data.getAutomaticActionId());
        assertEquals(definition.getAutomaticActionConfiguration(), data.getAutomaticActionConfiguration());
        // The stage data UUID is the definition's base UUID, and the state is the record's.
        assertEquals(definition.getBaseUuid(), data.getStageDataUuid());
        assertEquals(StateDefinitionData320Test.DEVELOPMENT, data.getState());
        // A replica is reset to NOT_YET_RUN and holds a configuration that is equal to the
        // original but a separate object.
        AutomaticActionRuntimeData320 replica = (AutomaticActionRuntimeData320) data.replicate();
        assertEquals(AutomaticActionRuntimeData320.ExecutionStatus.NOT_YET_RUN, replica.getExecutionStatus());
        assertEquals(definition.getAutomaticActionConfiguration(), replica.getAutomaticActionConfiguration());
        assertNotSame(definition.getAutomaticActionConfiguration(), replica.getAutomaticActionConfiguration());

        // canReplicate is false for state data without a state, true once it has the development
        // state, and true for null.
        ManualTaskStateData stateData = new ManualTaskStateData();
        assertFalse(data.canReplicate(stateData));
        stateData.setState(new GovernanceState(StateDefinitionData320Test.DEVELOPMENT, null));
        assertTrue(data.canReplicate(stateData));
        assertTrue(data.canReplicate(null));
    }

    @Test
    public void manualTaskTrackingDecidesPromotion() {
        // An untracked task allows promotion at once, while a tracked one starts with both flags
        // false.
        ManualTaskData320 untracked = new ManualTaskData320(record(), task(false, 1));
        assertTrue(untracked.getCanStartPromotion() && untracked.getCanPromote());

        ManualTaskData320 data = new ManualTaskData320(record(), task(true, 1));
        assertFalse(data.getCanStartPromotion() || data.getCanPromote());
        assertEquals(Boolean.TRUE, data.getTracked());

        // The update to version 2 turns tracking off and records the version, but the flags from
        // construction stay false. Only the next update, with tracking already off, sets them
        // true.
        data.update(task(false, 2));
        assertFalse("a tracked task keeps its flags", data.getCanStartPromotion());
        assertEquals(Boolean.FALSE, data.getTracked());
        assertEquals(Integer.valueOf(2), data.getStageDataVersion());
        data.update(task(false, 3));
        assertTrue(data.getCanStartPromotion() && data.getCanPromote());

        // A replica keeps the name and the promotion flag. Manual task data cannot be replicated
        // to null.
        ManualTaskData320 replica = (ManualTaskData320) data.replicate();
        assertEquals("Review", replica.getName());
        assertTrue(replica.getCanPromote());
        assertFalse(data.canReplicate(null));
    }

    @Test
    public void validationDataFollowsItsPolicyAndReadsItsStatus() {
        ValidationDefinitionData320 definition = new ValidationDefinitionData320();
        definition.setTechnicalPolicyUuid(new Uuid("policy"));
        definition.setRequired(Boolean.TRUE);
        ValidationRuntimeData320 data = new ValidationRuntimeData320(record(), definition);

        // The policy UUID comes from the definition and the promotion UUID from the record. A
        // required validation may start promotion but not promote.
        assertEquals(new Uuid("policy"), data.getTechnicalPolicyUuid());
        assertEquals(new Uuid("promotion"), data.getPromotionUuid());
        assertTrue(data.getCanStartPromotion());
        assertFalse(data.getCanPromote());
        // update copies the required flag from the definition and sets canPromote back to false,
        // even though it was set to true and the validation is now optional.
        definition.setRequired(Boolean.FALSE);
        data.setCanPromote(Boolean.TRUE);
        data.update(definition);
        assertEquals(Boolean.FALSE, data.getRequired());
        assertFalse(data.getCanPromote());

        // getLastValidationStatusAsEnum indexes ResultCode.values() by the stored number and gives
        // UNKNOWN for null. For example, 0 gives the first code, while a number equal to the count
        // of codes throws ArrayIndexOutOfBoundsException, so stored values must stay within range.
        assertEquals(ResultCode.UNKNOWN, data.getLastValidationStatusAsEnum());
        data.setLastValidationStatus(0);
        assertEquals(ResultCode.values()[0], data.getLastValidationStatusAsEnum());
        assertEquals(Integer.valueOf(0), ((ValidationRuntimeData320) data.replicate()).getLastValidationStatus());
        data.setLastValidationStatus(null);
        assertEquals(ResultCode.UNKNOWN, data.getLastValidationStatusAsEnum());
        data.setLastValidationStatus(ResultCode.values().length);
        try {
            data.getLastValidationStatusAsEnum();
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
        // Validation data, unlike approval data, may be replicated to manual task state data.
        assertTrue(data.canReplicate(new ManualTaskStateData()));
    }
}
