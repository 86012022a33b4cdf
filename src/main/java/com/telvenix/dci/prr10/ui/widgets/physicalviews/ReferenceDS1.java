package com.telvenix.dci.prr10.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Horizontal reference controller card. The constructor calls setSmall before buildCard because
 * the background image and LED size chosen during the build depend on isSmall.
 */
public class ReferenceDS1
    extends AbstractPRR10CardView
    implements IReferenceDS1
{
    /**
     * Mapping of labels and LED names (for the specific LEDs this card
     * has to use).
     */
    protected static Map LEDNameMap = null;

    /**
     * Shared by every instance and by ReferenceE1. Keys are message labels; values are the LED
     * names this card draws.
     */
    static
    {
        //initialize the label map for THIS card
        LEDNameMap = new HashMap();
        LEDNameMap.put("Power", "POWER");
        LEDNameMap.put("Status", "STATUS");
        LEDNameMap.put("Tracking", "TRACKING");
        LEDNameMap.put("PowerA", "AIS");
    }

    /**
     * Creates an instance of a DS1 Ref controller
     */
    public ReferenceDS1(boolean makeHalfSize)
    {
        //tell the super to build itself and then configure as needed.
        super.setSmall(makeHalfSize);

        //set the draw condition to horizontal
        setHorizontalOrientation(true);

        //now build the card
        buildCard();

        //configure the title or path array (as needed)
        if(super.isSmall())
        {
            // Small cards show the title and hide the label panel; full-size cards do the reverse.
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
    public ReferenceDS1()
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
        return IReferenceDS1.LABEL_DATA_LIST;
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
     * construction.  Note: Because the background images for these Ref
     * controller cards are specific to each card, (Ref Ctl & OSC cards)
     * this method encapsulates the details of managing multiple images.
     * @return the background image to be drawn for this card
     */
    @Override
    protected ImageIcon getBackgroundImage()
    {
        // Both sizes load the same image resource; only getHalfImage versus getImage makes the
        // size difference.
        ImageIcon image = null;

        //is this small card?
        if(super.isSmall())
        {
            //yep, so get the half image
            image = getHalfImage("com.telvenix.dci.prr10.ui.dciimages.prr10RefController.gif");
        }
        else
        {
            //nope, get the big images
            image = getImage("com.telvenix.dci.prr10.ui.dciimages.prr10RefController.gif");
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
        return IReferenceDS1.LED_DATA_LIST;
    }

    /**
     * The size needed by the LEDs for it to look good
     * @return the size of the LED_DATA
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
        return "Reference Controller - DS1";
    }
}
