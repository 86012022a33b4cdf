/*
 * Holds the message wrappers for one node and passes router updates addressed to this node on to
 * its model handlers. The constructor registers the proxy with the manager's router. Each wrapper
 * that is set is stored under its trimmed message ID and under the simple names of its interfaces,
 * becomes the current one, and triggers a notification to every registered view. Component
 * handlers are kept in a list and plugged into the manager's bus. The destroy methods set fields
 * to null, so after one runs, methods that dereference that field throw NullPointerException;
 * deleteViewer is the exception, because it checks first.
 */
package com.telvenix.dci.sm.ui.proxy;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.NullModelHandler;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.IView;
import com.telvenix.dci.sm.ui.widgets.Address;
import com.telvenix.dci.sm.ui.widgets.IAddress;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.IComponentBus;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;

import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

public class NodeProxy implements INodeProxy, IObserver, IComponent {
	/**
	 * Views told of each new wrapper. Because this is a Vector, a view added twice is also
	 * notified twice.
	 */
	private Vector observerRegistry = new Vector();	
	/**
	 * One wrapper sits under several keys: its message ID and each interface's simple name. A
	 * later wrapper that shares a key replaces the earlier one.
	 */
	private HashMap messageRepository = new HashMap();
	/**
	 * Keyed by handler class name, so there is at most one handler per class. A second handler of
	 * the same class replaces the first.
	 */
	private HashMap proxyHandler = new HashMap();
	private Vector componentHandler = new Vector();
	private IInterfaceManager manager;
	private IAddress myAddress;
	/**
	 * Key of the current wrapper. The initial "current" is used only when the constructor stores
	 * the null wrapper.
	 */
	private String currentMessage = "current";	
	private static final IModelHandler nullHandler = new NullModelHandler();
	private static final NullMessageWrapper nullMessageWrapper = new NullMessageWrapper();
	private IComponentBus componentBus;	
	boolean debug = false;

	public NodeProxy(IInterfaceManager aManager) {
		this(null, aManager);
	}

	public NodeProxy(IStringMessage aMessage, IInterfaceManager aManager) {
		debug = false;		
		if (aMessage == null){
			
			if (debug) 
				DCILog.debug("NodeProxy:NodeProxy: ");
		}else{
			if (debug) 
				DCILog.debug("NodeProxy:NodeProxy: " + aMessage.getMessageID());
		}			
		
		myAddress = new Address(this);
		manager = aManager;
		// The bus is cached here, and setComponentHandler and deleteComponentHandler use this
		// copy, whereas destroyComponentHandler asks the manager for it again.
		componentBus = manager.getBus();
		// Registration is what lets the router call update; nothing in this class removes it.
		manager.getRouter().addObserver(this);
		if (aMessage == null){
			// This path stores the null wrapper without notifying views, and currentMessage keeps
			// the "current" key.
			messageRepository.put(currentMessage, nullMessageWrapper);
		}else{
			setMessageWrapper(aMessage);			
		}		
	}


	/**
	 * Builds the wrapper class name from the message ID plus "Wrapper", creates it with its
	 * no-argument constructor, loads the message into it, and hands it to the other overload. Any
	 * failure falls back to the shared null wrapper, so views are still notified.
	 */
	public void setMessageWrapper(IStringMessage aMessage) {
		if (debug)
			DCILog.debug("NodeProxy:setMessageWrapper: " + aMessage.getMessageID());	
		Class classWrapper = null;
		IMessageWrapper messageWrapper = null;
		String wrapperName = null;
		try{			
			String msgId = aMessage.getMessageID();			
			// Numbered variants (suffix 1-4) of these messages share one wrapper class
			if((msgId.startsWith("ExOutput") || msgId.startsWith("ExpNtp") ||
					msgId.startsWith("ExpPtp")) && (msgId.endsWith("1") || msgId.endsWith("2")
					|| msgId.endsWith("3") || msgId.endsWith("4")) ){
				// Drops only the final digit. For example, "ExpNtp3" becomes "ExpNtp", which looks
				// up "ExpNtpWrapper", and "ExOutput12" becomes "ExOutput1".
				msgId = msgId.substring(0, msgId.length() - 1);		
			}			
			classWrapper = getClassWrapper(
					msgId+ "Wrapper");
			if (classWrapper != null) {
				messageWrapper = (IMessageWrapper) classWrapper.newInstance();
				messageWrapper.setWrapperMessage(aMessage);
			}

		}catch(Exception e){
			DCILog.trace("Failed to instantiate: " + wrapperName);
		}		
		// Reached when no class was found or creating the wrapper threw an exception.
		if (messageWrapper == null) {
			messageWrapper = nullMessageWrapper;
		}
		setMessageWrapper(messageWrapper);
	}

