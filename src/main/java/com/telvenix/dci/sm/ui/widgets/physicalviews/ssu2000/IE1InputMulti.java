/*
 * Inherits the constants of IDS1InputMulti and redeclares the title, image, prefix and label keys
 * with e1input.multi values, which hide the inherited same-named ones.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

public interface IE1InputMulti extends IDS1InputMulti
{
    public final static String CARD_TITLE	= "ssu2000views.e1input.multi.title";
	public final static String CARD_IMAGE  	= "ssu2000/generalCard.gif";

	// all e1input multi members start with this name
	public final static String CARD 	= "e1input.multi.";

	public static final String LABEL_LIST	= "ssu2000views.e1input.multi.labels";
}
