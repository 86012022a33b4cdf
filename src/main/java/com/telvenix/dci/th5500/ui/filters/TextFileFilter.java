/*
 * File-chooser filter for .txt files in any letter case, plus a helper that appends .txt to names
 * without an extension.
 */
package com.telvenix.dci.th5500.ui.filters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class TextFileFilter extends FileFilter {

	public boolean accept(File f) {
		if (f.isDirectory() || f.getName().toLowerCase().endsWith(".txt")) {
			return true;
		}
		return false;
	}

	public String getDescription() {
		return "*.txt";
	}
	/**
	 * A name with no dot gets .txt added to path, so report at /tmp/report becomes
	 * /tmp/report.txt; any dotted name returns unchanged.
	 */
	public File checkAndAddExtension(File file, String path){
		File newFile;
		String fileName = file.getName();
		if(fileName.endsWith(".txt")){
			newFile = file;
		}else if(fileName.indexOf(".")<0){
			path = path + ".txt";
			newFile = new File(path);
		}else{
			newFile = file;
		}
		return newFile;
	}
}
