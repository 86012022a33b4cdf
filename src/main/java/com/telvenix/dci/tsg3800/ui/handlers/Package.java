package com.telvenix.dci.tsg3800.ui.handlers;

/**
 * For Javadoc only.
 */
public class Package {
  /**
   * Holds no state; the class exists only to carry package documentation.
   */
  public Package() {
    super();
  }
}
