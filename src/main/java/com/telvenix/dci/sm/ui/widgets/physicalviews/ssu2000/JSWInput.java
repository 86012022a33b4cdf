package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

/**
 * Specific implementation of the DS1InputMulti card
 */
public class JSWInput extends DS1InputMulti
        implements IJSWInput
{

    /**
     * Constructs a new instance
     */
    public JSWInput(boolean makeHalfSize)
    {
        // All construction, including the size setting and the panel hiding, is done by
        // DS1InputMulti.
        super(makeHalfSize);
    }

    /**
     * Makes a full sized card.
     *
     */
    public JSWInput()
    {
        this(false);
    }

    /**
     * @see com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView#getLabelList()
     */
    protected String getLabelList()
    {
        return "ssu2000views.jswinput.labels";
    }

    /**
     * @see com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.DS1InputMulti#getLEDDataArray()
     */
    public Object[] getLEDDataArray()
    {
        // Explicitly takes the IDS1InputMulti layout, so LEDs sit where DS1InputMulti places them.
        // Only the labels and title differ.
        return IDS1InputMulti.LED_DATA_LIST;
    }

    /**
     * @see com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView#getCardTitle()
     */
    protected String getCardTitle()
    {
        return "ssu2000views.jswinput.title";
    }

}
