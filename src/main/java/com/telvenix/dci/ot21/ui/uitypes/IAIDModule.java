/*
 * Marker interface adding nothing to INodeType, implemented by AbstractAIDModuleType.
 */
package com.telvenix.dci.ot21.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.INodeType;

public interface IAIDModule extends INodeType {

}
