/*
 * Navigation button drawn with the blue block images that handles its own clicks and has a
 * rollover image. Both constructors end by marking it removed, so it only appears after a later
 * setRemoved(false). Sub types are ignored.
 */
package com.telvenix.dci.ot21.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.NavigationButton;

public class InputNavigationButton extends NavigationButton implements
		ILogicalViewObject, ILogicalViewAID {

	public static final String inputNavigationImagePath = "com.telvenix.dci.sm.ui.dciimages.blue-block-51X48.gif";

	public static final String inputNavigationRolloverImagePath = "com.telvenix.dci.sm.ui.dciimages.blue-block-rollover-51X48.gif";

	public static final String inputNavigationDisabledImagePath = "com.telvenix.dci.sm.ui.dciimages.blue-block-disabled-51X48.gif";

	/**
	 * Constructor for object
	 * 
	 */
	public InputNavigationButton() {

		// The implicit no-argument super() has already run before this line.
		setImage(inputNavigationImagePath);
		addActionListener(this);
		setRolloverIcon(inputNavigationRolloverImagePath);
		// Input modules start out removed
		setRemoved(true);
	}

	/**
	 * Constructor for object
	 * 
	 */
	public InputNavigationButton(String label) {

		setButtonText(label, inputNavigationImagePath);
		addActionListener(this);
		setRolloverIcon(inputNavigationRolloverImagePath);
		// This call dispatches to the override below, which passes the blue image to the base
		// removal handling.
		setRemoved(true);
	}

	/**
	 * Method setRemoved
	 * 
	 * @param removed
	 * 
	 */
	public void setRemoved(boolean removed) {

		// Hands the normal image along with the flag so the base class has the image for the shown
		// state.
		setRemoved(removed, inputNavigationImagePath);

	}

	/**
	 * Method setEnabled
	 * 
	 * @param enabled
	 * 
	 */
	public void setEnabled(boolean enabled) {

		setEnabled(enabled, inputNavigationImagePath,
				inputNavigationDisabledImagePath);
	}

	/**
	 * Sub types do not change this button.
	 */
	public void setSubType(String aSubType) {

	}

}
