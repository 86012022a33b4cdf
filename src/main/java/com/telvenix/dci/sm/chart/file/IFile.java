/*
 * Holds string constants labelling printer properties and comma-separated export.
 */
package com.telvenix.dci.sm.chart.file;

public class IFile {
	public static final String PRINTER_PROPERTIES = "Printer Properties";
	public static final String CSV = "Comma Seperated Values";
}
