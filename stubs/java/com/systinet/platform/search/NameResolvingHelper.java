/*
 * Stand-in for the platform's com.systinet.platform.search.NameResolvingHelper (not to be had here):
 * the namespace prefixes of the repository's documents.
 */
package com.systinet.platform.search;

import java.util.HashMap;
import java.util.Map;

public class NameResolvingHelper {

    /** r: repository document, a: artifact descriptor, p: property, g: property group. */
    public static Map<String, String> namespaces = new HashMap<String, String>();

    static {
        namespaces.put("r", "http://systinet.com/2005/05/soa/resource");
        namespaces.put("a", "http://systinet.com/2005/05/soa/model/artifact");
        namespaces.put("p", "http://systinet.com/2005/05/soa/model/property");
        namespaces.put("g", "http://systinet.com/2005/05/soa/model/propertyGroup");
    }
}
