/*
 * Inherits the constants of IDS1Input and redeclares the title, image, prefix and label keys with
 * e1input values, hiding the inherited ones.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

public interface IE1Input extends IDS1Input
{
    public static final String CARD_TITLE	= "ssu2000views.e1input.title";
	public static final String CARD_IMAGE  	= "ssu2000/generalCard.gif";

	// all e1input members start with this name
	public static final String CARD 		= "e1input.";

	public static final String LABEL_LIST	= "ssu2000views.e1input.labels";
}
