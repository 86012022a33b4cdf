package com.telvenix.dci.prr10.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Status panel card. It never calls setHorizontalOrientation, unlike ReferenceDS1.
 */
public class StatusModule
    extends AbstractPRR10CardView
    implements IStatusModule
{
    /**
     * Mapping of labels and LED names (for the specific LEDs this card
     * has to use).
     */
    protected static Map LEDNameMap = null;

    /**
     * Keys are message labels; values are the LED names drawn. Power feeds A and B each have their
     * own LED.
     */
    static
    {
        //initialize the label map for THIS card
        LEDNameMap = new HashMap();
        LEDNameMap.put("CriticalAlarm", "CRIT");
        LEDNameMap.put("MajorAlarm", "MAJOR");
        LEDNameMap.put("MinorAlarm", "MINOR");
        LEDNameMap.put("PowerA", "A");
        LEDNameMap.put("PowerB", "B");
        LEDNameMap.put("Status", "STATUS");
    }

    /**
     * Creates an instance of a PRR10 Status Panel
     */
    public StatusModule(boolean makeHalfSize)
    {
        //tell the super to build itself and then configure as needed.
        super.setSmall(makeHalfSize);
        // Must follow setSmall, because the image and LED size picked while building depend on
        // isSmall.
        buildCard();

        //configure the title or path array (as needed)
        if(super.isSmall())
        {
            // Small cards show the title and hide labels; full-size cards do the reverse.
            getLabelPanel().setVisible(false);
        }
        else
        {
            getTitlePanel().setVisible(false);
        }
    }

    /**
     * Create a full size instance
     */
    public StatusModule()
    {
        this(false);
    }

    /**
     * get the LABEL data list used by this implementation
     * @return all the labels used by this card
     */
    @Override
    protected Object[] getLabelList()
    {
        return IStatusModule.LABEL_DATA_LIST;
    }

    /**
     * used to convert from BNS label names to LED names so that the proper LEDs
     * can be rendered.
     * @param LEDName the BNS name of the LED (BNS label)
     * @return the LED name that is used by the card object itself.
     */
    @Override
    protected String convertLEDName(String LEDName)
    {
        // Labels outside the map return null.
        String lResult = null;

        //is this label in our map?
        if(LEDNameMap.containsKey(LEDName))
        {
            //yep, get it
            lResult = (String)LEDNameMap.get(LEDName);
        }

        return lResult;
    }

    /**
     * get the background image for this card - will be retrieved in small or
     * full size format based on the intended draw conditions specified at
     * construction.
     * @return the background image to be drawn for this card
     */
    @Override
    protected ImageIcon getBackgroundImage()
    {
        // Both sizes use the same image resource; only the loader differs.
        ImageIcon image = null;

        //is this small card?
        if(super.isSmall())
        {
            //yep, so get the half image
            image = getHalfImage("com.telvenix.dci.prr10.ui.dciimages.prr10QuartzOSCMain.gif");
        }
        else
        {
            //nope, get the big images
            image = getImage("com.telvenix.dci.prr10.ui.dciimages.prr10QuartzOSCMain.gif");
        }

        return image;
    }

    /**
     * get the LED_DATA list used by this implementation
     * @return all the LED_DATA used by this card
     */
    @Override
    public Object[] getLEDDataArray()
    {
        return IStatusModule.LED_DATA_LIST;
    }

    /**
     * used to specify size of LED_DATA - as of now this is the SAME on all
     * cards, but that could change based on resolutions or card types.
     * @return the size of the LED_DATA as a Dimension object
     */
    @Override
    protected Dimension getLEDSize()
    {
        //setup our default, assume big LEDs
        Dimension lResult = LARGE_LED;

        //check the small bit
        if(super.isSmall())
        {
            lResult = SMALL_LED;
        }

        return lResult;
    }

    /**
     * The title used for the card
     * @return the TL1 title specified for this card (suited for visual use)
     */
    @Override
    protected String getCardTitle()
    {
        return "Status Module";
    }
}
