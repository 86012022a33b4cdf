/*
 * Checks address strings: IPv4 by counting dot-separated decimal parts in the range 0 to 255, and
 * IPv6 by requiring a colon before the standard address parser accepts the text.
 */
package com.telvenix.dci.sm.utility;

import java.net.Inet6Address;
import java.util.StringTokenizer;

/**
 * <p>Title: Validator</p>
 * <p>Description: Validates IPv4 and IPv6 addresses.</p>
 *
 */

public class Validator {

	/**
     * Validation for checking the IPv4 address
     */
    public static boolean validateIPv4Address(String address) {
        boolean isValid = true;
        // Dots are returned as tokens, so empty parts still count as delimiters; "1..2.3" yields
        // three numbers and three dots and fails.
        StringTokenizer st = new StringTokenizer(address, ".", true);
        int tokenCount = 0;
        int delimitCount = 0;
        while ( st.hasMoreTokens() )  {
            String token = st.nextToken();
            if ( token.equals(".") )  {	
                delimitCount++;
            } else  {
                try {
                    tokenCount++;
                    Integer i = new Integer(token);
                    // Each numeric part must fit one octet, so "-1" or "256" fails.
                    if ( i.intValue()<0 || i.intValue()>255 )  {
                        isValid = false;
                        break;
                    }
                }
                catch (NumberFormatException nfe)  {
                    isValid = false;
                    break;
                }
            }
        }

        if ( tokenCount != 4 || delimitCount  != 3 )  {
            isValid = false;
        }
        return isValid;
    }

	/**
     * Validation for checking the IPv6 address
     */
    
    public static boolean validateIPv6Address(String address) {

    	//reject an empty address

    	if(address.equals(""))
    		return false;

    	//check if it contains a :

    	if(address.indexOf(":")==-1) {
    		return false;
    	}

        try {

        	// The parsed result is discarded; only a parse failure matters, and it returns false.
        	Inet6Address.getByName(address);

        }catch(Exception e) {
        	return false;
        }
        return true;
    }
}
