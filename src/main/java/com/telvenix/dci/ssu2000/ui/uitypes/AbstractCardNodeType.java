package com.telvenix.dci.ssu2000.ui.uitypes;

import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.uitypes.AbstractNodeType;
import com.telvenix.dci.ssu2000.ui.wrappers.InitialConfigInfoMessageWrapper;

/**
 * This class represents the abstract generic type for a Card
 * 
 * <p>
 * The INE specific card types should extend this abstract type to define 
 * specific components. These can then be given to the sm-ui's UINodeFactory
 * to determine the correct ui component.
 *  
 */
public abstract class AbstractCardNodeType extends AbstractNodeType implements ICardNodeType
{	
	/**
	 * These stay empty until initialize finds an InitialConfigInfoMessage, so help IDs built
	 * earlier start with ".".
	 */
	private String hardwareNumber = "";
	private String softwareNumber = "";
	private String aid = "";
	
	/**
     * Construct a <code>NodeType</code>
     */
    public AbstractCardNodeType()
    {
        // Subclass constructors run after this and overwrite the specific type, and sometimes the
        // generic type.
        super.setGenericType("Card");
        super.setSpecificType("Card");
    }
    
    /**
     * Make sure we've got a specific type.
     * Subclasses can also override this if they need to do any custom initialization.
     */
    @Override
	protected void initialize()
    {
    	InitialConfigInfoMessageWrapper lConfigWrapper = (InitialConfigInfoMessageWrapper) nodeView.getMessageWrapperByMessageID("InitialConfigInfoMessage");
    	
    	// Without the config message nothing changes, and the type set by the constructor stands.
    	if (lConfigWrapper != null)
    	{
    		IRenderer lRenderer = nodeView.getRenderer();
    		if (lRenderer != null)
    		{
    			// The renderer's class name replaces the constructor's specific type and so
    			// changes getNodeHelpId.
    			specificType = super.getClassName(nodeView.getRenderer());
    		}
        	
        	hardwareNumber = lConfigWrapper.getItemNumberAsInteger();
        	softwareNumber = lConfigWrapper.getRevision();
        	aid            = lConfigWrapper.getAID();
    	}
    }
   
	/**
	 * Get the node's help ID. Hardware number, then the specific type.
	 */
    @Override
    public String getNodeHelpId()
    {
    	// Hardware number 234130150000 with specific type ClockCard gives
    	// "234130150000.ClockCard".
    	return hardwareNumber + "." + specificType;
    }
    
    /**
     * Get the card's part number as an Item Number.
     * 
     * @return the card's part number
     */
	@Override
	public String getHardwareNumber()
	{
		return hardwareNumber;
	}
	
	/**
	 * Get the card's software version (a.k.a. Hardware revision)
	 * @return the card's revision
	 */
	protected String getSoftwareNumber()
	{
		return softwareNumber;
	}

	protected String getAid()
	{
		return aid;
	}	
}
