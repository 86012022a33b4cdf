package com.telvenix.dci.sm.logging;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.utility.LogTimer;

import java.io.File;
import java.io.PrintStream;

/**
 * Static facade over the shared "DCILog" log. It is also a PrintStream, so it can be used where a
 * stream is expected: its println overrides go into the log and all other output goes to
 * System.err.
 */
public class DCILog extends PrintStream implements IDCI {

  protected static Log singleton;
  private static IStringMessage errorMessage;
  private static IMessageEnvelope errorEnvelope;
  private static IPDRouter pdRouter;
  /**
   * Cleared by criticalError and set again only by resetCriticalFlag. While it is false, error,
   * error2, warning and info log and send nothing, but trace, debug and logString still write.
   */
  private static boolean noCriticalErrorLogged = true;

  private static LogTimer logTimer;

  static {
    singleton = new MultiThreadLog("DCILog");
    errorMessage = new StringMessage("ErrorMessage");
    errorEnvelope = new MessageEnvelope("ErrorCommand");
    logTimer = new LogTimer();
  }

  public DCILog() {
    // Output that does not pass through the overridden println methods goes straight to
    // System.err.
    super(System.err);
  }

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
  public synchronized static void logString(String logString, int errorLevel) {
    // The size check and any backup run before the write, so this entry is written after LogTimer
    // has handled the backup. Static synchronized methods all lock DCILog.class, so the nested
    // calls from error, warning and the others re-enter the same lock.
    if (logTimer.checkFileSize("DCI")){
      logTimer.doBackUp();
    }
      singleton.logString(logString, errorLevel);
  }

  private static long getFileSize(String filename){
    File file = new File (filename);
 		if (file.exists() &&  file.isFile())
 		   return file.length();

    return -1;
  }


  /**
   * This is called to log a new critical error; it will also mean that the connection
   * has been dropped. The error will be populated with the info passed into it.
   *
   * @param location A unique string that locates where in the code this error occured
   * @param errorID An error code to save in the error within the PDRouter
   * @param exception The string representation of the error which occured
   * @param additionalText Additional text information about the error/location
   * @param optionalText Additional arbitrary text information
   */
  public synchronized static void criticalError(String location, String errorID,
     String exception, String additionalText, String optionalText)
  {
    // Passes a null aid, so no AID key is put on the message.
    criticalError(location, errorID, exception, additionalText, optionalText, null);
  }

