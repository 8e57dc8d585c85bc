/*
 * Stand-in for the platform's
 * com.hp.systinet.platform.lifecycle.automaticaction.AutomaticActionMetadata (not to be had here):
 * the description of an automatic action, known by its id.
 */
package com.hp.systinet.platform.lifecycle.automaticaction;

public class AutomaticActionMetadata {

    private final String id;

    public AutomaticActionMetadata(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
