/*
 * Stand-in for the platform's
 * com.hp.systinet.platform.lifecycle.export.handler.ProcessUuidToIdFieldHandler (not to be had
 * here): the Castor field handler of GovernanceRecord.processId. The export writes the process by
 * its base uuid, found by id in the map that the caller sets.
 */
package com.hp.systinet.platform.lifecycle.export.handler;

import com.hp.systinet.repository.sdm.properties.Uuid;

import java.util.HashMap;
import java.util.Map;

import org.exolab.castor.mapping.GeneralizedFieldHandler;

public class ProcessUuidToIdFieldHandler extends GeneralizedFieldHandler {

    private static Map<Long, Uuid> processUuids = new HashMap<Long, Uuid>();

    public static void setProcessUuids(Map<Long, Uuid> processUuids) {
        ProcessUuidToIdFieldHandler.processUuids = processUuids;
    }

    @Override
    public Object convertUponGet(Object value) {
        Uuid uuid = processUuids.get(value);
        return uuid == null ? null : uuid.toString();
    }

    @Override
    public Object convertUponSet(Object value) {
        for (Map.Entry<Long, Uuid> entry : processUuids.entrySet()) {
            if (entry.getValue().toString().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public Class<Long> getFieldType() {
        return Long.class;
    }
}
