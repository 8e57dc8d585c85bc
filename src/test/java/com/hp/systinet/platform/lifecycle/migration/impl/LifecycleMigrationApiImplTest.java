/*
 * Checks the rules that process and record migration rests on, using the api and Import320 beans
 * on a fresh copy of the sample image. It covers how a 3.20 process is split by primary artifact
 * type and how its stage data is filtered, and how migrated processes get ids with a single
 * default per type. It also covers how records keep their process while their history is filtered
 * and given new dates, how runtime data is converted, and which localized messages unreadable
 * entries and missing paths produce. The entry helper reads one file of an image folder through
 * ImageEntryFactory, by index in the order that the factory lists the files.
 */
package com.hp.systinet.platform.lifecycle.migration.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.systinet.platform.lifecycle.GovernanceProcess;
import com.hp.systinet.platform.lifecycle.GovernanceRecord;
import com.hp.systinet.platform.lifecycle.approval.ApprovalStateData;
import com.hp.systinet.platform.lifecycle.automaticaction.domain.AutomaticActionDefinitionData;
import com.hp.systinet.platform.lifecycle.exceptions.LifecycleException;
import com.hp.systinet.platform.lifecycle.manualtask.ManualTaskStateData;
import com.hp.systinet.platform.lifecycle.migration.LifecycleMigrationApi;
import com.hp.systinet.platform.lifecycle.migration.SampleImage;
import com.hp.systinet.platform.lifecycle.migration.model.GovernanceProcess320;
import com.hp.systinet.platform.lifecycle.process.GovernanceState;
import com.hp.systinet.platform.lifecycle.process.NextStage;
import com.hp.systinet.platform.lifecycle.process.StateDefinitionData;
import com.hp.systinet.platform.lifecycle.validation.ValidationDefinitionData;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.structures.ArtifactType;
import com.hp.systinet.soa.image.ImageEntryFactory;
import com.hp.systinet.soa.image.ImageEntryFile;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

/**
 * The rules that the migration of processes and records rests on, through the program's beans.
 */
public class LifecycleMigrationApiImplTest {

    /**
     * Base UUIDs of three sample 3.20 processes; the string keys of the map that migrateProcesses
     * returns are base UUIDs like these.
     */
    private static final String P1 = "11111111-1111-4111-8111-111111111111";
    private static final String P2 = "22222222-2222-4222-8222-222222222222";
    private static final String P3 = "33333333-3333-4333-8333-333333333333";
    /**
     * Artifact types that the sample processes govern or apply to.
     */
    private static final ArtifactType SERVICE = new ArtifactType("businessServiceArtifact");
    private static final ArtifactType APPLICATION = new ArtifactType("applicationArtifact");
    private static final ArtifactType WSDL = new ArtifactType("wsdlArtifact");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private LifecycleMigrationApi api;
    private Import320 import320;
    private File image;
    private File out;

    @Before
    public void setUp() throws Exception {
        api = (LifecycleMigrationApi) SampleImage.bean("platform.lifecycle.migrationApi");
        import320 = (Import320) SampleImage.bean("platform.lifecycle.import320");
        image = SampleImage.copyTo(tmp.newFolder());
        out = tmp.newFolder();
    }

    /**
     * Index 0 of processes is process_1.xml and index 1 is process_2.xml, as the failure messages
     * in the last test show.
     */
    private ImageEntryFile entry(String directory, int index) {
        return new ImageEntryFactory().getImage(new File(image, directory).getPath()).files().get(index);
    }

    /**
     * Varargs shortcut for building expected sets.
     */
    private static <T> HashSet<T> set(T... values) {
        return new HashSet<T>(Arrays.asList(values));
    }

