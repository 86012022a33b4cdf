package com.telvenix.dci.ssu2000.ui.uitypes;

/**
 * This class represents the abstract generic type for a Clock Card.
 *
 * <p>
 * The INE specific clock card types should extend this abstract type to define
 * specific components. These can then be given to the sm-ui's UINodeFactory
 * to determine the correct ui component.
 *
 */
public abstract class AbstractClockCardNodeType extends AbstractCardNodeType
{
	/**
     * Construct a <code>AbstractClockCardNodeType</code>
     */
    public AbstractClockCardNodeType()
    {
        super();
        // Unlike most card types, the generic type also changes, from "Card" to "ClockCard", set
        // just below.
        super.setSpecificType("ClockCard");
        super.setGenericType("ClockCard");
        super.setHelpType("ClockCard");
        super.setMenuType("ClockCard");
    }
}
