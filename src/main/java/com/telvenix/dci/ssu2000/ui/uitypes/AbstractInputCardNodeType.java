package com.telvenix.dci.ssu2000.ui.uitypes;

/**
 * This class represents the abstract generic type for a Input Card
 *
 * <p>
 * The INE specific input card types should extend this abstract type to define
 * specific components. These can then be given to the sm-ui's UINodeFactory
 * to determine the correct ui component.
 *
 */
public abstract class AbstractInputCardNodeType extends AbstractCardNodeType
{
	/**
     * Construct a <code>AbstractInputCardNodeType</code>
     */
    public AbstractInputCardNodeType()
    {
        super();
        // The generic type stays "Card", and subclasses such as GPS input cards overwrite these
        // values.
        super.setSpecificType("Input");
        super.setHelpType("Input");
        super.setMenuType("Input");
    }
}
