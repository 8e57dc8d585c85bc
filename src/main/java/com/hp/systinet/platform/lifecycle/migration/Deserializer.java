/*
 * Reads XML files from a data dump using one namespace-aware DOM builder and a set of Jaxen XPath
 * expressions, all built once in the constructor and reused by every call on the instance.
 * deserializeFile turns the first descriptor element into an Artifact through SdmClient.
 * removeRelation strips the approval process and approval request group elements and writes the
 * document back over the same file. deserializeTaxonomy maps taxonomy category elements to
 * lifecycle-stage Category values, and shallRemove checks a relationship file's type against a
 * fixed set. Each method catches any exception, logs it and returns a fallback rather than
 * throwing.
 */
package com.hp.systinet.platform.lifecycle.migration;

import com.hp.systinet.repository.sdm.propertytypes.Category;
import com.systinet.platform.search.NameResolvingHelper;
import com.systinet.platform.utils.XMLUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jaxen.JaxenException;
import org.jaxen.SimpleNamespaceContext;
import org.jaxen.XPath;
import org.jaxen.dom.DOMXPath;
import org.systinet.platform.sdm.SdmClient;
import org.systinet.platform.sdm.xsd.artifact.Artifact;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class for unmarshalling governance processes and records.
 */
@Deprecated
public class Deserializer {

    private static final Log logger = LogFactory.getLog(Deserializer.class);

    /**
     * Taxonomy key given to every Category that deserializeTaxonomy builds, whatever taxonomy file
     * was parsed.
     */
    private static final String lfcTaxUri = "uddi:systinet.com:soa:model:taxonomies:lifecycleStages";

    /**
     * Prefix map used only by categoriesXPath; it is static and filled once by the static block
     * below.
     */
    private static Map<String, String> taxNamespaces = new HashMap<String, String>();

    static {
        taxNamespaces.put("t", "http://systinet.com/uddi/taxonomy/v3/5.5");
        taxNamespaces.put("v", "http://systinet.com/uddi/taxonomy/v3/5.0");
        taxNamespaces.put("u", "urn:uddi-org:api_v3");
    }

    XPath descriptorXPath;
    XPath approvalRequestsGroupXPath;
    XPath processXPath;
    DocumentBuilder db;
    private DOMXPath categoriesXPath;
    /**
     * Built in a field initializer, which runs before the constructor body, so the namespace
     * context set later in the constructor is in place before any method uses it.
     */
    private DOMXPath rTypeXPath = new DOMXPath("/r:relationship/r:type");
    /**
     * Relationship types in {namespace}localName form; shallRemove compares them as exact strings
     * against the text of the type element.
     */
    private Set<String> removeRtypes;

    public Deserializer() throws JaxenException, ParserConfigurationException {
        // The a:* wildcard matches any element in the "a" namespace, and selectSingleNode takes
        // the first such descriptor child in document order.
        descriptorXPath = new DOMXPath("/r:meta/r:extensions/r:descriptor/a:*");
        descriptorXPath.setNamespaceContext(new SimpleNamespaceContext(NameResolvingHelper.namespaces));
        processXPath = new DOMXPath("/r:meta/r:extensions/r:descriptor/a:businessServiceArtifact/p:usedApprovalProcessDefinition");
        processXPath.setNamespaceContext(new SimpleNamespaceContext(NameResolvingHelper.namespaces));
        approvalRequestsGroupXPath = new DOMXPath("/r:meta/r:extensions/r:descriptor/a:businessServiceArtifact/g:approvalRequestsGroup");
        approvalRequestsGroupXPath.setNamespaceContext(new SimpleNamespaceContext(NameResolvingHelper.namespaces));
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Namespace awareness is required because every XPath here matches prefixed names; without
        // it the prefixed steps would not match.
        dbf.setNamespaceAware(true);
        // do not resolve external entities of the parsed files
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        db = dbf.newDocumentBuilder();
        
        // Uses the t and v prefixes from taxNamespaces rather than the shared NameResolvingHelper
        // map.
        categoriesXPath = new DOMXPath("/t:taxonomy/v:validation/v:categories/v:category");
        categoriesXPath.setNamespaceContext(new SimpleNamespaceContext(taxNamespaces));
        rTypeXPath.setNamespaceContext(new SimpleNamespaceContext(NameResolvingHelper.namespaces));

        removeRtypes = new HashSet<String>();
        removeRtypes.add("{http://systinet.com/2005/05/soa/model/property}artifactApprovedByRequest");
        removeRtypes.add("{http://systinet.com/2005/05/soa/model/property}usedApprovalProcessDefinition");
        removeRtypes.add("{http://systinet.com/2005/05/soa/model/property}artifactsUsingThisLifecycleDefinition");
        removeRtypes.add("{http://systinet.com/2005/05/soa/model/property}approvalProcessType");
        removeRtypes.add("{http://systinet.com/2005/05/soa/model/property}requestsOfThisType");
        removeRtypes.add("{http://systinet.com/2005/05/soa/model/property}approvalRequests");
        removeRtypes.add("{http://systinet.com/2005/05/soa/model/propertyGroup}approvalRequestsGroup");
    }

