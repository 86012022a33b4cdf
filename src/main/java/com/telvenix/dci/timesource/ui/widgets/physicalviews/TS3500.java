package com.telvenix.dci.timesource.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * No SPAN or RO LEDs, but adds ACO_B.
 */
public class TS3500 extends AbstractTSCardView
        implements ITS3500 {

	protected static Map LEDNameMap = null;
	static {
		LEDNameMap = new HashMap();
		LEDNameMap.put("GPS", "GPS");
		LEDNameMap.put("SYS", "SYS");
		LEDNameMap.put("CRITICAL", "CRITICAL");
		LEDNameMap.put("MAJOR", "MAJOR");
		LEDNameMap.put("MINOR", "MINOR");
		LEDNameMap.put("ACO", "ACO");
		LEDNameMap.put("ACO_B", "ACO_B");
	}

	/**
	 * The size flag is set before buildCard. Only one of the title and label panels stays visible.
	 */
	public TS3500(boolean makeHalfSize) {
		super.setSmall(makeHalfSize);
		super.buildCard();

		if (super.isSmall()) {
			getLabelPanel().setVisible(false);
		} else {
			getTitlePanel().setVisible(false);
		}
	}

	/**
	 * Required by TSCardFactory, which instantiates cards with Class.newInstance.
	 */
	public TS3500() {
		this(false);
	}

	protected Object[] getLabelList() {
		return null;
	}

	/**
	 * Converts LED names from a message to names suitable for display on the
	 * UI.
	 *
	 * @param LEDName
	 *            the LED name
	 * @return the name, unchanged
	 */
	protected String convertLEDName(String LEDName) {
		return LEDName;
	}

	protected ImageIcon getBackgroundImage() {

		ImageIcon image = null;
		// Small cards use the half-size image.
		if (super.isSmall()) {
			image = getHalfImage("com.telvenix.dci.timesource.ui.dciimages.TS3500.GIF");
		} else {
			image = getImage("com.telvenix.dci.timesource.ui.dciimages.TS3500.GIF");
		}

		return image;
	}

	/**
	 * Returns an array of LED data.
	 */
	public Object[] getLEDDataArray() {
		return LED_DATA_LIST;
	}

	/**
	 * Returns the size of the drawn LEDs
	 */
	protected Dimension getLEDSize() {
		return LARGE_LED;
	}

	protected String getCardTitle() {
		return "";
	}
}
