/*
 * JUnit test case that hands a fixed argument array to the inherited invocation tests through
 * getArguments, and can also be started on its own from the command line.
 */
package com.telvenix.dci.ssu2000.ui.test;

import com.telvenix.dci.sm.ui.test.AbstractInvocationTest;

import junit.textui.TestRunner;

public class SSU2000InvocationTest extends AbstractInvocationTest {
  private static final String[] ARGS = new String[] { "R", "172.16.18.52", "REMOTEINVOCATION", "jdoe", "jdoe" };

  /**
   * constructor using superclass
   */
  public SSU2000InvocationTest(String aName) {
    super(aName);
  }
  
  public String[] getArguments() {
    return ARGS;
  }

  /**
   * Main Method to invoke test suite
   */
  public static void main(String[] args) {
    TestRunner.run(SSU2000InvocationTest.class);
    // Ends the JVM once the text runner returns, whatever the test outcome.
    System.exit(0);
  }
}
