/*
 * Stand-in for the platform's
 * com.hp.systinet.platform.lifecycle.history.GovernanceProcessHistoryRecord (not to be had here): the
 * history of the process that governs an artifact.
 */
package com.hp.systinet.platform.lifecycle.history;

public class GovernanceProcessHistoryRecord extends GovernanceHistoryRecord {

    private static final long serialVersionUID = 1L;
}
