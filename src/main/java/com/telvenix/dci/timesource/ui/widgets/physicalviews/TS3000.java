package com.telvenix.dci.timesource.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * TS3000 is a concrete implementation of the
 * AbstractTSCardView abstract class.
 * <P><i>This class instance displays a physical card view, which binds a
 * set of LEDs to a specific LED board.</i></p>
 *
 */
public class TS3000 extends AbstractTSCardView implements ITS3000
{
    /**
     * Map of LED names, associating locations to LED IDs.
     */
    protected static Map LEDNameMap  = null;
    /**
     * This block runs once, at class initialization and before any constructor. The map is static
     * and separate from LedCard's own LEDNameMap.
     */
    static
    {
        LEDNameMap = new HashMap();
        // Each LED name maps to itself. The span and RO entries come first, followed by the same
        // module LEDs that LedCard lists.
        LEDNameMap.put("SPANA","SPANA");
        LEDNameMap.put("SPANB","SPANB");
        LEDNameMap.put("ROA","ROA");
        LEDNameMap.put("ROB","ROB"); 
        LEDNameMap.put("GPS","GPS");
        LEDNameMap.put("SYS","SYS");
        LEDNameMap.put("CRITICAL","CRITICAL");        
        LEDNameMap.put("MAJOR","MAJOR");    
        LEDNameMap.put("MINOR","MINOR");
        LEDNameMap.put("ACO","ACO");
     }

    /**
     * TS3000 constructor.
     * Calls super class [ie. AbstractTSCardView] setSmall method,
     * followed by the buildCard method.
     * @param makeHalfSize boolean true to display card at half resolution.
     */
    public TS3000(boolean makeHalfSize)
    {
        // The size flag is set before buildCard so that methods which read isSmall, such as
        // getBackgroundImage, see the requested size.
        super.setSmall(makeHalfSize);
        super.buildCard();



        // Exactly one panel is hidden: the label panel when small, the title panel at full size.
        if( super.isSmall() ) getLabelPanel().setVisible(false);
        else getTitlePanel().setVisible(false);
    }
    /**
     * Null constructor, calls preferred constructor with small card set to false.
     */
    public TS3000()
    {
        // The default is the full-size card.
        this(false);
    }

    /**
     * Returns TS3000 label list.
     * (NOTE: labels are populated from 2 lists : getLEDdata and getLabelList)
     *@return Object[] containing label property strings. Format contains the elements of a Hashtable
     * with [key,<value>] pairs.
     */
    protected Object[] getLabelList()
    {
        // This returns null, not an empty array.
        return null;
    }

    /**
     * Converts LED names of TS3000 Modules
     * passed by the System Manager to those used by this widget
     * @return converted name as String
     */
    @Override
	protected String convertLEDName(String LEDName)
    {
        // Names from the System Manager are used as given. Case and spelling must already match
        // this card's LED keys.
        return LEDName;
    }

    /**
     * Returns the background image displayed by this card,
     * at half size when the card is small.
     * @return ImageIcon containing card background.
     */
    protected ImageIcon getBackgroundImage()
    {
        ImageIcon image = null;
        // A small card uses the half-size TS3000 image and a full card uses the full one.
        if(super.isSmall()) image = getHalfImage(ITSCards.CARD_TS3000);
        else image = getImage(ITSCards.CARD_TS3000);
         return image;
    }
    /**
     *  Returns TS3000 LED object array used to define LED initialization parameters.
     * Essentially, LEDData defines the LEDs installed onto the TS3000.
      * Acceptable keys for this card are defined in the ITS3000 interface.
     * @return Object[] containing corresponding mappings.
     */
   @Override
public Object[] getLEDDataArray()
    {
       // This returns the shared LED_DATA_LIST array from ITS3000 itself, so changing an element
       // affects every TS3000 view.
       return LED_DATA_LIST;
    }



    /**
     * Method returns LED size, given the physical card size.
     * <p><i>The large LED size is always used.</i></p>
     * @return Dimension frame containing the given led resolution
     */
    @Override
	protected Dimension getLEDSize()
    {
        // LARGE_LED is returned regardless of isSmall.
        return LARGE_LED;
    }


    /**
     * Card title.  
     */
    @Override
	protected String getCardTitle()
    {
        return "";
    }
}
