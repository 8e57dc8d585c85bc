/*
 * Converts lifecycle data from an image in the older 320 model into the current model and writes
 * the result out through the export API. migrateGovernanceProcessesAndRecords runs the two stages
 * in a fixed order. First, each old process file is split into one new process per primary
 * artifact type, numbered, and collected in a map keyed by base uuid. Then each artifact directory
 * under records is read, and its process reference is resolved to a new numeric id through that
 * map; its history and runtime data are converted as well. Before each export, the matching output
 * subdirectory is deleted. Separate helpers read the lifecycle taxonomy from the image and remove
 * two approval collection entries and some relations from the image's property files.
 */
package com.hp.systinet.platform.lifecycle.migration.impl;

import com.hp.systinet.platform.lifecycle.GovernanceProcess;
import com.hp.systinet.platform.lifecycle.GovernanceRecord;
import com.hp.systinet.platform.lifecycle.RuntimeData;
import com.hp.systinet.platform.lifecycle.approval.ApprovalData;
import com.hp.systinet.platform.lifecycle.approval.ApprovalResponse;
import com.hp.systinet.platform.lifecycle.approval.ApprovalStateData;
import com.hp.systinet.platform.lifecycle.approval.ApprovalStateDataRecord;
import com.hp.systinet.platform.lifecycle.approval.ApprovalStateDataRecordGroup;
import com.hp.systinet.platform.lifecycle.approval.ApprovalStateDataRecordUser;
import com.hp.systinet.platform.lifecycle.automaticaction.domain.AutomaticActionRuntimeData;
import com.hp.systinet.platform.lifecycle.exceptions.LifecycleException;
import com.hp.systinet.platform.lifecycle.export.ExportApi;
import com.hp.systinet.platform.lifecycle.export.handler.ProcessUuidToIdFieldHandler;
import com.hp.systinet.platform.lifecycle.export.l10n.L10nLifecycleExport;
import com.hp.systinet.platform.lifecycle.export.util.PathGenerator;
import com.hp.systinet.platform.lifecycle.governance.GovernanceHistoryRecordComparator;
import com.hp.systinet.platform.lifecycle.history.ApprovalHistoryRecord;
import com.hp.systinet.platform.lifecycle.history.GovernanceHistoryRecord;
import com.hp.systinet.platform.lifecycle.history.GovernanceProcessHistoryRecord;
import com.hp.systinet.platform.lifecycle.history.NextStateHistoryRecord;
import com.hp.systinet.platform.lifecycle.manualtask.ManualTaskData;
import com.hp.systinet.platform.lifecycle.migration.Deserializer;
import com.hp.systinet.platform.lifecycle.migration.LifecycleMigrationApi;
import com.hp.systinet.platform.lifecycle.migration.dao.LifecycleMigrationDao;
import com.hp.systinet.platform.lifecycle.migration.l10n.L10nLifecycleMigration;
import com.hp.systinet.platform.lifecycle.migration.model.ApprovalData320;
import com.hp.systinet.platform.lifecycle.migration.model.ApprovalHistoryRecord320;
import com.hp.systinet.platform.lifecycle.migration.model.ApprovalResponse320;
import com.hp.systinet.platform.lifecycle.migration.model.ApprovalStateData320;
import com.hp.systinet.platform.lifecycle.migration.model.ApprovalStateDataRecord320;
import com.hp.systinet.platform.lifecycle.migration.model.ApprovalStateDataRecordGroup320;
import com.hp.systinet.platform.lifecycle.migration.model.ApprovalStateDataRecordUser320;
import com.hp.systinet.platform.lifecycle.migration.model.AutomaticActionDefinitionData320;
import com.hp.systinet.platform.lifecycle.migration.model.AutomaticActionRuntimeData320;
import com.hp.systinet.platform.lifecycle.migration.model.GovernanceHistoryRecord320;
import com.hp.systinet.platform.lifecycle.migration.model.GovernanceProcess320;
import com.hp.systinet.platform.lifecycle.migration.model.GovernanceProcessHistoryRecord320;
import com.hp.systinet.platform.lifecycle.migration.model.GovernanceRecord320;
import com.hp.systinet.platform.lifecycle.migration.model.GovernanceState320;
import com.hp.systinet.platform.lifecycle.migration.model.ManualTaskData320;
import com.hp.systinet.platform.lifecycle.migration.model.NextStateHistoryRecord320;
import com.hp.systinet.platform.lifecycle.migration.model.RuntimeData320;
import com.hp.systinet.platform.lifecycle.migration.model.StateDefinitionData320;
import com.hp.systinet.platform.lifecycle.migration.model.ValidationDefinitionData320;
import com.hp.systinet.platform.lifecycle.migration.model.ValidationRuntimeData320;
import com.hp.systinet.platform.lifecycle.process.GovernanceState;
import com.hp.systinet.platform.lifecycle.process.NextStage;
import com.hp.systinet.platform.lifecycle.process.StateDefinitionData;
import com.hp.systinet.platform.lifecycle.validation.ValidationRuntimeData;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.sdm.propertytypes.Category;
import com.hp.systinet.repository.structures.ArtifactType;
import com.hp.systinet.soa.image.ImageEntryDirectory;
import com.hp.systinet.soa.image.ImageEntryFactory;
import com.hp.systinet.soa.image.ImageEntryFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.Validate;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hp.systinet.localization.L10n;
import org.springframework.beans.factory.annotation.Autowired;

