package com.telvenix.dci.ssu2000.ui.uitypes;

/**
 * This class represents the abstract generic type for a Output Card
 * 
 * <p>
 * The INE specific output card types should extend this abstract type to define 
 * specific components. These can then be given to the sm-ui's UINodeFactory
 * to determine the correct ui component.
 *  
 */
public abstract class AbstractOutputCardNodeType extends AbstractCardNodeType
{
	/**
     * Construct a <code>AbstractOutputCardNodeType</code>
     */
    public AbstractOutputCardNodeType()
    {
        super();
        super.setSpecificType("Output");
        // The generic type becomes "Output" too, so every output card subclass reports "Output" as
        // generic type.
        super.setGenericType("Output");
        super.setHelpType("Output");
        super.setMenuType("Output");
    }
}
