/*
 * A DS1 input card with three ports. It keeps DS1Input's construction, images and size rules, and
 * brings its own name map, label list, LED layout and title key.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.util.HashMap;

public class DS1InputMulti extends DS1Input
        implements IDS1InputMulti {
    
    static {
        // Replaces the inherited map rather than adding to it, so the port 1 entries are repeated
        // here.
        LEDNameMap = new HashMap();
        LEDNameMap.put("Power",  "ssu2000views.ds1input.leds.power");
        LEDNameMap.put("Status", "ssu2000views.ds1input.leds.status");
        LEDNameMap.put("Port1Reference", "ssu2000views.ds1input.leds.ref1");
        LEDNameMap.put("Port1Input", "ssu2000views.ds1input.leds.input1");
        LEDNameMap.put("Port2Reference", "ssu2000views.ds1input.multi.leds.ref2");
        LEDNameMap.put("Port2Input", "ssu2000views.ds1input.multi.leds.input2");
        LEDNameMap.put("Port3Reference", "ssu2000views.ds1input.multi.leds.ref3");
        LEDNameMap.put("Port3Input", "ssu2000views.ds1input.multi.leds.input3");
    }

    public DS1InputMulti(boolean makeHalfSize) {
        super(makeHalfSize);
    }
    
    public DS1InputMulti() {
        this(false);
    }

    @Override
    protected String getLabelList() {
        return "ssu2000views.ds1input.multi.labels";
    }
    
    @Override
    public Object[] getLEDDataArray() {
        // Named through IDS1InputMulti, so this card gets its own LED layout and not the list
        // DS1Input returns.
        return IDS1InputMulti.LED_DATA_LIST;
    }
    
    @Override
    protected String getCardTitle() {
        return "ssu2000views.ds1input.multi.title";
    }        
    
}
