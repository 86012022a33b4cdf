/*
 * Navigation button that shows either a GPS or a CDMA image set. The type field, GPS by default,
 * decides which image pair setRemoved and setEnabled hand to the base class. setSubType changes
 * type and swaps the normal and rollover images together, so later enable or remove calls use the
 * matching set.
 */
package com.telvenix.dci.ot21.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.NavigationButton;

/**
 * This is the eng button
 */

public class EngNavigationButton extends NavigationButton implements
		ILogicalViewObject, ILogicalViewAID {

	public static final String gpsNavigationImagePath = "com.telvenix.dci.sm.ui.dciimages.gps.gif";

	public static final String gpsNavigationDisabledImagePath = "com.telvenix.dci.sm.ui.dciimages.gps-disabled.gif";

	public static final String gpsNavigationRolloverImagePath = "com.telvenix.dci.sm.ui.dciimages.gps-rollover.gif";

	public static final String cdmaNavigationImagePath = "com.telvenix.dci.sm.ui.dciimages.cdma.gif";

	public static final String cdmaNavigationRolloverImagePath = "com.telvenix.dci.sm.ui.dciimages.cdma-rollover.gif";

	public static final String cdmaNavigationDisabledImagePath= "com.telvenix.dci.sm.ui.dciimages.cdma-disabled.gif";

	
	
	/** private field that holds type of module,GPS, CDMA */
	private String	type  = "GPS";
	
	/**
	 * Constructor for object
	 * 
	 */
	public EngNavigationButton() {

		super();
	
		// Constructors always start with the GPS images, matching the default type.
		setImage(gpsNavigationImagePath);
		addActionListener(this);
		setRolloverEnabled(true);
		setRolloverIcon(gpsNavigationRolloverImagePath);

	}

	/**
	 * Constructor for object
	 * 
	 */
	public EngNavigationButton(String label) {

		super();
	
		setButtonText(label, gpsNavigationImagePath);
		addActionListener(this);
		setRolloverEnabled(true);
		setRolloverIcon(gpsNavigationRolloverImagePath);

	}

	/**
	 * Method setRemoved
	 * 
	 * @param removed
	 * 
	 */
	public void setRemoved(boolean removed) {

		
		// Only "CDMA" and "GPS" pass an image to the base class; any other type value gives no
		// call at all.
		if (type.equals("CDMA"))
			setRemoved(removed, cdmaNavigationImagePath);

		else if(type.equals("GPS"))
		{
			setRemoved(removed, gpsNavigationImagePath);
		}


	}

	/**
	 * Method setEnabled
	 * 
	 * @param enabled
	 * 
	 */
	public void setEnabled(boolean enabled) {

		if (type.equals("CDMA"))
			setEnabled(enabled, cdmaNavigationImagePath,
					cdmaNavigationDisabledImagePath);

		else if(type.equals("GPS"))
		{
			setEnabled(enabled, gpsNavigationImagePath,
					gpsNavigationDisabledImagePath);
		}

	}

	/**
	 * Method setSubType
	 * 
	 * @param aSubType
	 * 
	 */
	public void setSubType(String aSubType) {

		// Matching ignores case but the stored type is upper case; for example "cdma" sets type
		// "CDMA" and the cdma images. A null sub type throws NullPointerException.
		if (aSubType.equalsIgnoreCase("CDMA")) {
			type = "CDMA";
			setImage(cdmaNavigationImagePath);
			setRolloverIcon(cdmaNavigationRolloverImagePath);

		} else if (aSubType.equalsIgnoreCase("GPS")) {
			type = "GPS";
			setImage(gpsNavigationImagePath);
			setRolloverIcon(gpsNavigationRolloverImagePath);

		} else {
			// An unrecognised sub type clears type to the empty string.
			type = "";
			setRemoved( true ) ;
		}

	}
}
