/*
 * Gives a Swing file chooser firmware-aware names and descriptions. Description text comes from
 * each file's Dn1FileHeader, and valid headers are cached in a map sized 16. Only directories can
 * be opened.
 */
package com.telvenix.dci.tsg3800.ui.dialogs;

import com.telvenix.dci.sm.utility.FixedSizeMap;
import com.telvenix.dci.tsg3800.upload.Dn1FileHeader;

import java.io.File;
import java.util.Map;

import javax.swing.filechooser.FileView;

public class FirmwareFileView extends FileView
{
    /**
     * Only headers that parse as valid are stored, so files with invalid headers are parsed again
     * on each lookup.
     */
    private Map fileHeaders = new FixedSizeMap(16);

    public FirmwareFileView()
    {
        super();
    }


    /**
     * A file with an empty name, such as a filesystem root, is shown by its absolute path instead.
     */
    public String getName(File f)
    {
        String name = f.getName();
        if (name.equals(""))
        {
            name = f.getAbsolutePath();
        }
        return name;
    }


    /**
     * A cache hit returns the stored header. A miss parses the file and stores the header only
     * when it is valid; an invalid header is still returned, just not kept.
     */
    private Dn1FileHeader getFileHeader(File f)
    {
        Dn1FileHeader lResult = null;
        if (!fileHeaders.containsKey(f))
        {
            lResult = new Dn1FileHeader(f);
            if (lResult.isValid())
            {
                fileHeaders.put(f, lResult);
            }
        } else
        {
            lResult = (Dn1FileHeader) fileHeaders.get(f);
        }
        return lResult;
    }


    public String getDescription(File f)
    {
        return getFileHeader(f).getDescription();
    }

    public String getTypeDescription(File f)
    {
        return getFileHeader(f).getTypeDescription();
    }

    public Boolean isTraversable(File f)
    {
        if (f.isDirectory())
        {
            return Boolean.TRUE;
        } else
        {
            return Boolean.FALSE;
        }
    }


    /**
     * Takes the text after the last dot, in lower case: "FW.DN1" gives "dn1", a name ending in a
     * dot gives "", and a name without a dot gives null.
     */
    public String getExtension(File f)
    {
        String lResult = null;
        String lName = f.getName();
        if (lName != null)
        {
            int lDotIndex = lName.lastIndexOf('.');
            if (lDotIndex > -1)
                lResult = lName.substring(lDotIndex + 1).toLowerCase();
        }
        return lResult;
    }
}
