package com.telvenix.dci.ot21.ui.dciimages;

import com.telvenix.dci.sm.ui.dciimages.DCIImages;

import javax.swing.ImageIcon;

/**
 * OT21Images
 */

public class OT21Images extends DCIImages {
	
	/**
	 * Constant for image file of gif for 
	 * an OT21 device in DCI
	 */
	public static final String UNIT = "OT21unit.gif";
	
	/**
	 * Constant for image file of the spacer gif
	 */
	public static final String EMPTY = "com.telvenix.dci.ot21.ui.dciimages.spacer.gif";
	
	/**
	 * Protected method to get a local image relative to this class
	 */
	protected static ImageIcon getLocalImage(String aKey) {
		// getResource resolves aKey relative to this class's package unless it starts with "/". If
		// building the icon throws, the exception is dropped and null is returned.
		ImageIcon lReturnIcon = null;
		try {
			lReturnIcon = new ImageIcon(OT21Images.class.getResource(aKey));
		} catch (Exception e) {}
		return lReturnIcon;
	}
	
	/**
	 * Static method to get an icon, cached in the base class
	 */
	public static ImageIcon getIcon(String aKey) {
		ImageIcon lReturnIcon = null;
		boolean lHasIcon = false;
		lHasIcon = hasIcon(aKey);
		if (!lHasIcon) {
			lReturnIcon = getLocalImage(aKey);
		} else {
			lReturnIcon = getSystemIcon(aKey);
		}
		// A null from either the local or the cached lookup falls back to getSystemImage.
		if (lReturnIcon == null) {
			lReturnIcon = getSystemImage(aKey);
		}
		// Only keys not already cached are stored, so the first resolved icon is the one kept
		// under that key.
		if (!lHasIcon) {
			setIcon(aKey, lReturnIcon);
		}
		return lReturnIcon;
	}
	
	
	
}