  /**
   * This is called to log a new critical error; it will also mean that the connection
   * has been dropped. The error will be populated with the info passed into it.
   *
   * @param location A unique string that locates where in the code this error occured
   * @param errorID An error code to save in the error within the PDRouter
   * @param exception The string representation of the error which occured
   * @param additionalText Additional text information about the error/location
   * @param optionalText Additional arbitrary text information
   */
  public synchronized static void criticalError(String location, String errorID,
     String exception, String additionalText, String optionalText, String aid)
  {
    // Cleared first, before anything that can throw, so later error, warning and info calls are
    // suppressed even if the rest of this method fails. Unlike those methods it has no catch, so
    // exceptions reach the caller.
    noCriticalErrorLogged = false;

    // The entry reads "location, ErrorID: id, Exception: ex, Additional Data: ..., Other Data:
    // ..."; each null part is left out, so only location is always present.
    StringBuffer logString = new StringBuffer();
    logString.append(location);
    if (errorID != null) logString.append(", ErrorID: ").append(errorID);
    if (exception != null) logString.append(", Exception: ").append(exception);
    if (additionalText != null) logString.append(", Additional Data: ").append(additionalText);
    if (optionalText != null) logString.append(", Other Data: ").append(optionalText);

    // Send the error to the pdrouter, then drop the connection

    Integer level = new Integer(Log.CRITICAL_ERROR_LEVEL);

    // A fresh envelope and message are built on every call, so keys such as AID set by an earlier
    // call never carry into this one. sendError reads these statics, and the pair stays matched
    // because every writer holds the class lock.
    errorEnvelope = new MessageEnvelope("ErrorCommand");
    errorMessage = new StringMessage("ErrorMessage");
    errorMessage.setString("ErrorLevel", level.toString());
    errorMessage.setString("ErrorLocation", location);
    errorMessage.setString("ErrorID", errorID);
    if (aid != null)
      errorMessage.setString("AID", aid);
    if (exception != null)
      errorMessage.setString("Exception", exception);
    if (additionalText != null)
      errorMessage.setString("AdditionalInfo", additionalText);
    if (optionalText != null)
      errorMessage.setString("OptionalInfo", optionalText);

    // The error is logged and sent to the router before any of the close steps below run.
    logString(logString.toString(), Log.CRITICAL_ERROR_LEVEL);
    sendError();

    // With no network element, only the log entry and the error message go out, and the connection
    // is left as it is.
    INetworkElement ne = pdRouter.getNetworkElement();
    if (ne != null) {

    // A CloseConnectionMessage is routed to the element's connection first. Then the router is
    // marked closed and the connection context is closed, and the element is shut down last.
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(ne.getConnectionName());
    IStringMessage lsm = MessagePool.getStringMessage("CloseConnectionMessage");

    lme.addMessage(lsm);
    pdRouter.update(lme);

    pdRouter.setConnectionOpen(false);
    IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
    IStringMessage closeMsg = pdRouter.getConnectionInfo();
    // The connection context is closed only when the router still holds connection info.
    if (closeMsg != null) {
        connectionContext.close(closeMsg);
    }
    // End the thread at the NetworkElement.

    ne.shutdown();
    }
  }

  /**
   * This is called to log a new error. The error will be populated with the info
   * passed into it.
   *
   * @param location A unique string that locates where in the code this error occured
   * @param errorID An error code to save in the error within the PDRouter
   * @param exception The string representation of the error which occured
   * @param additionalText Additional text information about the error/location
   * @param optionalText Additional arbitrary text information
   */
  public synchronized static void error(String location, String errorID,
     String exception, String additionalText, String optionalText)
  {
    // Passes a null aid, so no AID key is put on the message.
    error(location, errorID, exception, additionalText, optionalText, null);
  }

  /**
   * This is called to log a new error. The error will be populated with the info
   * passed into it.
   *
   * @param location A unique string that locates where in the code this error occured
   * @param errorID An error code to save in the error within the PDRouter
   * @param exception The string representation of the error which occured
   * @param additionalText Additional text information about the error/location
   * @param optionalText Additional arbitrary text information
   */
  public synchronized static void error(String location, String errorID,
     String exception, String additionalText, String optionalText, String aid)
  {
    // Skipped entirely once a critical error has been logged, until resetCriticalFlag is called.
    if (noCriticalErrorLogged) {
      try {
        System.out.println ("Error Location" +" ____");
        StringBuffer logString = new StringBuffer();
        logString.append(location);
        if (errorID != null) logString.append(", ErrorID: ").append(errorID);
        if (exception != null) logString.append(", Exception: ").append(exception);
        if (additionalText != null) logString.append(", Additional Data: ").append(additionalText);
        if (optionalText != null) logString.append(", Other Data: ").append(optionalText);

        // Send the error to the pdrouter

        Integer level = new Integer(Log.ERROR_LEVEL);

        errorEnvelope = new MessageEnvelope("ErrorCommand");
        errorMessage = new StringMessage("ErrorMessage");
        errorMessage.setString("ErrorLevel", level.toString());
        errorMessage.setString("ErrorLocation", location);
        errorMessage.setString("ErrorID", errorID);
        if (aid != null)
          errorMessage.setString("AID", aid);
        if (exception != null)
          errorMessage.setString("Exception", exception);
        if (additionalText != null)
          errorMessage.setString("AdditionalInfo", additionalText);
        if (optionalText != null)
          errorMessage.setString("OptionalInfo", optionalText);

        logString(logString.toString(), Log.ERROR_LEVEL);
        System.out.println ("Error Location " +errorMessage.getString("ErrorLocation"));
        sendError();
      } catch (Exception e) {
        // Failures are logged at trace level and swallowed, so this call does not throw into its
        // caller.
        trace ("Exception caught in DCILog.error: "+e);
      }

    }
  }


