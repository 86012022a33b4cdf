/*
 * Runs one JUnit test method 672 times through a RepeatedTest and moves a static counter forward
 * so each run gets its own scenario number. setUp turns the run count into a scenario from 1 to
 * 168. For scenarios below 85 it builds a manager for the de locale with variant "test", and for
 * the rest it uses the default constructor. The test method maps that number to a state label and
 * a phrase key, then prints the block the manager returns for that key in the "common" resource.
 * It then asserts that the number is not a multiple of 14. Because the scenario lives in static
 * fields set by setUp, the outcome of each run depends on run order and on every run sharing one
 * counter.
 */
package com.telvenix.dci.sm.il8n.test;

import com.telvenix.dci.sm.il8n.IIL8nManager;
import com.telvenix.dci.sm.il8n.IL8nManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import junit.extensions.RepeatedTest;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/* simple test case iterative test, batches by group of files */
public class IL8nTest extends TestCase
{
    /**
     * Rebuilt by every setUp and cleared in tearDown; which constructor builds it depends on the
     * scenario number.
     */
    protected IIL8nManager languageManager;
    
    /**
     * Counts setUp calls across all runs and instances; being static it keeps rising through the
     * repeats, so 0-based run n gets scenario (n mod 168) + 1.
     */
    private static int testCounter = 0;
    /**
     * Shared with the test method; setUp leaves it in 1..168.
     */
    private static int testScenarioNumber = 0;
    
    private Map testPhrases = new HashMap();

    String[] defaultCommonValues = new String[] {
    		"def.cmn_only COMMON.PROPERTIES",
    		"def.cmn_def.phrs COMMON.PROPERTIES", 
    		"def.cmn_lang.com COMMON.PROPERTIES",
    		"def.cmn_lang.phrs COMMON.PROPERTIES",
    		"def.cmn_def.phrs_lang.cmn COMMON.PROPERTIES",
    		"def.cmn_lang.cmn_lang.phrs COMMON.PROPERTIES",
    		"def.cmn_def.phrs_lang.phrs COMMON.PROPERTIES",
          };
    
    String[] defaultPhraseValues = new String[] {
    		"def.cmn_def.phrs TEST.PROPERTIES",
    		"def.phrs_only TEST.PROPERTIES",
    		"def.phrs_lang.cmn TEST.PROPERTIES",
    		"def.phrs_lang.phrs TEST.PROPERTIES",
    		"def.cmn_def.phrs_lang.cmn TEST.PROPERTIES",
    		"def.phrs_lang.cmn_lang.phrs TEST.PROPERTIES",
    		"def.cmn_def.phrs_lang.phrs TEST.PROPERTIES",
          };
    
    String[] langCommonValues = new String[] {
    		"def.cmn_lang.com COMMON_DE_TEST.PROPERTIES",
    		"def.phrs_lang.cmn COMMON_DE_TEST.PROPERTIES",
    		"lang.cmn_only COMMON_DE_TEST.PROPERTIES",
    		"lang.cmn_lang.phrs COMMON_DE_TEST.PROPERTIES",
    		"def.cmn_def.phrs_lang.cmn COMMON_DE_TEST.PROPERTIES",
    		"def.phrs_lang.cmn_lang.phrs COMMON_DE_TEST.PROPERTIES",
    		"def.cmn_lang.cmn_lang.phrs COMMON_DE_TEST.PROPERTIES",
          };
    
    String[] langPhraseValues = new String[] {
    		"def.cmn_lang.phrs TEST DE TEST.PROPERTIES",
    		"def.phrs_lang.phrs TEST DE TEST.PROPERTIES",
    		"lang.cmn_lang.phrs TEST DE TEST.PROPERTIES",
    		"lang.phrs_only TEST DE TEST.PROPERTIES",
    		"def.phrs_lang.cmn_lang.phrs TEST DE TEST.PROPERTIES",
    		"def.cmn_lang.cmn_lang.phrs TEST DE TEST.PROPERTIES",
    		"def.cmn_def.phrs_lang.phrs TEST DE TEST.PROPERTIES",
          };
    
