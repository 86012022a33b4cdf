package com.telvenix.dci.ssu2000.ui.uitypes;

/**
 * This class represents the abstract generic type for a LRU Card
 *
 * <p>
 * The INE specific lru card types should extend this abstract type to define
 * specific components. These can then be given to the sm-ui's UINodeFactory
 * to determine the correct ui component.
 *
 */
public abstract class AbstractLRUCardNodeType extends AbstractCardNodeType
{
	/**
     * Construct a <code>AbstractLRUCardNodeType</code>
     */
    public AbstractLRUCardNodeType()
    {
        super();
        // This replaces the "Card" specific type, and the generic type stays "Card" from
        // AbstractCardNodeType.
        super.setSpecificType("LRU");
        super.setHelpType("LRU");
        super.setMenuType("LRU");
    }
}
