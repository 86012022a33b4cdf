/*
 * Shares the seven-LED data of IDS1Output and hides only the title, image, prefix and label
 * constants with jccoutput values, which are read through this interface's name.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

public interface IOJCCOutput extends IDS1Output
{
    public static final String CARD_TITLE	= "ssu2000views.jccoutput.title";
	public static final String CARD_IMAGE 	= "ssu2000/generalCard.gif";

	// all jccoutput members start with this name
	public static final String CARD 		= "jccoutput.";

	public static final String LABEL_LIST	= "ssu2000views.jccoutput.labels";
}
