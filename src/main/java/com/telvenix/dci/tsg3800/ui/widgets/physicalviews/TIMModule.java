package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class TIMModule extends AbstractTSG3800CardView implements ITIMModule {

	/**
	 * Maps LED names to the short labels shown on the card. East and West share OOF, LOS and AIS,
	 * so a label alone cannot tell which side it came from.
	 */
	protected static Map LEDNameMap = null;
	static {
		LEDNameMap = new HashMap();
		LEDNameMap.put("Power","POWER");
		LEDNameMap.put("Bypass","BYP");
		LEDNameMap.put("EastOOF","OOF");
		LEDNameMap.put("EastLOS","LOS");
		LEDNameMap.put("EastAIS","AIS");
		LEDNameMap.put("Fault","FAULT");
		LEDNameMap.put("WestOOF","OOF");
		LEDNameMap.put("WestLOS","LOS");
		LEDNameMap.put("WestAIS","AIS");
		
	}
    /**
     * Makes a default (full-sized) panel.
     */
    public TIMModule() {
        this(false); // small == false
    }
    /**
     * Makes a default sized panel using either the supplied sizing parameter.
     *
     * @param small boolean setting the size of the panel to be used.
     * 	True makes the panel half the size of the default, false sets the
     * 	panel at the default size.
     *
     */
    public TIMModule(boolean small) {
        // The size is set before buildCard so that size-dependent getters such as getLEDSize and
        // getBackgroundImage answer for the chosen size.
        super.setSmall(small);
        buildCard();
        // Only one of the two panels stays visible: small cards show the title, full-size cards
        // show the labels.
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }
    

    protected Object[] getLabelList() {
        return LABEL_DATA_LIST;
    }

    /**
     * Returns null for any name not in LEDNameMap, so callers must allow for null.
     */
    protected String convertLEDName(String LEDName) {
    	String lResult = null;
    	
    	if ( LEDNameMap.containsKey(LEDName) ) {
    		lResult = (String)LEDNameMap.get(LEDName);
    	}
    	
        return lResult;
    }

    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        if (super.isSmall()) {
            image = getHalfImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgTimCard.gif");
        } else {
            image = getImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgTimCard.gif");
        }
        return image;
    }

    public Object[] getLEDDataArray() {
        return LED_DATA_LIST;
    }

    protected Dimension getLEDSize() {
        Dimension lResult = LARGE_LED;
    	
        if (super.isSmall()) {
            lResult = SMALL_LED;
        }

        return lResult;
    }

	protected String getCardTitle() {
		return "Timing Inseration Module";
	}
}
