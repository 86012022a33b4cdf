/*
 * Inherits the constants of IDS1InputMulti and hides its title, image, prefix and label keys with
 * jswinput values, leaving the inherited LED data as it is.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

public interface IJSWInput extends IDS1InputMulti
{
    public static final String CARD_TITLE	= "ssu2000views.jswinput.title";
	public static final String CARD_IMAGE 	= "ssu2000/generalCard.gif";

	// all jswinput members start with this name
	public static final String CARD 		= "jswinput.";

	public static final String LABEL_LIST	= "ssu2000views.jswinput.labels";
}
