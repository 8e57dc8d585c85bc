/*
 * Stand-in for the image migration tool, com.hp.systinet.soa.tools.image.Migrate (the tool is not to
 * be had here). Its main does the host's part and no more: it loads the Spring context through
 * BeanFactoryHelper and runs every Migrator bean whose image directory exists under the image root
 * args[0].
 */
package com.hp.systinet.soa.tools.image;

import com.hp.systinet.soa.tools.image.migration.Migrator;
import com.hp.systinet.spring.BeanFactoryHelper;

import java.io.File;

public class Migrate {

    /** The options the tool hands to its plug-ins. */
    public static class Options {
    }

    public static void main(String[] args) {
        File root = new File(args[0]);
        BeanFactoryHelper.use();
        for (Migrator migrator : BeanFactoryHelper.getBeansOfType(Migrator.class).values()) {
            Migrator.ImageDirectory directory = migrator.getClass().getAnnotation(Migrator.ImageDirectory.class);
            if (directory != null && new File(root, directory.value()).isDirectory()) {
                migrator.init(new Options());
                migrator.migrate(root);
            }
        }
    }
}
