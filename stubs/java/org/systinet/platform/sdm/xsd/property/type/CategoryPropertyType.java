/*
 * Stand-in for the platform's org.systinet.platform.sdm.xsd.property.type.CategoryPropertyType (not
 * to be had here): a category property of an artifact.
 */
package org.systinet.platform.sdm.xsd.property.type;

public class CategoryPropertyType {

    private String name;
    private String taxonomyUri;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaxonomyUri() {
        return taxonomyUri;
    }

    public void setTaxonomyUri(String taxonomyUri) {
        this.taxonomyUri = taxonomyUri;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
