package com.telvenix.dci.sm.utility;

import com.telvenix.dci.sm.logging.AbstractFileLoggingMechanism;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.logging.LogProperties;
import com.telvenix.dci.sm.logging.MultiThreadLog;
import com.telvenix.dci.sm.logging.TL1Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * LogTimer checks how big the log file size is.
 * If the log file exceeds a given size it creates a backup of the file and clears the SM DCI log file.
 * The same method is used for SM TL1 log file.
 * 
 * Backup file name: the log file name with "_1" appended (same name is used for all backup files)
 * 
 * Threshold size for SMDCI is 2MB and SM TL1 is 500KB
 */
public class LogTimer{
    private long                          fileSize = 0L;  //file size in Bytes 
    private AbstractFileLoggingMechanism  fileLoggingMechanism;
    private String                        logFile = "";
    private MultiThreadLog                log;

    /**
     * Any destination other than "DCI" (case-insensitive) selects the TL1 log. This method sets
     * the fields doBackUp() reads, so it must run first.
     */
    public boolean checkFileSize(String logFileDest) 
    {
      boolean isExceeds= false;

      /**Select the log file and the size threshold for the destination*/
      if (logFileDest.equalsIgnoreCase("DCI")){
        // 2097152 = 2 × 1024 × 1024 bytes (2 MB).
        fileSize    = 2097152L;
        log = (MultiThreadLog) DCILog.getInstance();        
        fileLoggingMechanism = (AbstractFileLoggingMechanism) log.getLoggingMechanism(Log.DCI_FILE_MECHANISM);
        logFile = fileLoggingMechanism.getFileName();
      }else{
        // 512000 = 500 × 1024 bytes (500 KB).
        fileSize    = 512000L;
        log = (MultiThreadLog) TL1Log.getInstance();
        fileLoggingMechanism = (AbstractFileLoggingMechanism) log.getLoggingMechanism(Log.TL1_FILE_MECHANISM);
        logFile = fileLoggingMechanism.getFileName();
       }
      
      
      // A missing file gives -1, which never reaches a threshold, so the result is false.
      long logFileSize = getFileSize(logFile);      
      if (logFileSize >= fileSize){
        isExceeds = true;
      }
      return isExceeds;
      
    }
   

    public void doBackUp() {
      // The backup sits in the default log path under a fixed name and replaces any earlier
      // backup. "C:\logs\dci.log" becomes "dci_1.log" there.
      String tempDciLogFile = LogProperties.DEFAULT_LOG_FILE_PATH+File.separator+getLogFileNameWithoutExtension(fileLoggingMechanism.getFileName())+"_1.log";  
      copy(logFile, tempDciLogFile);
    }
    
    private long getFileSize(String filename)
    {
        File file = new File(filename);

        if (!file.exists() || !file.isFile())
        {
            return -1;
        }

        return file.length();
    }
    
    private String getLogFileNameWithoutExtension(String fileName){
      if (fileName != null){
        // The name must contain ".log"; otherwise indexOf gives -1 and substring throws.
        return fileName.substring(fileName.lastIndexOf(File.separator)+1, fileName.indexOf(".log"));
      }
    return null;
    }
    
    private void copy(String srcFileName, String dstFileName)
    {
      try{
      
      File f1 = new File(srcFileName);
      File f2 = new File(dstFileName);
        
      InputStream in = new FileInputStream(f1);

      //For Overwrite the file.
      OutputStream out = new FileOutputStream(f2);

      byte[] buf = new byte[1024];
      int len;
      while ((len = in.read(buf)) > 0){
        out.write(buf, 0, len);
        }
      in.close();
      out.close();
      
      //Overwrite a file with empty content      
      FileOutputStream erasor = new FileOutputStream(f1);
      // Opening the stream has already truncated the file; writing an empty array adds nothing.
      // Truncation happens only after the copy completed.
      erasor.write(new String().getBytes());
      erasor.close();
      
      }catch(FileNotFoundException ex){
          // Failures are printed to standard output and not rethrown, so callers cannot tell
          // whether the backup or the truncation happened.
          System.out.println(ex.getMessage());
      }catch(IOException e){
           System.out.println(e.getMessage());
      }
    }
    
 
}// end of class
