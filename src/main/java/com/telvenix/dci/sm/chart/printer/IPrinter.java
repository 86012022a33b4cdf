package com.telvenix.dci.sm.chart.printer;

/**
 *
 * <p>Title: DCI</p>
 *
 * <p>Description: This holds the constants used by Chart Printing and various classes that deal with it. </p>
 *
 */
public class IPrinter {

    /**
     * Keys into the printer properties map. PRINTER_NAME and FILE_NAME are also component names
     * and the values stored under SELECTED.
     */
    public static final String PRINTER_TYPE = "Printer type";
    public static final String PRINTER_NAME = "Printer name";
    public static final String FILE_NAME = "File name";
    public static final String SELECTED = "selected";

    /**
     * These labels are compared as literals in PrinterTypeSelectPanel and PrinterUtility, so they
     * must stay identical.
     */
    public static final String POSTSCRIPT = "Postscript";
    public static final String AWT = "WYSIWYG Print";
    public static final String PCL = "HP PCL Print";
    public static final String PDF = "Adobe PDF Print";



    public static final String SAVE_PRINTER_INFO = "Save";
    public static final String GET_PRINTER_INFO = "Get";

}
