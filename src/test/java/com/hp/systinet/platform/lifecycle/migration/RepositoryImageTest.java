/*
 * Exercises the repository side of a 3.20 image through beans taken from the program's context.
 * The tests cover removing approval data from collection lists, descriptors and relations; reading
 * the lifecycle stage taxonomy; deserializing descriptors and choosing which relations to drop;
 * reading property lists; and deciding whether an image needs migration. setUp fetches the api,
 * deserializer and dao beans and copies the sample image to a fresh temporary folder. The
 * properties and text helpers resolve their paths against that copy, so each test sees an
 * untouched image.
 */
package com.hp.systinet.platform.lifecycle.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.systinet.platform.lifecycle.migration.dao.LifecycleMigrationDao;
import com.hp.systinet.platform.lifecycle.migration.dao.LifecycleMigrationDaoImpl;
import com.hp.systinet.repository.sdm.propertytypes.Category;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.systinet.platform.sdm.xsd.artifact.Artifact;
import org.systinet.platform.sdm.xsd.property.type.CategoryPropertyType;

/**
 * The jobs on the repository part of an image, through the program's beans.
 */
public class RepositoryImageTest {

    /**
     * Folders, relative to the image root, that each hold a collection.names.properties list. The
     * first entry yields the top-level list and the others the meta, revisions and revisions-meta
     * levels; removeUnusedData works through them in this order.
     */
    private static final String LISTS[] = {"", "/collections/meta/", "/collections/revisions/", "/collections/revisions/collections/meta/"};
    private static final String RELATIONS = "collections/meta/collections/relations/";
    /**
     * The business service descriptor in the meta collection and its copy under revisions. Both
     * must lose their approval properties.
     */
    private static final String SERVICE = "collections/meta/collections/businessServiceArtifacts/documents/xml/orderService.xml";
    private static final String REVISION = "collections/revisions/collections/meta/collections/businessServiceArtifacts/documents/xml/orderService.xml";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private LifecycleMigrationApi api;
    private Deserializer deserializer;
    private LifecycleMigrationDao dao;
    private File image;

    @Before
    public void setUp() throws Exception {
        api = (LifecycleMigrationApi) SampleImage.bean("platform.lifecycle.migrationApi");
        deserializer = (Deserializer) SampleImage.bean("platform.lifecycle.migrationDeserializer");
        dao = (LifecycleMigrationDao) SampleImage.bean("platform.lifecycle.migrationDao");
        image = SampleImage.copyTo(tmp.newFolder());
    }

