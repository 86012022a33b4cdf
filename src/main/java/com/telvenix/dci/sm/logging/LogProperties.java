/*
 * Reads per-log settings (file path, extension, mechanism class names, level, field separator)
 * from one properties file, loaded on the first getInstance call. Each getter looks up
 * "<logName>.<key>" first, then the plain key, then a built-in default. Log's constructor calls
 * getInstance and these getters.
 */
package com.telvenix.dci.sm.logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

/**
 * Log properties, loaded once from "./properties/log/&lt;application name&gt;.properties".
 * A property prefixed with a log's name and "." overrides the unprefixed property
 * for that log.
 */

public class LogProperties extends Properties {

  /**
   * The path is relative to the working directory; for application "DCI" with "/" as separator,
   * the file read is "./properties/log/DCI.properties".
   */
  protected static final String PROPERTY_FILE_PREFIX = "."+File.separator+"properties"+File.separator+"log"+File.separator;
  protected static final String PROPERTY_FILE_EXTENSION = "properties";
  protected static final String LOG_FILE_PATH_PROPERTY = "LogFilePath";
  public static final String DEFAULT_LOG_FILE_PATH = "."+File.separator+"properties"+File.separator+"log";
  protected static final String LOG_FILE_EXTENSION_PROPERTY = "LogFileExtension";
  public static final String DEFAULT_LOG_FILE_EXTENSION = "log";
  protected static final String LOGGING_MECHANISM_PROPERTY = "LoggingMechanism";
  public static final String DEFAULT_LOGGING_MECHANISM = Log.DCI_FILE_MECHANISM;
  protected static final String LOGGING_LEVEL_PROPERTY = "LoggingLevel";
  /**
   * Debug lines are dropped by default.
   */
  public static final int DEFAULT_LOGGING_LEVEL = Log.TRACE_LEVEL;
  protected static final String LOG_FIELD_SEPARATOR_PROPERTY = "LogFieldSeparator";
  public static final String DEFAULT_LOG_FIELD_SEPARATOR = "|";
  
  protected static boolean initialized = false;
  protected static LogProperties singleton;

  static {
    singleton = new LogProperties();
  }

  /**This method is synchronized so not every thread has to
   * check if singleton is initialized.*/
  public static synchronized LogProperties getInstance() {
    // The file is read only once. A missing or unreadable file just prints the IOException and
    // still sets initialized, so the set stays empty and each getter returns its default.
    if (!initialized) {
      String fileName = PROPERTY_FILE_PREFIX + LogManager.getInstance().getApplicationName()+ "." + PROPERTY_FILE_EXTENSION;
      try {
        FileInputStream fileInputStream = new FileInputStream(fileName);
        singleton.load(fileInputStream);
        fileInputStream.close();
      } catch (IOException e) {
        System.err.println ("Caught IOException: " + e + " trying to open file named " + fileName);
      }
      initialized = true;
    }
    return singleton;
  }

  protected boolean containsLogProperty(Log log, String key) {
    String value = getProperty(log.getName()+"."+key,"");
    // An empty value counts as absent, so a per-log key set to "" falls through to the plain key;
    // false comes back only when both are empty or missing.
    if (value.equals("")) {
      value = getProperty(key,"");
      if (value.equals("")) return false;
    }
    return true;
  }

  protected String getLogProperty(Log log, String key, String defaultValue) {
    // For log "DCILog", "DCILog.LoggingLevel=6" wins over "LoggingLevel=4"; a plain key set to ""
    // returns "" rather than the default.
    String value = getProperty(log.getName()+"."+key,"");
    if (value.equals("")) {
      value = getProperty(key, defaultValue);
    }
    return value;
  }

  public String getLoggingPath(Log log) {
    return getLogProperty(log, LOG_FILE_PATH_PROPERTY, DEFAULT_LOG_FILE_PATH);
  }

  public String getLoggingExtension(Log log) {
    return getLogProperty(log, LOG_FILE_EXTENSION_PROPERTY, DEFAULT_LOG_FILE_EXTENSION);
  }

  public Vector getLoggingMechanismNames(Log log) {
    Vector loggingMechanismNames = new Vector(10);
    // The first name is always present, taken from "LoggingMechanism" or the DCI file default.
    // Later names come from LoggingMechanism2, 3 and so on, stopping at the first missing number,
    // so 2 then 4 drops 4.
    loggingMechanismNames.addElement(getLogProperty(log, LOGGING_MECHANISM_PROPERTY, DEFAULT_LOGGING_MECHANISM));
    String nextLoggingMechanismName = null;
    int mechanismNumber = 2;
    while (containsLogProperty(log, LOGGING_MECHANISM_PROPERTY + mechanismNumber)) {
      nextLoggingMechanismName = getLogProperty(log, LOGGING_MECHANISM_PROPERTY + mechanismNumber, DEFAULT_LOGGING_MECHANISM);
      loggingMechanismNames.addElement(nextLoggingMechanismName);
      mechanismNumber++;
    }
    return loggingMechanismNames;
  }

  public int getLoggingLevel(Log log) {
    // A non-numeric value makes parseInt throw NumberFormatException out through the Log
    // constructor.
    return Integer.parseInt(getLogProperty(log, LOGGING_LEVEL_PROPERTY, Integer.toString(DEFAULT_LOGGING_LEVEL)));
  }

  public String getLogFieldSeparator(Log log) {
    return getLogProperty(log, LOG_FIELD_SEPARATOR_PROPERTY, DEFAULT_LOG_FIELD_SEPARATOR);
  }

}
