package com.telvenix.dci.tp.ui.dialogs;

import com.telvenix.dci.sm.utility.FixedSizeMap;
import com.telvenix.dci.tp.upload.FileHeader;

import java.io.File;
import java.util.Map;

import javax.swing.filechooser.FileView;

/**
 * Handles the file name / descriptions for the firmware files.
 *
 * Here to be the file-view descriptor for the firmware files.
 */
public class FirmwareFileView extends FileView
{
	/**
	 * Header cache keyed by File, so repeated view queries for the same file skip reading it
	 * again.
	 */
	private Map fileHeaders = new FixedSizeMap(16);

	/**
	 * Returns the name of the provided file object
	 * @param	f	the file to get the name of.
	 * @return	the name of the file
	 */
	public String getName(File f)
	{
		String name = f.getName();
		// A file system root such as "/" has an empty name, so its absolute path is shown instead.
		if (name.equals(""))
			name = f.getAbsolutePath();

		return name;
	}

	/**
	 * Retrieves the FileHeader associated with the specified file.  If one is not
	 * found, generates it.
	 * @return 		the file header associated with the file, must not be null.
	 */
	private FileHeader getFileHeader(File f)
	{
		FileHeader lResult = null;
		// Only valid headers are cached, so an invalid file is parsed again on every call. A new
		// FileHeader is returned either way, so this never returns null.
		if (!fileHeaders.containsKey(f))
		{
			lResult = new FileHeader(f);
			if (lResult.isValid())
			{
				fileHeaders.put(f, lResult);
			}
		}
		else
		{
			lResult = (FileHeader)fileHeaders.get(f);
		}
		return lResult;
	}

	/**
	 * Returns the description of the file
	 * @param	f	the file whose description to retrieve
	 * @return	the description.
	 */
	public String getDescription(File f)
	{
		return getFileHeader(f).getDescription();
	}

	/**
	 * Returns the type of file
	 * @param f the file to return a description for.
	 * @return	the requested description.
	 */
	public String getTypeDescription(File f)
	{
		return getFileHeader(f).getTypeDescription();
	}

	/**
	 * Enables directory navigation
	 * @param f	the file to check
	 * @return	true if the file is a directory, false otherwise
	 */
	public Boolean isTraversable(File f)
	{
		if (f.isDirectory())
		{ return Boolean.TRUE; }

		return Boolean.FALSE;
	}

	/* Get the extension of a file. */
	/**
	 * Just returns the file extension...
	 * @param	f	the filename to pull it out of
	 * @return	the file extension, may be null.
	 */
	public String getExtension(File f)
	{
		String lResult = null;
		String lName = f.getName();
		if (lName != null)
		{
			int lDotIndex = lName.lastIndexOf('.');
			if (lDotIndex > -1)
			{
				// Text after the last dot, lower-cased: "fw.BIN" gives "bin" and "a.b.HEX" gives
				// "hex". No dot gives null, and a trailing dot gives "".
				lResult = lName.substring(lDotIndex+1).toLowerCase();
			}
		}
		return lResult;
	}
}
