/*
 * Runs the UI test cases inherited from AbstractUiTest through the JUnit text runner, then exits
 * the JVM.
 */
package com.telvenix.dci.ot21.ui.test;

import com.telvenix.dci.sm.ui.test.AbstractUiTest;

import junit.textui.TestRunner;

public class ScreensOT21Test extends AbstractUiTest
{
  public ScreensOT21Test(String aName)
  {
    super( aName);
  }

  public static void main(String[] args) 
  {
  	TestRunner.run(ScreensOT21Test.class);
  	System.exit(0);
  }
}
