package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

/**
 * RS-422 8 kHz clock output card. Building is inherited from AMIOutput.
 */
public class RS4228ClockOutput extends AMIOutput implements IRS4228ClockOutput
{
    //
    // Constructor
    public RS4228ClockOutput( boolean makeHalfSize)
    {
        super( makeHalfSize);
    }

    public RS4228ClockOutput()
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
        return "RS-422 8 kHz Clock Output";
    }

    /**
     * @return Object[] an array of Labels descriptions to draw on the card (displayed).
     */
    protected Object[] getLabelList()
    {
        // Qualified so this card's list is used, not an inherited field with the same name.
        return IRS4228ClockOutput.LABEL_DATA_LIST;
    }
}
