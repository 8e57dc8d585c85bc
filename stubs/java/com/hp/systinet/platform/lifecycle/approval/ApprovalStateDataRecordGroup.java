/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.approval.ApprovalStateDataRecordGroup
 * (not to be had here): a group voting in an approval.
 */
package com.hp.systinet.platform.lifecycle.approval;

public class ApprovalStateDataRecordGroup extends ApprovalStateDataRecord {

    private static final long serialVersionUID = 1L;
}
