/*
 * Unit checks of the 3.20 model, without beans. They cover the flags a governance record reports
 * as its UUIDs, process and states are set, the description of every approval status, and finding
 * a process state by its stage category. Stages are shared from StateDefinitionData320Test.
 */
package com.hp.systinet.platform.lifecycle.migration.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hp.systinet.repository.sdm.properties.Uuid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The rules of records, approval statuses and processes in the 3.20 model.
 */
public class GovernanceRecord320Test {

    @Test
    public void aRecordIsGovernedGovernableRootOrApproved() {
        // A record with only an artifact UUID is governable and nothing else.
        GovernanceRecord320 record = new GovernanceRecord320();
        record.setArtifactUuid(new Uuid("artifact"));
        assertTrue(record.isGovernable());
        assertFalse(record.isGoverned() || record.isRoot() || record.isStateApproved());

        // Setting a root artifact makes the record a root and, as part of a composite, no longer
        // governable.
        record.setRootArtifactUuid(new Uuid("artifact"));
        assertTrue(record.isRoot());
        assertFalse("part of a composite", record.isGovernable());
        // A process id alone makes the record governed.
        record.setProcessId(new Uuid("process"));
        assertTrue(record.isGoverned());

        // The state counts as approved only once the last approved state equals the current one.
        record.setState(StateDefinitionData320Test.DEVELOPMENT);
        assertFalse(record.isStateApproved());
        record.setLastApprovedState(StateDefinitionData320Test.DEVELOPMENT);
        assertTrue(record.isStateApproved());
        assertTrue(record.toString(), record.toString().contains("[artifact uuid=artifact,root artifact=artifact,current stage=Development"));
    }

    @Test
    public void everyApprovalStatusHasADescription() {
        List<String> descriptions = new ArrayList<String>();
        ApprovalHistoryRecord320 record = new ApprovalHistoryRecord320();
        for (ApprovalHistoryRecord320.ApprovalStatus status : ApprovalHistoryRecord320.ApprovalStatus.values()) {
            record.setStatus(status);
            descriptions.add(record.getApprovalStatusDescription());
        }
        // Descriptions follow the declaration order of the enum, so adding or reordering a status
        // changes this list.
        assertEquals(Arrays.asList("Approved", "Rejected", "Cancelled", "Rolled back", "Rollback cancelled", "Rollback rejected", "Unknown", "Managed"),
                descriptions);
    }

    @Test
    public void aProcessFindsItsStateByCategory() {
        GovernanceProcess320 process = new GovernanceProcess320();
        GovernanceState320 testing = new GovernanceState320(StateDefinitionData320Test.TESTING, process);
        process.getStates().add(new GovernanceState320(StateDefinitionData320Test.DEVELOPMENT, process));
        process.getStates().add(testing);

        // getState returns the same state object whose category matches, and null for a category
        // the process does not have.
        assertSame(testing, process.getState(StateDefinitionData320Test.TESTING));
        assertNull(process.getState(new com.hp.systinet.repository.sdm.propertytypes.Category("uddi:stages", "Retired", "retired")));
    }
}
