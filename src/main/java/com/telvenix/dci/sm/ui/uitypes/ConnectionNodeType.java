/*
 * Connection node type whose initialize hook does nothing when a view is attached.
 */
package com.telvenix.dci.sm.ui.uitypes;

import com.telvenix.dci.ssu2000.ui.uitypes.AbstractConnectionNodeType;

public class ConnectionNodeType extends AbstractConnectionNodeType
{
	public void initialize() {
	}
}
