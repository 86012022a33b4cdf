package com.telvenix.dci.ssu2000.ui.uitypes;

/**
 * This class represents the abstract generic type for a OutputCC Card
 * 
 * <p>
 * The INE specific output card types should extend this abstract type to define 
 * specific components. These can then be given to the sm-ui's UINodeFactory
 * to determine the correct ui component.
 *  
 */
public abstract class AbstractCCOutputCardNodeType extends AbstractOutputCardNodeType
{
	/**
     * Construct a <code>AbstractCCOutputCardNodeType</code>
     */
    public AbstractCCOutputCardNodeType()
    {
        super();
        // Only specific and help types change here, so generic and menu types keep the parent's
        // "Output".
        super.setSpecificType("OutputCardCC");
        super.setHelpType("OutputCardCC");
    }
}
