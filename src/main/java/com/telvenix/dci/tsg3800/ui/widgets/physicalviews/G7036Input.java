/*
 * Draws the G.703/6 input card view in full or half size. A shared map converts LED names into
 * card text. It follows the same build order as the other input cards: set the size flag, build,
 * then hide the label panel when small or the title panel when full size.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class G7036Input extends AbstractTSG3800CardView implements IG7036Input {
    /**
     * Shared by all instances and filled once during class initialization. Unlike the DS1 map, the
     * alarm entry here is keyed "RemoteAlarm" and shows "REM ALM".
     */
    protected static Map LEDNameMap = null;
    
    static {
        LEDNameMap = new HashMap();
        LEDNameMap.put("Power", "POWER");
        LEDNameMap.put("Reference", "REF");
        LEDNameMap.put("RemoteAlarm", "REM ALM");
        LEDNameMap.put("LOS", "LOS");
        LEDNameMap.put("AIS", "AIS");
        LEDNameMap.put("OOF", "OOF");
    }
    
    public G7036Input(boolean makeHalfSize) {
        super();
        super.setSmall(makeHalfSize);
        // create the widget
        buildCard();
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }
    public G7036Input() {
        this(false);
    }

    protected Object[] getLabelList() {
        return LABEL_DATA_LIST;
    }
    
    /**
     * An absent key yields null. For example, "RemoteAlarm" gives "REM ALM", but "YellowAlarm" has
     * no entry here and gives null.
     */
    protected String convertLEDName(String LEDName) {
        String lResult = null;
        if (LEDNameMap.containsKey(LEDName)) {
            lResult = (String)LEDNameMap.get(LEDName);
        }
        return lResult;
    }
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        if (super.isSmall()) {
            image = getHalfImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgInputCard.gif");
        }
        else {
            image = getImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgInputCard.gif");
        }
        return image;
    }

    /**
     * The constant array is handed out directly, not copied.
     */
    public Object[] getLEDDataArray() {
        return LED_DATA_LIST;
    }
    
    /**
     * Half-size cards use SMALL_LED, and every other card keeps LARGE_LED.
     */
    protected Dimension getLEDSize() {
        Dimension lResult = LARGE_LED;
        if (super.isSmall()) {
            lResult = SMALL_LED;
        }
        return lResult;
    }
        
    protected String getCardTitle() {
        return "G.703/6 Input";
    }
}
