package com.telvenix.dci.sm.logging;

/**
 * This is a singleton which serves as the single common log for the IL8 application.
 */
public class IL8Log {

  protected static Log singleton = new MultiThreadLog("IL8Log");

  /**
   * getInstance Method
   */
  public static Log getInstance()  {
    return singleton;
  }

  /**
   * This is called to log string data to the log files given the error level.
   *
   * @param logString the string data to be logged.
   * @param errorLevel the level of the error code to be sent with the data.
   */
  public static void logString(String logString, int errorLevel) {
    // Writes straight through, with no file size check, backup, router message or critical-error
    // gate as in DCILog.
    singleton.logString(logString, errorLevel);
  }

  public static void trace(String logString) {
    logString(logString, Log.TRACE_LEVEL);
  }

  public static void debug(String logString) {
    logString(logString, Log.DEBUG_LEVEL);
  }

}
