package com.telvenix.dci.ssu2000.ui.uitypes;

/**
 * This class represents the abstract generic type for a Buffer Card
 * 
 * <p>
 * The INE specific buffer card types should extend this abstract type to define 
 * specific components. These can then be given to the sm-ui's UINodeFactory
 * to determine the correct ui component.
 *  
 */
public abstract class AbstractBufferCardNodeType extends AbstractCardNodeType
{
	/**
     * Construct a <code>AbstractBufferCardNodeType</code>
     */
    public AbstractBufferCardNodeType()
    {
        super();
        // This replaces the "Card" specific type from AbstractCardNodeType, while the generic type
        // stays "Card".
        super.setSpecificType("BufferCard");
        super.setHelpType("BufferCard");
        super.setMenuType("BufferCard");
    }    
}
