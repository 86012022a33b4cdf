package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * One-port input card. It also serves both 1-port part codes in PART_CLASS_MAP.
 */
public class OnePortInput extends AbstractTSG3800CardView
    implements IOnePortInput
{
	/**
	 * LEDName To LED Text Map
	 */
	static protected Map LEDNameMap = null;
    
    /**
     * One map shared by every instance, from LED opcode names to the texts used as keys in
     * LED_DATA_LIST.
     */
    static
	{
		LEDNameMap = new HashMap( );
		LEDNameMap.put( "Power", "POWER" );
		LEDNameMap.put( "Reference", "REF" );
		LEDNameMap.put( "ModuleFault", "MOD FLT" );
		LEDNameMap.put( "PortFault1", "PT1" );
	}
	
    //
    // Constructor
    public OnePortInput( boolean makeHalfSize)
    {
        // The size must be set before buildCard, because building reads isSmall through getLEDSize
        // and getBackgroundImage.
        super.setSmall(makeHalfSize);
        
        buildCard();

        // Exactly one of the two panels stays visible: small cards show only the title, full-size
        // cards only the labels.
        if ( super.isSmall())
        {
            getLabelPanel().setVisible( false);
        }
        else
        {
            getTitlePanel().setVisible(false);
        }
    }

    public OnePortInput()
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
		// Names not in the map, including null, give null.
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
            // The generic card image, at half or full size to match the card size.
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
        return "1-Port Input";
    }
}
