package com.telvenix.dci.ssu2000.ui.uitypes;

/**
 * This class represents the abstract generic type for a OutputJSW Card
 * 
 * <p>
 * The INE specific output card types should extend this abstract type to define 
 * specific components. These can then be given to the sm-ui's UINodeFactory
 * to determine the correct ui component.
 *  
 */
public abstract class AbstractJSWOutputCardNodeType extends AbstractOutputCardNodeType
{
	/**
     * Construct a <code>AbstractJSWOutputCardNodeType</code>
     */
    public AbstractJSWOutputCardNodeType()
    {
        super();
        // Only specific and help types change, so generic and menu types keep the parent's
        // "Output".
        super.setSpecificType("OutputCardJSW");
        super.setHelpType("OutputCardJSW");
    }
}
