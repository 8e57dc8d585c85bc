/*
 * Stand-in for the platform's com.hp.systinet.repository.sdm.propertytypes.Category (not to be had
 * here): a category of a taxonomy.
 */
package com.hp.systinet.repository.sdm.propertytypes;

import java.io.Serializable;
import java.util.Objects;

public class Category implements Serializable {

    private static final long serialVersionUID = 1L;

    private String taxonomyURI;
    private String name;
    private String val;

    public Category() {
    }

    public Category(String taxonomyUri, String name, String val) {
        this.taxonomyURI = taxonomyUri;
        this.name = name;
        this.val = val;
    }

    public String getTaxonomyURI() {
        return taxonomyURI;
    }

    public void setTaxonomyURI(String taxonomyURI) {
        this.taxonomyURI = taxonomyURI;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Category)) {
            return false;
        }
        Category that = (Category) obj;
        return Objects.equals(taxonomyURI, that.taxonomyURI) && Objects.equals(name, that.name) && Objects.equals(val, that.val);
    }

    @Override
    public int hashCode() {
        return Objects.hash(taxonomyURI, name, val);
    }

    @Override
    public String toString() {
        return name + " (" + val + ")";
    }
}
