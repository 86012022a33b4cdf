/*
 * Loads phrase blocks from two managers across the "common" and "test" resources and logs them;
 * one manager is built for the de locale with variant "test" and the other with the default
 * constructor. setUp builds both managers. The single test method calls gatherData, which passes
 * them and the fourteen ALL_KEYS to loadPhrases, and then printData logs every entry of the shared
 * testPhrases map. For each manager and resource, loadPhrases stores one three-slot record of
 * undefined-phrase lookups, then one record per key holding the list's first key, the key itself
 * and a repeat request for it. No assertion is made, so the test fails only if a call throws.
 */
package com.telvenix.dci.sm.il8n.test;

import com.telvenix.dci.sm.il8n.IIL8nManager;
import com.telvenix.dci.sm.il8n.IIL8nPhraseBlock;
import com.telvenix.dci.sm.il8n.IL8nManager;
import com.telvenix.dci.sm.logging.IL8Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/* simple test case same resource file iterative test */
public class IL8nTest2 extends TestCase
{
    /**
     * Built in setUp for the de locale with variant "test", next to the default-constructed
     * manager below; gatherData walks the default one first.
     */
    protected IIL8nManager languageManager;
    protected IIL8nManager defaultLanguageManager;
    
    /**
     * Filled by loadPhrases with keys of the form localeName_resource_phrase or
     * localeName_resource_Undef, each mapped to a PhraseBlockArray; a repeated key replaces the
     * earlier record.
     */
    private Map testPhrases = new HashMap();

    /**
     * Passed to loadPhrases in this order; the first entry is requested into slot 0 of every
     * record, and each entry becomes one map key per manager and resource.
     */
    private static final String[] ALL_KEYS = new String[] {
	"def.cmn_only",
	"def.cmn_def.phrs", 
	"def.cmn_lang.cmn",
	"def.cmn_lang.phrs",
	"def.phrs_only",
	"def.phrs_lang.cmn",
	"def.phrs_lang.phrs",
	"lang.cmn_only",
	"lang.cmn_lang.phrs",
	"lang.phrs_only",
	"def.cmn_def.phrs_lang.cmn",
	"def.phrs_lang.cmn_lang.phrs",
	"def.cmn_lang.cmn_lang.phrs",
	"def.cmn_def.phrs_lang.phrs",
	};
    private static final String[] DEFAULT_COMMON_VALUES = new String[] {
    		"def.cmn_only COMMON.PROPERTIES",
    		"def.cmn_def.phrs COMMON.PROPERTIES", 
    		"def.cmn_lang.com COMMON.PROPERTIES",
    		"def.cmn_lang.phrs COMMON.PROPERTIES",
    		"def.cmn_def.phrs_lang.cmn COMMON.PROPERTIES",
    		"def.cmn_lang.cmn_lang.phrs COMMON.PROPERTIES",
    		"def.cmn_def.phrs_lang.phrs COMMON.PROPERTIES",
          };
    private static final String[] DEFAULT_PHRASE_VALUES = new String[] {
    		"def.cmn_def.phrs TEST.PROPERTIES",
    		"def.phrs_only TEST.PROPERTIES",
    		"def.phrs_lang.cmn TEST.PROPERTIES",
    		"def.phrs_lang.phrs TEST.PROPERTIES",
    		"def.cmn_def.phrs_lang.cmn TEST.PROPERTIES",
    		"def.phrs_lang.cmn_lang.phrs TEST.PROPERTIES",
    		"def.cmn_def.phrs_lang.phrs TEST.PROPERTIES",
          };
    private static final String[] LANG_COMMON_VALUES = new String[] {
    		"def.cmn_lang.com COMMON_DE_TEST.PROPERTIES",
    		"def.phrs_lang.cmn COMMON_DE_TEST.PROPERTIES",
    		"lang.cmn_only COMMON_DE_TEST.PROPERTIES",
    		"lang.cmn_lang.phrs COMMON_DE_TEST.PROPERTIES",
    		"def.cmn_def.phrs_lang.cmn COMMON_DE_TEST.PROPERTIES",
    		"def.phrs_lang.cmn_lang.phrs COMMON_DE_TEST.PROPERTIES",
    		"def.cmn_lang.cmn_lang.phrs COMMON_DE_TEST.PROPERTIES",
          };
    private static final String[] LANG_PHRASE_VALUES = new String[] {
    		"def.cmn_lang.phrs TEST DE TEST.PROPERTIES",
    		"def.phrs_lang.phrs TEST DE TEST.PROPERTIES",
    		"lang.cmn_lang.phrs TEST DE TEST.PROPERTIES",
    		"lang.phrs_only TEST DE TEST.PROPERTIES",
    		"def.phrs_lang.cmn_lang.phrs TEST DE TEST.PROPERTIES",
    		"def.cmn_lang.cmn_lang.phrs TEST DE TEST.PROPERTIES",
    		"def.cmn_def.phrs_lang.phrs TEST DE TEST.PROPERTIES",
          };

