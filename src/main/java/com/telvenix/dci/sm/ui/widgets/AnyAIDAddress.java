/*
 * Address that, when built from a String, uses that string as its own address, and that also
 * accepts any address of three or more characters with 'S' first and 'A' third, such as "SxA".
 */
package com.telvenix.dci.sm.ui.widgets;

public class AnyAIDAddress extends Address {
    public AnyAIDAddress(Object userObject) {
        super(userObject);
        if (userObject instanceof String) {
            super.setAddress((String)userObject);
        }
    }

    public boolean isMyAddress(String anAddress) {
        if (super.isMyAddress(anAddress)) { 
            return true;
        } else {
            if (anAddress.length() > 2 &&
                anAddress.charAt(0)=='S' &&
                anAddress.charAt(2)=='A') {
                return true;
            }
        }  
        return false;
    }
}
