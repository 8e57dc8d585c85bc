package com.hp.systinet.platform.lifecycle.migration;

import com.hp.systinet.platform.lifecycle.GovernanceProcess;
import com.hp.systinet.platform.lifecycle.GovernanceRecord;
import com.hp.systinet.platform.lifecycle.migration.model.GovernanceProcess320;
import com.hp.systinet.platform.lifecycle.migration.model.GovernanceRecord320;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.sdm.propertytypes.Category;

import java.util.List;
import java.util.Map;

/**
 * API for migration of the governance processes and records to agile numbered lifecycle.
 */
public interface LifecycleMigrationApi {
    /**
     * Returns a list of LifecycleStages taxonomy lifecycle.
     *
     * @param dataDumpPath data dump directory path from file system
     * @return the list of LifecycleStages taxonomy lifecycle
     */
    List<Category> getLifecycleTaxonomy(String dataDumpPath);

    /**
     * Method migrate old approvalProcDefinition artifact to new governance lifecycle.
     *
     * @param dataDumpPath   data dump directory path on the file system
     * @param outputPath     the output directory path
     */
    Map<String, GovernanceProcess> migrateProcesses(String dataDumpPath, String outputPath);

    /**
     * Method migrate old record artifacts to new governance records.
     *
     * @param dataDumpPath   data dump directory path on the file system
     * @param outputPath     the output directory path
     * @param processesMap   the migrated governance processes
     */
    Map<Uuid, GovernanceRecord> migrateGovernanceRecords(String dataDumpPath, String outputPath,
                                                         Map<String, GovernanceProcess> processesMap);

    /**
     * Returns the instances of {@link com.hp.systinet.platform.lifecycle.GovernanceProcess} created from provided instance of {@link GovernanceProcess320}.
     *
     * @param opDef old governance process
     * @return new governance processes definitions
     */
    public List<GovernanceProcess> migrateProcess(GovernanceProcess320 opDef);

    /**
     * Method migrate old record artifact to new governance record.
     *
     * @param oldRecord old governance record
     * @return new governance record
     */
    GovernanceRecord migrateGovernanceRecord(GovernanceRecord320 oldRecord, Map<String, GovernanceProcess> processesMap);

    /**
     * Method migrate old approvalProcDefinition artifact and approvalRequest artifact to new entities
     *
     * @param dataDumpPath   data dump directory path on the file system
     * @param outputPath     the output directory path
     */
    public void migrateGovernanceProcessesAndRecords(String dataDumpPath, String outputPath);

    /**
     * Remove all lifecycle relations, properties, artifacts and taxonomy tree from the foundation.
     */
    public void removeUnsusedData(String dataDumpPath);
}
