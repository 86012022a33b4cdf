/*
 * Maps a module type string to a class name. A prefix match, or an exact match for IMC and GPS,
 * picks a short name, which is appended to the prefix given at construction; unmatched types fall
 * back to TPSystem.
 */
package com.telvenix.dci.tp.pd.utility;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;

public class ClassName implements ITIMEPROVIDER
{

  String prepend = null;
  String softPart = "";
  String type = "";

  public ClassName(String aPrepend)
  {
    prepend = aPrepend;
  }

  public String getClassName(String atype , String ports, String softpart)
  {
    softPart = softpart;
    String shortName = "";
    if(atype.startsWith("IOC"))
    {
      shortName = "IOC";
    }
    else if(atype.startsWith("INP") || atype.startsWith("INP"))
    {
      shortName = "Input";
    }
    else if(atype.startsWith("OUT"))
    {
      shortName = "Output";
    }
    else if(atype.startsWith("E422"))
    {
      shortName = "E422";
    }
    else if(atype.startsWith("PRS"))
    {
      shortName = "PRC";
    }
    else if(atype.startsWith("EXP"))
    {
      shortName = "EXP";
    }
    else if (atype.equals("IMC"))
    {
      shortName = "IMC";
    }
    else if (atype.equals("GPS"))
    {
      shortName = "GPS";
    }
    else
    {
      shortName = "TPSystem";
    }
    // For example, prefix "pkg." and type "OUT2" give "pkg.Output"; trim strips blanks around the
    // joined result.
    String retvalue = prepend+shortName;
    return retvalue.trim();
  }
}
