package com.telvenix.dci.prr10.ui.widgets.physicalviews;

/**
 * The implicit super() runs ReferenceDS1(false) first, so a full-size card is built before this
 * constructor sets the requested size and builds again. Only labels and title differ; LED names,
 * image and LED data come from ReferenceDS1.
 */
public class ReferenceE1
    extends ReferenceDS1
    implements IReferenceE1
{
    /**
     * Creates a E1 card object for use.
     * @param makeHalfSize - indicates if the entered card should be drawn in
     * the smaller form if true or in the regular form if false.
     */
    public ReferenceE1(boolean makeHalfSize)
    {
        //call the super
        super.setSmall(makeHalfSize);

        //set the draw condition to horizontal
        setHorizontalOrientation(true);

        //now build the card
        buildCard();

        //configure the title or path array (as needed)
        if(super.isSmall())
        {
            getLabelPanel().setVisible(false);
        }
        else
        {
            getTitlePanel().setVisible(false);
        }
    }

    /**
     * Create a full size E1
     */
    public ReferenceE1()
    {
        this(false);
    }

    /**
     * get the LABEL data list used by this implementation
     * @return all the labels used by this card
     */
    @Override
    protected Object[] getLabelList()
    {
        return IReferenceE1.LABEL_DATA_LIST;
    }

    /**
     * The title used for the card
     * @return the TL1 title specified for this card (suited for visual use)
     */
    @Override
    protected String getCardTitle()
    {
        return "Reference Controller - E1";
    }
}
