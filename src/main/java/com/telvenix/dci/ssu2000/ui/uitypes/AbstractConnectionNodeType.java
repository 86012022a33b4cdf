package com.telvenix.dci.ssu2000.ui.uitypes;

import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;

/**
 * This class represents the abstract generic type for a Connection.
 *
 * <p>
 * The INE specific connection types should extend this abstract type to define
 * specific components. These can then be given to the sm-ui's UINodeFactory
 * to determine the correct ui component.
 *
 */
public abstract class AbstractConnectionNodeType extends AbstractNodeType
{
	/**
     * Construct a <code>AbstractConnectionNodeType</code>
     */
    public AbstractConnectionNodeType()
    {
        super();
        // This extends AbstractNodeType directly, so it inherits neither the card initialize nor
        // the card help ID.
        super.setGenericType("Connection");
        super.setSpecificType("Connection");
        super.setHelpType("Connection");
        super.setMenuType("Connection");
    }
}
