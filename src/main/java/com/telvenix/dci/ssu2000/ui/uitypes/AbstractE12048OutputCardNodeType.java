package com.telvenix.dci.ssu2000.ui.uitypes;

/**
 * This class represents the abstract generic type for a OutputE12048 Card.
 *
 * <p>
 * The INE specific output card types should extend this abstract type to define
 * specific components. These can then be given to the sm-ui's UINodeFactory
 * to determine the correct ui component.
 *
 */
public abstract class AbstractE12048OutputCardNodeType extends AbstractOutputCardNodeType
{
	/**
     * Construct a <code>AbstractE12048OutputCardNodeType</code>
     */
    public AbstractE12048OutputCardNodeType()
    {
        super();
        // The specific and help types replace the parent's "Output"; generic and menu types stay
        // "Output".
        super.setSpecificType("OutputCardE12048");
        super.setHelpType("OutputCardE12048");
    }
}
