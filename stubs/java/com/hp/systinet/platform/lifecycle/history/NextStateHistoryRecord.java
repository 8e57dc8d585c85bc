/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.history.NextStateHistoryRecord (not
 * to be had here): the history of an artifact's state.
 */
package com.hp.systinet.platform.lifecycle.history;

import com.hp.systinet.repository.sdm.propertytypes.Category;

public class NextStateHistoryRecord extends GovernanceHistoryRecord {

    private static final long serialVersionUID = 1L;

    private Category state;

    public Category getState() {
        return state;
    }

    public void setState(Category state) {
        this.state = state;
    }
}
