package com.telvenix.dci.prr10.ui.widgets;

import com.telvenix.dci.sm.ui.widgets.Address;

//
//  Class: AnyPRR10Address
//
//  Description:
//      Widget to hold the address for any card
//
public class AnyPRR10Address extends Address
{
    //
    // MACROS
    //
    private static final String PRR10_ADDRESSES         = "SYS OTP OSCA OSCB CTLA CTLB ALL";
    
    //
    //  FUNCTION: AnyPRR10Address(Object aObject)
    //
    //  Description:
    //      Constructor
    //
    public AnyPRR10Address(Object aObject)
    {
        super(aObject);
        
        if (aObject instanceof String) {
            // Only a String is taken as the address here; any other object is left to the base
            // constructor.
            super.setAddress((String)aObject);
        }
        return;
    }

    //
    //  FUNCTION: isMyAddress(String anAddress)
    //
    //  Description:
    //      Check if the address is one of the PRR10 addresses
    //
    @Override
    public boolean isMyAddress(String anAddress)
    {
        // The base class match wins first; the PRR10 card names only widen what counts as this
        // widget's address.
        if (super.isMyAddress(anAddress)) {
            return true;
        }
        
        int        lIndex;
        
        // The name is upper-cased before the lookup in the space-separated list, so "osca" is
        // found as "OSCA".
        if (((lIndex = AnyPRR10Address.PRR10_ADDRESSES.indexOf(anAddress.toUpperCase())) > -1)) {
            return true;
        }
        
        return false;
    }
}
