package com.telvenix.dci.tsg3800.ui.viewhandlers;

/**
 * <body>
 * Handlers for events relative to logical view components.
 * <p>
 * Classes in this package receive the events broadcast on the event bus
 * and use the messages they carry to enable, disable, remove and update
 * the alarms of the logical view objects they are attached to.
 * </body>
 */
public class Package {

	/**
	 * Constructor for Package.
	 */
	public Package() {
		// The class has no members; its Javadoc carries the package description.
		super();
	}

}
