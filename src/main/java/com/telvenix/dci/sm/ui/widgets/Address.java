/*
 * Keeps an object's own address plus a set of extra addresses it answers to; the own address is
 * always in the set, so isMyAddress is a plain membership test.
 */
package com.telvenix.dci.sm.ui.widgets;

import java.util.HashSet;
import java.util.Set;

public class Address implements IAddress {
    Set validAddresses;
    String myAddress;

    public Address(Object userObject) {
        super();
        validAddresses = new HashSet();
        // The default address is the decimal hash code of the user object, e.g. hash 42 gives
        // "42".
        myAddress = Integer.toString(userObject.hashCode()).trim();
        validAddresses.add(myAddress);
    }

    public void setAddress(String anAddress) {
        validAddresses.remove(myAddress);
        myAddress = anAddress;
        validAddresses.add(myAddress);
    }

    public String getAddress() {
        return myAddress;
    }

    public boolean isMyAddress(String anAddress) {
        boolean lReturn = false;
        lReturn = validAddresses.contains(anAddress);
        return lReturn;
    }

    public void addValidAddress(String anAddress) {
        validAddresses.add(anAddress);
    }

    public boolean removeValidAddress(String anAddress) {
        // The own address can never be removed; asking for it, or calling while no own address is
        // set, returns false.
        if (myAddress != null &&
            !myAddress.equals(anAddress)) {
            return validAddresses.remove(anAddress);
        } else {
            return false;
        }
    }
}
