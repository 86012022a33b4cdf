package com.telvenix.dci.prr10.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * getOutStat is the only array. OutputStatusMessageWrapper pairs these fields with the alarm rows.
 */
public interface IOutputStatusWrapper extends IMessageWrapper {

    /**
     * Get Input A status
     */
    public String getInputA();

    /**
     * Get Input B status
     */
    public String getInputB();

    /**
     * Get Output Status
     */
    public String[] getOutStat();

    /**
     * Get Output Type
     */
    public String getOutType();

    /**
     * Get Source
     */
    public String getSource();

}
