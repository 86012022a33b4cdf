package com.telvenix.dci.tp.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.INodeType;

/**
 * This Interface marks modules that are driven by AID as in IMCs and IOCs.
 */

public interface IAIDModule extends INodeType{
}
