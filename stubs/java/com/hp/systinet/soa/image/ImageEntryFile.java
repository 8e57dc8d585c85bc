/*
 * Stand-in for the platform's com.hp.systinet.soa.image.ImageEntryFile (not to be had here): a file
 * of an image on disk.
 */
package com.hp.systinet.soa.image;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class ImageEntryFile {

    private final File file;

    ImageEntryFile(File file) {
        this.file = file;
    }

    public String getName() {
        return file.getName();
    }

    public InputStream getInputStream() throws FileNotFoundException {
        return new FileInputStream(file);
    }
}
