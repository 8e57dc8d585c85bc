/*
 * Turns XML entries of a migration image into the old governance model objects, using a Castor
 * unmarshaller supplied through setUnmarshaller. Each public import method checks its entry file
 * and then calls unmarshalObject, which reads the entry's stream and wraps any read or unmarshal
 * error in a LifecycleException with a localized message naming the entry. The result is cast to
 * the type the caller asks for, so the unmarshaller's mapping must produce that type.
 */
package com.hp.systinet.platform.lifecycle.migration.impl;

import com.hp.systinet.platform.lifecycle.exceptions.LifecycleException;
import com.hp.systinet.platform.lifecycle.export.l10n.L10nLifecycleExport;
import com.hp.systinet.platform.lifecycle.migration.model.GovernanceHistoryRecord320;
import com.hp.systinet.platform.lifecycle.migration.model.GovernanceProcess320;
import com.hp.systinet.platform.lifecycle.migration.model.GovernanceRecord320;
import com.hp.systinet.platform.lifecycle.migration.model.RuntimeData320;
import com.hp.systinet.soa.image.ImageEntryFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.lang.Validate;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

public class Import320 {

	/** Castor unmarshaller which is used for Xml -> Object transformation. */
	private Unmarshaller unmarshaller;

	/**
	 * The unmarshaller stays null until setUnmarshaller is called, and every import method needs
	 * it.
	 */
	public Import320() {
		
	}
	
	public Unmarshaller getUnmarshaller() {
		return unmarshaller;
	}

	public void setUnmarshaller(Unmarshaller unmarshaller) {
		this.unmarshaller = unmarshaller;
	}

	/**
	 * Unmarshals the object from given input file input stream.
	 * 
	 * @param entryFile The entry file to umarshal data from. 
	 * @return The unmarshalled object.
	 * @throws LifecycleException in case of problems.
	 */
	private Object unmarshalObject(ImageEntryFile entryFile) throws LifecycleException {
		Object unmarshaledObject;
		try {
			// The reader uses the platform default charset and is closed in the finally block even
			// when unmarshalling fails.
			InputStreamReader reader = new InputStreamReader(entryFile.getInputStream());
			try {
				unmarshaledObject = unmarshaller.unmarshal(reader);
			} finally {
				reader.close();
			}
		} catch (FileNotFoundException fnfe) {
			// This catch must come before the IOException one, its superclass, or it would be
			// unreachable and not compile; both use the same message key.
			throw new LifecycleException(new L10nLifecycleExport("cant_read_input_file", new Object[] { entryFile.getName() }), fnfe);
		} catch (MarshalException me) {
			// Castor errors are split so a malformed document and one failing validation get
			// different message keys.
			throw new LifecycleException(new L10nLifecycleExport("cant_unmarshal_object", new Object[] { entryFile.getName() }), me);
		} catch (ValidationException ve) {
			throw new LifecycleException(new L10nLifecycleExport("cant_unmarshal_object_validation", new Object[] { entryFile.getName() }), ve);
		} catch (IOException ioe) {
			throw new LifecycleException(new L10nLifecycleExport("cant_read_input_file", new Object[] { entryFile.getName() }), ioe);
		}
		return unmarshaledObject;
	}

	public GovernanceProcess320 importGovernanceProcess(ImageEntryFile entryFile) {
		// A null entry fails fast with IllegalArgumentException from Validate; a document of
		// another type fails with ClassCastException at the cast.
		Validate.notNull(entryFile, "Entry file from which governance process should be imorted must not be null.");
		return (GovernanceProcess320) unmarshalObject(entryFile);
	}	

	public GovernanceRecord320 importGovernanceRecord(ImageEntryFile entryFile) {
		Validate.notNull(entryFile, "Entry file from which governance record should be imorted must not be null.");
		return (GovernanceRecord320) unmarshalObject(entryFile);
	}
	

	public GovernanceHistoryRecord320 importHistoryRecord(ImageEntryFile entryFile) {
        Validate.notNull(entryFile, "Entry file from which governance history data should be imported must not be null.");
        return (GovernanceHistoryRecord320) unmarshalObject(entryFile);
	}

	public RuntimeData320 importRuntimeData(ImageEntryFile entryFile) {
        Validate.notNull(entryFile, "Entry file from which the governance runtime data should be imported must not be null.");
        return (RuntimeData320) unmarshalObject(entryFile);
	}
	
}
