/*
 * Node type whose help id becomes the simple class name of its view's renderer, once a view with a
 * renderer is set.
 */
package com.telvenix.dci.sm.ui.uitypes;

import com.telvenix.dci.sm.ui.renderers.IRenderer;

public class nullType extends AbstractNodeType {


	protected void initialize() {
		if (nodeView != null) {
			IRenderer lRenderer = nodeView.getRenderer();
			if (lRenderer !=null) {
				super.setHelpType(super.getClassName(lRenderer));
			}
		}
	}
}
