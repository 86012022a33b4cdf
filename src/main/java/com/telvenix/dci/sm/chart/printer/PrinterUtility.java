/*
 * Maps a printer type label to a JClass page printer. The WYSIWYG label gets a landscape AWT
 * printer, while the PCL, PostScript and PDF labels get printers built on the given output stream.
 * Each factory catches its construction exception, logs a debug message and returns null. An
 * unrecognised label also yields null, so callers must check the result.
 */
package com.telvenix.dci.sm.chart.printer;

import com.telvenix.dci.sm.logging.DCILog;
import com.klg.jclass.page.JCPrinter;
import com.klg.jclass.page.adobe.pdf.JCPDFPrinter;
import com.klg.jclass.page.adobe.postscript.JCPostScriptPrinter;
import com.klg.jclass.page.awt.JCAWTPrinter;
import com.klg.jclass.page.pcl.JCPCLPrinter;

import java.awt.print.PageFormat;
import java.io.FileOutputStream;

/**
 *
 * <p>Title: DCI</p>
 *
 * <p>Description: This is the class used to get selected type of printer. The PrinterType string is
 * resulted from either Property information from:<br>
 * 1. A Print Preview dialog box<br>
 * 2. Or saved Print Property file </p>
 *
 */
public class PrinterUtility {


    /**
     * The labels are the same text as IPrinter's AWT, PCL, POSTSCRIPT and PDF constants; for
     * example, "Postscript" goes to getPostscriptPrinter. The stream is ignored for WYSIWYG, and a
     * null type throws NullPointerException at the first equals.
     */
    public static JCPrinter getPrinter(String type, FileOutputStream outstream){
        JCPrinter printer = null;

        // This is the interface AWT printer used for WYSIWYG
        if(type.equals("WYSIWYG Print"))
            printer = getAWTPrinter();
        else if(type.equals("HP PCL Print"))
            printer = getPCLPrinter(outstream);
        else if (type.equals("Postscript"))
            printer = getPostscriptPrinter(outstream);
        else if (type.equals("Adobe PDF Print"))
            printer = getPDFPrinter(outstream);
        return printer;
    }


    private static JCPrinter getAWTPrinter(){
        JCPrinter printer = null;
        try {
            PageFormat pf = new PageFormat();
            pf.setOrientation(pf.LANDSCAPE );
            // Passes false as the second argument, whereas PrinterDialogButtonPanel's Print button
            // passes true.
            printer = new JCAWTPrinter(pf, false);
        }
        catch (JCAWTPrinter.PrinterJobCancelledException evt) {
            // On a cancelled job, printer is still null when it is returned.
            DCILog.debug("Print Job Cancelled by user");
        }
        return printer;
    }


    private static JCPrinter getPostscriptPrinter(FileOutputStream outstream){
        JCPrinter printer = null;
        try {
            printer = new JCPostScriptPrinter(outstream);
        }
        catch (Exception e) {
            // Any exception from the constructor is reduced to this debug line, and null is
            // returned.
            DCILog.debug("getPostscriptPrinter:exception");
        }
        return printer;
    }

    private static JCPrinter getPCLPrinter(FileOutputStream outstream){
        JCPrinter printer = null;
        try {
            printer = new JCPCLPrinter(outstream);
        }
        catch (Exception e) {
            // Same handling as the PostScript factory: log at debug level and return null.
            DCILog.debug("getPCLPrinter:exception");
        }
        return printer;
    }


    private static JCPrinter getPDFPrinter(FileOutputStream outstream){
        JCPrinter printer = null;
        try {
            printer = new JCPDFPrinter(outstream);
        }
        catch (Exception e) {
            // Same handling: a PDF printer that cannot be built on the stream gives null.
            DCILog.debug("getPDFPrinter:exception");
        }
        return printer;
    }



}