    public IL8nTest( String aString )
    {
        super( aString );
    }

    protected void setUp() 
    {
    	// Counts how many full 168-scenario cycles the counter has passed; it appears only in the
    	// printed prefix.
    	int lResourceFile = 0;
    	// Post-increment: the scenario starts from the old count, and testCounter is left holding
    	// the 1-based run number.
    	testScenarioNumber = testCounter++;
    	
    	// Reduces the count into 0..167. Example: a count of 170 loops once, leaving 2 with
    	// lResourceFile 1.
    	while( testScenarioNumber >= 168 )
    	{
    		testScenarioNumber -= 168;
    		lResourceFile++;
    	}
    	
        // Prints the cycle, the 1-based run number and the 0-based scenario, then post-increments
        // the scenario into 1..168, the range switchScenario accepts; a count of 170 prints "1_171
        // > 2 ... " and leaves 3.
        System.out.print( lResourceFile + "_" + testCounter + " > " + testScenarioNumber++ + " ... " );
        
        // Scenarios 1..84 use the de/test locale and 85..168 use the default constructor, so each
        // of the 14 keys is tried six times per manager in every cycle.
        if( testScenarioNumber < 85 )
        {
        	languageManager = new IL8nManager( new Locale( "de", "", "test" ) );
        	System.out.print( "tst " );
        }
        else
        {
            languageManager = new IL8nManager();
            System.out.print( "def " );
        }
    }

    public void testPhraseOverrideOrders()
    {
    	// Both lookups read the static number setUp has just fixed, so this method has to run
    	// after setUp within the same run.
    	String lState = switchResourceState( testScenarioNumber );
    	String lScenario = switchScenario( testScenarioNumber );
    	
    	System.out.print( lState + " / " );
    	// The lookup below always uses the "common" resource and passes "Undefined: " plus the key
    	// as its third argument; the block's toString is printed after " == ".
    	System.out.print(lScenario);
    	
    	// replicate desired combination of override availability
    	System.out.print( " == " + languageManager.getBlock( "common", lScenario, "Undefined: " + lScenario ).toString() + "\n" );
    	
    	// Fails on scenarios that are multiples of 14 (14, 28, ..., 168), the ones mapped to
    	// def.cmn_def.phrs_lang.phrs, which is 12 runs in every 168; other runs pass unless an
    	// exception is thrown.
    	assertTrue( testScenarioNumber%14 != 0 );
    }

