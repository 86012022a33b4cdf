/*
 * Supplies status bar text by reading the Clock, Status, Name and reference AID fields of the
 * wrapped message as raw strings.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class StatusBarMessageWrapper extends MessageWrapper implements IMessageWrapper, IStatusBarWrapper { 
  
    public String getClock() { return super.getString("Clock"); }
    public String getStatus() { return super.getString("Status"); }
    /**
     * The key includes a trailing colon and space.
     */
    public String getRefaid() { return super.getString("Reference AID: "); }
    public String getName() { return super.getString("Name"); }
       

}
