package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

/**
 * Keeps the CARD_IMAGE and LED keys of ILRU4Port, so the LED keys still read lru4port.
 */
public interface IE1LRU4Port extends ILRU4Port
{
    public final static String CARD_TITLE	= "ssu2000views.e1lru4port.title";
	// all e1lru4port members start with this name
	public final static String CARD 	= "e1lru4port.";

    public final static String LABEL_LIST  	= "ssu2000views.e1lru4port.labels";
}
