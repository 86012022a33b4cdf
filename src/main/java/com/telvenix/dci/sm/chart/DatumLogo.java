package com.telvenix.dci.sm.chart;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * @brief This class contains an image ImageIcon.
 * 
 */
public class DatumLogo {

	private static ImageIcon logoImageIcon;

	/**
	 * @return Returns logoImageIcon.
	 */
	public static ImageIcon getImageIcon() {
		// Loaded once on first call and shared; the file is looked up beside this class.
		if (logoImageIcon == null) {
			String logoName = "symmetricom-logo.gif";
			logoImageIcon = new ImageIcon(DatumLogo.class.getResource(logoName));
		}

		return logoImageIcon;
	} // public static ImageIcon getImageIcon()

	/**
	 * @return Returns the Image of logoImageIcon.
	 */
	public static Image getImage() {
		// Triggers the lazy load when no icon has been loaded yet.
		return getImageIcon().getImage();
	} // public static Image getImage()
}
