/*
 * JUnit 3 test case for the globalization factory. setUp builds a fresh UIRouter, an
 * ApplicationContext around it and the PDRouter that context hands out, and stores all three in
 * static fields that every test shares. Only test_Stub starts with the test prefix that JUnit 3
 * uses to find tests, so it is the only method TestRunner runs. The startup, missing-resource and
 * TestProperties checks run only when called directly. The TestProperties check reads a phrase and
 * blocks from G11nFactory and compares each field with literal expected values. It also checks the
 * values getBlock writes into a supplied Swing action.
 */
package com.telvenix.dci.sm.g11n.test;

import com.telvenix.dci.sm.context.IApplicationContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.context.impl.ApplicationContext;
import com.telvenix.dci.sm.context.impl.PDRouter;
import com.telvenix.dci.sm.context.impl.UIRouter;
import com.telvenix.dci.sm.g11n.IG11nBlock;
import com.telvenix.dci.sm.g11n.IG11nConstants;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.AbstractAction;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class G11nTest extends TestCase implements IG11nConstants
{
   /**
    * the following values differ by locale, change to match locale in use
    */
   private String expectedInstalledLang = "en_US";
   /**
    * Compared with Locale.getDefault() by donot_testAAA_G11nStartup; both fields use the
    * Locale.toString() form, language and country joined by an underscore.
    */
   private String expectedOSLang = "de_DE";


   /**
    * Context objects shared by the tests, created in setUp
    */
   protected static IUIRouter testUIRouter;
   /**
    * Static, so each setUp overwrites the objects left by the previous test instead of keeping one
    * set per test instance.
    */
   protected static IApplicationContext testAppContext;
   /**
    * Holds the router taken from testAppContext; it is never constructed directly here.
    */
   protected static IPDRouter testPDRouter;

   /**
    * Constructs a test case with the default name.
    */
   public G11nTest()
   {
      super("G11nTest");
   }

   /**
    * Constructs a test case with the given name.
    */
   public G11nTest(String aString)
   {
      // JUnit 3's TestSuite uses this constructor, passing the name of each discovered test
      // method.
      super(aString);
   }

   /**
    * Sets up the context objects.
    * This method is called before a test is executed.
    */
   protected void setUp()
   {
      // Any exception while building the context objects becomes a test failure thrown from setUp,
      // so the test body does not run with partly built routers.
      try
      {
         testUIRouter = new UIRouter();
         // The application context is built around the UI router, so the router must be created
         // first.
         testAppContext = new ApplicationContext(testUIRouter);
         // The cast to the concrete PDRouter throws ClassCastException, caught below, if the
         // context returns another IPDRouter implementation.
         testPDRouter = (PDRouter) testAppContext.getPDRouter();

      }
      catch (Exception e)
      {
         this.fail("Initialization of context objects failed: " + e);
      }
   }

   /**
    * This method is called after a test is executed.
    */
   protected void tearDown()
   {
   }

   /**
    * Runs the test case.
    */
   public static void main(String[] args)
   {
      // Runs every method whose name starts with test; in this class only test_Stub qualifies.
      TestRunner.run(G11nTest.class);
   }

   /**
    * Empty placeholder test
    */
   public void test_Stub()
   {

   }


   /**
    ********************************************************************
    ******************* Startup testings *******************************
    ********************************************************************
    */

   /************************************************************************************************
     * donot_testAAA_G11nStartup checks the OS and installed locales
     ************************************************************************************************/
   public void donot_testAAA_G11nStartup()
   {
      assertTrue(Locale.getDefault().toString().equals(expectedOSLang));
      // Compares the factory's installed locale with expectedInstalledLang; the two neighbouring
      // assertions compare the JVM default locale with each expected value.
      assertTrue(G11nFactory.getInstalledLocale().toString().equals(expectedInstalledLang));
      assertTrue(Locale.getDefault().toString().equals(expectedInstalledLang));
   }

     /************************************************************************************************
     * doNOTtestForceMissingResource: requests a phrase from a resource that does not exist.
     ************************************************************************************************/
   public void doNOTtestForceMissingResource()
   {
      try
      {
         // The part after the dot is the key, as the getKey checks further down show.
         G11nFactory.getPhrase("NonExistantResource.NonExistantString");
         fail("testMissingResource did not throw expected exception failure.");
      }
      catch (Exception e)
      {
         fail("testMissingResource wrong e: " + e);
      }
   }

    /************************************************************************************************.
     * doNOTtestForceMissingStringInResource: requests a phrase key that does not exist
     *   inside an existing resource.
     ************************************************************************************************/
   public void doNOTtestForceMissingStringInResource()
   {
      try
      {
         G11nFactory.getPhrase("TestProperties.NonExistantString");
         fail("testMissingString did not throw expected exception failure.");
      }
      catch (Exception e)
      {
         fail("testMissingString wrong e: " + e);
      }
   }

  /******************************************************************************************************
   * doNOTtestMethodsWithTestProperties:
   * - getPhrase(specifier)
   * - getBlock(specifier)
   * - getBlock(specifier, Action)
   *******************************************************************************************************/
  public void doNOTtestMethodsWithTestProperties()
  {
     try
     {
        String lPhrase = null;
        // For TestProperties the plain phrase equals the caption of the block fetched next.
        lPhrase = G11nFactory.getPhrase("TestProperties.TestString");
        assertTrue(lPhrase.equals("properties.caption"));

        IG11nBlock lBlock = null;
        lBlock = G11nFactory.getBlock("TestProperties.TestString");
        // getKey returns only the part of the specifier after the dot.
        assertTrue(lBlock.getKey().equals("TestString"));
        assertTrue(lBlock.getCaption().equals("properties.caption"));
        assertTrue(lBlock.getToolTip().equals("properties.tooltip"));
        assertTrue(lBlock.getAccelerator().equals("properties.accelerator"));
        assertTrue(lBlock.getAccessibility().equals("properties.accessibility"));
        assertTrue(lBlock.getStatus().equals("properties.status"));
        // X and Y come back as strings and are compared exactly, so changing the digits in the
        // property breaks the check.
        assertTrue(lBlock.getX().equals("0.0659"));
        assertTrue(lBlock.getY().equals("0.31415926535897932384626433832795"));

        // A fresh action, so any values it holds can only come from the getBlock call below.
        G11nTestAction lTestAction = new G11nTestAction();
        lBlock = null;
        // Same specifier, but with the action passed in: the block fields must match the first
        // lookup, and the action must receive the block's text.
        lBlock = G11nFactory.getBlock("TestProperties.TestString", lTestAction);
        assertTrue(lBlock.getKey().equals("TestString"));
        assertTrue(lBlock.getCaption().equals("properties.caption"));
        assertTrue(lBlock.getToolTip().equals("properties.tooltip"));
        assertTrue(lBlock.getAccelerator().equals("properties.accelerator"));
        assertTrue(lBlock.getAccessibility().equals("properties.accessibility"));
        assertTrue(lBlock.getStatus().equals("properties.status"));
        assertTrue(lBlock.getX().equals("0.0659"));
        assertTrue(lBlock.getY().equals("0.31415926535897932384626433832795"));
        // Name, ShortDescription, AcceleratorKey, LongDescription, MnemonicKey and
        // ActionCommandKey are the string values of Swing's Action key constants. The accelerator
        // is compared as a plain string, and LongDescription is expected to hold text that the
        // block's getters do not expose.
        assertTrue(lTestAction.getValue("Name").equals("properties.caption"));
        assertTrue(lTestAction.getValue("ShortDescription").equals("properties.tooltip"));
        assertTrue(lTestAction.getValue("AcceleratorKey").equals("properties.accelerator"));
        assertTrue(lTestAction.getValue("LongDescription").equals("properties.granular context help"));
        assertTrue(lTestAction.getValue("MnemonicKey").equals("properties.mnemonic key"));
        assertTrue(lTestAction.getValue("ActionCommandKey").equals("properties.action command key"));
        assertTrue(lTestAction.getValue("STATUS_BAR_DESCRIPTION").equals("properties.status"));
        assertTrue(lTestAction.getValue("ACCESSIBILITY_TEXT").equals("properties.accessibility"));

     }
     catch (Exception e)
     {
        // Any exception from the factory fails the test and includes the exception in the message.
        fail("testGetPhrase threw: " + e);
     }
  }

/////////////////////////Inner Class for testing our Command pattern implementation///////////////////////////////////////////
  private class G11nTestAction extends AbstractAction
  {
     /**
      * Does nothing: the action only holds the values that getBlock puts into it.
      */
     @Override
     public void actionPerformed(ActionEvent e)
     {
     }
  }
/////////////////////////Inner Class for testing our Command pattern implementation///////////////////////////////////////////




}
