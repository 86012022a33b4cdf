/*
 * Inherits the LED keys, locations and LED_DATA_LIST from IDS1Output unchanged, and hides the
 * title, image, prefix and label constants with 2048output values.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

public interface IO2048Output extends IDS1Output
{
    public static final String CARD_TITLE	= "ssu2000views.2048output.title";
	public static final String CARD_IMAGE 	= "ssu2000/generalCard.gif";

	// all 2048output members start with this name
	public static final String CARD 		= "2048output.";

	public static final String LABEL_LIST	= "ssu2000views.2048output.labels";
}
