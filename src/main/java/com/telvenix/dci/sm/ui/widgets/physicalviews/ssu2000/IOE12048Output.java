/*
 * Reuses the LED data of IDS1Output as is, so its LED keys keep the ds1output prefix, and hides
 * the title, image, prefix and label constants with e12048output values.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

public interface IOE12048Output extends IDS1Output
{
    public static final String CARD_TITLE	= "ssu2000views.e12048output.title";
	public static final String CARD_IMAGE 	= "ssu2000/generalCard.gif";

	// all e12048output members start with this name
	public static final String CARD 		= "e12048output.";

	public static final String LABEL_LIST	= "ssu2000views.e12048output.labels";
}
