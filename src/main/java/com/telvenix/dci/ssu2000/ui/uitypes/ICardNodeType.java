package com.telvenix.dci.ssu2000.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.INodeType;

/**
 * Marker interface for card node types.
 * 
 */
public interface ICardNodeType extends INodeType
{
}
