/*
 * An image migrator bound by annotation to the "lifecycle" subdirectory of the image. migrate
 * passes that subdirectory to the injected API as both input and output, so results are written
 * into the directory being read. It always returns true, because the API call returns nothing to
 * check.
 */
package com.hp.systinet.platform.lifecycle.migration;

import com.hp.systinet.soa.tools.image.migration.Migrator;
import com.hp.systinet.soa.tools.image.migration.MigratorAbstract;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Migration of the lifecycle data - definitions and usage - from an older release.
 * 
 */
@Migrator.ImageDirectory(LifecycleMigrator.PATH_TO_LFC_IMAGE)
public class LifecycleMigrator extends MigratorAbstract {

    private static final Log log = LogFactory.getLog(LifecycleMigrator.class);
    
    /**
     * Must be a compile-time constant so it can be used in the class annotation.
     */
    public static final String PATH_TO_LFC_IMAGE = "lifecycle";

    /**
     * Filled by Spring injection; if it is not wired, migrate fails with a NullPointerException.
     */
    @Autowired
    LifecycleMigrationApi lifecycleMigrationApi;

    @Override
    public void init(com.hp.systinet.soa.tools.image.Migrate.Options options){
       // nothing
    }

    @Override
    public boolean migrate(File imageRootDir){
        // For an image root "img", both paths become "img/lifecycle".
        lifecycleMigrationApi.migrateGovernanceProcessesAndRecords(imageRootDir.getPath() + "/" + PATH_TO_LFC_IMAGE, imageRootDir.getPath() + "/" + PATH_TO_LFC_IMAGE);

        return true;
    }
}
