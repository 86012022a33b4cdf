package com.telvenix.dci.sm.ui.widgets.logicalviews;

import org.xml.sax.helpers.DefaultHandler;

/**
 * LogicalViewErrorHandler
 * 
 */
public class LogicalViewErrorHandler extends DefaultHandler {

  /**
   * Constructor
   */
  public LogicalViewErrorHandler() {

  }
}
