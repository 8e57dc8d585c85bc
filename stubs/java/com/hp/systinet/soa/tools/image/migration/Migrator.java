/*
 * Stand-in for the image migration tool's com.hp.systinet.soa.tools.image.migration.Migrator (the
 * tool is not to be had here): a plug-in that migrates one directory of an image.
 */
package com.hp.systinet.soa.tools.image.migration;

import com.hp.systinet.soa.tools.image.Migrate;

import java.io.File;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface Migrator {

    /** The directory, under the image root, that the plug-in migrates. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface ImageDirectory {
        String value();
    }

    void init(Migrate.Options options);

    /** Migrates the image under imageRootDir; true when it succeeded. */
    boolean migrate(File imageRootDir);
}
