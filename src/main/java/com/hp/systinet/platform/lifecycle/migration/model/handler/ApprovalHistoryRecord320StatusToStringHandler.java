/*
 * Binds the shared enum-to-string handler to the approval status enum of ApprovalHistoryRecord320.
 */
package com.hp.systinet.platform.lifecycle.migration.model.handler;

import com.hp.systinet.platform.lifecycle.export.handler.EnumToStringAbstractHandler;
import com.hp.systinet.platform.lifecycle.migration.model.ApprovalHistoryRecord320;

public class ApprovalHistoryRecord320StatusToStringHandler extends EnumToStringAbstractHandler<ApprovalHistoryRecord320.ApprovalStatus> {

    @Override
    public Class<ApprovalHistoryRecord320.ApprovalStatus> getFieldType() {
        // The return type ties this class literal to the type argument, so change both together.
        return ApprovalHistoryRecord320.ApprovalStatus.class;
    }
}
