package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

/**
 * RS-422 clock output card. Building is inherited from AMIOutput.
 */
public class RS422ClockOutput extends AMIOutput implements IRS422ClockOutput
{
    //
    // Constructor
    public RS422ClockOutput( boolean makeHalfSize)
    {
        super( makeHalfSize);
    }

    public RS422ClockOutput()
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
        return "RS-422 Clock Output";
    }

    /**
     * @return Object[] an array of Labels descriptions to draw on the card (displayed).
     */
    protected Object[] getLabelList()
    {
        // Qualified so this card's list is used, not an inherited field with the same name.
        return IRS422ClockOutput.LABEL_DATA_LIST;
    }
}
