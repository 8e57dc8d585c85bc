/*
 * Stand-in for the platform's org.systinet.platform.sdm.SdmClient (not to be had here): reads an
 * artifact from its descriptor element.
 */
package org.systinet.platform.sdm;

import org.systinet.platform.sdm.xsd.artifact.Artifact;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SdmClient {

    /** The artifact's type is the element's local name, its properties the child elements' texts. */
    public static Artifact deserializeArtifact(Element descriptor) {
        Artifact artifact = new Artifact(descriptor.getLocalName());
        for (Node child = descriptor.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                artifact.getProperties().put(child.getLocalName(), child.getTextContent().trim());
            }
        }
        return artifact;
    }
}