	/**
	 * Tries the resolved short package path first and then the full package. It returns null only
	 * if both Class.forName calls fail.
	 */
	private Class getClassWrapper(String theWrapperName) {
		if (debug)
			DCILog.debug("NodeProxy:getClassWrapper: " + theWrapperName);
		String lClassWrapperName;		
		try {			
			lClassWrapperName = WidgetFactory.resolveUIPath("ui.wrappers." + theWrapperName);
			return Class.forName(lClassWrapperName);
		}catch(Exception e){
			try{
				lClassWrapperName = WidgetFactory.resolveUIPath("com.telvenix.dci.sm.ui.wrappers." + theWrapperName);
				return Class.forName(lClassWrapperName);
			}catch (Exception ex2){
				DCILog.debug("NodeProxy:getClassWrapper:" + "No wrapper class found for message: " + theWrapperName);
				return null;
			}
		}
	}


	/**
	 * getInterfaces returns only the interfaces the wrapper class declares directly, so interfaces
	 * inherited from superclasses get no key. Views are notified after the repository is updated,
	 * so they can read the new wrapper.
	 */
	public void setMessageWrapper(IMessageWrapper aMessageWrapper) {	
		if (debug)
			DCILog.debug("NodeProxy:setMessageWrapper: " + aMessageWrapper);		
		String messageId = aMessageWrapper.getMessageID().trim();
		currentMessage = messageId;		
		messageRepository.put(messageId, aMessageWrapper);
		Class[] currentInterfaces = aMessageWrapper.getClass()
				.getInterfaces();
		for (int i = 0; i < currentInterfaces.length; i++) {
			messageRepository.put(getLastName(currentInterfaces[i].getName()),
					aMessageWrapper);
		}		
		notifyViewers();
	}

	public IMessageWrapper getMessageWrapperByInterface(String interfaceName) {
		if (debug)
			DCILog.debug("NodeProxy:getMessageWrapperByInterface: "
					+ interfaceName);
		return (IMessageWrapper) messageRepository.get(interfaceName);
	}
	
	public IMessageWrapper getMessageWrapperByMessageID(String messageID) {
		if (debug)
			DCILog.debug("NodeProxy:getMessageWrapperByMessageID: "
					+ messageID);
		return (IMessageWrapper) messageRepository.get(messageID);
	}	

	/**
	 * Returns the last dot-separated token, for example "a.b.IFoo" gives "IFoo". A string with no
	 * tokens returns null.
	 */
	private String getLastName(String toTokenize) {
		if (debug)
			DCILog.debug("NodeProxy:getLastName: " + toTokenize);
		StringTokenizer tokens = new StringTokenizer(toTokenize, ".");
		String toReturn = null;
		while (tokens.hasMoreTokens()) {
			toReturn = tokens.nextToken();
		}
		return toReturn;
	}

	public String getMessageID() {
		if (debug)
			DCILog.debug("NodeProxy:getMessageID: ");	
		// Throws NullPointerException if the current key is absent, for example after reset.
		return ((IMessageWrapper) messageRepository.get(currentMessage))
				.getMessageID();
	}

	public void update(IMessageEnvelope aMessageEnvelope) {
		if (debug)
			DCILog.debug("NodeProxy:update: " + aMessageEnvelope.getAddress());	
		if (isMyAddress(aMessageEnvelope.getAddress())) {
			invokeUpdateHandlers(aMessageEnvelope);
		}
	}

	private void invokeUpdateHandlers(IMessageEnvelope aMessageEnvelope) {
		String temp = new String("Temp");
		aMessageEnvelope.getMessage(temp);
		if (debug)
			DCILog.debug("NodeProxy:invokeUpdateHandlers: " + aMessageEnvelope.showEnvelopeContents());		
		IModelHandler proxyHandler;
		// The loop iterates over a snapshot, so a handler may add or remove handlers while it
		// runs. HashMap order is unspecified, so the handlers run in no defined order.
		Object[] handlers = this.proxyHandler.values().toArray();
		for (int i = 0; i < handlers.length; i++) {
			proxyHandler = (IModelHandler) handlers[i];
			if (proxyHandler != null) {
				if (debug) DCILog.debug("proxyHandler: "+proxyHandler);
				proxyHandler.execute(this, aMessageEnvelope);
			}
		}
	}

	public void setUpdateHandler(IModelHandler aModelHandler) {
		if (debug)
			DCILog.debug("NodeProxy:setUpdateHandler: " + aModelHandler);	
		proxyHandler.put(aModelHandler.getClass().getName(),
				aModelHandler);
	}

	public void deleteUpdateHandler(IModelHandler aHandler) {
		if (debug)
			DCILog.debug("NodeProxy:deleteUpdateHandler: " + aHandler);
		// Removes by class name, so any registered handler of the same class is removed, not
		// necessarily this instance.
		proxyHandler.remove(aHandler.getClass().getName());
	}

	public IInterfaceManager getManager() {
		if (debug)
			DCILog.debug("NodeProxy:getManager: " + manager);	
		return manager;
	}

	public void fireCommand(IClickCommand toFire) {
		if (debug)
			DCILog.debug("NodeProxy:fireCommand: " + toFire);	
		toFire.execute(this);
	}

