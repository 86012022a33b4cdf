/*
 * A view of the NTP card at full or half size. A static table turns internal LED names into
 * display names. The constructor fixes the size before building the card, then hides one panel.
 * The overrides supply the label and LED data, the LED size, the title and the background image,
 * with the size flag choosing between each pair.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class NTPModule
	extends AbstractTHCardView
	implements INTPModule
{
	/**
	 * Static, so every instance shares one table, filled once by the static block below.
	 */
	protected static Map
		LEDNameMap = null;
	static
	{
		LEDNameMap = new HashMap();
		LEDNameMap.put("LEDPower", "POWER");
		LEDNameMap.put("LEDFail", "FAIL");
		LEDNameMap.put("LEDAlarm", "ALARM");
		LEDNameMap.put("LEDAS", "AS");
		LEDNameMap.put("LEDSTO", "STO");
		LEDNameMap.put("LEDSFPA", "SFPA");
		LEDNameMap.put("LEDSFPB", "SFPB");
		LEDNameMap.put("LEDFuse", "FUSE");
	}

	/**
	 * setSmall runs before buildCard so the size flag is already set when the card is built. A
	 * half-size card hides the label panel, and a full-size card hides the title panel.
	 */
	public NTPModule(boolean makeHalfSize)
	{
		super();
		super.setSmall(makeHalfSize);
		buildCard();
		if(super.isSmall())
		{
			getLabelPanel().setVisible(false);
		}
		else
		{
			getTitlePanel().setVisible(false);
		}
	}

	public NTPModule()
	{
		this(false);
	}

	/**
	 * Gives null for any name not in the table: "LEDPower" gives "POWER", while "LEDFoo" gives
	 * null.
	 */
	protected String convertLEDName(String LEDName)
	{
		String
			lResult = null;
		if(LEDNameMap.containsKey(LEDName))
		{
			lResult = (String)LEDNameMap.get(LEDName);
		}
		return lResult;
	}

	protected Object[] getLabelList()
	{
		return LABEL_DATA_LIST;
	}

	protected Object[] getLEDDataArray()
	{
		return LED_DATA_LIST;
	}

	/**
	 * Gives LARGE_LED unless the card is half size.
	 */
	protected Dimension getLEDSize()
	{
		Dimension
			lResult = LARGE_LED;
		if(super.isSmall())
		{
			lResult = SMALL_LED;
		}
		return lResult;
	}

	protected String getCardTitle()
	{
		return "NTP";
	}

	protected ImageIcon getBackgroundImage()
	{
		ImageIcon
			image = null;
		if(super.isSmall())
		{
			image = getHalfImage("com.telvenix.dci.th5500.ui.dciimages.NTP.gif");
		}
		else
		{
			image = getImage("com.telvenix.dci.th5500.ui.dciimages.NTP.gif");
		}
		return image;
	}


}
