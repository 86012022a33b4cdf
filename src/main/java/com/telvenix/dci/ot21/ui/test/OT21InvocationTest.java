/*
 * Runs the invocation test cases inherited from AbstractInvocationTest through the JUnit text
 * runner, supplying no argument array of its own.
 */
package com.telvenix.dci.ot21.ui.test;

import com.telvenix.dci.sm.ui.test.AbstractInvocationTest;

import junit.textui.TestRunner;

public class OT21InvocationTest extends AbstractInvocationTest
{
	private static final String[] ARGS = { "R", "172.16.18.52", "REMOTEINVOCATION", "operator", "operator"};

  public OT21InvocationTest(String aName)
  {
    super( aName);
  }

  @Override
  public String[] getArguments()
  {
  	return null;
	}
  
  public static void main(String[] args) 
  {
  	TestRunner.run(OT21InvocationTest.class);
  	// Ends the JVM once the runner returns, even if other threads are still running.
  	System.exit(0);
  }
  
}
