package com.telvenix.dci.ssu2000.ui.uitypes;

/**
 * This class represents the abstract generic type for a Comm Card.
 *
 * <p>
 * The INE specific comm card types should extend this abstract type to define
 * specific components. These can then be given to the sm-ui's UINodeFactory
 * to determine the correct ui component.
 *
 */
public abstract class AbstractCommCardNodeType extends AbstractCardNodeType
{
	/**
     * Construct a <code>AbstractCommCardNodeType</code>
     */
    public AbstractCommCardNodeType()
    {
        super();
        // The generic type stays "Card" from AbstractCardNodeType, and the other three types are
        // replaced.
        super.setSpecificType("CommCard");
        super.setHelpType("CommCard");
        super.setMenuType("CommCard");
    }
}
