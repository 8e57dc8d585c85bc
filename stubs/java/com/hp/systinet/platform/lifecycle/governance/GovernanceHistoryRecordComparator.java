/*
 * Stand-in for the platform's
 * com.hp.systinet.platform.lifecycle.governance.GovernanceHistoryRecordComparator (not to be had
 * here): orders history records by their valid-from date; an approval record without one counts by
 * the start of its approval.
 */
package com.hp.systinet.platform.lifecycle.governance;

import com.hp.systinet.platform.lifecycle.history.ApprovalHistoryRecord;
import com.hp.systinet.platform.lifecycle.history.GovernanceHistoryRecord;

import java.util.Comparator;
import java.util.Date;

public class GovernanceHistoryRecordComparator implements Comparator<GovernanceHistoryRecord> {

    public int compare(GovernanceHistoryRecord first, GovernanceHistoryRecord second) {
        return date(first).compareTo(date(second));
    }

    private static Date date(GovernanceHistoryRecord record) {
        if (record.getValidFrom() == null && record instanceof ApprovalHistoryRecord) {
            return ((ApprovalHistoryRecord) record).getApprovalStarted();
        }
        return record.getValidFrom();
    }
}
