/*
 * Builds a class name by appending a category to a fixed prefix, with the category chosen from the
 * AID prefix and from whether the description mentions GPS.
 */
package com.telvenix.dci.prr10.pd.utility;

import com.telvenix.dci.sm.constants.IPRR10;

public class ClassName implements IPRR10
{

    String prepend = null;

    public ClassName(String aPrepend)
    {
      prepend = aPrepend;
    }


    public String getClassName(String aid, String desc)
    {
        String name = "";
        boolean gpsfound = false;

        if(desc.indexOf("GPS") >= 0)
        {
            gpsfound = true;
        }

        // GPS in the description matters only for CTL AIDs, e.g. aid "CTL-A" with desc "GPS REF"
        // gives "GPSController"; an AID with none of the listed prefixes gives "PRRSystem".
        if((gpsfound)&&(aid.startsWith("CTL")))
        {
            name = "GPSController";
        }
        else if(aid.startsWith("CTL"))
        {
            name = "Controller";
        }
        else if(aid.startsWith("OSC"))
        {
            name = "Oscillator";
        }
        else if(aid.startsWith("OTP"))
        {
            name = "Output";
        }
        else
        {
            name = "PRRSystem";
        }

        String retvalue = prepend + name;

        return retvalue.trim();
    }
}
