/*
 * Stand-in for the platform's export of lifecycle entities (not to be had here). It marshals each
 * object with Castor into the layout the import reads:
 *   processes/process_<n>.xml
 *   records/artifact_<artifact uuid>/governance_record_artifact.xml
 *   records/artifact_<artifact uuid>/history_data/history_data_<n>.xml
 *   records/artifact_<artifact uuid>/runtime_data/runtime_data_<n>.xml
 * Classes are marshalled by introspection; the record's process goes through
 * ProcessUuidToIdFieldHandler, as exportMapping.xml says.
 */
package com.hp.systinet.platform.lifecycle.export;

import com.hp.systinet.platform.lifecycle.GovernanceProcess;
import com.hp.systinet.platform.lifecycle.GovernanceRecord;
import com.hp.systinet.platform.lifecycle.RuntimeData;
import com.hp.systinet.platform.lifecycle.exceptions.LifecycleException;
import com.hp.systinet.platform.lifecycle.export.l10n.L10nLifecycleExport;
import com.hp.systinet.platform.lifecycle.history.GovernanceHistoryRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;

import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.XMLContext;
import org.xml.sax.InputSource;

public class ExportApiImpl implements ExportApi {

    private final XMLContext context = new XMLContext();

    public ExportApiImpl() throws Exception {
        Mapping mapping = new Mapping(getClass().getClassLoader());
        mapping.loadMapping(new InputSource(getClass().getResource("exportMapping.xml").toString()));
        context.addMapping(mapping);
    }

    public void exportGovernanceProcesses(Collection<GovernanceProcess> processes, String outputPath) {
        exportAll(processes, new File(outputPath, "processes"), "process_");
    }

    public void exportGovernanceRecords(Collection<GovernanceRecord> records, String outputPath) {
        for (GovernanceRecord record : records) {
            marshal(record, new File(recordDirectory(record, outputPath), "governance_record_artifact.xml"));
        }
    }

    public void exportHistoryData(GovernanceRecord record, List<GovernanceHistoryRecord> historyRecords, String outputPath) {
        exportAll(historyRecords, new File(recordDirectory(record, outputPath), "history_data"), "history_data_");
    }

    public void exportRuntimeData(GovernanceRecord record, List<RuntimeData> runtimeData, String outputPath) {
        exportAll(runtimeData, new File(recordDirectory(record, outputPath), "runtime_data"), "runtime_data_");
    }

    private static File recordDirectory(GovernanceRecord record, String outputPath) {
        return new File(new File(outputPath, "records"), "artifact_" + record.getArtifactUuid());
    }

    private void exportAll(Collection<?> objects, File directory, String prefix) {
        int n = 0;
        for (Object object : objects) {
            marshal(object, new File(directory, prefix + n++ + ".xml"));
        }
    }

    private void marshal(Object object, File file) {
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            Marshaller marshaller = context.createMarshaller();
            marshaller.setWriter(writer);
            marshaller.marshal(object);
        } catch (Exception e) {
            throw new LifecycleException(new L10nLifecycleExport("cant_write_output_file").arg(file.getPath()), e);
        }
    }
}
