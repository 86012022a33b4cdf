package com.telvenix.dci.prr10.ui.dialogs;

import com.telvenix.dci.prr10.upload.Dn1FileHeader;
import com.telvenix.dci.sm.utility.FixedSizeMap;

import java.io.File;
import java.util.Map;

import javax.swing.filechooser.FileView;

/** 
 * The purpose of this class is to facilitate the viewing of DNF and
 * DN1 files in the Firmware Upload dialog.  This component plugs into
 * the JFileChooser view.
 */
public class FirmwareFileView extends FileView {

	public FirmwareFileView() {
		super();
	}
	
	/**
	 * Only valid headers are stored, so an invalid file is read again on each lookup.
	 */
	private Map fileHeaders = new FixedSizeMap(16);

	public String getName(File f) {	    
	    String name = f.getName();
	    // java.io.File returns an empty name for filesystem roots, so the absolute path is shown
	    // instead.
	    if ( name.equals("") ) {
	        name = f.getAbsolutePath();
	    }
	    return name;
	}
	
	private Dn1FileHeader getFileHeader(File f) {
		Dn1FileHeader lResult = null;
		if (!fileHeaders.containsKey(f)) {
			lResult = new Dn1FileHeader(f);
			if (lResult.isValid()) {
				fileHeaders.put(f, lResult);
			}
		} else {
			lResult = (Dn1FileHeader)fileHeaders.get(f);
		}
		return lResult;
	}
	
	public String getDescription(File f) {	
		return getFileHeader(f).getDescription();
	}
	
	public String getTypeDescription(File f) {
		return getFileHeader(f).getTypeDescription();
	}
	
	public Boolean isTraversable( File f) {
	    if (f.isDirectory()) {
	        return Boolean.TRUE;
	    } else {
	        return Boolean.FALSE;
	    }
	}

	/**
	 * Get the extension of a file.
	 */
	public String getExtension(File f) {
		String lResult = null;
		String lName = f.getName();
		if (lName != null) {
			// Text after the last dot, lower-cased: "FW.DN1" gives "dn1", "a." gives "" and a name
			// without a dot gives null.
			int lDotIndex = lName.lastIndexOf('.');
			if (lDotIndex > -1) {
				lResult = lName.substring(lDotIndex + 1).toLowerCase();
			}
		}
		return lResult;
	}

}
