package com.telvenix.dci.th5500.pd.datatree;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;

/**
 * Base class holding the common state of a TimeHub data entity.
 */
public class THDataEntity implements ITIMEHUB5500 {

	protected String aid = null;
	protected String tid = null;
	/**
	 * Package-private, so subclasses in this package assign it in their constructors.
	 */
	IConnectionContext connectionContext = null;
	protected IPDRouter pdRouter;
	protected long statusTime = 0;

	/**
	 * Default Constructor.
	 */
	public THDataEntity() {
	}
	
	/**
	 * Default with no LED data; subclasses may override.
	 */
	public IStringMessage returnLEDInfo(String aAid) {
		return null;
	}
	
}