    @Test
    public void aProcessIsSplitByPrimaryArtifactType() {
        GovernanceProcess320 old = import320.importGovernanceProcess(entry("processes", 0));
        // The first primary type is read from the 3.20 process rather than assumed, because it
        // decides which split comes first in the result. other is the remaining one of the two
        // service-like types.
        ArtifactType first = old.getPrimaryArtifactTypes().iterator().next();
        ArtifactType other = first.equals(SERVICE) ? APPLICATION : SERVICE;

        List<GovernanceProcess> processes = api.migrateProcess(old);

        // The 3.20 process has two primary types, so it becomes two processes.
        assertEquals(2, processes.size());
        GovernanceProcess process = processes.get(0);
        // The name gets the primary type id in parentheses, and the other primary type becomes
        // only applicable, next to the WSDL type.
        assertEquals("Service Lifecycle (" + first.getId() + ")", process.getName());
        assertEquals(first, process.getPrimaryArtifactType());
        assertEquals(set(WSDL, other), process.getApplicableTo());
        // Only the first split keeps the 3.20 base UUID; the second gets a different one.
        assertEquals(new Uuid(P1), process.getBaseUuid());
        assertNotEquals(new Uuid(P1), processes.get(1).getBaseUuid());
        assertEquals(Boolean.TRUE, process.getAvailable());

        GovernanceState development = process.getStates().get(0);
        // From development, the only next stage is the 3.20 process's second state, reached
        // through approval.
        assertEquals(set(new NextStage(old.getStates().get(1).getState(), NextStage.StageTransition.APPROVAL)), development.getNextStatesDefinitions());
        // Four data items remain because the rollback approval is not migrated. Each kind then
        // shows which artifact types it keeps: the owner-change action keeps both service types,
        // the approval keeps only the service type, the validation keeps this split's type and
        // WSDL, and the manual task keeps only this split's type.
        assertEquals("the rollback approval is left out", 4, development.getStateData().size());
        for (StateDefinitionData data : development.getStateData()) {
            if (data instanceof AutomaticActionDefinitionData) {
                assertEquals("a change of owner keeps its types", set(SERVICE, APPLICATION), data.getArtifactTypes());
            } else if (data instanceof ApprovalStateData) {
                assertEquals(set(SERVICE), data.getArtifactTypes());
                assertEquals(2, ((ApprovalStateData) data).getVoters().size());
            } else if (data instanceof ValidationDefinitionData) {
                assertEquals("a validation keeps its other types", set(first, WSDL), data.getArtifactTypes());
            } else {
                assertTrue(data instanceof ManualTaskStateData);
                assertEquals(set(first), data.getArtifactTypes());
            }
        }
        // The second stage promotes automatically, and that automatic step is its only next stage.
        NextStage automatic = process.getStates().get(1).getAutomaticPromotionNextState();
        assertEquals(NextStage.StageTransition.AUTOMATIC, automatic.getTransition());
        assertEquals(set(automatic), process.getStates().get(1).getNextStatesDefinitions());
    }

    @Test
    public void processesGetIdsAndOneDefaultAType() {
        // Migrating every process writes one file per migrated process into out/processes and
        // returns the processes keyed by base UUID.
        Map<String, GovernanceProcess> processes = api.migrateProcesses(image.getPath(), out.getPath());

        assertEquals(4, processes.size());
        // P1 gets id -1 and stays the default for its type. P2, a later default for the same type,
        // is demoted, and P2 and P3 get ids 2 and 3.
        assertEquals(Long.valueOf(-1), processes.get(P1).getId());
        assertTrue(processes.get(P1).isDefaultProcess());
        assertEquals(Long.valueOf(2), processes.get(P2).getId());
        assertFalse("a later default for the same type is demoted", processes.get(P2).isDefaultProcess());
        assertEquals(Long.valueOf(3), processes.get(P3).getId());
        assertEquals(4, new File(out, "processes").list().length);
    }

    @Test
    public void recordsKeepTheirProcessAndHistoryIsFilteredAndRedated() throws Exception {
        // Records are migrated against the map that migrateProcesses returns, whose ids become the
        // records' process ids.
        Map<Uuid, GovernanceRecord> records = api.migrateGovernanceRecords(image.getPath(), out.getPath(),
                api.migrateProcesses(image.getPath(), out.getPath()));

        // Three records remain. The record governed by the split process is skipped, record 1
        // points to process id 2, and record 3 has no process.
        assertEquals("the record of the split process is skipped", 3, records.size());
        assertEquals(Long.valueOf(2), records.get(new Uuid("aaaaaaaa-0000-4000-8000-000000000001")).getProcessId());
        assertNull(records.get(new Uuid("aaaaaaaa-0000-4000-8000-000000000003")).getProcessId());

        List<Document> history = SampleImage.documents(new File(out, "records/artifact_aaaaaaaa-0000-4000-8000-000000000001/history_data"));
        // Id 14 is dropped because its state record has no date. The remaining valid-from values
        // are written in UTC with milliseconds, the second record carrying .001 where the fourth
        // carries .000.
        assertEquals("the state record without a date is dropped", Arrays.asList("11", "12", "13", "15"), SampleImage.xpath(history, "/*/id"));
        assertEquals("2010-02-01T08:00:00.001Z", SampleImage.xpath(history.get(1), "/approval-history-record/valid-from"));
        assertEquals("2010-03-04T10:00:00.000Z", SampleImage.xpath(history.get(3), "/approval-history-record/valid-from"));

        history = SampleImage.documents(new File(out, "records/artifact_aaaaaaaa-0000-4000-8000-000000000003/history_data"));
        assertEquals(Arrays.asList("governance-process-history-record", "next-state-history-record"), SampleImage.xpath(history, "name(/*)"));
        // A record without a process still gets a process history record, dated at the epoch with
        // an empty process-uuid, followed by its next-state record.
        assertEquals("1970-01-01T00:00:00.000Z", SampleImage.xpath(history.get(0), "/*/valid-from"));
        assertEquals("", SampleImage.xpath(history.get(0), "/*/process-uuid"));

        history = SampleImage.documents(new File(out, "records/artifact_aaaaaaaa-0000-4000-8000-000000000004/history_data"));
        // For record 4, the next-state entry names the Production stage and carries P3's UUID.
        assertEquals("2011-05-01T08:00:00.000Z", SampleImage.xpath(history.get(1), "/next-state-history-record/valid-from"));
        assertEquals("Production", SampleImage.xpath(history.get(1), "/next-state-history-record/state/name"));
        assertEquals(P3, SampleImage.xpath(history.get(1), "/next-state-history-record/process-uuid/value"));
    }

