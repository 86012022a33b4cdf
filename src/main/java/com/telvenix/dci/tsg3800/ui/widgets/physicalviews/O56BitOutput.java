package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

/**
 * 56 kbit clock output card. All layout and building comes from AMIOutput; this class supplies
 * only the title and labels.
 */
public class O56BitOutput extends AMIOutput implements IO56BitOutput
{
    //
    // Constructor
    public O56BitOutput( boolean makeHalfSize)
    {
        super( makeHalfSize);
    }

    public O56BitOutput()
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
        return "56 KBIT Clock Output";
    }

    /**
     * @return Object[] an array of Labels descriptions to draw on the card (displayed).
     */
    protected Object[] getLabelList()
    {
        // Qualified with the interface name so this card's own list is chosen, not a same-named
        // field inherited through AMIOutput.
        return IO56BitOutput.LABEL_DATA_LIST;
    }
}
