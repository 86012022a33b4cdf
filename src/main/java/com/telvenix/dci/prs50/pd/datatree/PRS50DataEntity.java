/*
 * Base state shared by data-tree entities: access ID, target ID, connection context, router and a
 * status timestamp, plus a default returnLEDInfo that answers null.
 */
package com.telvenix.dci.prs50.pd.datatree;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;

/**
 * This class defines the PRS50DataEntity.
 */

public class PRS50DataEntity implements IPRS50 {

	protected String aid = null;
	protected String tid = null;
	IConnectionContext connectionContext = null;
	protected IPDRouter pdRouter = null;
	protected long statusTime = 0L;

	
	public IStringMessage returnLEDInfo(String aaid) {
		return null;
	
	}

}
