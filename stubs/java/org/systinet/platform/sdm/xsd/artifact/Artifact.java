/*
 * Stand-in for the platform's org.systinet.platform.sdm.xsd.artifact.Artifact (not to be had here):
 * an artifact read from a repository descriptor, its type and its properties.
 */
package org.systinet.platform.sdm.xsd.artifact;

import java.util.LinkedHashMap;
import java.util.Map;

public class Artifact {

    private final String type;
    private final Map<String, String> properties = new LinkedHashMap<String, String>();

    public Artifact(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