    /**
     * Loads a properties file from the image copy, closing the stream through try-with-resources.
     */
    private Properties properties(String path) throws Exception {
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(new File(image, path))) {
            properties.load(in);
        }
        return properties;
    }

    /**
     * Reads the whole file as UTF-8 text for substring checks.
     */
    private String text(String path) throws Exception {
        return new String(Files.readAllBytes(new File(image, path).toPath()), "UTF-8");
    }

    @Test
    public void removeUnusedDataDropsTheApprovalData() throws Exception {
        // The expected lists are the original lists minus the two approval collection keys. They
        // are built before the call, so any other change to these files fails the comparison.
        Properties[] before = new Properties[LISTS.length];
        for (int i = 0; i < LISTS.length; i++) {
            before[i] = properties(LISTS[i] + "collection.names.properties");
            before[i].remove("approvalProcDefinitionArtifacts");
            before[i].remove("approvalRequestArtifacts");
        }

        // removeUnsusedData takes only the image root and handles every list level, the
        // descriptors and the relations from there.
        api.removeUnsusedData(image.getPath());

        for (int i = 0; i < LISTS.length; i++) {
            assertEquals(LISTS[i], before[i], properties(LISTS[i] + "collection.names.properties"));
        }
        // Both service copies lose the two approval properties, while the name shows that their
        // other content is kept.
        for (String service : new String[] {SERVICE, REVISION}) {
            assertFalse(text(service).contains("usedApprovalProcessDefinition"));
            assertFalse(text(service).contains("approvalRequestsGroup"));
            assertTrue(text(service).contains("Order Service"));
        }
        // The approval relation file is deleted, while a relation of another type and one without
        // any type stay. The relation list is rewritten to name just the two remaining files.
        assertFalse(new File(image, RELATIONS + "documents/xml/approvalRelation.xml").exists());
        assertTrue("a relation of a kept type stays", new File(image, RELATIONS + "documents/xml/ownerRelation.xml").exists());
        assertTrue("a relation without a type stays", new File(image, RELATIONS + "documents/xml/untypedRelation.xml").exists());
        assertEquals(new java.util.HashSet<Object>(Arrays.asList("ownerRelation.xml", "untypedRelation.xml")),
                properties(RELATIONS + "document.names.properties").keySet());

        // Counting the entries of /proc/self/fd before and after a second run checks that no
        // stream is left unclosed. This only works where /proc exists. The repeat on already
        // cleaned data also must not throw.
        int open = new File("/proc/self/fd").list().length;
        api.removeUnsusedData(image.getPath());
        assertEquals("no file is left open", open, new File("/proc/self/fd").list().length);
    }

    @Test
    public void aMissingCollectionListEndsRemoveUnusedData() throws Exception {
        // Deleting the list at the revisions level ends the run at that level. The meta level
        // before it is already cleaned, but the revisions-meta level after it, the service
        // descriptor and the approval relation are all left untouched.
        new File(image, LISTS[2] + "collection.names.properties").delete();

        api.removeUnsusedData(image.getPath());

        assertFalse(properties(LISTS[1] + "collection.names.properties").containsKey("approvalRequestArtifacts"));
        assertTrue(properties(LISTS[3] + "collection.names.properties").containsKey("approvalRequestArtifacts"));
        assertTrue(text(SERVICE).contains("usedApprovalProcessDefinition"));
        assertTrue(new File(image, RELATIONS + "documents/xml/approvalRelation.xml").exists());
    }

    @Test
    public void theLifecycleTaxonomyHasTheStages() throws Exception {
        // The stages come back as Category values carrying the lifecycleStages taxonomy URI, in
        // the order listed.
        List<Category> stages = api.getLifecycleTaxonomy(image.getPath());

        String uri = "uddi:systinet.com:soa:model:taxonomies:lifecycleStages";
        assertEquals(Arrays.asList(new Category(uri, "Development", "development"), new Category(uri, "Testing", "testing"),
                new Category(uri, "Production", "production")), stages);

        // When the taxonomy list names only another taxonomy, the lookup returns null rather than
        // an empty list.
        try (FileWriter writer = new FileWriter(new File(image, "collections/taxonomies/document.names.properties"))) {
            writer.write("requirements.xml=uddi-com-systinet-repository-sdm-taxonomies-requirements\n");
        }
        assertNull(api.getLifecycleTaxonomy(image.getPath()));
    }

    @Test
    public void theDeserializerReadsDescriptorsAndRelationTypes() throws Exception {
        // deserializeFile turns a descriptor into an Artifact with its type and its properties by
        // name. For a relation file it returns null.
        Artifact service = deserializer.deserializeFile(new File(image, SERVICE));
        assertEquals("businessServiceArtifact", service.getType());
        assertEquals("Order Service", service.getProperties().get("name"));
        assertEquals("carol", service.getProperties().get("owner"));
        assertNull(deserializer.deserializeFile(new File(image, RELATIONS + "documents/xml/ownerRelation.xml")));

        // shallRemove is true only for the approval relation. The owner relation and the untyped
        // one are kept.
        assertTrue(deserializer.shallRemove(new File(image, RELATIONS + "documents/xml/approvalRelation.xml")));
        assertFalse(deserializer.shallRemove(new File(image, RELATIONS + "documents/xml/ownerRelation.xml")));
        assertFalse(deserializer.shallRemove(new File(image, RELATIONS + "documents/xml/untypedRelation.xml")));
    }

    @Test
    public void theDaoReadsListsAndCategories() throws Exception {
        // getDirDocuments takes a path that begins with / and is relative to the image root. It
        // returns the property list that maps each document file name to its stored name.
        assertEquals("Order Service", dao.getDirDocuments(image.getPath(), "/" + SERVICE.replace("documents/xml/orderService.xml", "document.names.properties"))
                .getProperty("orderService.xml"));
        // getDirDocumentsXml reads the UUID map at UUIDMAP_PATH, keyed by collection and document
        // name without the extension.
        assertEquals("aaaaaaaa-0000-4000-8000-000000000001", dao.getDirDocumentsXml(image.getPath(), LifecycleMigrationConstants.UUIDMAP_PATH)
                .getProperty("/businessServiceArtifacts/orderService"));

        // migrateCategory carries the taxonomy URI, name and value of the property type over to an
        // equal Category.
        CategoryPropertyType stage = new CategoryPropertyType();
        stage.setName("Production");
        stage.setTaxonomyUri("uddi:stages");
        stage.setValue("production");
        assertEquals(new Category("uddi:stages", "Production", "production"), ((LifecycleMigrationDaoImpl) dao).migrateCategory(stage));
    }

    @Test
    public void shallMigrateWhenEitherApprovalCollectionIsListed() throws Exception {
        // The sample image lists approval collections at its root, so it needs migration.
        assertTrue(LifecycleMigrationDaoImpl.shallMigrate(image.getPath()));
        // Each pass overwrites the root list with a single key: either approval key alone is
        // enough, while a list naming only business services is not.
        for (String key : new String[] {"approvalProcDefinitionArtifacts", "approvalRequestArtifacts", "businessServiceArtifacts"}) {
            try (FileWriter writer = new FileWriter(new File(image, "collection.names.properties"))) {
                writer.write(key + "=" + key + "\n");
            }
            assertEquals(key, !key.startsWith("business"), LifecycleMigrationDaoImpl.shallMigrate(image.getPath()));
        }
        // A folder that does not exist gives false rather than an error.
        assertFalse(LifecycleMigrationDaoImpl.shallMigrate(new File(image, "none").getPath()));
    }
}
