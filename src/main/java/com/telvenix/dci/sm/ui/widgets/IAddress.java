/*
 * Contract for an object's own address plus a set of extra addresses it answers to.
 */
package com.telvenix.dci.sm.ui.widgets;

public interface IAddress {
    void setAddress(String anAddress);
    boolean isMyAddress(String anAddress);
    String getAddress();
    void addValidAddress(String anAddress);
    boolean removeValidAddress(String anAddress);
}