  /**
   * Same steps as error with an aid, except that ErrorLocation and ErrorID are not put on the
   * message sent to the router.
   */
  public synchronized static void error2(String location, String errorID,
          String exception, String additionalText, String optionalText, String aid)
  {
    if (noCriticalErrorLogged) {
      try {
        System.out.println ("Error Location" +" ____");
        StringBuffer logString = new StringBuffer();
        logString.append(location);
        if (errorID != null) logString.append(", ErrorID: ").append(errorID);
        if (exception != null) logString.append(", Exception: ").append(exception);
        if (additionalText != null) logString.append(", Additional Data: ").append(additionalText);
        if (optionalText != null) logString.append(", Other Data: ").append(optionalText);

        // Send the error to the pdrouter

        Integer level = new Integer(Log.ERROR_LEVEL);

        errorEnvelope = new MessageEnvelope("ErrorCommand");
        errorMessage = new StringMessage("ErrorMessage");
        errorMessage.setString("ErrorLevel", level.toString());
        if (aid != null)
          errorMessage.setString("AID", aid);
        if (exception != null)
          errorMessage.setString("Exception", exception);
        if (additionalText != null)
          errorMessage.setString("AdditionalInfo", additionalText);
        if (optionalText != null)
          errorMessage.setString("OptionalInfo", optionalText);

        logString(logString.toString(), Log.ERROR_LEVEL);
        System.out.println ("Error Location " +errorMessage.getString("ErrorLocation"));
        sendError();
      } catch (Exception e) {
        trace ("Exception caught in DCILog.error: "+e);
      }

    }
  }

  /**
   * This is called to log a new warning. The error will be populated with the info
   * passed into it.
   *
   * @param location A unique string that locates where in the code this error occured
   * @param errorID An error code to save in the error within the PDRouter
   * @param exception The string representation of the error which occured
   * @param additionalText Additional text information about the error/location
   * @param optionalText Additional arbitrary text information
   */
  public synchronized static void warning(String location, String errorID,
     String exception, String additionalText, String optionalText)
  {
    // Passes a null aid, so no AID key is put on the message.
    warning(location, errorID, exception, additionalText, optionalText, null);
  }

  /**
   * This is called to log a new warning. The error will be populated with the info
   * passed into it.
   *
   * @param location A unique string that locates where in the code this error occured
   * @param errorID An error code to save in the error within the PDRouter
   * @param exception The string representation of the error which occured
   * @param additionalText Additional text information about the error/location
   * @param optionalText Additional arbitrary text information
   */
  public synchronized static void warning(String location, String errorID,
     String exception, String additionalText, String optionalText, String aid)
  {
    // Skipped entirely once a critical error has been logged, until resetCriticalFlag is called.
    if (noCriticalErrorLogged) {
      try {
        StringBuffer logString = new StringBuffer();
        logString.append(location);
        if (errorID != null) logString.append(", ErrorID: ").append(errorID);
        if (exception != null) logString.append(", Exception: ").append(exception);
        if (additionalText != null) logString.append(", Additional Data: ").append(additionalText);
        if (optionalText != null) logString.append(", Other Data: ").append(optionalText);

        // Send the error to the pdrouter

        Integer level = new Integer(Log.WARNING_LEVEL);

        errorEnvelope = new MessageEnvelope("ErrorCommand");
        errorMessage = new StringMessage("ErrorMessage");
        errorMessage.setString("ErrorLevel", level.toString());
        errorMessage.setString("ErrorLocation", location);
        errorMessage.setString("ErrorID", errorID);
        if (aid != null)
          errorMessage.setString("AID", aid);
        if (exception != null)
          errorMessage.setString("Exception", exception);
        if (additionalText != null)
          errorMessage.setString("AdditionalInfo", additionalText);
        if (optionalText != null)
          errorMessage.setString("OptionalInfo", optionalText);

        logString(logString.toString(), Log.WARNING_LEVEL);
        sendError();
      } catch (Exception e) {
        trace ("Exception caught in DCILog.warning: "+e);
      }

    }
  }