    /**
     * Returns null both when the file has no descriptor element and when parsing or deserializing
     * fails, so a caller cannot tell these cases apart.
     */
    public Artifact deserializeFile(File xmlFile) {
        try {
            Document doc = db.parse(xmlFile);
            Element descriptorElement = (Element) descriptorXPath.selectSingleNode(doc);
            if (descriptorElement == null) {
                return null;
            }
            return SdmClient.deserializeArtifact(descriptorElement);
        } catch (Exception e) {
            logger.error("Cannot deserialize artifact.", e);
        }
        return null;
    }


    /**
     * Rewrites the file even when neither element is found; each removal only takes the first
     * match of its XPath.
     */
    public void removeRelation(File xmlFile) {
        try {
            Document doc = db.parse(xmlFile);
            Element process = (Element) processXPath.selectSingleNode(doc);
            if (process != null) {
                process.getParentNode().removeChild(process);
            }
            Element approvalRequestsGroup = (Element) approvalRequestsGroupXPath.selectSingleNode(doc);
            if (approvalRequestsGroup != null) {
                approvalRequestsGroup.getParentNode().removeChild(approvalRequestsGroup);
            }
            // The edited DOM is serialized into this stream before the output stream below opens
            // and truncates the same file, then copied across in 1024-byte chunks.
            InputStream in = XMLUtils.domToStream(doc);
            FileOutputStream out = new FileOutputStream(xmlFile);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (Exception e) {
            logger.error("Cannot remove relation file.", e);
        }
    }

    /**
     * The argument is passed to DocumentBuilder.parse(String), which treats it as a URI; on
     * failure the list holds whatever was added before the error, usually nothing.
     */
    public List<Category> deserializeTaxonomy(String xmlFile) {
        List<Category> ret = new ArrayList<Category>();
        try {
            Document doc = db.parse(xmlFile);
            List<Element> categories = categoriesXPath.selectNodes(doc);
            for (Element element : categories) {
                // For example, a category with keyName "Stage" and keyValue "s1" becomes
                // Category(lfcTaxUri, "Stage", "s1").
                ret.add(new Category(lfcTaxUri, element.getAttribute("keyName"), element.getAttribute("keyValue")));
            }
        } catch (Exception e) {
            logger.error("Cannot deserialize taxonomy.", e);
        }
        return ret;
    }

    /**
     * Returns false on any failure, including a file with no r:type element, where the null cast
     * leads to a NullPointerException that is caught and logged.
     */
    public boolean shallRemove(File xmlFile) {
        try {
            Document doc = db.parse(xmlFile);
            String rtype = ((Element) rTypeXPath.selectSingleNode(doc)).getFirstChild().getNodeValue();

            return removeRtypes.contains(rtype);
        } catch (Exception e) {
            logger.error("Cannot xpath relation type.", e);
        }
        return false;
    }

}
