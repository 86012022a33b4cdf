package com.telvenix.dci.tsg3800.pd.utility;

import com.telvenix.dci.sm.constants.ITSG3800;

/**
 * Returns the class name for the cards.
 * 
 * @see com.telvenix.dci.sm.constants.ITSG3800
 */
public class ClassName implements ITSG3800
{
	// Instance Variables
	String prepend = null;
	/**
	 * Kept on the instance by each getClassName call; it plays no part in the returned name.
	 */
	String softPart = "";
	String type = "";

	/**
	 * Creates the class.
	 * 
	 * @param aPrepend The string to prepend before the class name.
	 */
	public ClassName(String aPrepend)
	{
		prepend = aPrepend;
	}

	/**
	 * Returns the classType of the card.  
	 * 
	 * @param atype The type of the card.
	 * @param ports The number of ports on the card.
	 * @param softpart The software part number.
	 */
	public String getClassName(String atype, String ports, String softpart)
	{
		softPart = softpart;

		String shortName = "";
		// Matching is by prefix and the first matching branch wins. Any type that matches none
		// falls through to "System".
		if( atype.startsWith("INP") )
		{
			// Only a port count starting with "3" gives Input3; every other value, including
			// empty, gives Input1.
			if( ports.startsWith("3") )
			{
				shortName = "Input3";
			}
			else
			{
				shortName = "Input1";
			}
		}
		else if( atype.startsWith("CLK") )
		{
			shortName = "Clock";
		}
		else if( atype.startsWith("FG") )
		{
			shortName = "FrameGenerator";
		}
		else if( atype.startsWith("CPU") )
		{
			shortName = "CPU";
		}
		else if( atype.startsWith("OTP") )
		{
			shortName = "Output";
		}
		else
		{
			shortName = "System";
		}

		// For example, prepend "cards." and type "CLK" give "cards.Clock". trim only strips
		// whitespace at the two ends of the result.
		String retvalue = prepend + shortName;
		return retvalue.trim();
	}

}
