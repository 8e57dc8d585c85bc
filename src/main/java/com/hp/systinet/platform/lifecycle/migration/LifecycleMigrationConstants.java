/*
 * Holds path fragments, file names, a default vote count and request status strings for lifecycle
 * migration. The collection paths start and end with a slash, so they can be appended to a dump
 * root and followed directly by a file name.
 */
package com.hp.systinet.platform.lifecycle.migration;

public class LifecycleMigrationConstants {
    public static final String PROCESS_PATH = "/collections/meta/collections/approvalProcDefinitionArtifacts/";
    public static final String DOC_NAMES  = "document.names.properties";
    public static final String RECORD_PATH = "/collections/meta/collections/businessServiceArtifacts/";
    public static final String XML_PATH = "/documents/xml/";
    public static final String TAX_PATH = "/collections/taxonomies/";
    public static final String LFC_TAX = "uddi-com-systinet-repository-sdm-taxonomies-lifecycleStages";
    /**
     * A single file path, not a collection directory like the surrounding entries.
     */
    public static final String UUIDMAP_PATH = "/conf/path2uuid-mapping.xml";
    /**
     * Points into the revisions tree rather than the current meta collections.
     */
    public static final String BS_REV_COLLECTION = "/collections/revisions/collections/meta/collections/businessServiceArtifacts/";
    public static final String COLLECTION_NAMES = "collection.names.properties";
    public static final String RELATIONS_PATH = "/collections/meta/collections/relations/";
    /**
     * Default value for the minimum number of votes of approval state data.
     */
    public static final Integer DEFAULT_APPROVAL_STATE_DATA_MIN_VOTES = 0;

    public static final String REQUEST_STATUS_APPROVED = "approved";
    /**
     * The rejected status is stored as "denied", so comparisons must use this constant rather than
     * the word rejected.
     */
    public static final String REQUEST_STATUS_REJECTED = "denied";
    public static final String REQUEST_STATUS_PENDING = "pending";    
}