    /**
     * Gives the same labels over the same ranges as switchResourceState; a value above 169 gets no
     * label and throws.
     */
    private String switchResourceFile( int nextState )
    {
    	String lString = null; 
    	
    	if( nextState <= 15 )
    	{
    		lString = "Undefined, No bank created";
    	}
    	else if( nextState <= 29 )
    	{
    		lString = "Undefined, bank previously created";
    	}
    	else if( nextState <= 43 )
    	{
    		lString = "Undefined & requested again";
    	}
    	else if( nextState <= 57 )
    	{
    		lString = "Defined, no bank created";
    	}
    	else if( nextState <= 71 )
    	{
    		lString = "Defined, bank previously created";
    	}
    	else if( nextState < 85 )
    	{
    		lString = "Defined & requested again";
    	}
    	else if( nextState <= 99 )
    	{
    		lString = "Undefined, No bank created";
    	}
    	else if( nextState <= 113 )
    	{
    		lString = "Undefined, bank previously created";
    	}
    	else if( nextState <= 127 )
    	{
    		lString = "Undefined & requested again";
    	}
    	else if( nextState <= 141 )
    	{
    		lString = "Defined, no bank created";
    	}
    	else if( nextState <= 155 )
    	{
    		lString = "Defined, bank previously created";
    	}
	 	else if( nextState < 170 )
    	{
    		lString = "Defined & requested again";
    	}
    	
    	if( lString != null )
    	{
    		return lString;
    	}
    	else
    	{
    		throw new RuntimeException( "Bad resource state inquiry." + nextState );
    	}
    }
    /**
     * Maps a scenario number to a label by ranges of 13 to 15 values. For example, 1..15 and
     * 85..99 give "Undefined, No bank created", and 72..84 and 156..169 give "Defined & requested
     * again". The lower six ranges cover the de-locale half and the upper six cover the default
     * half. Zero and negatives take the first label, and anything above 169 throws.
     */
    private String switchResourceState( int nextState )
    {
    	String lString = null; 
    	
    	if( nextState <= 15 )
    	{
    		lString = "Undefined, No bank created";
    	}
    	else if( nextState <= 29 )
    	{
    		lString = "Undefined, bank previously created";
    	}
    	else if( nextState <= 43 )
    	{
    		lString = "Undefined & requested again";
    	}
    	else if( nextState <= 57 )
    	{
    		lString = "Defined, no bank created";
    	}
    	else if( nextState <= 71 )
    	{
    		lString = "Defined, bank previously created";
    	}
    	else if( nextState < 85 )
    	{
    		// The bound is strict here, so 84 is the last de-locale scenario, matching the split
    		// at 85 in setUp.
    		lString = "Defined & requested again";
    	}
    	else if( nextState <= 99 )
    	{
    		lString = "Undefined, No bank created";
    	}
    	else if( nextState <= 113 )
    	{
    		lString = "Undefined, bank previously created";
    	}
    	else if( nextState <= 127 )
    	{
    		lString = "Undefined & requested again";
    	}
    	else if( nextState <= 141 )
    	{
    		lString = "Defined, no bank created";
    	}
    	else if( nextState <= 155 )
    	{
    		lString = "Defined, bank previously created";
    	}
	 	else if( nextState < 170 )
    	{
    		lString = "Defined & requested again";
    	}
    	
    	// lString stays null only for numbers above 169, which then raise a RuntimeException that
    	// includes the number.
    	if( lString != null )
    	{
    		return lString;
    	}
    	else
    	{
    		throw new RuntimeException( "Bad resource state inquiry." + nextState );
    	}
    }
    
