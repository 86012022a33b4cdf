package com.telvenix.dci.tp.pd.datatree;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;

/*******************************************************************************
 * TPDataEntity is the class that serves as the root for concrete 
 * implementations of Data Management services for the Object Abstraction 
 * that we define to be a TP Module.
 ******************************************************************************/
public class TPDataEntity implements ITIMEPROVIDER {
  protected String aid = null;
  protected String tid = null;
  IConnectionContext connectionContext = null;
  protected IPDRouter pdRouter;
  /**
   * 0 makes the first 25-second staleness check in a subclass always pass.
   */
  protected long statusTime = 0;
  public TPDataEntity(){
    super();
  }
  
  /*****************************************************************************
   * When it is called to return the LED Status in a Specialized String Message, by default 
   * it returns null;
   * **/
  
  public IStringMessage returnLEDInfo(String aaid){
    // Default for modules without LED data; callers must handle null.
    return null;
  }
}
