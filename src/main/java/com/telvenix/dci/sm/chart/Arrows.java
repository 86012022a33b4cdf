package com.telvenix.dci.sm.chart;

import javax.swing.ImageIcon;

/**
 * @brief This class contains images of Arrows.
 *
 */
public class Arrows {

	private static ImageIcon upImageIcon;
	private static ImageIcon downImageIcon;

	/**
	 * @return Returns downImageIcon.
	 */
	public static ImageIcon getDownImageIcon() {
		// Loaded once on first call and shared by every later caller; the file is looked up beside
		// this class.
		if (downImageIcon == null) {
			String logoName = "ArrowDownButtonTypeBig.gif";
			downImageIcon = new ImageIcon(Arrows.class.getResource(logoName));
		}

		return downImageIcon;
	} // public getDownImageIcon()

	/**
	 * @return Returns getUpImageIcon.
	 */
	public static ImageIcon getUpImageIcon() {
		if (upImageIcon == null) {
			String logoName = "ArrowUpButtonTypeBig.gif";
			upImageIcon = new ImageIcon(Arrows.class.getResource(logoName));
		}

		return upImageIcon;
	} // public getUpImageIcon()
}
