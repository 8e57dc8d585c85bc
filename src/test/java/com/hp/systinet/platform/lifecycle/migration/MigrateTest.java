/*
 * Drives the migration package's Migrate command line against copies of the sample 3.20 image.
 * There are three runs: a full run with -i and -o, a run without -o that only prints the header
 * and the help, and a run on an image whose top-level collection list names no approval
 * collection. Each test copies the image into a fresh temporary folder, so a change made by one
 * run never reaches another test.
 */
package com.hp.systinet.platform.lifecycle.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

public class MigrateTest {

    /**
     * Artifact UUID of the record that is checked in detail; record folders are named artifact_
     * followed by the UUID.
     */
    private static final String A1 = "aaaaaaaa-0000-4000-8000-000000000001";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void migratesTheSampleImage() throws Exception {
        File image = SampleImage.copyTo(tmp.newFolder());
        File out = tmp.newFolder();

        // Input and output are separate folders here, unlike the in-place run of
        // LifecycleMigratorTest.
        Migrate.main(new String[] {"-i", image.getPath(), "-o", out.getPath()});

        List<Document> processes = SampleImage.documents(new File(out, "processes"));
        assertEquals(new HashSet<String>(Arrays.asList("Service Lifecycle (businessServiceArtifact)", "Service Lifecycle (applicationArtifact)",
                "Service Standard (businessServiceArtifact)", "Data Lifecycle (dataArtifact)")),
                new HashSet<String>(SampleImage.xpath(processes, "/governance-process/name")));
        assertEquals(new HashSet<String>(Arrays.asList("artifact_" + A1, "artifact_aaaaaaaa-0000-4000-8000-000000000003",
                "artifact_aaaaaaaa-0000-4000-8000-000000000004")), new HashSet<String>(Arrays.asList(new File(out, "records").list())));
        File record = new File(out, "records/artifact_" + A1);
        // In the written XML, the record's process-id holds the UUID of the process that now
        // governs it.
        assertEquals("22222222-2222-4222-8222-222222222222",
                SampleImage.xpath(SampleImage.document(new File(record, "governance_record_artifact.xml")), "/governance-record/process-id"));
        // History files are read in file-name order. Id 14 is absent because its state record has
        // no date and is dropped.
        assertEquals(Arrays.asList("11", "12", "13", "15"), SampleImage.xpath(SampleImage.documents(new File(record, "history_data")), "/*/id"));
        // Each runtime data file is identified by its root element name, one file per kind, again
        // in file-name order.
        assertEquals(Arrays.asList("approval-data", "automatic-action-runtime-data", "manual-task-data", "validation-runtime-data"),
                SampleImage.xpath(SampleImage.documents(new File(record, "runtime_data")), "name(/*)"));
        // The source image still has its process file, so writing to -o leaves the input as it
        // was.
        assertTrue("the input is left as it was", new File(image, "processes/process_1.xml").isFile());
    }

    @Test
    public void withoutAnOutputPrintsTheHeaderAndTheHelp() throws Exception {
        File image = SampleImage.copyTo(tmp.newFolder());
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer and restored in finally, so that even if main throws,
        // later tests print normally.
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            Migrate.main(new String[] {"-i", image.getPath()});
        } finally {
            System.setOut(out);
        }
        // The header comes first, then the option list and the usage line of the help.
        assertTrue(printed.toString(), printed.toString().startsWith("Migration of 3.20 governance processes and records"));
        assertTrue(printed.toString(), printed.toString().contains("-o,--output <path>"));
        assertTrue(printed.toString(), printed.toString().contains("usage: Migrate -i <image> -o <out>"));
    }

    @Test
    public void anImageWithoutApprovalCollectionsIsLeftAlone() throws Exception {
        File image = SampleImage.copyTo(tmp.newFolder());
        // Replacing the top-level collection list with a single business-service entry is the case
        // in which RepositoryImageTest expects shallMigrate to be false, so no processes folder
        // may be written.
        try (FileWriter writer = new FileWriter(new File(image, "collection.names.properties"))) {
            writer.write("businessServiceArtifacts=businessServiceArtifacts\n");
        }
        File out = tmp.newFolder();

        Migrate.main(new String[] {"-i", image.getPath(), "-o", out.getPath()});

        assertFalse(new File(out, "processes").exists());
    }
}
