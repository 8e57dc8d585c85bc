package com.hp.systinet.platform.lifecycle.migration.dao;

import java.io.IOException;
import java.util.Properties;

/**
 * File access used by the lifecycle migration. Paths are built by joining imagePath and
 * relativePath with no separator added, so relativePath is expected to start with one. Read
 * failures reach the caller as IOException.
 */
public interface LifecycleMigrationDao {

    /**
     * Gets the documents specificied in the property file.
     * 
     * @param imagePath
     * @param relativePath
     * @return Properties object which contains names of individual document names.
     * @throws IOException
     */
    public Properties getDirDocuments(String imagePath, String relativePath) throws IOException;
    /**
     * Gets properties stored in XML file.
     *
     * @param imagePath
     * @param relativePath
     * @return
     * @throws IOException
     */
    public Properties getDirDocumentsXml(String imagePath, String relativePath) throws IOException;

    /**
     * Removes relations between artifacts from documents.
     * 
     * @param imagePath
     * @param relativePath
     * @param props 
     */
    public void removeRelations(String imagePath, String relativePath, Properties props);

    /**
     * Removes all relations between artifacts.
     * 
     * @param imagePath
     */
    public void removeRelationsDocuments(String imagePath);
}
