/*
 * Supplies the data for drawing the 5 MHz output card, titled OUT5MHz, in a physical shelf view at
 * full or half size. A typed static table maps LED identifiers, including four channel LEDs, to
 * display names, and the size fixed at construction decides the LED size, the background image
 * scale and whether the label or the title panel is hidden.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class Output5MHz extends AbstractTHCardView implements
	IOutput5MHz {


    protected static Map<String, String> LEDNameMap =
	    null;


    static {
        LEDNameMap = new HashMap<String, String>();
        LEDNameMap.put("LEDPower", "POWER");
        LEDNameMap.put("LEDFuse", "FUSE");
        LEDNameMap.put("LEDFail", "FAIL");
        LEDNameMap.put("LEDAlarm", "ALARM");
        LEDNameMap.put("CH1", "CH1");
        LEDNameMap.put("CH2", "CH2");
        LEDNameMap.put("CH3", "CH3");
        LEDNameMap.put("CH4", "CH4");
    }

    /**
     * The size flag goes in before buildCard; after the build a half-size card hides the label
     * panel, otherwise the title panel is hidden.
     */
    public Output5MHz(boolean makeHalfSize) {
        super.setSmall(makeHalfSize);
        buildCard();
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }

    public Output5MHz() {
        this(false);
       
    }

    @Override
    protected String convertLEDName(String inLEDName) {
        // Returns null unless the identifier is a key, for example "CH3" maps to itself and
        // "LEDFuse" to "FUSE".
        String lResult = null;

        if (LEDNameMap.containsKey(inLEDName)) {
            lResult = LEDNameMap.get(inLEDName);
        }

        return lResult;
    }

    @Override
    protected Object[] getLabelList() {
        return LABEL_DATA_LIST;
    }

    @Override
    protected Object[] getLEDDataArray() {
        return LED_DATA_LIST;
    }

    @Override
    protected Dimension getLEDSize() {
        Dimension lResult = LARGE_LED;

        if (super.isSmall()) {
            lResult = SMALL_LED;
        }

        return lResult;
    }

    @Override
    protected String getCardTitle() {
        return "OUT5MHz";
    }

    @Override
	protected ImageIcon getBackgroundImage() {
	ImageIcon image = null;
	if (super.isSmall()) {
            image = getHalfImage("com.telvenix.dci.th5500.ui.dciimages.Output5MHz.gif");
        } else {
            image = getImage("com.telvenix.dci.th5500.ui.dciimages.Output5MHz.gif");
        }

	return image;
    }    
    
}
