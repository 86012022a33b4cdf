/*
 * Navigation button drawn with the brown block images. It handles its own clicks through
 * addActionListener(this), shows a rollover image, and swaps to a disabled image when disabled.
 * Removal and sub-type requests are ignored, so it stays present whatever the view sends.
 */
package com.telvenix.dci.ot21.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.NavigationButton;

public class CommNavigationButton extends NavigationButton implements
		ILogicalViewObject, ILogicalViewAID {

	public static final String commNavigationImagePath = "com.telvenix.dci.sm.ui.dciimages.brown-block-51X48.gif";

	public static final String commNavigationRollOverPath = "com.telvenix.dci.sm.ui.dciimages.brown-block-rollover-51X48.gif";

	public static final String commNavigationDisabledImagePath = "com.telvenix.dci.sm.ui.dciimages.brown-block-disabled-51X48.gif";

	/**
	 * Constructor
	 * 
	 */
	public CommNavigationButton() {
		super();
		// The no-label constructor sets the plain image, while the label constructor passes the
		// same image to setButtonText.
		setImage(commNavigationImagePath);
		addActionListener(this);
		setRolloverEnabled(true);
		setRolloverIcon(commNavigationRollOverPath);
	}

	/**
	 * Constructor
	 * 
	 */
	public CommNavigationButton(String label) {
		super();
		setButtonText(label, commNavigationImagePath);
		addActionListener(this);
		setRolloverEnabled(true);
		setRolloverIcon(commNavigationRollOverPath);
	}

	public void setRemoved(boolean removed) {
		// CommNavigationButtons can't be removed.
	}

	public void setEnabled(boolean enabled) {
		// Passes both the normal and the disabled image to the base class so it can draw either
		// state.
		setEnabled(enabled, commNavigationImagePath,
				commNavigationDisabledImagePath);
	}

	/**
	 * No sub types for this node.
	 */

	public void setSubType(String aSubType) {

	}
}
