package com.telvenix.dci.tsg3800.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.INodeType;

/**
 * An Interface to a module node.
 */
public interface IAIDModule extends INodeType {
}
