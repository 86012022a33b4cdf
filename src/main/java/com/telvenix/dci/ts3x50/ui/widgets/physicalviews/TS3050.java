/*
 * Supplies a TS3050 card view to the shared card-view base class. The constructor sets the
 * half-size flag, builds the card, then hides one panel according to size. The overrides return
 * this card's label and LED lists, the large LED size, an empty title and the TS3050 background
 * image for the chosen size.
 */
package com.telvenix.dci.ts3x50.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Draws a JPanel that visually represents the various LED
 * states indicated by the current Object Dictionary.
 */
public class TS3050 extends AbstractTSCardView implements ITS3050 {
	

	/**
	 * Filled once at class load with thirteen LED names, each mapped to itself.
	 */
	protected static Map LEDNameMap = null;

	static {
		
		LEDNameMap = new HashMap();
		LEDNameMap.put("SPANA", "SPANA");        		
		LEDNameMap.put("SPANB", "SPANB");        		
		LEDNameMap.put("ROA", "ROA");
		LEDNameMap.put("ROB", "ROB");
		LEDNameMap.put("GPS", "GPS");
		LEDNameMap.put("SYS", "SYS");
		LEDNameMap.put("CRITICAL", "CRITICAL");
		LEDNameMap.put("MAJOR", "MAJOR");
		LEDNameMap.put("MINOR", "MINOR");
		LEDNameMap.put("ACO", "ACO");
		LEDNameMap.put("POWER", "POWER");
		LEDNameMap.put("POWERA", "POWERA");
		LEDNameMap.put("POWERB", "POWERB");
		
	}
	
	/**
	 * Constructor
	 * 
	 */
	public TS3050( boolean makeHalfSize ) {
		// The size flag is set before buildCard runs. A half-size card then hides its label panel,
		// and a full-size card hides its title panel.
		super.setSmall( makeHalfSize );
		super.buildCard();
		if(super.isSmall()) {
			getLabelPanel().setVisible(false);
		} else {
			getTitlePanel().setVisible(false);
		}

	}
	
	/**
	 * Constructor
	 */	
	public TS3050() {
		this( false );
	}
		

	protected Object[] getLabelList() {
		return LABEL_DATA_LIST;
	}	
	
	/**
	 * Returns the name unchanged, without a lookup in LEDNameMap.
	 */
	protected String convertLEDName(String LEDName) {
		return LEDName;
	}
	
	/**
	 * Get proper background images
	 */
	protected ImageIcon getBackgroundImage() {
		ImageIcon image = null;
		// Both sizes load the same image resource and differ only in the loader used.
		if (super.isSmall()) {
			image = getHalfImage("com.telvenix.dci.ts3x50.ui.dciimages.TS3050.GIF");
		} else {
			image = getImage("com.telvenix.dci.ts3x50.ui.dciimages.TS3050.GIF");
		}
		return image;
	}	


	public Object[] getLEDDataArray() {
		return LED_DATA_LIST;
	}


	protected Dimension getLEDSize() {
		return LARGE_LED;
	}	

	protected String getCardTitle() {
		return "";
	}	

}
