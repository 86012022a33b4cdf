/*
 * Gives the LED power value, read from the LEDPower key via the inherited getString.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class LEDInfoMessageWrapper extends MessageWrapper implements ILEDInfoWrapper {
public String getPower() {
    
    return super.getString("LEDPower");
   }
}
