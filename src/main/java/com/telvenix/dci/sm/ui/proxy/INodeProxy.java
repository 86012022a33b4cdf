package com.telvenix.dci.sm.ui.proxy;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.IView;
import com.telvenix.dci.sm.ui.widgets.IAddress;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.Vector;

/**
 * Top-level interface for the NodeProxy object.
 */
public interface INodeProxy extends IObserver
{
	/**
	 *  Sets the message wrapper
	 *  @param IStringMessage
	 */
	public abstract void setMessageWrapper(IStringMessage aMessage);
	
	/**
	 *  Sets the internal message wrapper
	 *  @param IMessageWrapper
	 */
	public abstract void setMessageWrapper(IMessageWrapper aMessageWrapper);
	
	/**
	 *  Returns an instance of the message wrapper indexed by interface.
	 *  @return IMessageWrapper
	 */
	public abstract IMessageWrapper getMessageWrapperByInterface(String aRemoteInterface);

	/**
	 *  Returns an instance of the message wrapper indexed by message id.
	 *  @return IMessageWrapper
	 */
	public abstract IMessageWrapper getMessageWrapperByMessageID(String aMessageID);

	
	/**
	 *  @return String
	 */
	public abstract String getMessageID();
	
	/**
	 * Called when this NodeProxy has been updated.
	 * @param IMessageEnvelope
	 * @return void
	 */
	public abstract void update(IMessageEnvelope aEnvelope);
	
	/**
	 * Sets the update handler for this NodeProxy
	 * @param IModelHandler aHandler
	 * @return void
	 */
	public abstract void setUpdateHandler(IModelHandler aHandler);
	
	/**
	 * Delets the update handler for this NodeProxy
	 * @param IModelHandler aHandler
	 * @return void
	 */
	public abstract void deleteUpdateHandler(IModelHandler aHandler);
	
	/** 
	 * Returns the interface manager
	 * 
	 * @return IInterfaceManager
	 **/
	public abstract IInterfaceManager getManager();
	
	/**
	 * Fires the specified command
	 * @param IClickCommand aCommand
	 */
	public abstract void fireCommand(IClickCommand aCommand);
	
	/**
	 * Method to inquire whether a string represents the address of this proxy
	 * @param String the string to compare
	 * @return boolean true if the string is this proxy's address -- otherwise
	 * false
	 */
	public abstract boolean isMyAddress(String anAddress);
	
	/**
	 * Returns the local address for this node
	 * @return String
	 */
	public abstract String getAddress();
	
	/**
	 * Sets the local address of this node
	 * @param anAddress
	 * @return void
	 */
	public abstract void setAddress(String anAddress);
	
        /**
         * Overload of setAddress(String) that takes an IAddress. getAddress still returns a
         * String, and isMyAddress, addValidAddress and removeValidAddress work only with strings.
         */
        public abstract void setAddress(IAddress anAddress);
        
	/**
	 * Method for adding a valid string address for a node proxy.  Each
	 * NodeProxy can have N valid addresses.
	 * @param String anAddress
	 * @return void
	 */
	public abstract void addValidAddress(String anAddress);
	
	/**
	 * Removes the specified address
	 * @param String anAddress
	 * @return boolean result
	 */
	public abstract boolean removeValidAddress(String anAddress);
	
	/**
	 * Notifies viewers registered with this proxy with an update
	 */
	public abstract void notifyViewers();
	
	/**
	 * Adds a viewer to the observer registry
	 * @param IView aView
	 */
	public abstract void addViewer(IView aView);
	
	/**
	 * Deletes a specific view from the observer registry
	 * @param IView aView
	 */
	public abstract void deleteViewer(IView aView);

	/**
	 * The method for adding an IComponent handler
	 */
	public abstract void setComponentHandler(IComponent aComponent);
	
	/**
	 * Delets the specified component handler
	 * @param IModelHandler aHandler
	 * @return void
	 */
	public abstract void deleteComponentHandler(IModelHandler aHandler);
	
	/**
	 * Resets the node proxy's registry
	 * @return void
	 */
	public abstract void reset();
	
	/**
	 * Returns the component handler registry
	 */
	public abstract Vector getComponentHandler();

	/**
	 * Destroys all message references
	 * @param none
	 * @return void
	 */
	public abstract void destroyMessageRepository();

	/**
	 * Destroys all component handler references
	 * @param none
	 * @return void
	 */
	public abstract void destroyComponentHandler();
	
	/**
	 * Destroys the update handler reference
	 * @param none
	 * @return void
	 */
	public abstract void destroyProxyHandler();

	/**
	 * Destroys the observer registry used by the proxy
	 */
	public abstract void destroyObserverRegistry();

	/**
	 * Destroys the reference to the NodeProxyManager
	 * @return void
	 */
	public abstract void destroyNodeProxyManager();
	
	/**
	 * Destroys references to valid addresses for this node proxy
	 * @return void
	 */
	public abstract void destroyNodeProxyAddress();
}
