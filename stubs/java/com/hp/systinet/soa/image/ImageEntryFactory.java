/*
 * Stand-in for the platform's com.hp.systinet.soa.image.ImageEntryFactory (not to be had here): opens
 * a directory of an image on disk.
 */
package com.hp.systinet.soa.image;

import java.io.File;

public class ImageEntryFactory {

    /** The directory at path; one that does not exist reads as empty. */
    public ImageEntryDirectory getImage(String path) {
        return new ImageEntryDirectory(new File(path));
    }
}
