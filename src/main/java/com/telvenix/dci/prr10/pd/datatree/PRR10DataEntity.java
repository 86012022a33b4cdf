/*
 * Holds the per-module fields that the subclasses use (AID, router, connection context and status
 * timestamp) and gives a default LED reply of null.
 */
package com.telvenix.dci.prr10.pd.datatree;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;

public class PRR10DataEntity implements IPRR10
   {
      //~ Instance variables -----------------------------------------------------------------------------

      protected String       aid = null;
      protected String       tid = null;
      IConnectionContext connectionContext = null;
      protected IPDRouter    pdRouter;
      /**
       * Milliseconds of the last status refresh; 0 means none yet, so the first 25 s check passes.
       */
      protected long         statusTime = 0;

      //~ Methods ----------------------------------------------------------------------------------------

      public IStringMessage returnLEDInfo(String aaid)
         {
            return null;
         }
   }
