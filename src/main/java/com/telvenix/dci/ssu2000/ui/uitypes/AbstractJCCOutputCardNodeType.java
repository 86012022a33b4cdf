package com.telvenix.dci.ssu2000.ui.uitypes;

/**
 * This class represents the abstract generic type for a OutputJCC Card
 * 
 * <p>
 * The INE specific output card types should extend this abstract type to define 
 * specific components. These can then be given to the sm-ui's UINodeFactory
 * to determine the correct ui component.
 *  
 */
public abstract class AbstractJCCOutputCardNodeType extends AbstractOutputCardNodeType
{
	/**
     * Construct a <code>AbstractJCCOutputCardNodeType</code>
     */
    public AbstractJCCOutputCardNodeType()
    {
        super();
        // Only specific and help types change, so generic and menu types keep the parent's
        // "Output".
        super.setSpecificType("OutputCardJCC");
        super.setHelpType("OutputCardJCC");
    }
}
