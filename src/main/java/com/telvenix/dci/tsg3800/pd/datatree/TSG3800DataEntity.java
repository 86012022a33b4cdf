/*
 * Base for TSG3800 data entities. It holds the AID, TID, router, connection context and status
 * timestamp that subclasses set and read, and it supplies a default LED reply with only a green
 * power LED, which subclasses may override.
 */
package com.telvenix.dci.tsg3800.pd.datatree;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

public class TSG3800DataEntity implements ITSG3800 {

         protected String aid = null;
         protected String tid = null;

         IConnectionContext connectionContext = null;
         protected IPDRouter pdRouter;

         protected long statusTime = 0; 

		/**
		 * Default LED information: only the power LED, shown green.
		 * @param inAid 
		 */
	   public IStringMessage  returnLEDInfo(String inAid) {
	 	
				IStringMessage ledmsg = MessagePool.getStringMessage("LEDInfoMessage");
				ledmsg.setString("Power","Green") ;
				return ledmsg;
	   }
}
