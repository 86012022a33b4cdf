/*
 * Builds a name by prefixing the stored text to "PRSSystem" and trimming, e.g. " pkg." gives
 * "pkg.PRSSystem".
 */
package com.telvenix.dci.prs50.pd.utility;

import com.telvenix.dci.sm.constants.IPRS50;

public class ClassName implements IPRS50 {
	String prepend = null;
	
	public ClassName(String aPrepend)
  {
    prepend = aPrepend;
  }

  public String getClassName() {
    String name = "PRSSystem";
    String retvalue = prepend + name;
    return retvalue.trim();
  }
}
