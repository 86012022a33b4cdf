/*
 * Takes LED keys, locations and LED_DATA_LIST from IDS1Output, so those keys still carry the
 * ds1output prefix; only title, image, prefix and label keys change.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

public interface IE1Output extends IDS1Output
{
    public static final String CARD_TITLE	= "ssu2000views.e1output.title";
	public final static String CARD_IMAGE 	= "ssu2000/generalCard.gif";

	// all e1output members start with this name
	public static final String CARD 		= "e1output.";

	public static final String LABEL_LIST	= "ssu2000views.e1output.labels";
}
