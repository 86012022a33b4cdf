package com.telvenix.dci.ot21.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.NavigationButton;

/**
 * This class represents the Navigation button for an Output Module.
 */
public class OutputNavigationButton extends NavigationButton implements
		ILogicalViewObject, ILogicalViewAID {

	public static final String outputNavigationImagePath = "com.telvenix.dci.sm.ui.dciimages.purple-block-160X48.gif";

	public static final String outputNavigationRolloverImagePath = "com.telvenix.dci.sm.ui.dciimages.purple-block-rollover-160X48.gif";

	public static final String outputNavigationDisabledImagePath = "com.telvenix.dci.sm.ui.dciimages.purple-block-disabled-160X48.gif";

	/**
	 * Constructor for object
	 * 
	 */
	public OutputNavigationButton() {
		super();

		setImage(outputNavigationImagePath);
		setupButton();
		addActionListener(this);
		setRolloverIcon(outputNavigationRolloverImagePath);
		// Output modules start out removed
		setRemoved(true);
	}

	/**
	 * Constructor for object
	 * 
	 */
	public OutputNavigationButton(String label) {
		super();
		this.setButtonText(label, outputNavigationImagePath);
		addActionListener(this);
		setRolloverIcon(outputNavigationRolloverImagePath);
		// Like the no-argument constructor, the button starts out removed.
		setRemoved(true);
	}

	/**
	 * Method setRemoved
	 * 
	 * @param removed
	 * 
	 */
	public void setRemoved(boolean removed) {

		// The removed state is drawn from the 160X48 output image.
		setRemoved(removed, outputNavigationImagePath);

	}

	/**
	 * Method setEnabled
	 * 
	 * @param enabled
	 * 
	 */
	public void setEnabled(boolean enabled) {

		setEnabled(enabled, outputNavigationImagePath,
				outputNavigationDisabledImagePath);

	}

	/**
	 * Method setSubType
	 * 
	 * @param aSubType
	 * 
	 */
	public void setSubType(String aSubType) {

		// The sub type is shown without its three-character
		// part number prefix.
		if ( aSubType.length() > 3 ) {
			// aSubType must not be null. Example: "123ABC" becomes "ABC", while strings of three
			// characters or fewer pass unchanged.
			aSubType = aSubType.substring( 3 );
		}
		
		super.setSubType(aSubType);
		// Rebuilt after super.setSubType so the button uses the new sub type.
		rebuildButton();
	}

}
