/*
 * Navigation button drawn with the wide red block images. It handles its own clicks, shows a
 * rollover image, and ends each constructor with setEnabled(true), so it starts enabled. Removal
 * and sub types are ignored. setClickCommand guards the command: while enabled, a NullCommand is
 * dropped so the current command stays; while disabled, any command, NullCommand included, is
 * stored.
 */
package com.telvenix.dci.ot21.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.uicommands.NullCommand;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.NavigationButton;

/**
 * This class represents the Navigation button for an OT2100.
 */
public class SystemNavigationButton extends NavigationButton implements
		ILogicalViewObject, ILogicalViewAID {

	public static final String systemNavigationImagePath = "com.telvenix.dci.sm.ui.dciimages.red-block-320X48.gif";

	public static final String systemNavigationDisabledImagePath = "com.telvenix.dci.sm.ui.dciimages.red-block-disabled-320X48.gif";

	public static final String systemNavigationRolloverImagePath = "com.telvenix.dci.sm.ui.dciimages.red-block-rollover-320X48.gif";

	/**
	 * Constructor for object
	 * 
	 */
	public SystemNavigationButton() {

		super();
		setImage(systemNavigationImagePath);
		addActionListener(this);
		setRolloverEnabled(true);
		setRolloverIcon(systemNavigationRolloverImagePath);
		// Dispatches to the override below, so the enabled state is set with the red normal and
		// disabled images.
		setEnabled( true ) ;

	}

	/**
	 * Constructor for object
	 * 
	 */
	public SystemNavigationButton(String label) {

		super();
		setButtonText(label, systemNavigationImagePath);
		addActionListener(this);
		setRolloverEnabled(true);
		setRolloverIcon(systemNavigationRolloverImagePath);
		setEnabled( true ) ;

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

		// Passes both image paths so the base class can draw either state.
		setEnabled(enabled, systemNavigationImagePath,
				systemNavigationDisabledImagePath);

	}

	public void setSubType(String aSubType) {

	}

	/**
	 * While the button is enabled, a NullCommand does not replace the
	 * current click command.
	 */
	public void setClickCommand(IExecuteCommand aCommand){
		// Example: enabled with a NullCommand leaves the command as it was; disabled with a
		// NullCommand replaces it.
		if (super.isButtonEnabled()) {
			if (! (aCommand instanceof NullCommand)) {
				super.setClickCommand(aCommand);
			}
		} else {
			super.setClickCommand(aCommand);  
		}
	}
}