	public boolean isMyAddress(String anAddress) {
		if (debug)
			DCILog.debug("NodeProxy:isMyAddress:myAddress: " + myAddress + "   anAddress: " + anAddress);
		// False when either address is null.
		if (anAddress != null && myAddress != null
				&& myAddress.isMyAddress(anAddress))
			return true;
		return false;
	}

	public String getAddress() {
		if (debug)
			DCILog.debug("NodeProxy:getAddress: " + myAddress);
		// After destroyNodeProxyAddress this returns the placeholder text instead of throwing.
		if (myAddress == null)
			return "No Address";
		return myAddress.getAddress();
	}

	public void setAddress(String anAddress) {
		if (debug)
			DCILog.debug("NodeProxy:setAddress: " + anAddress);
		// Modifies the shared address object in place; setAddress(IAddress) replaces it instead.
		myAddress.setAddress(anAddress);
	}

	public void setAddress(IAddress anAddress) {
		if (debug)
			DCILog.debug("NodeProxy:setAddress: " + anAddress);	
		myAddress = anAddress;
	}

	public void addValidAddress(String anAddress) {
		if (debug)
			DCILog.debug("NodeProxy:addValidAddress: " + anAddress);		
		myAddress.addValidAddress(anAddress);
	}

	public boolean removeValidAddress(String anAddress) {
		if (debug)
			DCILog.debug("NodeProxy:removeValidAddress: " + anAddress);	
		return myAddress.removeValidAddress(anAddress);
	}

	public void notifyViewers() {
		if (debug)
			DCILog.debug("NodeProxy:notifyViewers: ");		
		IView observer;
		// The loop iterates over a snapshot, so a view may add or remove viewers during
		// notification.
		Object[] observers = observerRegistry.toArray();
		for (int i = 0; i < observers.length; i++) {
			observer = (IView) observers[i];
			observer.notifyViewOfUpdate();
		}
	}

	public void addViewer(IView aViewer) {
		if (debug)
			DCILog.debug("NodeProxy:addViewer: " + aViewer);
		observerRegistry.add(aViewer);
	}
	public void deleteViewer(IView aViewer) {
		if (debug)
			DCILog.debug("NodeProxy:deleteViewer: " + aViewer);
		if(observerRegistry!=null)
			observerRegistry.remove(aViewer);
	}

	public void setComponentHandler(IComponent aHandler) {
		if (debug)
			DCILog.debug("NodeProxy:setComponentHandler: " + aHandler);
		// The handler is both listed here and plugged into the bus; deleteComponentHandler
		// reverses both steps.
		componentHandler.add(aHandler);
		componentBus.plug(aHandler);
	}

	public void deleteComponentHandler(IModelHandler aHandler) {

		if (debug)
			DCILog.debug("NodeProxy:deleteComponentHandler: " + aHandler);
		// The argument must also implement IComponent, otherwise this cast throws
		// ClassCastException before the handler is removed from the list.
		componentBus.unplug((IComponent) aHandler);
		componentHandler.remove(aHandler);
	}

	public void reset() {
		if (debug)
			DCILog.debug("NodeProxy:reset: ");	
		// Removes every key, including the current one, so getMessageID throws until a new wrapper
		// is set.
		messageRepository.clear();
	}

	public Vector getComponentHandler() {
		if (debug)
			DCILog.debug("NodeProxy:getComponentHandler: " + componentHandler);
		return componentHandler;
	}


	public void destroyMessageRepository(){
		if (debug)
			DCILog.debug("NodeProxy:destroyMessageRepository: ");
		if(messageRepository!=null){
			messageRepository.clear();
		}
		// Unlike reset, this leaves no map, so later set or get calls on the repository throw
		// NullPointerException.
		messageRepository = null;
	}
	public void destroyProxyHandler(){
		if (debug)
			DCILog.debug("NodeProxy:destroyProxyHandler: ");
		if(proxyHandler!=null){
			proxyHandler.clear();
		}
		proxyHandler = null;
	}
	public void destroyObserverRegistry(){
		if (debug)
			DCILog.debug("NodeProxy:destroyObserverRegistry: ");
		if(observerRegistry!=null){
			observerRegistry.clear();
		}
		observerRegistry = null;
	}
	
	public void destroyNodeProxyManager(){
		if (debug)
			DCILog.debug("NodeProxy:destroyNodeProxyManager: ");
		manager = null;
	}
	
	public void destroyNodeProxyAddress(){
		
		if (debug)
			DCILog.debug("NodeProxy:destroyNodeProxyAddress: ");
		myAddress = null;
	}
	
	
	/**
	 * Unplugs each listed handler through getManager, so it must run before
	 * destroyNodeProxyManager. It leaves the list itself unchanged.
	 */
	public void destroyComponentHandler(){
		
		if (debug)
			DCILog.debug("NodeProxy:destroyComponentHandler: ");
		IComponent handler;
		Object[] handlers = getComponentHandler().toArray();
		for (int i = 0; i < handlers.length; i++) {
			handler = (IComponent) handlers[i];
			if (handler != null) {
				getManager().getBus().unplug(handler);
			}
		}
	}

}
