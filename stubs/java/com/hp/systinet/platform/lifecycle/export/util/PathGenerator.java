/*
 * Stand-in for the platform's com.hp.systinet.platform.lifecycle.export.util.PathGenerator (not to be
 * had here): paths of an exported image.
 */
package com.hp.systinet.platform.lifecycle.export.util;

import java.io.File;

public class PathGenerator {

    /** The path of the child directory name of path. */
    public static String getDirectoryPath(String path, String name) {
        return new File(path, name).getPath();
    }
}
