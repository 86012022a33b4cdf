package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Output module card view, built from the generic card image.
 */
public class Output extends AbstractTSG3800CardView implements IOutput
{
	/**
	 * LEDName To LED Text Map
	 */
	static protected Map LEDNameMap = null;

	/**
	 * Opcode name to card text. "OutputFault" becomes the two-word text "OUTPUT FAULT".
	 */
	static
	{
		LEDNameMap = new HashMap();
		LEDNameMap.put( "Power", "POWER" );
		LEDNameMap.put( "InputFaultA", "A" );
		LEDNameMap.put( "InputFaultB", "B" );
		LEDNameMap.put( "OutputFault", "OUTPUT FAULT" );
	}

	//
	// Constructor
	public Output( boolean makeHalfSize )
	{
		// The size must be set before buildCard, because the build reads isSmall for the LED size
		// and background image.
		super.setSmall( makeHalfSize );

		buildCard();

		// Small cards hide the labels and full-size cards hide the title, so only one of them
		// shows.
		if ( super.isSmall() )
		{
            getLabelPanel().setVisible( false );
		}
		else
		{
            getTitlePanel().setVisible( false );
		}
	}

	public Output()
	{
		this( false );
	}

	/**
	 * @return Object[] an array of Labels descriptions to draw on the card (displayed).
	 */
	protected Object[] getLabelList()
	{
		return LABEL_DATA_LIST;
	}

	/**
	 ******************************************************************************************************************
	 * Name        :  convertLEDName<BR><BR>
	 * Description :  Converts the LED opcode name to the LED Title on the card.
	 * Parameters  :  LED opcode name<br>
	 * Return      :  LED Title<br>
	 ******************************************************************************************************************
	 */
	protected String convertLEDName( String LEDName )
	{
		// Unmapped or null names give null.
		String lResult = null;
		if ( LEDNameMap.containsKey( LEDName ) )
		{
			lResult = (String) LEDNameMap.get( LEDName );
		}
		return lResult;
	}

	protected ImageIcon getBackgroundImage()
	{
		ImageIcon image = null;
		if ( super.isSmall() )
		{
			image = getHalfImage( CARD_GENERAL );
		}
		else
		{
			image = getImage( CARD_GENERAL );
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
		if ( super.isSmall() )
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
		return "Output Module";
	}
}
