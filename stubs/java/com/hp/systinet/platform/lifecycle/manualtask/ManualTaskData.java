/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.manualtask.ManualTaskData (not to be
 * had here): the runtime data of a manual task.
 */
package com.hp.systinet.platform.lifecycle.manualtask;

import com.hp.systinet.platform.lifecycle.RuntimeData;

import java.util.Date;

public class ManualTaskData extends RuntimeData {

    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private Date approvalDate;
    private String approverUserName;
    private Boolean tracked = Boolean.FALSE;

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

    public Date getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalDate(Date approvalDate) {
        this.approvalDate = approvalDate;
    }

    public String getApproverUserName() {
        return approverUserName;
    }

    public void setApproverUserName(String approverUserName) {
        this.approverUserName = approverUserName;
    }

    public Boolean getTracked() {
        return tracked;
    }

    public void setTracked(Boolean tracked) {
        this.tracked = tracked;
    }
}
