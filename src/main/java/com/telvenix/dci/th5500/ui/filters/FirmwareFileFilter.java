/*
 * Swing file-chooser filter that shows directories and files ending in exactly .cfg or .CFG; other
 * case mixes such as .Cfg are hidden.
 */
package com.telvenix.dci.th5500.ui.filters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FirmwareFileFilter extends FileFilter {

	String extn;

	public boolean accept(File f) {
		if (f.isDirectory() || f.getName().endsWith(".CFG")
				|| f.getName().endsWith(".cfg")) {
			return true;
		}
		return false;
	}

	public String getDescription() {
		return "TimeHub Source Config (*.cfg)";
	}
	public void getExtension(String extension){
		extn=extension;
	}
}
