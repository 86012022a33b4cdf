package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

/**
 * T1 generator card. Only the title and labels differ from T1E1GeneratorModule.
 */
public class T1GeneratorModule extends T1E1GeneratorModule implements IT1GeneratorModule
{
    //
    // Constructor
    public T1GeneratorModule( boolean makeHalfSize)
    {
        // The implicit super() has already built the card at full size. These lines set the
        // requested size and build again.
        super.setSmall(makeHalfSize);
        
        buildCard();
        if ( super.isSmall())
        {
            getLabelPanel().setVisible( false);
        }
        else
        {
            getTitlePanel().setVisible(false);
        }
    }

    public T1GeneratorModule()
    {
        this(false);
    }
    
    
    ///////////////////////////////////////////////////////////////////////////
    // Abstract Method Definitions
    ///////////////////////////////////////////////////////////////////////////

    /**
     * @return Object[] an array of Labels descriptions to draw on the card (displayed).
     */
    protected Object[] getLabelList()
    {
        return IT1GeneratorModule.LABEL_DATA_LIST;
    }
    
    /**
     * The Card Title
     */
    protected String getCardTitle()
    {
        return "T1 Frame Generator";
    }
}
