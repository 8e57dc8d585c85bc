/*
 * Runs the image tool's Migrate entry point on a root folder that holds the sample 3.20 image in a
 * subfolder named lifecycle, and checks that this subfolder ends up holding the migrated processes
 * and records. The bean-definition system property is set first so the tool builds its context
 * from the same definition file that SampleImage.bean uses.
 */
package com.hp.systinet.platform.lifecycle.migration;

import static org.junit.Assert.assertEquals;

import com.hp.systinet.soa.tools.image.Migrate;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LifecycleMigratorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theImageToolMigratesTheLifecycleDirectoryInPlace() throws Exception {
        File root = tmp.newFolder();
        // The tool is given only the parent root, yet the results are read back from the lifecycle
        // subfolder, so the test expects the migration to write in place.
        File lifecycle = SampleImage.copyTo(new File(root, "lifecycle"));
        System.setProperty("bean.factory.reference.definition.file", "customBeanRefContext.xml");

        Migrate.main(new String[] {root.getPath()});

        // Sets are compared so that the order in which File.list and the documents return names
        // does not matter.
        assertEquals(new HashSet<String>(Arrays.asList("process_0.xml", "process_1.xml", "process_2.xml", "process_3.xml")),
                new HashSet<String>(Arrays.asList(new File(lifecycle, "processes").list())));
        assertEquals(new HashSet<String>(Arrays.asList("Service Lifecycle (businessServiceArtifact)", "Service Lifecycle (applicationArtifact)",
                "Service Standard (businessServiceArtifact)", "Data Lifecycle (dataArtifact)")),
                new HashSet<String>(SampleImage.xpath(SampleImage.documents(new File(lifecycle, "processes")), "/governance-process/name")));
        // Only three records appear because the record governed by the split process is skipped,
        // as LifecycleMigrationApiImplTest also expects.
        assertEquals(new HashSet<String>(Arrays.asList("artifact_aaaaaaaa-0000-4000-8000-000000000001", "artifact_aaaaaaaa-0000-4000-8000-000000000003",
                "artifact_aaaaaaaa-0000-4000-8000-000000000004")), new HashSet<String>(Arrays.asList(new File(lifecycle, "records").list())));
    }
}
