/*
 * Stand-in for the platform's com.hp.systinet.soa.image.ImageEntryDirectory (not to be had here): a
 * directory of an image on disk. Its entries are listed in name order.
 */
package com.hp.systinet.soa.image;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageEntryDirectory {

    private final File directory;

    ImageEntryDirectory(File directory) {
        this.directory = directory;
    }

    public String getName() {
        return directory.getName();
    }

    public List<ImageEntryFile> files() {
        List<ImageEntryFile> files = new ArrayList<ImageEntryFile>();
        for (File file : entries()) {
            if (file.isFile()) {
                files.add(new ImageEntryFile(file));
            }
        }
        return files;
    }

    public List<ImageEntryDirectory> dirs() {
        List<ImageEntryDirectory> dirs = new ArrayList<ImageEntryDirectory>();
        for (File file : entries()) {
            if (file.isDirectory()) {
                dirs.add(new ImageEntryDirectory(file));
            }
        }
        return dirs;
    }

    /** The child directory of that name, or null when there is none. */
    public ImageEntryDirectory getEntryDirectory(String name) {
        File child = new File(directory, name);
        return child.isDirectory() ? new ImageEntryDirectory(child) : null;
    }

    /** Nothing is held open between calls. */
    public void close() {
    }

    private List<File> entries() {
        File[] entries = directory.listFiles();
        if (entries == null) {
            return new ArrayList<File>();
        }
        Arrays.sort(entries);
        return Arrays.asList(entries);
    }
}