import static com.hp.systinet.platform.lifecycle.migration.LifecycleMigrationConstants.BS_REV_COLLECTION;
import static com.hp.systinet.platform.lifecycle.migration.LifecycleMigrationConstants.COLLECTION_NAMES;
import static com.hp.systinet.platform.lifecycle.migration.LifecycleMigrationConstants.DOC_NAMES;
import static com.hp.systinet.platform.lifecycle.migration.LifecycleMigrationConstants.LFC_TAX;
import static com.hp.systinet.platform.lifecycle.migration.LifecycleMigrationConstants.RECORD_PATH;
import static com.hp.systinet.platform.lifecycle.migration.LifecycleMigrationConstants.TAX_PATH;
import static com.hp.systinet.platform.lifecycle.migration.LifecycleMigrationConstants.XML_PATH;

/**
 * Class implements <code>LifecycleMigrationApi</code>.
 * 
 */
public class LifecycleMigrationApiImpl implements LifecycleMigrationApi {
    /**
     * Apache Commons Log instance for logging to.
     */
    private static final Log logger = LogFactory.getLog(LifecycleMigrationApiImpl.class);

    /**
     * Used only by getLifecycleTaxonomy to parse the taxonomy XML file it finds.
     */
    @Autowired
    Deserializer deserializer;
    @Autowired
    ExportApi exportApi;
    /**
     * Reads the document-name property tables of the image and removes relation entries from it.
     */
    @Autowired
    LifecycleMigrationDao migrationDao;
    /**
     * Opens image directories; each directory opened here is closed once all of its entries have
     * been read.
     */
    @Autowired
    private ImageEntryFactory imageEntryFactory;

    /**
     * Parses single image files into the old 320 model objects that the migrate methods convert.
     */
    @Autowired
    Import320 import320;
    
    /**
     * Returns the first taxonomy file whose name maps to LFC_TAX in the taxonomy document table,
     * deserialized. It returns null when no entry matches or when reading fails; the exception is
     * only logged.
     */
    public List<Category> getLifecycleTaxonomy(String imagePath) {

        try {
            Properties props = migrationDao.getDirDocuments(imagePath, TAX_PATH + DOC_NAMES);

            // Properties keys come back in hash order, so if several files map to LFC_TAX, the one
            // returned is not fixed.
            for (Iterator iterator = props.keySet().iterator(); iterator.hasNext();) {
                String fileName = (String) iterator.next();
                if (LFC_TAX.equals(props.get(fileName))) {
                    // The pieces are joined with no separator added, so imagePath and the
                    // constants must carry any slashes themselves.
                    return deserializer.deserializeTaxonomy(new StringBuilder().append(imagePath).append(TAX_PATH).append(XML_PATH)
                            .append(fileName).toString());
                }
            }

        } catch (FileNotFoundException e) {
            logger.error("Cannot get lifecycle taxonomy.", e);
        } catch (IOException e) {
            logger.error("Cannot get lifecycle taxonomy.", e);
        }

        return null;

    }

    /**
     * {@inheritDoc}
     * 
     * Migrate Governance processes from version 3.2.0.
     */
    public Map<String, GovernanceProcess> migrateProcesses(String path, String outPutDir) {

        // Counts old process files read, not the new processes produced from them.
        int totalMigratedProcessCount = 0;

        int totalExportedProcessCount = 0;

        // Keyed by the string form of each new process's base uuid; migrateGovernanceRecord looks
        // processes up with that key.
        Map<String, GovernanceProcess> migratedMap = new HashMap<String, GovernanceProcess>();

        Validate.notNull(path, "Path from which governance processes should be imported must not be null.");

        // Throws LifecycleException when path does not exist, so the method stops there rather
        // than returning null.
        checkFilePath(path);

        String processesPath = PathGenerator.getDirectoryPath(path, "processes");
        File pathFile = new File(path);
        if (!pathFile.exists()) {
            logger.debug("There is no image for governance processes at path " + processesPath + ".");
            return null;
        }

        // Opened once and closed after the loop, once every process file has been imported.
        ImageEntryDirectory processesDirectory = imageEntryFactory.getImage(processesPath);

        List<ArtifactType> defaultProcessTypes = new ArrayList<ArtifactType>();
        // Only entries whose names start with "process" are treated as process files.
        for (ImageEntryFile entryFile : getImageEntryFileForPattern(processesDirectory, "process")) {
            if (logger.isDebugEnabled()) {
                logger.debug("Migrate old governance process from file: " + entryFile.getName());
            }
            GovernanceProcess320 process320 = import320.importGovernanceProcess(entryFile);
            // Yields one new process for each primary artifact type of the old process, in the
            // order of that type list.
            List<GovernanceProcess> newGovernanceProcesses = migrateProcess(process320);
            for (int i = 0; i < newGovernanceProcesses.size(); i++) {
                GovernanceProcess gp = newGovernanceProcesses.get(i);
                // The id is the map size before the put. For example, an old file split into two
                // processes gives ids 0 and 1, and the next file starts at 2. A repeated base uuid
                // replaces the earlier entry without growing the map, so the next process gets the
                // same id again.
                gp.setId((long) migratedMap.size());
                migratedMap.put(gp.getBaseUuid().toString(), gp);
                // The map holds the same object, so the stored entry ends up with id -1. In the
                // example above, the pair would carry -1 and 1. migrateGovernanceRecords leaves
                // out records whose process resolves to -1.
                if(i == 0 && newGovernanceProcesses.size() > 1) {
                    // when the old process was split, the first one is marked with id -1
                    gp.setId(-1L);
                }
                // Only the first default process seen for each primary type stays default; later
                // ones, in file-listing order, have the flag cleared.
                if(gp.isDefaultProcess()) {
                    if(defaultProcessTypes.contains(gp.getPrimaryArtifactType())) {
                        gp.setDefaultProcess(false);
                    } else {
                        defaultProcessTypes.add(gp.getPrimaryArtifactType());
                    }
                }
            }

            totalMigratedProcessCount++;
        }

        processesDirectory.close();
        //delete old processes
        deleteDirectory(new File(new StringBuilder().append(outPutDir).append("/").append("processes").toString()));
        
        // The output processes directory was deleted just before this, so only the newly migrated
        // processes are written there.
        exportApi.exportGovernanceProcesses(migratedMap.values(), outPutDir);


        if (logger.isDebugEnabled()) {
            logger.debug("Total migrated process count: " + totalMigratedProcessCount);
            logger.debug("Total exported process count: " + totalExportedProcessCount);
        }

        // The returned map still includes the entries with id -1; migrateGovernanceRecords needs
        // all of them to resolve old process references.
        return migratedMap;

    }

