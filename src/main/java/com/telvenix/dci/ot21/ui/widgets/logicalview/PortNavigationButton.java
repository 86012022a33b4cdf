/*
 * Navigation button drawn with the green block images that handles its own clicks and shows a
 * rollover image. Because setRemoved is empty it can never be removed, but setEnabled still swaps
 * between the normal and disabled images. Sub types are ignored.
 */
package com.telvenix.dci.ot21.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.NavigationButton;

/**
 * Navigation button for ports.
 */
public class PortNavigationButton extends NavigationButton implements
		ILogicalViewObject, ILogicalViewAID {

	public static final String portNavigationImagePath = "com.telvenix.dci.sm.ui.dciimages.green-block-51X48.gif";

	public static final String portNavigationRolloverImagePath = "com.telvenix.dci.sm.ui.dciimages.green-block-rollover-51X48.gif";

	public static final String portNavigationDisabledImagePath = "com.telvenix.dci.sm.ui.dciimages.green-block-disabled-51X48.gif";

	
	/**
	 * Constructor for object
	 * 
	 */
	public PortNavigationButton() {
		super();

		// The no-label constructor sets the plain image; the label constructor passes the same
		// image to setButtonText.
		setImage(portNavigationImagePath);
		addActionListener(this);
		setRolloverEnabled(true);
		setRolloverIcon(portNavigationRolloverImagePath);
		
	}

	/**
	 * Constructor for object
	 * 
	 */
	public PortNavigationButton(String label) {

		super();
		setButtonText(label, portNavigationImagePath);
		addActionListener(this);
		setRolloverEnabled(true);
		setRolloverIcon(portNavigationRolloverImagePath);
		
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

		// Passes the normal and disabled green images so the base class can draw either state.
		setEnabled(enabled, portNavigationImagePath,
				portNavigationDisabledImagePath);

	}

	/**
	 * No sub types for this node.
	 */
	public void setSubType(String aSubType) {

	}
}
