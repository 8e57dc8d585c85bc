/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.manualtask.ManualTaskStateData (not
 * to be had here): a manual task defined on a state.
 */
package com.hp.systinet.platform.lifecycle.manualtask;

import com.hp.systinet.platform.lifecycle.process.StateDefinitionData;

public class ManualTaskStateData extends StateDefinitionData {

    private static final long serialVersionUID = 1L;

    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