    /**
     * Migrate Governance process.
     *
     * Some conversions between version 3.2.0 are not possible. These parts will be skipped.
     *
     * @param oldProcess
     *            old GovernanceProcess
     * @return new GovernanceProcess
     */
    public List<GovernanceProcess> migrateProcess(GovernanceProcess320 oldProcess) {
        // Validate throws IllegalArgumentException on any of these nulls, before any copy is
        // built.
        Validate.notNull(oldProcess.getName(), "Governance process must have name.");
        Validate.notNull(oldProcess.getStates(), "Governance process must have some states.");
        Validate.notNull(oldProcess.getPrimaryArtifactTypes(), "Governance process must have primary artifact type(s).");

        List<GovernanceProcess> newGovernanceProcesses = new ArrayList<GovernanceProcess>();

        List<ArtifactType> primaryArtifactTypes = new ArrayList<ArtifactType>();
        // The copy keeps the set of primary types fixed while the loop uses it both to iterate and
        // for containment checks.
        primaryArtifactTypes.addAll(oldProcess.getPrimaryArtifactTypes());

        int index = 0;
        for (ArtifactType artifactType : primaryArtifactTypes) {
            // A fresh instance has its own base uuid; it is saved before copyProperties can
            // overwrite it with the old process's value.
            GovernanceProcess process = new GovernanceProcess();

            Uuid baseUuid = process.getBaseUuid();
            
            process.setPrimaryArtifactType(artifactType);

            try {
                // Copies every same-named readable property from the old process, including name
                // and states, which are rebuilt below. A failure is only logged, and the copy goes
                // on with whatever was set.
                BeanUtils.copyProperties(process, oldProcess);
            } catch (IllegalAccessException e) {
                logger.error("Illegal access.", e);
            } catch (InvocationTargetException e) {
                logger.error("Invocation target error.", e);
            }
            // Applicable types become the old applicable types plus every primary type except this
            // copy's own. For example, with primaries A and B and applicable C, copy A gets {B, C}
            // and copy B gets {A, C}.
            process.setApplicableTo(new HashSet<ArtifactType>());
            process.getApplicableTo().addAll(oldProcess.getApplicableTo());
            process.getApplicableTo().addAll(primaryArtifactTypes);
            process.getApplicableTo().remove(artifactType);

            // Only the first copy keeps the base uuid set by copyProperties; each later copy gets
            // back the fresh uuid of its own instance, so the copies have distinct keys.
            if (index > 0) {
                process.setBaseUuid(baseUuid);
            }

            // Always true inside this loop, because it runs only for an element of the list. Every
            // copy is therefore named like "Review (typeId)".
            if (primaryArtifactTypes.size() > 0) {
                process.setName(process.getName() + " (" + artifactType.getId() + ")");
            }
            // Tracks the position of the state just appended, so the get below returns that new
            // state.
            int i = 0;
            // Replaces the state list that copyProperties copied from the old process with a new
            // list of converted states.
            process.setStates(new ArrayList<GovernanceState>());
            for (GovernanceState320 oldStage : oldProcess.getStates()) {
                process.getStates().add(new GovernanceState(oldStage.getState(), process));

                GovernanceState newStage = process.getStates().get(i);

                Set<NextStage> nextStages = new HashSet<NextStage>();

                // An automatically promotable state gets a single AUTOMATIC transition, which is
                // also stored as its promotion target. Otherwise, each next-state category becomes
                // an APPROVAL transition.
                if (oldStage.isAutomaticPromotable()) {
                    NextStage nextStage = new NextStage(oldStage.getAutomaticPromotionNextState(), NextStage.StageTransition.AUTOMATIC);
                    nextStages.add(nextStage);
                    newStage.setAutomaticPromotionNextState(nextStage);
                } else {
                    for (Category category : oldStage.getNextStatesCategories()) {
                        NextStage nextStage = new NextStage(category, NextStage.StageTransition.APPROVAL);
                        nextStages.add(nextStage);
                    }
                }

                newStage.setNextStatesDefinitions(nextStages);

                // A new empty set, filled below with the converted state data of the old state.
                newStage.setStateData(new HashSet<StateDefinitionData>());

                for (StateDefinitionData320 oldStateData : oldStage.getStateData()) {

                    StateDefinitionData newStateData = null;

                    // Approval state data is added without narrowing artifact types; rollback
                    // approvals are dropped entirely.
                    if (oldStateData instanceof ApprovalStateData320) {
                        ApprovalStateData320 oldApprovalStateData = (ApprovalStateData320) oldStateData;
                        //skip rollback approvals
                        if(oldApprovalStateData.getIsRollback()) {
                            continue;
                        }
                        // The second argument tells the migration whether this is a copy after the
                        // first for a split process.
                        ApprovalStateData approvalStateData = oldApprovalStateData.migrate(newStage, index > 0);
                        newStage.getStateData().add(approvalStateData);
                    } else {
                        newStateData = oldStateData.migrate(newStage, index > 0);

                        // True for validations and automatic actions; it decides whether types
                        // other than primary ones survive the narrowing below.
                        boolean policyOrAA = oldStateData instanceof ValidationDefinitionData320 || oldStateData instanceof AutomaticActionDefinitionData320;
                        // Matches the ACL-change and owner-change automatic actions by id. A null
                        // action id on an automatic action throws NullPointerException here.
                        boolean changeAclActionOrChangeOwner = oldStateData instanceof AutomaticActionDefinitionData320
                                && (((AutomaticActionDefinitionData320) oldStateData).getAutomaticActionId().equals(
                                        "platform.lifecycle.automaticActionChangeAclMetadata") || ((AutomaticActionDefinitionData320) oldStateData).getAutomaticActionId()
                                        .equals("platform.lifecycle.automaticActionChangeOwnerMetadata"));

                        // The migrated data starts with every artifact type of the old data,
                        // before any narrowing.
                        newStateData.getArtifactTypes().addAll(oldStateData.getArtifactTypes());

                        // These two actions keep the full type set they were given and skip the
                        // narrowing step.
                        if (changeAclActionOrChangeOwner) {
                        	newStage.getStateData().add(newStateData);
                            continue;
                        }

                        // This narrows the data to the primary type of this copy. If the data
                        // names any primary type, validations and automatic actions swap all
                        // primary types for this copy's type and keep their other types, while
                        // other data ends up holding just this copy's type. If it names none,
                        // validations and automatic actions keep their types and gain this one,
                        // while other data is limited to this type alone.
                        boolean containsPrimaryType = false;
                        Set<ArtifactType> artifactTypes = newStateData.getArtifactTypes();
                        // For example, with primaries A and B, take the copy for B. A validation
                        // with {A, X} becomes {X} after removeAll, then {B, X}. Other data with
                        // {A, X} becomes just {B}. Data with only {X} gives {X, B} for a
                        // validation and {B} otherwise.
                        for (ArtifactType type : artifactTypes) {
                            if (!primaryArtifactTypes.contains(type)) {
                                continue;
                            }
                            containsPrimaryType = true;
                            if (policyOrAA) {
                                newStateData.getArtifactTypes().removeAll(primaryArtifactTypes);

                            } else {
                                newStateData.getArtifactTypes().clear();
                            }
                            newStateData.getArtifactTypes().add(artifactType);
                            // The set was just changed through the same collection this loop
                            // iterates, so iteration stops at once.
                            break;
                        }
                        if (!containsPrimaryType) {
                            if (!policyOrAA) {
                                newStateData.getArtifactTypes().clear();
                            }
                            newStateData.getArtifactTypes().add(artifactType);
                        }
                        
                        newStage.getStateData().add(newStateData);
                    }
                }
                i++;
            }

            String descr = oldProcess.getDescription();
            // A null old description becomes an empty string.
            process.setDescription(descr == null ? "" : descr);
            newGovernanceProcesses.add(process);
            // Counts copies built, so index > 0 marks every copy after the first.
            index++;
        }
        return newGovernanceProcesses;
    }

