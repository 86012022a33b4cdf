package com.telvenix.dci.ssu2000.ui.uitypes;

public abstract class AbstractLRUPortNodeType extends AbstractCardNodeType implements ICardNodeType
{
        /**
         * Construct a <code>AbstractLRUPortNodeType</code>
         */
        public AbstractLRUPortNodeType()
        {
                // Specific type stays "Card" unless initialize replaces it from the renderer's
                // class name.
                super.setMenuType("LRUPort");
        }

	/**
	 * Get the node's help ID. Hardware number.LRUPort.specific type.
	 */
        @Override
    public String getNodeHelpId()
    {
            return super.getHardwareNumber() + "." + "LRUPort" + "." + specificType;
    }
	
}
