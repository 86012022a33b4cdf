package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * T1/E1 generator card. It is also the base for the SSM and T1 generator cards, which inherit this
 * map and the LED handling.
 */
public class T1E1GeneratorModule extends AbstractTSG3800CardView
    implements IT1E1GeneratorModule
{
    /**
     * LEDName To LED Text Map
     */
    static protected Map LEDNameMap = null;
    
    /**
     * Only two LEDs map to text; every other opcode name converts to null.
     */
    static
    {
        LEDNameMap = new HashMap( );
        LEDNameMap.put( "Power", "POWER" );
        LEDNameMap.put( "Fault", "FAULT" );    
    }
    
    //
    // Constructor
    public T1E1GeneratorModule( boolean makeHalfSize)
    {
        // The size must be set before buildCard, because building reads isSmall for the LED size
        // and background image.
        super.setSmall(makeHalfSize);
        
        buildCard();
        // Only one of the label and title panels stays visible, chosen by size.
        if ( super.isSmall())
        {
            getLabelPanel().setVisible( false);
        }
        else
        {
            getTitlePanel().setVisible(false);
        }
    }

    public T1E1GeneratorModule()
    {
        this(false);
    }
        
    ///////////////////////////////////////////////////////////////////////////
    // Abstract Method Definitions
    ///////////////////////////////////////////////////////////////////////////

    /**
     * @return Object[] an array of Labels descriptions to draw on the card (displayed).
     */
    protected Object[] getLabelList()
    {
        return LABEL_DATA_LIST;
    }
    
    /**
     * 
     ******************************************************************************************************************
     * Name        :  convertLEDName<BR><BR>
     * Description :  Converts the LED opcode name to the LED Title on the card.
     * Parameters  :  LED opcode name<br>
     * Return      :  LED Title<br>
     ******************************************************************************************************************
     */
    protected String convertLEDName( String LEDName)
    {
        // Subclasses share this lookup, so their LEDs are limited to these two names as well.
        String lResult = null;
        if ( LEDNameMap.containsKey( LEDName))
        {
            lResult = (String)LEDNameMap.get( LEDName);
        }
        return lResult;
    }

    protected ImageIcon getBackgroundImage()
    {
        ImageIcon image = null;
        if ( super.isSmall())
        {
            image = getHalfImage( CARD_GENERAL);
        }
        else
        {
            image = getImage( CARD_GENERAL);
        }

        return image;
    }

    /**
     * @return the Array containg the data on how to
     * build the LEDs for this card.
     */
    public Object[] getLEDDataArray()
    {
        return LED_DATA_LIST;
    }

    /**
     * Get Sized Dimensions for the LEDs
     */
    protected Dimension getLEDSize()
    {
        // Full-size cards use LARGE_LED and half-size cards use SMALL_LED.
        Dimension lResult = LARGE_LED;
        if ( super.isSmall())
        {
            lResult = SMALL_LED;
        }
        return lResult;
    }

    /**
     * The Card Title
     */
    protected String getCardTitle()
    {
        return "T1/E1 Generator";
    }
}
