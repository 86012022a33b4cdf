/*
 * A file logging mechanism that reports itself as neither dated nor shared, and turns each log
 * level into a text prefix for the line; every getInstance call returns a new instance.
 */
package com.telvenix.dci.sm.logging;

public class IL8FileLoggingMechanism extends AbstractFileLoggingMechanism {


  /**
   * Returns a new instance of this logging mechanism.
   */
  public static AbstractLoggingMechanism getInstance () {
    return new IL8FileLoggingMechanism();
  }

  @Override
  protected boolean isDatedLog () {
    return false;
  }

  @Override
  protected boolean isSharedLog () {
    return false;
  }

  @Override
  protected String loggingPrefix (Log log, int loggingLevel) {
    StringBuffer sb = new StringBuffer();
    if (isSharedLog()) {
      sb.append(log.getName());
      sb.append(log.getLogFieldSeparator());
    }
    // Maps the level to a label, and any value outside 1 to 6, such as DEACTIVATE_LEVEL 0, gives
    // "None"; with separator "|", ERROR_LEVEL yields "Error|" then currentTime() then "|".
    switch (loggingLevel) {
      case Log.CRITICAL_ERROR_LEVEL:
        sb.append("Critical");
      break;
      case Log.ERROR_LEVEL:
        sb.append("Error");
      break;
      case Log.WARNING_LEVEL:
        sb.append("Warning");
      break;
      case Log.INFO_LEVEL:
        sb.append("Info");
      break;
      case Log.TRACE_LEVEL:
        sb.append("Trace");
      break;
      case Log.DEBUG_LEVEL:
        sb.append("Debug");
      break;
      default:
        sb.append("None");
      break;
    }
    sb.append(log.getLogFieldSeparator());
    sb.append(currentTime());
    sb.append(log.getLogFieldSeparator());
    return sb.toString();
  }


}
