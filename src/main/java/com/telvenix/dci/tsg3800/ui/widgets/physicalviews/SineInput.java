package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

/**
 * Sine input card. It reuses all of ClockInput except the title and labels.
 */
public class SineInput extends ClockInput implements ISineInput
{
    //
    // Constructor
    public SineInput( boolean makeHalfSize)
    {
        super( makeHalfSize);
    }

    public SineInput()
    {
        this(false);
    }
    
    
    ///////////////////////////////////////////////////////////////////////////
    // Abstract Method Definitions
    ///////////////////////////////////////////////////////////////////////////

    /**
     * The Card Title
     */
    protected String getCardTitle()
    {
        return "Sine Input";
    }

    /**
     * @return Object[] an array of Labels descriptions to draw on the card (displayed).
     */
    protected Object[] getLabelList()
    {
        // Qualified so the sine card's own labels are used, not those of ClockInput.
        return ISineInput.LABEL_DATA_LIST;
    }
}
