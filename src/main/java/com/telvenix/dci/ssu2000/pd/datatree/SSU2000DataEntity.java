/*
 * Holds the state each SSU2000 data entity subclass fills in: aid, router, connection context, tid
 * and status time.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;

public class SSU2000DataEntity implements ISSU2000{

	protected String aid = null;
	protected String tid = null;
	IConnectionContext connectionContext = null;
	protected IPDRouter pdRouter;
	protected long statusTime = 0;

}
