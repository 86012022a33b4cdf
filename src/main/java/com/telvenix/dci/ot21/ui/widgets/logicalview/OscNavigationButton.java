package com.telvenix.dci.ot21.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.NavigationButton;

/**
 * OSC buttons are never removed, since setRemoved is empty. Only the enabled state changes their
 * image.
 */
public class OscNavigationButton extends NavigationButton implements
		ILogicalViewObject, ILogicalViewAID {

	public static final String oscNavigationImagePath = "com.telvenix.dci.sm.ui.dciimages.red-block-50X48.gif";

	public static final String oscNavigationRolloverImagePath = "com.telvenix.dci.sm.ui.dciimages.red-block-rollover-50X48.gif";

	public static final String oscNavigationDisabledImagePath = "com.telvenix.dci.sm.ui.dciimages.red-block-disabled-50X48.gif";

	/**
	 * Constructor for object
	 * 
	 */
	public OscNavigationButton() {

		super();

		setImage(oscNavigationImagePath);
		// No action listener and no rollover: the OSC button is not clickable.
		setRolloverEnabled(false);

	}

	/**
	 * @param label
	 */
	public OscNavigationButton(String label) {
		super();
		setButtonText(label, oscNavigationImagePath);
		// No action listener and no rollover: the OSC button is not clickable.
		setRolloverEnabled(false);
	}

	/**
	 * Method setRemoved
	 * 
	 * @param removed
	 * 
	 */
	public void setRemoved(boolean removed) {

	}

	/**
	 * Method setEnabled
	 * 
	 * @param enabled
	 * 
	 */
	public void setEnabled(boolean enabled) {

		// When disabled, the button shows oscNavigationDisabledImagePath instead of the normal
		// image.
		setEnabled(enabled, oscNavigationImagePath,
				oscNavigationDisabledImagePath);
	}

	/** Sub types are not used for OSC */
	public void setSubType(String aSubType) {
	}

}