    @Test
    public void runtimeDataIsConvertedByName() throws Exception {
        // Runs the whole migration, then reads record 1's runtime data in file-name order:
        // approval, automatic action, manual task and validation.
        api.migrateGovernanceProcessesAndRecords(image.getPath(), out.getPath());

        List<Document> runtime = SampleImage.documents(new File(out, "records/artifact_aaaaaaaa-0000-4000-8000-000000000001/runtime_data"));
        // Each voter is written with a type attribute in any namespace that names its user or
        // group record class. The set makes the check independent of voter order.
        assertEquals(set("java:com.hp.systinet.platform.lifecycle.approval.ApprovalStateDataRecordUser:alice",
                "java:com.hp.systinet.platform.lifecycle.approval.ApprovalStateDataRecordGroup:approvers"),
                set(SampleImage.xpath(runtime.get(0), "concat(/*/voters[1]/@*[local-name()='type'], ':', /*/voters[1]/name)"),
                        SampleImage.xpath(runtime.get(0), "concat(/*/voters[2]/@*[local-name()='type'], ':', /*/voters[2]/name)")));
        // Responses are found by voter name: alice has approved, and the approvers group is still
        // pending.
        assertEquals("approved", SampleImage.xpath(runtime.get(0), "/*/responses[name='alice']/status"));
        assertEquals("pending", SampleImage.xpath(runtime.get(0), "/*/responses[name='approvers']/status"));
        // The automatic action keeps its execution status and its settings, such as the recipient.
        assertEquals("SUCCESSFUL", SampleImage.xpath(runtime.get(1), "/automatic-action-runtime-data/execution-status"));
        assertEquals("owner", SampleImage.xpath(runtime.get(1), "//settings[key='recipient']/value"));
        assertEquals("erin", SampleImage.xpath(runtime.get(2), "/manual-task-data/approver-user-name"));
        // The validation status is written as a number.
        assertEquals("1", SampleImage.xpath(runtime.get(3), "/validation-runtime-data/last-validation-status"));
    }

    @Test
    public void unreadableEntriesAndMissingPathsFailWithALocalizedMessage() throws Exception {
        // A truncated process file must fail unmarshalling with a message that names only the
        // file.
        try (FileWriter writer = new FileWriter(new File(image, "processes/process_1.xml"))) {
            writer.write("<governance-process><name>broken");
        }
        try {
            import320.importGovernanceProcess(entry("processes", 0));
            fail();
        } catch (LifecycleException e) {
            assertEquals("Cannot unmarshal an object from the file process_1.xml.", e.getMessage());
        }
        // The entry is taken before its file is deleted, so the failure comes from reading the
        // file, not from listing the folder.
        ImageEntryFile missing = entry("processes", 1);
        new File(image, "processes/process_2.xml").delete();
        try {
            import320.importGovernanceProcess(missing);
            fail();
        } catch (LifecycleException e) {
            assertEquals("Cannot read the input file process_2.xml.", e.getMessage());
        }
        try {
            // An output path that does not exist fails with a message that contains the full path.
            api.migrateGovernanceProcessesAndRecords(image.getPath(), new File(out, "none").getPath());
            fail();
        } catch (LifecycleException e) {
            assertEquals("The path " + new File(out, "none").getPath() + " does not exist.", e.getMessage());
        }
    }
}
