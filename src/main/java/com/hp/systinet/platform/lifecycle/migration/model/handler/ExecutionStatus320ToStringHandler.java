/*
 * Binds the shared enum-to-string handler to the execution status enum nested in
 * AutomaticActionRuntimeData320, adding nothing beyond naming that enum.
 */
package com.hp.systinet.platform.lifecycle.migration.model.handler;

import com.hp.systinet.platform.lifecycle.export.handler.EnumToStringAbstractHandler;
import com.hp.systinet.platform.lifecycle.migration.model.AutomaticActionRuntimeData320;

public class ExecutionStatus320ToStringHandler extends EnumToStringAbstractHandler<AutomaticActionRuntimeData320.ExecutionStatus> {

    @Override
    public Class<AutomaticActionRuntimeData320.ExecutionStatus> getFieldType() {
        // Must name the same enum as the type argument on the class declaration.
        return AutomaticActionRuntimeData320.ExecutionStatus.class;
    }
}