    /**
     * Slot indices into a PhraseBlockArray of 3; the loader also uses the first to pick the
     * bank's first phrase from the phrase list.
     */
    public static final int FIRST_PHRASE_IN_BANK = 0;
    public static final int NEXT_PHRASE_IN_BANK = 1;
    public static final int REPEAT_PHRASE = 2;

    /**
     * Fixed-size holder of blocks, indexed by the slot constants; any slot never written stays
     * null.
     */
    private class PhraseBlockArray
    {
	private IIL8nPhraseBlock[] phrases;

	public PhraseBlockArray(int maxElements)
	{
	    phrases = new IIL8nPhraseBlock[maxElements];
	}

	/**
	 * aSlot must lie in 0..length-1, otherwise the array store throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void putPhrase(IIL8nPhraseBlock aBlock, int aSlot)
	{
	    phrases[aSlot] = aBlock;
	}
	/**
	 * Returns the backing array itself, so changes made through it show up in the holder.
	 */
	public IIL8nPhraseBlock[] getPhrases()
	{
	    return phrases;
	}
	/**
	 * Puts a comma after every slot, the last included, and a null slot prints as "null", for
	 * example "a,null,c,".
	 */
	public String toString()
	{
	    StringBuffer lReturn = new StringBuffer();
	    for(int i = 0; i < phrases.length; i++)
	    {
		lReturn.append( phrases[i] + ",");
	    }
	    return lReturn.toString();
	}
    }
    
    public IL8nTest2( String aString )
    {
        super( aString );
    }

    protected void setUp() 
    {
	languageManager = new IL8nManager(new Locale("de", "", "test"));
	defaultLanguageManager = new IL8nManager();
    }

    /**
     * Requests two keys that are not in ALL_KEYS; the third call reuses the first key with a
     * different third argument, so slot 2 shows what a repeated lookup returns.
     */
    private PhraseBlockArray getUndefinedPhrase(IIL8nManager aManager, String aResourceKey)
    {
	PhraseBlockArray lUndefArray = new PhraseBlockArray(3);
	String[] undefinedPhrases = {"First_UndefPhrs","Next_UndefPhrs","Repeat_UndefPhrs"};
	IIL8nPhraseBlock lBlock = aManager.getBlock( aResourceKey, undefinedPhrases[0], undefinedPhrases[0]);
	lUndefArray.putPhrase(lBlock, FIRST_PHRASE_IN_BANK);// Gets first Bank and reads directly from file
	lBlock = aManager.getBlock( aResourceKey, undefinedPhrases[1], undefinedPhrases[1]);
	lUndefArray.putPhrase(lBlock, NEXT_PHRASE_IN_BANK);// New Phrase in blank, Fetches bank and gets phrase from bank
	lBlock = aManager.getBlock( aResourceKey, undefinedPhrases[0], undefinedPhrases[2]);
	lUndefArray.putPhrase(lBlock, REPEAT_PHRASE);// phrase repeat, gets from phrase list.
	return lUndefArray;
    }

