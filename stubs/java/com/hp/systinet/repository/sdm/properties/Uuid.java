/*
 * Stand-in for the platform's com.hp.systinet.repository.sdm.properties.Uuid (not to be had here):
 * a uuid value.
 */
package com.hp.systinet.repository.sdm.properties;

import java.io.Serializable;

public class Uuid implements Serializable {

    private static final long serialVersionUID = 1L;

    private String value;

    /** Used by Castor, which sets the value afterwards. */
    public Uuid() {
    }

    public Uuid(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Uuid && String.valueOf(value).equals(String.valueOf(((Uuid) obj).value));
    }

    @Override
    public int hashCode() {
        return String.valueOf(value).hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
