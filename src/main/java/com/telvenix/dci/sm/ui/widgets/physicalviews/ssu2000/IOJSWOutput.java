/*
 * Inherits the LED keys, points and list from IDS1Output without change, and hides the title,
 * image, prefix and label constants with jswoutput values.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

public interface IOJSWOutput extends IDS1Output
{
    public static final String CARD_TITLE	= "ssu2000views.jswoutput.title";
	public static final String CARD_IMAGE 	= "ssu2000/generalCard.gif";

	// all jswoutput members start with this name
	public static final String CARD 		= "jswoutput.";

	public static final String LABEL_LIST	= "ssu2000views.jswoutput.labels";
}
