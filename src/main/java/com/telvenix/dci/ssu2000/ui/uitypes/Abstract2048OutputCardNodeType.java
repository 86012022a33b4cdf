package com.telvenix.dci.ssu2000.ui.uitypes;

/**
 * This class represents the abstract generic type for a Output2048 Card
 * 
 * <p>
 * The INE specific output card types should extend this abstract type to define 
 * specific components. These can then be given to the sm-ui's UINodeFactory
 * to determine the correct ui component.
 *  
 */
public abstract class Abstract2048OutputCardNodeType extends AbstractOutputCardNodeType
{
	/**
     * Construct a <code>Abstract2048OutputCardNodeType</code>
     */
    public Abstract2048OutputCardNodeType()
    {
        // The parent constructor sets specific, generic, help and menu types to "Output"; only
        // specific and help are replaced.
        super();
        // Generic and menu types stay "Output", so menus for this card match other output cards.
        super.setSpecificType("OutputCard2048");
        super.setHelpType("OutputCard2048");
    }
}
