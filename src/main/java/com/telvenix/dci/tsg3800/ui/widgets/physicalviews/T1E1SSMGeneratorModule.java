/*
 * View for the T1/E1 (SSM) frame generator card; it keeps T1E1GeneratorModule's LED map, image and
 * LED sizing and replaces only the label list and the title.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

public class T1E1SSMGeneratorModule extends T1E1GeneratorModule
    implements IT1E1SSMGeneratorModule
{
    //
    // Constructor
    public T1E1SSMGeneratorModule( boolean makeHalfSize)
    {
        // The implicit super() has already run the parent's no-argument constructor, which builds
        // the card at full size; this builds it again at the requested size.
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

    public T1E1SSMGeneratorModule()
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
        return IT1E1SSMGeneratorModule.LABEL_DATA_LIST;
    }
    
    /**
     * The Card Title
     */
    protected String getCardTitle()
    {
        return "T1/E1 (SSM) Frame Generator";
    }
}
