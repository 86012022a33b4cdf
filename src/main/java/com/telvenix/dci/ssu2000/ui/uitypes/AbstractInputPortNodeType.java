package com.telvenix.dci.ssu2000.ui.uitypes;

public abstract class AbstractInputPortNodeType extends AbstractCardNodeType implements ICardNodeType
{
        /**
         * Construct a <code>AbstractInputPortNodeType</code>
         */
        public AbstractInputPortNodeType()
        {
                // Specific type stays "Card" unless initialize replaces it with the renderer's
                // class name.
                super.setMenuType("InputPort");
        }

	/**
	 * Get the node's help ID. Hardware number.InputPort.specific type.
	 */
        @Override
    public String getNodeHelpId()
    {
            return super.getHardwareNumber() + "." + "InputPort" + "." + specificType;
    }
	
}
