/*
 * Swing file-chooser filter that lists directories, so the user can navigate, and files ending in
 * .hex or .HEX.
 */
package com.telvenix.dci.ts3x50.ui.filters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FirmwareFileFilter extends FileFilter {
    String extn;
    
    public boolean accept(File f) {
        // Only these two exact suffixes match, so a mixed-case name such as .Hex is rejected.
        if (f.isDirectory() || f.getName().endsWith(".hex") || f.getName().endsWith(".HEX"))
            return true;
        return false;
    }

    public String getDescription() {
        return "*.hex";
    }
    
    public void getExtension(String extension) {
        this.extn = extension;
    }
}
