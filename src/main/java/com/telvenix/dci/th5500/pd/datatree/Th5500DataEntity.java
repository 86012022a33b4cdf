package com.telvenix.dci.th5500.pd.datatree;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.IPDRouter;

/**
 * Base class holding the common state of a TimeHub 5500 data entity.
 */
public class Th5500DataEntity implements ITIMEHUB5500 {

	protected String aid = null;
	protected String tid = null;
	/**
	 * Package-private, so subclasses in this package such as S1ECC2 set it in their constructors.
	 */
	IConnectionContext connectionContext = null;
	protected IPDRouter pdRouter;
	protected long statusTime = 0;

	/**
	 * Default Constructor.
	 */
	public Th5500DataEntity() {
	}
}
