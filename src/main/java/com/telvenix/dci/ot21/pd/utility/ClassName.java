/*
 * Builds a class name from a type, a part identifier and a revision. The identifier's first two
 * dash-separated fields after its first four characters are joined, and findRev picks a supported
 * revision. Then prefix, type, fields and revision are concatenated. getClassName stores the type
 * and part before calling findRev so its log line can report them.
 */
package com.telvenix.dci.ot21.pd.utility;

import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.logging.DCILog;

import java.util.StringTokenizer;

public class ClassName implements IOT21 {

	String prepend=null;
	String softPart = "";
	String type = "";

/**
 * Note the prepend should include all the interface parts needed.
 */
	public ClassName(String aPrepend) {
		prepend = aPrepend;
	}
//--------------------------------------------------------------------------------------------	
	public String getClassName(String atype, String softpart,String softrev) {
		softPart = softpart;
		type = atype;
		// Example: softpart "XXXX12-34-5" gives "12-34-5", tokens "12" and "34", short name
		// "1234"; fewer than two tokens makes nextToken throw.
		StringTokenizer softTokens = new StringTokenizer(softpart.substring(4), "-");
		StringBuffer sbuffer=new StringBuffer();
		sbuffer.append(softTokens.nextToken());
		sbuffer.append(softTokens.nextToken());
		String shortName=sbuffer.toString();
		String[] knownRevs= {"B00", "B00", "C00"};
		String useRev=findRev(softrev,knownRevs);
	
		String name=atype+shortName+useRev;
		String retvalue=prepend+name;
	return retvalue.trim();	
	}
//--------------------------------------------------------------------------------------------	
	// Picks the highest known rev not above softrev; unknown higher revs fall back to the last known rev
	public String findRev(String softrev,String[] knownRevs) {
	
		String useRev=null;
		// Starting at index 1 means a rev below entry 1 takes entry 0 and is logged as BadItem;
		// e.g. "A00" yields "B00", "B50" yields "B00", and "D00" matches nothing and takes "C00".
		for (int i=1;i<knownRevs.length;i++) {
			int comp=softrev.compareTo(knownRevs[i]);
			if (comp==0) {
				useRev=knownRevs[i];
				i=knownRevs.length;
			}
			if (comp<0) {
				useRev=knownRevs[i-1];
				if (i==1) DCILog.info("ClassName","BadItem",type,softPart,softrev);
				i=knownRevs.length;
			}
		}
		if (useRev==null) useRev=knownRevs[knownRevs.length-1];
	return useRev;
	}
}
