package com.telvenix.dci.ssu2000.ui.test;

import com.telvenix.dci.sm.ui.test.AbstractUiTest;

import junit.textui.TestRunner;

/**
 * This class runs the JUnit UI tests against the SSU2000 UI.
 */

public class ScreensSSU2000Test extends AbstractUiTest {

  /**
   * constructor using superclass
   */
  public ScreensSSU2000Test(String aName) {
    super(aName);
  }

  /**
   * Main Method to invoke test suite
   */
  public static void main(String[] args) {
    // Exit status is always 0, whether the tests pass or fail.
    TestRunner.run(ScreensSSU2000Test.class);
    System.exit(0);
  }
}
