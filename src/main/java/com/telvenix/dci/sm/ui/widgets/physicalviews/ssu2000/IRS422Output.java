/*
 * Takes the seven LED keys, their locations and LED_DATA_LIST from IDS1Output as is, and hides the
 * title, image, prefix and label constants with rs422output values.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

public interface IRS422Output extends IDS1Output
{
    public static final String CARD_TITLE	= "ssu2000views.rs422output.title";
	public static final String CARD_IMAGE 	= "ssu2000/generalCard.gif";

	// all rs422output members start with this name
	public static final String CARD 		= "rs422output.";

	public static final String LABEL_LIST	= "ssu2000views.rs422output.labels";
}
