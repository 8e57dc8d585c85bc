/*
 * Reads and rewrites the property-file indexes of a migration image and strips relations from the
 * XML documents they list, handing the per-file work to the injected deserializer. Each index key
 * is a document file name, resolved against the image path plus XML_PATH. removeRelationsDocuments
 * deletes the files the deserializer picks and then rewrites its index without their keys.
 * shallMigrate checks the collection list for the approval collections.
 */
package com.hp.systinet.platform.lifecycle.migration.dao;

import com.hp.systinet.platform.lifecycle.migration.Deserializer;
import com.hp.systinet.repository.sdm.propertytypes.Category;
import com.systinet.platform.search.NameResolvingHelper;
import com.systinet.platform.utils.XMLUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jaxen.SimpleNamespaceContext;
import org.jaxen.XPath;
import org.jaxen.dom.DOMXPath;
import org.springframework.beans.factory.annotation.Autowired;
import org.systinet.platform.sdm.xsd.property.type.CategoryPropertyType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import static com.hp.systinet.platform.lifecycle.migration.LifecycleMigrationConstants.COLLECTION_NAMES;
import static com.hp.systinet.platform.lifecycle.migration.LifecycleMigrationConstants.DOC_NAMES;
import static com.hp.systinet.platform.lifecycle.migration.LifecycleMigrationConstants.RELATIONS_PATH;
import static com.hp.systinet.platform.lifecycle.migration.LifecycleMigrationConstants.XML_PATH;

public class LifecycleMigrationDaoImpl implements LifecycleMigrationDao {

    private static final Log logger = LogFactory.getLog(LifecycleMigrationDaoImpl.class);

	/**
	 * Injected by Spring; removeRelations and removeRelationsDocuments both call it for every
	 * listed file, so it must be set before they run.
	 */
	@Autowired	
	Deserializer deserializer;

    /**
     * The r prefix is resolved through the namespace map from NameResolvingHelper, which is why
     * the builder below is namespace aware.
     */
    private static final String TIMESTAMP_XPATH = "/r:meta/r:revision/r:timestamp";

	

	public Properties getDirDocuments(String imagePath, String relativePath) throws IOException {
		Properties props = new Properties();
		
		// The paths are joined by plain concatenation, so one of them must supply the separator; a
		// missing file raises FileNotFoundException to the caller.
		FileInputStream fileInputStream = new FileInputStream(imagePath + relativePath);

		try {
			props.load(fileInputStream);
		} finally {
			// Closed in finally so the stream is released even when load fails on malformed input,
			// while the IOException still propagates.
			fileInputStream.close();
		}
		return props;
	}

	public Properties getDirDocumentsXml(String imagePath, String relativePath) throws IOException {
		Properties props = new Properties();

		FileInputStream fileInputStream = new FileInputStream(imagePath + relativePath);

		try {
			props.loadFromXML(fileInputStream);
		} finally {
			fileInputStream.close();
		}
		return props;
	}

    /**
     * Gets revision timestamp from a file.
     */
    private Date getRevisionTimeStamp(String fileName) {

        try {
            XPath path = new DOMXPath(TIMESTAMP_XPATH);
            path.setNamespaceContext(new SimpleNamespaceContext(NameResolvingHelper.namespaces));
            Element descriptorElement;

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            // Do not resolve external entities
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(fileName);

            descriptorElement = (Element) path.selectSingleNode(doc);
            // Only a text first child is read as the timestamp; any exception from parsing or date
            // conversion is logged and turned into null, so null covers both a missing and an
            // unreadable timestamp.
            if (descriptorElement != null && descriptorElement.getFirstChild().getNodeType() == Node.TEXT_NODE) {
                String timeStamp = descriptorElement.getFirstChild().getNodeValue();
                return XMLUtils.stringXMLToDate(timeStamp);
            } else {
                return null;
            }
        } catch (Exception e) {
            logger.error("Cannot get revision timestamp from file.", e);
            return null;
        }

    }

	public void removeRelations(String imagePath, String relativePath, Properties props) {

		// Only the keys are used; the property values are ignored.
		Set<Object> keySet = props.keySet();

		for (Object fileObject : keySet) {
			String fileName = (String) fileObject;

			File file = new File(imagePath + relativePath + XML_PATH + fileName);

            if (logger.isDebugEnabled()) {
                logger.debug("Removing relations from file " + file.getAbsolutePath());
            }

            deserializer.removeRelation(file);
		}
	}
	
	public void removeRelationsDocuments(String imagePath) {
		
		try {	
	            Properties props = getDirDocuments(imagePath, RELATIONS_PATH + DOC_NAMES);
	            
	            Set<Object> keySet = props.keySet();
		
	            // Remove
	    		Set<String> keysToRemove = new HashSet<String>();
	    		// Keys are gathered into keysToRemove instead of being removed here, because
	    		// changing props while iterating its key set view would break the iteration.
	    		for (Object fileObject : keySet) {
	                String fileName = (String) fileObject;
					File file = new File(imagePath + RELATIONS_PATH + XML_PATH + fileName);
	
	                if (deserializer.shallRemove(file)) {				
	                	file.delete();
	                	keysToRemove.add(fileName);
	                }
	            } 
	    		// Remove all from keySet all that are processed
	    		for (String s : keysToRemove) {
	    			props.remove(s);
	    		}
	    			
	    		// Save
   				FileOutputStream fileOutputStream = new FileOutputStream(imagePath + RELATIONS_PATH + DOC_NAMES);
   				// Overwrites the index read at the start, now listing only the kept files; the
   				// null comment means store writes just its date line before the entries.
   				try {
   					props.store(fileOutputStream, null);
   				} finally {
   					fileOutputStream.close();
   				}
		} catch (IOException e){
			// Read and write failures are only logged, and files deleted before a failed store
			// stay deleted.
			logger.error("Cannot remove relations.", e);
		} 
		
	}
	
	/** Checks if the migration of data is required (the data from old version are 
	 * present in the version). Returns true if it is required. 
	 * @param imagePath
	 * @return
	 */
	public static boolean shallMigrate(String imagePath){
		Properties properties = new Properties();
		
		try {
			
			// Unlike getDirDocuments, a slash is put between the image path and the collection
			// list name.
			FileInputStream fileInputStream = new FileInputStream(imagePath + "/" + COLLECTION_NAMES);
			properties.load(fileInputStream);
			fileInputStream.close();

		} catch (IOException e){
			// On failure the properties stay empty, so the check below yields false and no
			// migration is reported.
			logger.error("Cannot open collection list.", e);
		} 

		boolean result = properties.containsKey("approvalProcDefinitionArtifacts")
	               || properties.containsKey("approvalRequestArtifacts");

        if (!result) {
            if (logger.isDebugEnabled()) {
                logger.debug("There are no data to migrate.");
            }
        }

        return result;
	}
	
	/**
	 * Copies name, taxonomy URI and value one to one from the old category property into a new
	 * Category.
	 */
	public Category migrateCategory(CategoryPropertyType productionStage) {
		Category category = new Category();
		category.setName(productionStage.getName());		
		category.setTaxonomyURI(productionStage.getTaxonomyUri());
		category.setVal(productionStage.getValue());
		return category;
	}


}