    /**
     * Maps 1..168 onto fourteen keys in a cycle of 14: scenario n gets the key at position (n-1)
     * mod 14, so 31 gives def.cmn_lang.com and 15 wraps back to def.cmn_only.
     */
    private String switchScenario( int nextScenario )
    {
    	String lString = null;
    	
    	switch( nextScenario )
    	{
	    	case  1:
	    	case 15:
	    	case 29:
	    	case 43:
	    	case 57:
	    	case 71:
	    	case 85:
	    	case 99:
	    	case 113:
	    	case 127:
	    	case 141:
	    	case 155:
    			lString = "def.cmn_only";
    			break;
	    	case  2:
	    	case 16:
	    	case 30:
	    	case 44:
	    	case 58:
	    	case 72:
	    	case 86:
	    	case 100:
	    	case 114:
	    	case 128:
	    	case 142:
	    	case 156:
    			lString = "def.cmn_def.phrs";
    			break;
	    	case  3:
	    	case 17:
	    	case 31:
	    	case 45:
	    	case 59:
	    	case 73:
	    	case 87:
	    	case 101:
	    	case 115:
	    	case 129:
	    	case 143:
	    	case 157:
    			lString = "def.cmn_lang.com";
    			break;
	    	case  4:
	    	case 18:
	    	case 32:
	    	case 46:
	    	case 60:
	    	case 74:
	    	case 88:
	    	case 102:
	    	case 116:
	    	case 130:
	    	case 144:
	    	case 158:
    			lString = "def.cmn_lang.phrs";
    			break;
	    	case  5:
	    	case 19:
	    	case 33:
	    	case 47:
	    	case 61:
	    	case 75:
	    	case 89:
	    	case 103:
	    	case 117:
	    	case 131:
	    	case 145:
	    	case 159:
    			lString = "def.phrs_only";
    			break;
	    	case  6:
	    	case 20:
	    	case 34:
	    	case 48:
	    	case 62:
	    	case 76:
	    	case 90:
	    	case 104:
	    	case 118:
	    	case 132:
	    	case 146:
	    	case 160:
    			lString = "def.phrs_lang.cmn";
    			break;
	    	case  7:
	    	case 21:
	    	case 35:
	    	case 49:
	    	case 63:
	    	case 77:
	    	case 91:
	    	case 105:
	    	case 119:
	    	case 133:
	    	case 147:
	    	case 161:
    			lString = "def.phrs_lang.phrs";
    			break;
	    	case  8:
	    	case 22:
	    	case 36:
	    	case 50:
	    	case 64:
	    	case 78:
	    	case 92:
	    	case 106:
	    	case 120:
	    	case 134:
	    	case 148:
	    	case 162:
    			lString = "lang.cmn_only";
    			break;
	    	case  9:
	    	case 23:
	    	case 37:
	    	case 51:
	    	case 65:
	    	case 79:
	    	case 93:
	    	case 107:
	    	case 121:
	    	case 135:
	    	case 149:
	    	case 163:
    			lString = "lang.cmn_lang.phrs";
    			break;
	    	case 10:
	    	case 24:
	    	case 38:
	    	case 52:
	    	case 66:
	    	case 80:
	    	case 94:
	    	case 108:
	    	case 122:
	    	case 136:
	    	case 150:
	    	case 164:
    			lString = "lang.phrs_only";
    			break;
	    	case 11:
	    	case 25:
	    	case 39:
	    	case 53:
	    	case 67:
	    	case 81:
	    	case 95:
	    	case 109:
	    	case 123:
	    	case 137:
	    	case 151:
	    	case 165:
    			lString = "def.cmn_def.phrs_lang.cmn";
    			break;
	    	case 12:
	    	case 26:
	    	case 40:
	    	case 54:
	    	case 68:
	    	case 82:
	    	case 96:
	    	case 110:
	    	case 124:
	    	case 138:
	    	case 152:
	    	case 166:
    			lString = "def.phrs_lang.cmn_lang.phrs";
    			break;
	    	case 13:
	    	case 27:
	    	case 41:
	    	case 55:
	    	case 69:
	    	case 83:
	    	case 97:
	    	case 111:
	    	case 125:
	    	case 139:
	    	case 153:
	    	case 167:
    			lString = "def.cmn_lang.cmn_lang.phrs";
    			break;
	    	case 14:
	    	case 28:
	    	case 42:
	    	case 56:
	    	case 70:
	    	case 84:
	    	case 98:
	    	case 112:
	    	case 126:
	    	case 140:
	    	case 154:
	    	case 168:
    			lString = "def.cmn_def.phrs_lang.phrs";
    			break;
    	}
    	
    	// Zero, negatives or anything past 168 match no case and end here with a RuntimeException
    	// naming the number.
    	if( lString != null )
    	{
    		return lString;
    	}
    	else
    	{
    		throw new RuntimeException( "Bad scenario inquiry: " + nextScenario );
    	}
    }

    public void testPhraseCaching()
    {
    }

    public static void main(String[] args)
    {
        // Runs the repeated suite with the console runner, so all 672 runs share the one static
        // counter.
        TestRunner.run( suite() );
    }

    public static Test suite()
    {
        TestSuite suite = new TestSuite();
        Test lTest = new IL8nTest( "testPhraseOverrideOrders");
        // 4*7*24 = 672 runs, which is four full cycles of 168 scenarios, so lResourceFile goes
        // from 0 to 3.
        RepeatedTest lRepeated = new RepeatedTest( lTest, 4*7*24 );
        suite.addTest( lRepeated );
        return suite;
    }

    protected void tearDown()
    {
        // Drops the manager so the next run's setUp builds a fresh one; the static counters are
        // not reset.
        languageManager = null;
    }
}
