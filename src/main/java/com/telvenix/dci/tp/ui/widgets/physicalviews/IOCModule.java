package com.telvenix.dci.tp.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * This class is the View representation of the IOC card.
 * 
 *  
 */
public class IOCModule extends AbstractTPCardView implements IIOCModule {

	/**
	 * mapping between cardeditor and filepropertyconfiguration LED names
	 */
	protected static Map LEDNameMap = null;
	/**
	 * Though written above the static block, this is an instance field. It is filled per object
	 * after the superclass constructor and before the constructor body, so buildCard sees it.
	 */
	private String LABEL_IOC_PARTNO = ITPCards.PartNumMap
			.get("IOC1PartNo");
	static {
		// Keys are CardDetailTree names and values the file property configuration names. The PRC,
		// INPUT1 and INPUT2 entries each come in an A form and a Q form.
		LEDNameMap = new HashMap();
		LEDNameMap.put("LEDPower", "POWER");
		LEDNameMap.put("LEDFail", "FAIL");
		LEDNameMap.put("LEDAlarm", "ALARM");
		LEDNameMap.put("LEDActive", "ACTIVE");
		LEDNameMap.put("LEDHoldover", "HOLDOVER");
		LEDNameMap.put("LEDPrcA", "PRC-A");
		LEDNameMap.put("LEDInput1A", "INPUT1-A");
		LEDNameMap.put("LEDInput2A", "INPUT2-A");
		LEDNameMap.put("LEDPrcQ", "PRC-Q");
		LEDNameMap.put("LEDInput1Q", "INPUT1-Q");
		LEDNameMap.put("LEDInput2Q", "INPUT2-Q");
		LEDNameMap.put("LEDGps", "GPS");
	}

	/**
	 * Constructor
	 * 
	 * @param makeHalfSize
	 *            Flag indicating whether this card is to be drawn at full size
	 *            or half size
	 */
	public IOCModule(boolean makeHalfSize) {
		super.setSmall(makeHalfSize);

		buildCard();

		if (super.isSmall()) {
			getLabelPanel().setVisible(false);
		} else {
			getTitlePanel().setVisible(false);
		}
	}

	/**
	 * Constructor
	 */
	public IOCModule() {
		this(false);
	}

	/**
	 * @see com.telvenix.dci.tp.ui.widgets.physicalviews.AbstractTPCardView#getLabelList()
	 */
	protected Object[] getLabelList() {
		// A fresh array is built on each call and read as text/location pairs: thirteen labels,
		// twenty-six entries. The bar is drawn at COL_3 on the A-Active row, and the part number
		// pair comes last.
		return new Object[] { "ALARM", LABEL_LOC_ALARM,
				"FAIL", LABEL_LOC_FAIL, "POWER", LABEL_LOC_POWER,
				"GPS", LABEL_LOC_GPS, "HOLDOVER", LABEL_LOC_HOLDOVER,
				"ACTIVE", LABEL_LOC_ACTIVE,
				"Q-Qualified",
		   	    LABEL_LOC_Q,
				"|",
				LABEL_LOC_BAR,
				"A-Active",
				LABEL_LOC_A,
				"PRS", LABEL_LOC_PRC, "INPUT1",
				LABEL_LOC_INPUT1, "INPUT2", LABEL_LOC_INPUT2,
				LABEL_IOC_PARTNO, LABEL_LOC_IOC_PARTNO, };
	}

	/**
	 * Method to convert the name used in the CardDetailTree to the name used in
	 * the file prop config
	 */
	protected String convertLEDName(String LEDName) {
		String lResult = null;
		// Unlisted names, including null, give null.
		if (LEDNameMap.containsKey(LEDName)) {
			lResult = (String) LEDNameMap.get(LEDName);
		}
		return lResult;
	}

	/**
	 * Method to retrieve the background image for the card, depending on its
	 * size (small = half, large = normal)
	 * 
	 * 
	 * @return An ImageIcon object to reference the background image
	 */
	protected ImageIcon getBackgroundImage() {

		ImageIcon image = null;

		if (super.isSmall()) {
			image = getHalfImage("com.telvenix.dci.tp.ui.dciimages.tpIocCard.gif");
		} else {
			image = getImage("com.telvenix.dci.tp.ui.dciimages.tpIocCard.gif");
		}

		return image;
	}

	public Object[] getLEDDataArray() {
		return LED_DATA_LIST;
	}

	/*
	 * @see com.telvenix.dci.tp.ui.widgets.physicalviews.AbstractTPCardView#getLEDSize()
	 * 
	 */
	protected Dimension getLEDSize() {
		Dimension lResult = LARGE_LED;
		if (super.isSmall()) {
			lResult = SMALL_LED;
		}
		return lResult;
	}

	/*
	 * @see com.telvenix.dci.tp.ui.widgets.physicalviews.AbstractTPCardView#getCardTitle()
	 * 
	 */
	protected String getCardTitle() {
		return "IOC";
	}

}
