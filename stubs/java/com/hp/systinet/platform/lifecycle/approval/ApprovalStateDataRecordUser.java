/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.approval.ApprovalStateDataRecordUser
 * (not to be had here): a user voting in an approval.
 */
package com.hp.systinet.platform.lifecycle.approval;

public class ApprovalStateDataRecordUser extends ApprovalStateDataRecord {

    private static final long serialVersionUID = 1L;
}
