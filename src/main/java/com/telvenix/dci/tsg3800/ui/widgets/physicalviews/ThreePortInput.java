package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.util.HashMap;
import java.util.Map;

public class ThreePortInput extends OnePortInput implements IThreePortInput {

	/**
	 * Declared here so that this class's convertLEDName reads these entries for the three-port
	 * card.
	 */
	protected static Map LEDNameMap = null;
	static {
		LEDNameMap = new HashMap();
		LEDNameMap.put("Power","POWER");
		LEDNameMap.put("Reference","REF");
		LEDNameMap.put("ModuleFault","MOD FLT");
		LEDNameMap.put("PortFault1","PT1");
		LEDNameMap.put("PortFault2","PT2");
		LEDNameMap.put("PortFault3","PT3");
		
	}
    /**
     * Makes a default (full-sized) panel.
     */
    public ThreePortInput() {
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
    public ThreePortInput(boolean small) {
        // The size is set before buildCard, and then only one of the title or label panels stays
        // visible.
        super.setSmall(small);
        buildCard();
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }
    
    protected Object[] getLabelList() {
    	return IThreePortInput.LABEL_DATA_LIST;
    }

    /**
     * Returns null for any name not in this class's map.
     */
    protected String convertLEDName(String LEDName) {
    	String lResult = null;
    	
    	if ( LEDNameMap.containsKey(LEDName) ) {
    		lResult = (String)LEDNameMap.get(LEDName);
    	}
    	
        return lResult;
    }

    public Object[] getLEDDataArray() {
        return IThreePortInput.LED_DATA_LIST;
    }

	protected String getCardTitle() {
		return "3-Port Input";
	}
}
