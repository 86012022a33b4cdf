package com.telvenix.dci.timesource.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Same LEDs as TS3500 plus A, B and Byp. getCardByAID picks this card for a TS3600 whose part
 * number contains 090-72060-04.
 */
public class TS3600_04 extends AbstractTSCardView
        implements ITS3600_04 {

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
		LEDNameMap.put("A", "A");
		LEDNameMap.put("B", "B");
		// This is the only entry whose display name differs from the message name.
		LEDNameMap.put("Byp", "BYP");
		
	}

	/**
	 * The size flag is set before buildCard. Only one of the title and label panels stays visible.
	 */
	public TS3600_04(boolean makeHalfSize) {
		super.setSmall(makeHalfSize);
		super.buildCard();
		
		if(super.isSmall()){
			getLabelPanel().setVisible(false);
		}
		else{
		    getTitlePanel().setVisible(false);
		}
	}

	/**
	 * Required by TSCardFactory, which instantiates cards with Class.newInstance.
	 */
	public TS3600_04() {
		this(false);
	}

    protected Object[] getLabelList() {
        return null;
    }
    
    /**
     * Converts LED names from a message to names suitable for display on the UI.
     * 
     * @param LEDName the LED name
     * @return the name, unchanged
     */
    protected String convertLEDName(String LEDName) {
        return LEDName;
    }
    
    protected ImageIcon getBackgroundImage() {
    	
    	ImageIcon image = null;
    	// Small cards use the half-size image.
    	if(super.isSmall()){
    		image = getHalfImage("com.telvenix.dci.timesource.ui.dciimages.TS3600_04.GIF");
    	}
    	else{
    		image = getImage("com.telvenix.dci.timesource.ui.dciimages.TS3600_04.GIF");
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
