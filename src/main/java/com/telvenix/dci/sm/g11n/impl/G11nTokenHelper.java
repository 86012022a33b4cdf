package com.telvenix.dci.sm.g11n.impl;

import java.util.StringTokenizer;

class G11nTokenHelper{

	private StringTokenizer theTokenizer;
	private String theResource;
	private String theKey; 
	
	/**
	 * Constructor.
	 * 
	 * @param aString the resource and key, separated by the first "."
	 */
	public G11nTokenHelper(String aString)
	{
		StringBuffer lBuffer = new StringBuffer();
		// Delimiters are returned as tokens, so the dots after the first are copied back into the
		// key.
		theTokenizer = new StringTokenizer(aString, ".", true);
		theResource = theTokenizer.nextToken();	// resource
        if (!theTokenizer.hasMoreTokens())      // only resource, no key found, return here
        {
            // With no dot, the resource becomes "NONE" and the whole string is the key. An empty
            // string has no token, so the nextToken call above throws NoSuchElementException.
            theResource = "NONE";
            theKey = aString;
            return;
        }
		theTokenizer.nextToken(); 				// "."
        
        // all remaining
        while (theTokenizer.hasMoreTokens())
        {
        	lBuffer.append(theTokenizer.nextToken());
        }
        // e.g. "menu.open.x" gives the key "open.x".
        theKey = lBuffer.toString();
	}
	
	public String getKey()
	{
		return theKey;
	}
	
	public String getResource()
	{
		return theResource;
	}
}
