package com.telvenix.dci.sm.logging;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A Log may have one or more Logging Mechanisms, such as TL1FileLoggingMechanism,
 * DCIFileLoggingMechanism, StandardErrLoggingMechanism, etc. Each Logging Mechanism
 * provides a WAY of recording information to a log, NOT WHAT you should record to
 * the log. Log only determines WHICH information you record but not HOW it is
 * recorded. Log will automatically register all Log objects as soon as they are
 * created in the LogManager.
 *
 * @see    LogManager
 */

public class Log {

  /**
   * Lower numbers are more severe. A message is written only when its level is at or below the
   * log's level. DEBUG_LEVEL (6) is declared further down.
   */
  public static final int DEACTIVATE_LEVEL = 0;
  public static final int CRITICAL_ERROR_LEVEL = 1;
  public static final int ERROR_LEVEL = 2;
  public static final int WARNING_LEVEL = 3;
  public static final int INFO_LEVEL = 4;
  public static final int TRACE_LEVEL = 5;
  
  public static final String STANDARD_ERR_MECHANISM = StandardErrLoggingMechanism.class.getName();

  protected Log (){
    // Every Log, through either constructor, registers itself in LogManager, which keeps a
    // reference to it.
    LogManager.getInstance().addElement(this);
  }

  public Log (String name) {
    // this() registers the log first. The name is set before the property lookups because they key
    // on "<name>.".
    this();
    this.name = name;
    // The level must be set before mechanisms are added, because addLoggingMechanism opens each
    // one with currentLoggingLevel. A non-numeric LoggingLevel throws NumberFormatException out of
    // this constructor.
    this.currentLoggingLevel = LogProperties.getInstance().getLoggingLevel(this);
    this.logFieldSeparator = LogProperties.getInstance().getLogFieldSeparator(this);

    String mechanismName = null;
    Enumeration e = LogProperties.getInstance().getLoggingMechanismNames(this).elements();
    while (e.hasMoreElements()) {
      mechanismName = (String)e.nextElement();
      addLoggingMechanism(mechanismName);
    }
  }

  protected String name = "Log";

  /** The logging level above which nothing is logged; DEACTIVATE_LEVEL means closed. */
  protected int currentLoggingLevel;

  protected Vector loggingMechanisms = new Vector(10);

  protected Date dateOpened = new Date();

  protected String logFieldSeparator = "|";

  /**
   * Return the current logging level of this log.
   */
  public int getLoggingLevel() {
    return currentLoggingLevel;
  }

  /**
   * Set the logging level of this log. Logging mechanisms are closed when the log is
   * deactivated, opened when it is reactivated, and otherwise notified through their
   * notifyLoggingLevelChange method.
   */
  public synchronized void setLoggingLevel(int newLoggingLevel) {
    // The old level is tested throughout and replaced only at the end. So going from deactivated
    // to active opens the mechanisms without also notifying them, and deactivated to deactivated
    // does nothing.
    AbstractLoggingMechanism currentLoggingMechanism = null;
    if (newLoggingLevel == DEACTIVATE_LEVEL) {
      if (currentLoggingLevel != DEACTIVATE_LEVEL) {
        Enumeration e = loggingMechanisms.elements();
        while (e.hasMoreElements()) {
          currentLoggingMechanism = (AbstractLoggingMechanism)e.nextElement();
          currentLoggingMechanism.closeForLog(this);
        }
      }
    }
    else if (currentLoggingLevel == DEACTIVATE_LEVEL) {
      Enumeration e = loggingMechanisms.elements();
      while (e.hasMoreElements()) {
        currentLoggingMechanism = (AbstractLoggingMechanism)e.nextElement();
        currentLoggingMechanism.openForLog(this, newLoggingLevel);
      }
      // dateOpened changes only on a reopen from DEACTIVATE_LEVEL.
      dateOpened = new Date();
    }
    if ((newLoggingLevel != DEACTIVATE_LEVEL) && (currentLoggingLevel != DEACTIVATE_LEVEL)) {
      Enumeration e = loggingMechanisms.elements();
      while (e.hasMoreElements()) {
        currentLoggingMechanism = (AbstractLoggingMechanism)e.nextElement();
        currentLoggingMechanism.notifyLoggingLevelChange(this, newLoggingLevel);
      }
    }
    currentLoggingLevel = newLoggingLevel;
  }

  /**
   * Return all the logging mechanisms for this log at this moment.
   */
  public synchronized Vector getLoggingMechanisms() {
    // Returns the live vector, so changes made by the caller change this log's mechanisms.
    return loggingMechanisms;
  }

  /**
   * Return the logging mechanism whose name is "loggingMechanismName" contained
   * in this log at the current time. Return null if no logging mechanism with that
   * name is contained in this log at the current time.
   */
  public synchronized AbstractLoggingMechanism getLoggingMechanism(String loggingMechanismName) {
    AbstractLoggingMechanism currentLoggingMechanism = null;
    Enumeration e = loggingMechanisms.elements();
    while (e.hasMoreElements()) {
      currentLoggingMechanism = (AbstractLoggingMechanism) e.nextElement();
      // The first mechanism whose getName() matches is returned.
      if (currentLoggingMechanism.getName().equals(loggingMechanismName)) {
        return currentLoggingMechanism;
      }
    }
    return null;
  }


