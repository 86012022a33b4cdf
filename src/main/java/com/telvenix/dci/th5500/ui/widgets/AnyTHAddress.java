package com.telvenix.dci.th5500.ui.widgets;

import com.telvenix.dci.sm.ui.widgets.Address;

/**
 * The UI Address for TH equipment, clocks and outputs, which supplies a
 * simple implementation of isMyAddress.
 */
public class AnyTHAddress extends Address {

    /**
     * Space-separated list that addresses are searched for as substrings.
     */
    private final static String TH_ADDRESSES = "Equipment "
            + "Management Card " + "CLK1 CLK2 "
            + "Ecc1 Ecc2 " + "S0-OUTA S0-OUTB S0-OUTC S0-OUTD "
            + "S1-OUTA S1-OUTB S1-OUTC S1-OUTD S1-OUTE S1-OUTF S1-OUTG S1-OUTH "
            + "S2-OUTA S2-OUTB S2-OUTC S2-OUTD S2-OUTE S2-OUTF S2-OUTG S2-OUTH "
            + "S3-OUTA S3-OUTB S3-OUTC S3-OUTD S3-OUTE S3-OUTF S3-OUTG S3-OUTH "
            + "S4-OUTA S4-OUTB S4-OUTC S4-OUTD S4-OUTE S4-OUTF S4-OUTG S4-OUTH "
            + "Clk";

    /**
     * Creates an AnyTHAddress and sets the address to the input object.
     * 
     * @param userObject
     *           The address this object will represent
     */
    public AnyTHAddress(Object userObject) {

        super(userObject);

        // Only a String user object is also set as the address string.
        if (userObject instanceof String) {
            super.setAddress((String) userObject);
        }
    }

    public boolean isMyAddress(String anAddress) {

        // The base class match is tried first; the TH list is only a fallback.
        if (super.isMyAddress(anAddress)) {
            return true;
        }

        // The input is upper-cased and then matched as any substring, so "clk1" and "S1-OUT" both
        // match, and an empty address matches at index 0.
        int lIndex = TH_ADDRESSES.indexOf(anAddress.toUpperCase());

        return (lIndex > -1) ? true : false; 
    }
}