    /**
     * Needs the map produced by migrateProcesses to turn old process uuids into new numeric ids.
     * Results are gathered in three maps keyed by artifact uuid: records, history and runtime
     * data. After the loop, the output records directory is deleted and all three are exported.
     */
    public Map<Uuid, GovernanceRecord> migrateGovernanceRecords(String path, String outputDir, Map<String, GovernanceProcess> governanceProcesses) {

        Map<Uuid, GovernanceRecord> migrationResultMap = new HashMap<Uuid, GovernanceRecord>();
        Map<Uuid, List<GovernanceHistoryRecord>> migrationHistoryResultMap = new HashMap<Uuid, List<GovernanceHistoryRecord>>();
        Map<Uuid, List<RuntimeData>> migrationRuntimeDataResultMap = new HashMap<Uuid, List<RuntimeData>>();

        if (logger.isDebugEnabled()) {
            logger.debug("Import governance records from directory: " + path);
        }

        Validate.notNull(path, "Path from which governance records should be imported must not be null.");

        // Throws LifecycleException when path does not exist.
        checkFilePath(path);

        String recordsPath = PathGenerator.getDirectoryPath(path, "records");

        File pathFile = new File(path);
        if (!pathFile.exists()) {
            logger.debug("There is no image for governance records at path " + recordsPath + ".");
            return null;
        }

        ImageEntryDirectory recordsDirectory = imageEntryFactory.getImage(recordsPath);

        // Each directory whose name starts with "artifact" holds one artifact's record plus
        // optional history_data and runtime_data subdirectories.
        for (ImageEntryDirectory directory : getImageEntryDirectoryForPattern(recordsDirectory, "artifact")) {

            List<ImageEntryFile> governanceRecordFile = getImageEntryFileForPattern(directory, "governance_record_artifact");

            // Only the first matching record file is used; a directory without one throws
            // IndexOutOfBoundsException.
            GovernanceRecord320 record320 = import320.importGovernanceRecord(governanceRecordFile.get(0));
            GovernanceRecord newGovernanceRecord = migrateGovernanceRecord(record320, governanceProcesses);

            
            // Maps each new process id to its base uuid. Split first copies sit under -1, and if
            // two processes share an id, the one iterated last wins. The map is rebuilt the same
            // way on every pass and handed to the field handler through a static setter.
            Map<Long, Uuid> processUuids = new HashMap<Long, Uuid>();
            for(GovernanceProcess gp: governanceProcesses.values()) {
                processUuids.put(gp.getId(), gp.getBaseUuid());
            }
            
            ProcessUuidToIdFieldHandler.setProcessUuids(processUuids);
            
            // records without process import as they are
            if (newGovernanceRecord != null && (newGovernanceRecord.getProcessId() == null || newGovernanceRecord.getProcessId() != -1)) {
                
                // A duplicate artifact uuid is only logged; the put below replaces the earlier
                // record with this one.
                if (migrationResultMap.containsKey(record320.getArtifactUuid())) {
                    L10n localizedMessage = new L10nLifecycleMigration("duplicate_governance_record").arg(record320.getArtifactUuid().toString()).arg(migrationResultMap.get(record320.getArtifactUuid()));
                    logger.warn(localizedMessage);
                }

                migrationResultMap.put(record320.getArtifactUuid(), newGovernanceRecord);

                // Null means the artifact has no history_data directory, which is treated as an
                // empty history.
                List<GovernanceHistoryRecord> migratedHistoryRecords = migrateHistoryData(directory);
                if(migratedHistoryRecords == null) {
                    migratedHistoryRecords = new ArrayList<GovernanceHistoryRecord>();
                }
                Iterator<GovernanceHistoryRecord> it = migratedHistoryRecords.iterator();
                while(it.hasNext()) {
                    GovernanceHistoryRecord govRec = it.next();
                    // Removes next-state records with no validFrom, and approval records with
                    // neither validFrom nor approvalStarted, logging a warning for each.
                    if(govRec.getValidFrom() == null && (govRec instanceof NextStateHistoryRecord || (govRec instanceof ApprovalHistoryRecord && ((ApprovalHistoryRecord) govRec).getApprovalStarted() == null))) {
                        if (govRec instanceof NextStateHistoryRecord) {
                            logger.warn(new L10nLifecycleMigration("invalid_NSREcord").arg(govRec.toString()));
                        } else {
                            logger.warn(new L10nLifecycleMigration("invalid_APREcord").arg(govRec.toString()));
                        }
                        it.remove();
                    }
                }
                Collections.sort(migratedHistoryRecords, new GovernanceHistoryRecordComparator());
                List<GovernanceHistoryRecord> tmpList = new ArrayList<GovernanceHistoryRecord>();
                boolean state = false;
                // Records that are neither process nor next-state records are collected while
                // state is false, that is, at the start or after a process record. When the next
                // next-state record arrives, changeOrder gives the collected records timestamps
                // just after it. For example, [process, approval1, approval2, state at t] moves
                // approval1 to t+1ms and approval2 to t+2ms.
                for(GovernanceHistoryRecord rec : migratedHistoryRecords) {
                    if(rec instanceof  GovernanceProcessHistoryRecord) {
                        state = false;
                        continue;
                    }
                    if(rec instanceof NextStateHistoryRecord) {
                        state = true;
                        if(tmpList.size() > 0) {
                            tmpList.add(rec);
                            changeOrder(tmpList);
                        }
                        continue;
                    }
                    if(!state) {
                        tmpList.add(rec);
                    }
                }
                boolean hasProcess = false;
                boolean hasState = false;
                GovernanceProcessHistoryRecord proc = null;
                // proc ends up as the last process history record in sorted order, if there is
                // one.
                for(GovernanceHistoryRecord migratedHistoryRecord : migratedHistoryRecords) {
                    if(migratedHistoryRecord instanceof GovernanceProcessHistoryRecord) {
                        proc = (GovernanceProcessHistoryRecord) migratedHistoryRecord;
                        hasProcess = true;
                    }
                    if(migratedHistoryRecord instanceof NextStateHistoryRecord) {
                        hasState = true;
                    }
                }
                
                // A record with a null process id looks up the null key, which finds nothing, so
                // the synthesized records get a null process uuid.
                Uuid processUuid = processUuids.get(newGovernanceRecord.getProcessId());
                // With no process history, a process record is synthesized that covers the epoch
                // start up to MAX_DATE.
                if(!hasProcess) {
                    GovernanceProcessHistoryRecord procRec = new GovernanceProcessHistoryRecord();
                    initHistoryRecord(newGovernanceRecord, processUuid, procRec);
                    migratedHistoryRecords.add(procRec);
                } 
                // With no state history, a state record is synthesized with the record's current
                // state. It starts at the last existing process record's validFrom, or at the
                // epoch start if there is none.
                if(!hasState) {
                    NextStateHistoryRecord stateRec = new NextStateHistoryRecord();
                    initHistoryRecord(newGovernanceRecord, processUuid, stateRec);
                    if(proc != null) {
                        stateRec.setValidFrom(proc.getValidFrom());
                    }
                    stateRec.setState(newGovernanceRecord.getState());
                    migratedHistoryRecords.add(stateRec);
                }

                migrationHistoryResultMap.put(newGovernanceRecord.getArtifactUuid(), migratedHistoryRecords);



                // Null means no runtime_data directory, so no runtime entry is stored or exported
                // for this artifact.
                List<RuntimeData> migratedRuntimeData = migrateRuntimeData(directory);
                if (migratedRuntimeData != null) {
                    migrationRuntimeDataResultMap.put(newGovernanceRecord.getArtifactUuid(), migratedRuntimeData);
                }

            }

        }

        // Closed only after every artifact directory has been read, because the nested entries
        // come from this image.
        recordsDirectory.close();

        
        //delete old records
        deleteDirectory(new File(new StringBuilder().append(outputDir).append("/").append("records").toString()));
        
        // Records are exported first; then each record's history and runtime data, where present,
        // are exported under it.
        exportApi.exportGovernanceRecords(migrationResultMap.values(), outputDir);

        for (GovernanceRecord gr : migrationResultMap.values()) {
            if (migrationHistoryResultMap.get(gr.getArtifactUuid()) != null) {
                exportApi.exportHistoryData(gr, migrationHistoryResultMap.get(gr.getArtifactUuid()), outputDir);
            }

            if (migrationRuntimeDataResultMap.get(gr.getArtifactUuid()) != null) {
                exportApi.exportRuntimeData(gr, migrationRuntimeDataResultMap.get(gr.getArtifactUuid()), outputDir);
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Total migrated governance records count: " + migrationResultMap.size());
        }

        return migrationResultMap;
    }

    /**
     * Moves the records collected before a state change just after the valid-from date of the last record in the list,
     * keeping their order, and clears the list.
     */
    private void changeOrder(List<GovernanceHistoryRecord> tmpList) {
        // Takes the timestamp of the last element, the next-state record appended by the caller;
        // that record's validFrom is non-null because of the earlier filtering.
        Date dt = tmpList.get(tmpList.size() - 1).getValidFrom();
        // The last element is left alone. For a list [A, B, state at t], A gets t+1ms and B gets
        // t+2ms, keeping their order.
        for(int i = 0, n = tmpList.size() - 1; i < n ; i++) {
            tmpList.get(i).setValidFrom(new Date(dt.getTime() + i + 1));
        }
        tmpList.clear();
    }

    /**
     * Fills the identity fields from the migrated record and makes the history record valid from
     * the epoch start through MAX_DATE.
     */
    private void initHistoryRecord(GovernanceRecord newGovernanceRecord, Uuid processUuid, GovernanceHistoryRecord procRec) {
        procRec.setArtifactUuid(newGovernanceRecord.getArtifactUuid());
        procRec.setParentArtifactUuid(newGovernanceRecord.getParentArtifactUuid());
        procRec.setRootArtifactUuid(newGovernanceRecord.getRootArtifactUuid());
        procRec.setProcessUuid(processUuid);
        procRec.setValidFrom(new Date(0));
        procRec.setValidTo(GovernanceRecord.MAX_DATE);
    }

    /**
     * Migrate Governance record
     *
     * Some conversions between version 3.2.0 are not possible. These parts will be skipped.
     *
     * @param oldrecord
     *            old GovernanceRecord
     * @param governanceProcesses
     *            migrated governance processes keyed by their base uuid
     * @return new GovernanceRecord
     */
    public GovernanceRecord migrateGovernanceRecord(GovernanceRecord320 oldrecord,  Map<String, GovernanceProcess> governanceProcesses) {

        // Throws IllegalArgumentException when the old record has no artifact uuid.
        Validate.notNull(oldrecord.getArtifactUuid(), "Artifact to migrate must not be null.");

        GovernanceRecord newGovernanceRecord = new GovernanceRecord();

        try {
            // Copies every same-named property from the old record; failures are only logged.
            BeanUtils.copyProperties(newGovernanceRecord, oldrecord);
        } catch (IllegalAccessException e) {
            logger.error("Illegal access.", e);
        } catch (InvocationTargetException e) {
            logger.error("Invocation target error.", e);
        }

        Long processId = null;
        if (oldrecord.getProcessId() != null) {
            // The old process uuid string is the key into the migrated map. An unknown uuid makes
            // get return null and throws NullPointerException. A uuid that belonged to the first
            // copy of a split process resolves to -1.
            processId = governanceProcesses.get(oldrecord.getProcessId().toString()).getId();
        } else {
            logger.debug("Governance process not found for artifact " + oldrecord.getArtifactUuid());
        }

        // Null stays null; the caller still imports such records.
        newGovernanceRecord.setProcessId(processId);

        return newGovernanceRecord;
    }

    /**
     * Migrate history data for a specific artifact.
     *
     * Some conversions from version 3.2.0 are not possible. These Parts will be skipped.
     *
     * @param directory
     *            image directory of the artifact to migrate its history data
     * @return list of new GovernanceHistoryRecords
     */
    private List<GovernanceHistoryRecord> migrateHistoryData(ImageEntryDirectory directory) {

        List<GovernanceHistoryRecord> migratedHistoryRecords = new ArrayList<GovernanceHistoryRecord>();

        // Returns null rather than an empty list; the caller substitutes an empty list.
        ImageEntryDirectory historyDataEntryDirectory = directory.getEntryDirectory("history_data");
        if (historyDataEntryDirectory == null) {
            logger.debug("History data was not imported due to missing it's directory.");
            return null;
        }

        // Only files whose names start with "history_data" are converted, one history record per
        // file.
        for (ImageEntryFile entryFile : getImageEntryFileForPattern(historyDataEntryDirectory, "history_data")) {

            GovernanceHistoryRecord320 oldHistoryRecord = import320.importHistoryRecord(entryFile);

            GovernanceHistoryRecord migrated = null;

            try {

                // Only the property names are used. Values are read again with PropertyUtils so
                // they keep their original types instead of the strings that describe returns.
                Map historyRecordProps = BeanUtils.describe(oldHistoryRecord);

                if (oldHistoryRecord instanceof ApprovalHistoryRecord320) {
                    ApprovalHistoryRecord ahr = new ApprovalHistoryRecord();
                    ApprovalHistoryRecord320 ahr320 = (ApprovalHistoryRecord320) oldHistoryRecord;
                    // The status enums of the two models differ, so status is removed from the
                    // generic copy and converted by name. A name missing from the new enum throws
                    // IllegalArgumentException, which is not caught here.
                    historyRecordProps.remove("status");
                    ahr.setStatus(ApprovalHistoryRecord.ApprovalStatus.valueOf(ahr320.getStatus().toString()));
                    migrated = ahr;
                } else if (oldHistoryRecord instanceof GovernanceProcessHistoryRecord320) {
                    migrated = new GovernanceProcessHistoryRecord();
                } else if (oldHistoryRecord instanceof NextStateHistoryRecord320) {
                    migrated = new NextStateHistoryRecord();
                }

                // Copies each remaining property by name from the old record to the new one.
                for (Object prop : historyRecordProps.keySet()) {
                    BeanUtils.setProperty(migrated, prop.toString(), PropertyUtils.getProperty(oldHistoryRecord, prop.toString()));
                }

            } catch (IllegalAccessException e) {
                logger.error("Illegal access.", e);
            } catch (InvocationTargetException e) {
                logger.error("Invocation target error.", e);
            } catch (NoSuchMethodException e) {
                logger.error("No such method.", e);
            }

            migratedHistoryRecords.add(migrated);

        }
        
        return migratedHistoryRecords;

    }

    /**
     * Migrate runtime data for a specific artifact.
     *
     * Some conversions from version 3.2.0 are not possible. These parts will be skipped.
     *
     * @return list of new RuntimeData
     */
    private List<RuntimeData> migrateRuntimeData(ImageEntryDirectory directory) {
        List<RuntimeData> migratedRuntimeData = new ArrayList<RuntimeData>();

        // As with history data, a missing directory gives null, and the caller then stores no
        // runtime entry.
        ImageEntryDirectory runtimeDataEntryDirectory = directory.getEntryDirectory("runtime_data");
        if (runtimeDataEntryDirectory == null) {
            logger.debug("Runtime data was not imported due to missing it's directory.");
            return null;
        }

        for (ImageEntryFile entryFile : getImageEntryFileForPattern(runtimeDataEntryDirectory, "runtime_data")) {
            RuntimeData320 oldRuntimeData = import320.importRuntimeData(entryFile);
            RuntimeData migrated = null;

            try {
                // migrate RuntimeData attribute wise
                Map runtimeDataProps = BeanUtils.describe(oldRuntimeData);

                if (oldRuntimeData instanceof ApprovalData320) {
                    migrated = new ApprovalData();
                    ApprovalData approvalData = (ApprovalData) migrated;
                    ApprovalData320 oldApprovalData = (ApprovalData320) oldRuntimeData;

                    // Each voter becomes a user or group record, matching its old subtype, before
                    // its fields are copied.
                    for (ApprovalStateDataRecord320 oldVoter : oldApprovalData.getVoters()) {
                        ApprovalStateDataRecord voter = null;

                        if (oldVoter instanceof ApprovalStateDataRecordUser320) {
                            voter = new ApprovalStateDataRecordUser();
                        } else if (oldVoter instanceof ApprovalStateDataRecordGroup320) {
                            voter = new ApprovalStateDataRecordGroup();
                        }

                        BeanUtils.copyProperties(voter, oldVoter);
                        approvalData.getVoters().add(voter);

                    }
                    // Removed so the generic name-based copy below does not overwrite the
                    // converted voter list; responses are handled the same way.
                    runtimeDataProps.remove("voters");

                    for (ApprovalResponse320 oldResponse : oldApprovalData.getResponses()) {
                        ApprovalResponse newResponse = new ApprovalResponse();
                        BeanUtils.copyProperties(newResponse, oldResponse);
                        approvalData.getResponses().add(newResponse);
                    }
                    runtimeDataProps.remove("responses");

                } else if (oldRuntimeData instanceof AutomaticActionRuntimeData320) {
                    migrated = new AutomaticActionRuntimeData();
                    AutomaticActionRuntimeData aar = (AutomaticActionRuntimeData) migrated;
                    AutomaticActionRuntimeData320 aar320 = (AutomaticActionRuntimeData320) oldRuntimeData;
                    // The status is converted by enum name and removed from the generic copy; an
                    // unmatched name throws IllegalArgumentException.
                    aar.setExecutionStatus(AutomaticActionRuntimeData.ExecutionStatus.valueOf(aar320.getExecutionStatus().toString()));
                    runtimeDataProps.remove("executionStatus");
                } else if (oldRuntimeData instanceof ManualTaskData320) {
                    // Manual task and validation data need no special handling; all their
                    // properties go through the generic copy below.
                    migrated = new ManualTaskData();
                } else if (oldRuntimeData instanceof ValidationRuntimeData320) {
                    migrated = new ValidationRuntimeData();
                }
                // copy all unprocessed properties by name
                for (Object prop : runtimeDataProps.keySet()) {
                    // Copies every property not removed above, reading each with its original
                    // type.
                    BeanUtils.setProperty(migrated, prop.toString(), PropertyUtils.getProperty(oldRuntimeData, prop.toString()));
                }
            } catch (IllegalAccessException e) {
                logger.error("Illegal access.", e);
            } catch (InvocationTargetException e) {
                logger.error("Invocation target error.", e);
            } catch (NoSuchMethodException e) {
                logger.error("No Such Method.", e);
            }

            migratedRuntimeData.add(migrated);

        }
        return migratedRuntimeData;

    }

    /**
     * Processes must be migrated first, because the record migration resolves process ids through
     * the returned map. Both paths must already exist, or LifecycleException is thrown.
     */
    public void migrateGovernanceProcessesAndRecords(String imagePath, String outputPath) {

        if (logger.isDebugEnabled()) {
            logger.debug("Migrate old governance processes and records from directory: " + imagePath + " into directory: " + outputPath);
        }

        Validate.notNull(imagePath, "Path to old image with governance processes and records must not be null.");

        checkFilePath(imagePath);

        Validate.notNull(outputPath, "Path where new exported governance processes and records will be placed must not be null.");

        checkFilePath(outputPath);

        Map<String, GovernanceProcess> governanceProcesses = migrateProcesses(imagePath, outputPath);

        migrateGovernanceRecords(imagePath, outputPath, governanceProcesses);

    }

    /**
     * Check if given file path exists or not.
     *
     * @param path
     *            path to be checked for existence
     */
    private void checkFilePath(String path) {
        // Throws LifecycleException with a localized message when the path does not exist; a path
        // that exists passes.
        File pathFile = new File(path);
        if (!pathFile.exists()) {
            logger.debug("Path " + path + " doesnt exists.");
            throw new LifecycleException(new L10nLifecycleExport("path_doesnt_exists").arg(path));
        }
    }

    /**
     * Rewrites four collection-name property files and then removes relations. If any file is
     * missing or unreadable, the exception is logged and every later step, including relation
     * removal, is skipped.
     */
    public void removeUnsusedData(String imagePath) {

        if (logger.isDebugEnabled()) {
            logger.debug("Removing unused data from image directory " + imagePath + ".");
        }

        try {
            removeCollections(new StringBuilder().append(imagePath).append("/").append(COLLECTION_NAMES).toString());
            removeCollections(new StringBuilder().append(imagePath).append("/collections/meta/").append(COLLECTION_NAMES).toString());
            removeCollections(new StringBuilder().append(imagePath).append("/collections/revisions/").append(COLLECTION_NAMES).toString());
            removeCollections(new StringBuilder().append(imagePath).append("/collections/revisions/collections/meta/").append(COLLECTION_NAMES).toString());
            removeRelations(imagePath);

        } catch (FileNotFoundException e) {
            logger.error("Cannot remove unused collections.", e);
        } catch (IOException e) {
            logger.error("Cannot remove unused collections.", e);
        }

    }

    /**
     * Removes relations listed in two document tables and then the relation documents themselves;
     * an IOException is only logged.
     */
    private void removeRelations(String imagePath) {

        try {
            Properties props = migrationDao.getDirDocuments(imagePath, BS_REV_COLLECTION + DOC_NAMES);
            migrationDao.removeRelations(imagePath, BS_REV_COLLECTION, props);
            props = migrationDao.getDirDocuments(imagePath, RECORD_PATH + DOC_NAMES);
            migrationDao.removeRelations(imagePath, RECORD_PATH, props);
            migrationDao.removeRelationsDocuments(imagePath);

        } catch (IOException e) {
            logger.error("Cannot remove unused relations.", e);
        }
    }

    /**
     * Loads the property file, drops two approval collection keys and writes the file back in
     * place. Removing a key that is absent does nothing.
     */
    private void removeCollections(String fileName) throws FileNotFoundException, IOException {

        if (logger.isDebugEnabled()) {
            logger.debug("Removing unused data from file " + fileName + ".");
        }

        Properties properties = new Properties();

        // The input stream is closed before the output stream opens, because opening the same file
        // for output truncates it.
        FileInputStream fileInputStream = new FileInputStream(fileName);

        try {
            properties.load(fileInputStream);
        } finally {
            fileInputStream.close();
        }

        properties.remove("approvalProcDefinitionArtifacts");
        properties.remove("approvalRequestArtifacts");

        FileOutputStream fileOutputStream = new FileOutputStream(fileName);

        try {
            // store rewrites the whole file with a comment header, so the original layout and
            // comments are not kept.
            properties.store(fileOutputStream, "migrated collection names");

            fileOutputStream.flush();
        } finally {
            fileOutputStream.close();
        }

    }

    /**
     * returns List containing ImageEntryFiles, which contain given pattern at the beginning of their names.
     *
     * @param entryDirectory
     *            ImageEntryDirectory in which will ImageEntryFile match given pattern searched
     * @param pattern
     *            String pattern, which searched ImageEntryFiles have at the beginning of their names
     * @return List of ImageEntryFiles, which names has pattern at the beginning of their names
     */
    private List<ImageEntryFile> getImageEntryFileForPattern(ImageEntryDirectory entryDirectory, String pattern) {
        List<ImageEntryFile> files = new ArrayList<ImageEntryFile>();
        // A prefix match, so for example "process" also matches names like "process_1"; the order
        // follows what files() returns.
        for (ImageEntryFile entryFile : entryDirectory.files()) {
            if (entryFile.getName().startsWith(pattern)) {
                files.add(entryFile);
            }
        }

        return files;
    }

    /**
     * returns List containing ImageEntryDirectories, which contain given pattern at the beginning of their names.
     *
     * @param entryDirectory
     *            ImageEntryDirectory in which will ImageEntryDirectory match given pattern searched
     * @param pattern
     *            String pattern, which searched ImageEntryDirectory have at the beginning of their names
     * @return List of ImageEntryDirectories, which names has pattern at the beginning of their names
     */
    private List<ImageEntryDirectory> getImageEntryDirectoryForPattern(ImageEntryDirectory entryDirectory, String pattern) {
        List<ImageEntryDirectory> files = new ArrayList<ImageEntryDirectory>();
        // Same prefix rule as for files, applied to subdirectories only.
        for (ImageEntryDirectory entry : entryDirectory.dirs()) {
            if (entry.getName().startsWith(pattern)) {
                files.add(entry);
            }
        }

        return files;
    }
    
    /**
     * Delete file at specified path with all subfolders.
     *
     * @param path path to  directory to delete
     *
     * @return true when deletion of the directory was successful
     */
    public static boolean deleteDirectory(File path) {
        // Deletes children depth-first and then the directory itself. The result reflects only the
        // final delete, so it is false when the path did not exist or something inside could not
        // be removed.
        if (path.exists()) {
            for (File file : path.listFiles()) {
                if (file.isDirectory()) {
                    deleteDirectory(file);
                } else {
                    file.delete();
                }
            }
        }
        
        return path.delete();
    }
}