    private void loadPhrases(IIL8nManager[] someManagers, String[] someResourceKeys, String[] somePhrases)
    {
	int lMaxPhrases = somePhrases.length;
	int lMaxManagers = someManagers.length;
	int lMaxResourceKeys = someResourceKeys.length;
	String lManagerName = null;
	String lResource = null;
	String lPhrase = null;
	String lKey = null;
	IIL8nPhraseBlock lBlock;
	PhraseBlockArray lPhraseArray = null;
	// Order is manager, then resource, then phrase, so for each manager the first getBlock call on
	// a resource is made by getUndefinedPhrase, before any listed key.
	for(int i = 0; i < lMaxManagers; i++)
	{
	    IIL8nManager lManager = someManagers[i];
	    lManagerName = lManager.getLocaleName();
	    IL8Log.debug("******Processing Manager:" + lManagerName);
	    for(int j = 0; j < lMaxResourceKeys; j++)
	    {
		lResource = someResourceKeys[j];
		IL8Log.debug("******Processing Resource:" + lResource);
		// The Undef record is stored even when somePhrases is empty, because the phrase loop is
		// the only place that reads somePhrases[0] and it then does not run.
		lKey = lManagerName + "_" + lResource + "_" + "Undef";
		testPhrases.put(lKey, getUndefinedPhrase(lManager, lResource));
		for(int k = 0; k < lMaxPhrases; k++)
		{
		    lPhrase = somePhrases[k];
		    IL8Log.debug("******Processing Phrase:" + lPhrase);
		    lPhraseArray = new PhraseBlockArray(3);
		    // Slot 0 always re-requests the list's first phrase, so for k = 0 all three slots ask
		    // for the same key.
		    lBlock = lManager.getBlock( lResource, somePhrases[FIRST_PHRASE_IN_BANK], "Un-Accessible" );
		    lPhraseArray.putPhrase(lBlock, FIRST_PHRASE_IN_BANK);// Gets first Bank and reads directly from file
		    lBlock = lManager.getBlock( lResource, lPhrase, "Un-Accessible" );
		    lPhraseArray.putPhrase(lBlock, NEXT_PHRASE_IN_BANK);// New Phrase in blank, Fetches bank and gets phrase from bank
		    lBlock = lManager.getBlock( lResource, lPhrase, "Un-Accessible" );
		    lPhraseArray.putPhrase(lBlock, REPEAT_PHRASE);// phrase repeat, gets from phrase list.
		    // Keys are built from getLocaleName, so two managers that report the same name
		    // overwrite each other's records; with 2 managers, 2 resources and 14 phrases there
		    // are at most 2*2*(14+1) = 60 entries.
		    lKey = lManagerName + "_" + lResource + "_" + lPhrase;
		    testPhrases.put(lKey, lPhraseArray);
		}
	    }
	}
    }

    private void gatherData()
    {
	// The default manager comes first, so its lookups run before the de/test manager's.
	IIL8nManager[] lManagersToTest = {defaultLanguageManager,  languageManager};
	String[] lResourceKeys = {"common", "test"};
	loadPhrases(lManagersToTest, lResourceKeys, ALL_KEYS);
    }

    private void printData()
    {
	// HashMap iteration order is unspecified, so entries are logged in no fixed order; each line
	// uses the entry's key=value form, which relies on PhraseBlockArray.toString.
	IL8Log.debug("******Map has # entries:" + testPhrases.size());
	Iterator iMap = testPhrases.entrySet().iterator();
	while(iMap.hasNext())
	{
	    Map.Entry e = (Map.Entry)iMap.next();
	    IL8Log.debug("******:" + e.toString());
	}
    }
    /**
     * Makes no assertion, so it fails only if gatherData or printData throws.
     */
    public void testPhraseOverrideOrders()
    {
	gatherData();
	printData();
    }

    public static void main(String[] args)
    {
        TestRunner.run( suite() );
    }

    public static Test suite()
    {
        TestSuite suite = new TestSuite();
        Test lTest = new IL8nTest2( "testPhraseOverrideOrders");
        // Adds a single run of the test method, so testPhrases is filled only once.
        suite.addTest( lTest );
        return suite;
    }

    protected void tearDown()
    {
        languageManager = null;
    }
}
