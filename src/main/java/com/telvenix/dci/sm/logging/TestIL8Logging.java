/*
 * Checks that IL8Log trace and debug calls end up, in order, at the end of the first lines of the
 * IL8 log file. setUp empties the log by closing and deleting its file, then reopens the mechanism
 * on IL8Log.singleton. testIL8 logs two entries, closes the mechanism and reads the file back line
 * by line. tearDown deletes the file again.
 */
package com.telvenix.dci.sm.logging;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestIL8Logging extends TestCase {
    String iL8FileName;
    
    public static void main(String args[]) {  
        TestRunner.run(suite());   
    }

    private final String TRACE_TEST = "IL8 TRACE TEST";    
    private final String DEBUG_TEST = "IL8 DEBUG TEST";
    /**
     * Expected message endings in the order testIL8 logs them: the trace entry first, then the
     * debug entry.
     */
    private final String [] LOG_EXPECT = {TRACE_TEST, DEBUG_TEST};

    public TestIL8Logging () { 
        super("IL8LogTest"); } 
    public TestIL8Logging (String name) { 
        super(name);  } 
      
    protected void setUp() {
        resetLogFile().open(IL8Log.singleton);
    }

    protected void tearDown() {
        resetLogFile();
    }
    
    /**
     * Returns the closed mechanism so setUp can reopen it, and leaves the file name in
     * iL8FileName.
     */
    private AbstractFileLoggingMechanism resetLogFile() {  
       
        AbstractFileLoggingMechanism iL8LoggingMechanism = null;
        // Log a dummy entry so the file mechanism and its file name are available,
        // then close and delete that file.
        IL8Log.debug("dummy");
        iL8LoggingMechanism = (AbstractFileLoggingMechanism)IL8Log.singleton.getLoggingMechanism(Log.IL8_FILE_MECHANISM);
        iL8FileName = iL8LoggingMechanism.getFileName();
        iL8LoggingMechanism.close();

        File iL8File = new File(iL8FileName);
        iL8File.delete();
        return iL8LoggingMechanism;
    }

    public void testIL8 () {
    	String line = null;
        
        IL8Log.trace(TRACE_TEST);
        IL8Log.debug(DEBUG_TEST);
        AbstractFileLoggingMechanism iL8LoggingMechanism = null;
        iL8LoggingMechanism = (AbstractFileLoggingMechanism)IL8Log.singleton.getLoggingMechanism(Log.IL8_FILE_MECHANISM);
        iL8FileName = iL8LoggingMechanism.getFileName();
        iL8LoggingMechanism.close();

        
        File iL8File = new File(iL8FileName);
        compareEntries(LOG_EXPECT, iL8File);
    }
    
    private void compareEntries(String [] someComparisons, File aFile) {
        String			lLine		= null;
        BufferedReader	lBr	= null;
        
        try {
        	FileReader iL8FileReader = new FileReader(aFile);
            lBr = new BufferedReader(iL8FileReader);
            // Reads exactly one line per expected string, so extra lines are never checked. A file
            // with too few lines yields a null line, and endsWith then throws.
            for (int i = 0; i < someComparisons.length; i++) {
                lLine = lBr.readLine();
                // Only the end of the line is compared, so any prefix the mechanism writes before
                // the message is ignored.
                assertTrue(lLine.endsWith(someComparisons[i]));
            }            
        	lBr.close();
        } catch (FileNotFoundException e) {
        	System.out.println(e);
        	fail("FileNotFoundException");
        } catch (IOException e) {
        	fail("IOException");
        }
    }
    
    public static Test suite() {
        TestSuite suite = new TestSuite();
        suite.addTest(new TestIL8Logging("testIL8"));
        return suite;
    }
}
