/*
 * Draws the communications card and shows its power, supply, alarm and link LEDs. The constructor
 * builds the image, LED, label and title layers through the hooks in this class. Each key of an
 * LED message addressed to the card's AID then goes through convertLEDName, and its state string
 * becomes an LED colour, gray if the state is unknown. Small cards keep the title, full-size cards
 * the labels.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class CommsCard extends AbstractSSU2000CardView
        implements ICommsCard {
    
    /**
     * Eight message keys map to local LED names. Three alarm levels and the Ethernet link are
     * added to power, status and the two supplies. Any other key converts to null and is ignored.
     */
    protected static Map LEDNameMap = null;

    static {
        LEDNameMap = new HashMap();
        LEDNameMap.put("Power",  "ssu2000views.comms.leds.power");
        LEDNameMap.put("Status", "ssu2000views.comms.leds.status");
        LEDNameMap.put("VDCA",   "ssu2000views.comms.leds.power_a");
        LEDNameMap.put("VDCB",   "ssu2000views.comms.leds.power_b");
        LEDNameMap.put("AlarmCritical",   "ssu2000views.comms.leds.alarm_crit");
        LEDNameMap.put("AlarmMajor",   "ssu2000views.comms.leds.alarm_major");
        LEDNameMap.put("AlarmMinor",   "ssu2000views.comms.leds.alarm_minor");
        LEDNameMap.put("CommLink",   "ssu2000views.comms.leds.ethernet_link");
    }
    
    /** creates a new instance of CommsCard */
    public CommsCard(boolean makeHalfSize) {
        super.setSmall(makeHalfSize);
        // If the size changed from full, setSmall has already rebuilt the card. This call builds
        // it in either case, after the size is fixed, so the image, LED and label hooks read the
        // final size.
        buildCard();
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }
    
    public CommsCard() {
        this(false);
    }
    
    @Override
    protected String getLabelList() {
        return "ssu2000views.comms.labels";
    }
    
    @Override
    protected String convertLEDName(String LEDName) {
        String lResult = null;
        if (LEDNameMap.containsKey(LEDName)) {
            lResult = (String)LEDNameMap.get(LEDName);
        }
        return lResult;
    }
    
    @Override
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        
        if (super.isSmall()) {
            image = getHalfImage("ssu2000/commsCard.gif");
        } else {
            image = getImage("ssu2000/commsCard.gif");
        }
        return image;
        
    }

    @Override
    public Object[] getLEDDataArray() {
        return LED_DATA_LIST;
    }
    
    @Override
    protected Dimension getLEDSize() {
        // The small rendering uses SMALL_LED, anything else LARGE_LED.
        Dimension lResult = LARGE_LED;
        if (super.isSmall()) {
            lResult = SMALL_LED;
        }
        return lResult;
    }       
    
    @Override
    protected String getCardTitle() {
        return "ssu2000views.comms.title";
    }}
