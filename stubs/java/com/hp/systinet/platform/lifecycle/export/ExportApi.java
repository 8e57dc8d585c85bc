/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.export.ExportApi (not to be had
 * here): writes lifecycle entities into an image directory.
 */
package com.hp.systinet.platform.lifecycle.export;

import com.hp.systinet.platform.lifecycle.GovernanceProcess;
import com.hp.systinet.platform.lifecycle.GovernanceRecord;
import com.hp.systinet.platform.lifecycle.RuntimeData;
import com.hp.systinet.platform.lifecycle.history.GovernanceHistoryRecord;

import java.util.Collection;
import java.util.List;

public interface ExportApi {

    void exportGovernanceProcesses(Collection<GovernanceProcess> processes, String outputPath);

    void exportGovernanceRecords(Collection<GovernanceRecord> records, String outputPath);

    void exportHistoryData(GovernanceRecord record, List<GovernanceHistoryRecord> historyRecords, String outputPath);

    void exportRuntimeData(GovernanceRecord record, List<RuntimeData> runtimeData, String outputPath);
}
