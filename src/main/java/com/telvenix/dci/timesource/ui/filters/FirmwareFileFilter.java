package com.telvenix.dci.timesource.ui.filters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Swing file chooser filter that lists directories and files with a .hex extension.
 */
public class FirmwareFileFilter
    extends FileFilter
{
    /**
     * Extension stored through getExtension; filtering itself always uses .hex
     */
    String extn;

    /**
     * Public constructor
     */
    public FirmwareFileFilter()
    {
    }

    /**
     * Accept directories and files ending in .hex or .HEX.
     */
    public boolean accept(File f)
    {
        // Directories always pass so the user can navigate. Only all-lowercase or all-uppercase
        // extensions match, so "a.Hex" is rejected.
        if (f.isDirectory() || f.getName().endsWith(".hex") || f.getName().endsWith(".HEX"))
        {
            return true;
        }
        return false;
    }

    /**
     * Return the description field for this filter instance.
     */
    public String getDescription()
    {
        return "*.hex";
    }

    /**
     * Store the given extension in this filter.
     */
    public void getExtension(String extension)
    {
        extn = extension;
    }
}