  /**
   * Create the instance of the logging mechanism whose name is "loggingMechanismName"
   * with the logging level of this log and add it to the active loggingMechanisms
   * objects contained in this log at the current time. Return the new logging
   * mechanism. If a logging mechanism with the requested name is already open and
   * associated with this log, ignore the request (an error is logged
   * on System.err)
   */
  public synchronized AbstractLoggingMechanism addLoggingMechanism(String loggingMechanismName) {
    AbstractLoggingMechanism newLoggingMechanism = null;
    // A duplicate name returns null rather than a second instance.
    if (getLoggingMechanism(loggingMechanismName) != null) {
      System.err.println("Error: Tried to open an already open logging mechanism: " + loggingMechanismName);
      System.err.println("Ignoring the call to re-open the logging mechanism");
      return null;
    }
    try {
      newLoggingMechanism = AbstractLoggingMechanism.getLoggingMechanismForString(loggingMechanismName);
    }
    catch (Throwable e) {
      // Any Throwable from creation, including errors, is reported and becomes a null return.
      System.err.println("Exception caught: " + e.getMessage());
      System.err.println("Unable to open logging mechanism " + loggingMechanismName + " for log " + getName());
      return null;
    }
    // The mechanism is opened before it is added, even at DEACTIVATE_LEVEL, so logString does not
    // reach an unopened one.
    newLoggingMechanism.openForLog(this, currentLoggingLevel);
    loggingMechanisms.addElement(newLoggingMechanism);
    return newLoggingMechanism;
  }


  /**
   * Remove the logging mechanism whose name is "loggingMechanismName" at the
   * current time. If no logging mechanism with that name is contained in this
   * log at the current time, ignore the request (an error is logged on System.err).
   */
  public synchronized void removeLoggingMechanism(String loggingMechanismName) {
    AbstractLoggingMechanism loggingMechanismToRemove = null;
    loggingMechanismToRemove = getLoggingMechanism(loggingMechanismName);
    if (loggingMechanismToRemove == null) {
      System.err.println("Error: Tried to close logging mechanism: " + loggingMechanismName + " which is not open");
      System.err.println("Ignoring the call to close the logging mechanism");
      return;
    }
    // Closed before it is removed from the vector.
    loggingMechanismToRemove.closeForLog(this);
    loggingMechanisms.removeElement(loggingMechanismToRemove);
  }


  /**
   * Remove all the logging mechanism: the instance of each logging mechanism
   * is "closed" and then it is removed. A logging mechanism is closed using its
   * "closeForLog" method call.
   */
  public synchronized void removeAllLoggingMechanisms() {
    AbstractLoggingMechanism currentLoggingMechanism = null;
    Enumeration e = loggingMechanisms.elements();
    while (e.hasMoreElements()) {
      currentLoggingMechanism = (AbstractLoggingMechanism)e.nextElement();
      currentLoggingMechanism.closeForLog(this);
    }
    loggingMechanisms.removeAllElements();
  }


  /**
   * Log the logString with the requested loggingLevel into all the loggingMechanisms
   * contained in this log at the current time, if the level is not above the
   * current logging level of this log.
   */
  public synchronized void logString(String logString, int loggingLevel) {
    // With level 5, info (4) and trace (5) are written and debug (6) is dropped.
    if (loggingLevel > currentLoggingLevel) {
      return;
    }
    AbstractLoggingMechanism currentLoggingMechanism = null;
    Enumeration e = loggingMechanisms.elements();
    while (e.hasMoreElements()) {
      currentLoggingMechanism = (AbstractLoggingMechanism)e.nextElement();
      currentLoggingMechanism.logString(this, loggingLevel, logString);
    }
  }


  @Override
  protected void finalize() throws Throwable {
    // Mechanisms are closed here only while the log is open; deactivating through setLoggingLevel
    // has already closed them.
    if (isOpen()) {
      removeAllLoggingMechanisms();
    }
    super.finalize();
  }

  /**
   * String used to separate fields in log, displayed between
   * logging prefix and logging mssage.
   */
  public String getLogFieldSeparator() {
    return logFieldSeparator;
  }
  public void setLogFieldSeparator(String logFieldSeparator) {
    this.logFieldSeparator = logFieldSeparator;
  }
  
  /**
   * Return the name of this log.
   */
  public String getName() {
    return name;
  }

  /**
   * Return whether the log is open. If the logging level of this log is currently
   * DEACTIVATE_LEVEL, then the Log is considered closed.
   */
  public boolean isOpen() {
    if (currentLoggingLevel != DEACTIVATE_LEVEL) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * The date at which the Log was last opened. The date is kept even if the Log is
   * closed later on.
   */
  public Date getDateOpened() {
    return dateOpened;
  }

  public static final String DCI_FILE_MECHANISM = DCIFileLoggingMechanism.class.getName();

  public static final String TL1_FILE_MECHANISM = TL1FileLoggingMechanism.class.getName();

  public static final String IL8_FILE_MECHANISM = IL8FileLoggingMechanism.class.getName();

  public static final String UI_FILE_MECHANISM = UiFileLoggingMechanism.class.getName();

  // Critical = 1, Error = 2, Warning = 3, Info = 4, Trace = 5, Debug = 6

  public static DCILog logData = new DCILog();

  public static final boolean DEBUG = false;

  public static final int DEBUG_LEVEL = 6;

  public static final int RECEIVE_LEVEL = 1;

  public static final int SEND_LEVEL = 2;

}
