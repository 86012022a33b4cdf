package com.telvenix.dci.ot21.ui.dialogs;

/**
 * The OT21 Dialogs Package
 * This package contains any implementation of an abstract dialog panel
 * as would be used in the IDialog class
 */

public class Package {

	/**
	 * Holds no state. The class carries the package description.
	 */
	public Package() {
		super();
	}

}
