/*
 * Holds one shared registry that every Log joins in its constructor, and the application name
 * LogProperties reads once to name its property file, so set the name before
 * LogProperties.getInstance first runs.
 */
package com.telvenix.dci.sm.logging;

import java.util.Vector;

/**
 * Register all Log at their creation.
 */

public class LogManager extends Vector {

  protected static final String DEFAULT_APPLICATION_NAME = "DCI";

  protected static LogManager singleton;
  protected String applicationName = DEFAULT_APPLICATION_NAME;

  static {
    singleton = new LogManager();
  }

  protected LogManager() {
  }

  public static LogManager getInstance() {
    return singleton;
  }

  public String getApplicationName() {
    return applicationName;
  }

  public void setApplicationName(String appName) {
    applicationName = appName;
  }

}