  public synchronized static void info(String location, String errorID,
      String exception, String additionalText, String optionalText) {
      info(location, errorID, exception, additionalText, optionalText, null);
  }

  public synchronized static void info(String location, String errorID,
      String exception, String additionalText, String optionalText, String aid) {
      // Info is also sent to the router as an ErrorMessage, here with ErrorLevel 4.
      if (noCriticalErrorLogged) {
          try {
              StringBuffer logString = new StringBuffer();
              logString.append(location);
              if (errorID != null) logString.append(", ErrorID: ").append(errorID);
              if (exception != null) logString.append(", Exception: ").append(exception);
              if (additionalText != null) logString.append(", Additional Data: ").append(additionalText);
              if (optionalText != null) logString.append(", Other Data: ").append(optionalText);

              //Send the error to the pdrouter

              Integer level = new Integer(Log.INFO_LEVEL);

              errorEnvelope = new MessageEnvelope("ErrorCommand");
              errorMessage = new StringMessage("ErrorMessage");
              errorMessage.setString("ErrorLevel", level.toString());
              errorMessage.setString("ErrorLocation", location);
              errorMessage.setString("ErrorID", errorID);
              if (aid != null)
                  errorMessage.setString("AID", aid);
              if (exception != null)
                  errorMessage.setString("Exception", exception);
              if (additionalText != null)
                  errorMessage.setString("AdditionalInfo", additionalText);
              if (optionalText != null)
                  errorMessage.setString("OptionalInfo", optionalText);

              logString(logString.toString(), Log.INFO_LEVEL);
              sendError();

          } catch (Exception e) {
              trace ("Exception caught in DCILog.warning: "+e);
          }
      }
  }

  /**
   * This is a general purpose call to log general string data at the trace level.
   *
   * @param logString - The string data to be logged
   */
  public synchronized static void trace(String logString) {
    // TRACE_LEVEL is 5, the default LoggingLevel, so trace lines are written unless the level is
    // set lower.
    logString(logString, Log.TRACE_LEVEL);
  }

  /**
   * This is a general purpose call to log general string data at the debug level.
   *
   * @param logString - The string data to be logged
   */
  public synchronized static void debug(String logString) {
    // DEBUG_LEVEL is 6, above the default LoggingLevel of 5, so debug lines are dropped unless the
    // level is 6 or more.
    logString(logString, Log.DEBUG_LEVEL);
  }

  protected synchronized static void sendError() {
    try {
      // Sends the envelope and message last built by the calling method. A router failure is
      // logged at trace level and not rethrown.
      errorEnvelope.addMessage(errorMessage);
      pdRouter.update(errorEnvelope);
    } catch (Exception e) {
      trace ("Exception sending error to PDRouter from DCILog: "+e);
    }

  }

  /**
   * This router is used by sendError and criticalError, so it should be set before those run.
   */
  public static void setRouter(IPDRouter thePDRouter) {
    pdRouter = thePDRouter;
  }

  /**
   * Lets error, warning and info reach the log and the router again after a critical error.
   */
  public static void resetCriticalFlag() {
    noCriticalErrorLogged = true;
  }

  @Override
  public void println(char[] charstr){
    // Logged at debug level only; nothing is printed.
    String nstr=new String(charstr);
    debug(nstr);
  }
  @Override
  public void println(String astr){
    // Echoed to standard output as well as logged, so the text still appears when debug lines are
    // filtered out.
    System.out.println(astr);
    debug(astr);
  }

}
