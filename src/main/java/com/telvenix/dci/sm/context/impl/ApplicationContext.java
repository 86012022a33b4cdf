/*
 * Links a UI router with a PDRouter that the constructor creates and also hands to DCILog.
 * Outgoing envelopes go to the PDRouter's processCommand. Envelopes meant for the UI go to the UI
 * router's update, and a null envelope is dropped there. mailEnvelope relies on the constructor
 * having built the PDRouter first.
 */
package com.telvenix.dci.sm.context.impl;

import com.telvenix.dci.sm.context.IApplicationContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;

import java.io.Serializable;
import java.util.Properties;

public class ApplicationContext implements IApplicationContext, Serializable {

	private IPDRouter pdRouter;
	private Properties applicationProperties;
	private IUIRouter uiRouter;

	public ApplicationContext(IUIRouter aUIRouter) {
		this.uiRouter = aUIRouter;
		setupPDRouter();
	}

	public void mailEnvelope(IMessageEnvelope aMessageEnvelope) {
			pdRouter.processCommand(aMessageEnvelope);
	}

	protected void setupPDRouter() {
		pdRouter = new PDRouter(this);
		DCILog.setRouter(pdRouter);
	}

	public void notifyUIRouter(IMessageEnvelope aMessageEnvelope) {
		if (aMessageEnvelope != null) {
			uiRouter.update(aMessageEnvelope);
		}
	}

	public IPDRouter getPDRouter() {
		return pdRouter;
	}
}
