package com.telvenix.dci.timesource.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * LedCard is a concrete implementation of the
 * AbstractTSCardView abstract class.
 * <P><i>This class instance displays a physical card view, which binds a
 * set of LEDs to a specific LED board.</i></p>
 *
 */
public class LedCard extends AbstractTSCardView implements ILedModule
{
    /**
     * Map of LED names, associating locations to LED IDs.
     */
    protected static Map LEDNameMap  = null;
    /**
     * This block runs once, at class initialization and before any constructor, so the map is
     * filled before buildCard runs. The map is static and shared by every LedCard.
     */
    static
    {
        LEDNameMap = new HashMap();
        // Each LED name maps to itself.
        LEDNameMap.put("GPS","GPS");
        LEDNameMap.put("SYS","SYS");
        LEDNameMap.put("CRITICAL","CRITICAL");        
        LEDNameMap.put("MAJOR","MAJOR");    
        LEDNameMap.put("MINOR","MINOR");
        LEDNameMap.put("ACO","ACO");
        LEDNameMap.put("ACO_B", "ACO_B");
     }

    /**
     * LedCard constructor.
     * Calls super class [ie. AbstractTSCardView] setSmall method,
     * followed by the buildCard method.
     * @param makeHalfSize boolean true to display card at half resolution.
     */
    public LedCard(boolean makeHalfSize)
    {
        // The size flag is set before buildCard so that methods which read isSmall, such as
        // getBackgroundImage, see the requested size.
        super.setSmall(makeHalfSize);
        super.buildCard();



        // Exactly one of the two panels is hidden: the label panel on a small card, the title
        // panel on a full-size one.
        if( super.isSmall() ) getLabelPanel().setVisible(false);
        else getTitlePanel().setVisible(false);
    }
    /**
     * Null constructor, calls preferred constructor with small card set to false.
     */
    public LedCard()
    {
        // The default is the full-size card.
        this(false);
    }

    /**
     * Returns LedCard label list.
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
     * Converts LED names of Led Modules
     * passed by the System Manager to those used by this widget
     * @return converted name as String
     */
    @Override
	protected String convertLEDName(String LEDName)
    {
        // Names pass through unchanged. Any difference in case or spelling from this card's LED
        // keys is not reconciled here.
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
        // A small card uses the half-size image and a full card uses the full image.
        if(super.isSmall()) image = getHalfImage(ITSCards.CARD_TS3600);
        else image = getImage(ITSCards.CARD_TS3600);
         return image;
    }
    /**
     *  Returns LedCard LED object array used to define LED initialization parameters.
     * Essentially, LEDData defines the LEDs installed onto the LedCard.
      * Acceptable keys for this card are defined in the ILedModule interface.
     * @return Object[] containing corresponding mappings.
     */
   @Override
public Object[] getLEDDataArray()
    {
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
        // LARGE_LED is returned even when the card is small.
        return LARGE_LED;
    }

    /**
     *  Card title.
     */
    @Override
	protected String getCardTitle()
    {
        return ITS3100_04.CARD_TITLE;
    }
   }
