package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewBuilder;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewErrorHandler;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewHandler;
import com.telvenix.dci.sm.utility.FileUtility;
import com.telvenix.dci.tsg3800.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.tsg3800.ui.wrappers.ILogicalViewWrapper;

import java.io.InputStream;

import javax.swing.JPanel;

/**
 * Panel built from the per-AID XML logical-view description for an input or port. Building it also
 * posts an initial event on the manager's bus.
 */
public class ViewInputLogicalViewPanel extends AbstractDisplayPanel 
{
	// ***************************************************************************
	// * Static Fields
	// ***************************************************************************
	private static final String TSG3800FileLocation = "com.telvenix.dci.tsg3800.ui.widgets.logicalview.";
	public  static final String TITLE = "Input / Port Logical View";

	// ****************************************************************************
	// * Instance data:
	// ****************************************************************************
	private INodeProxy proxy = null;
	/**
	 * The envelope is only needed for the initial bus event in createPanel and is nulled after it
	 * is sent.
	 */
	private IMessageEnvelope envelope = null;    
	private String aid = null;
	// ****************************************************************************
	// * Constructors
	// ****************************************************************************
	// ------------------------------------------------------
	// Default constructor that is used most of the time.
	// This constructor sets the name of the panel to be the
	// name expected (used when finding panels on a view).
	// ------------------------------------------------------
	public ViewInputLogicalViewPanel(INodeView aNodeView,
			INodeProxy aNodeProxy,
			IMessageEnvelope envelope,
			String aid,
			ILogicalViewWrapper aMessage) {        
		this(aNodeView,aNodeProxy,envelope,aid,aMessage,"ReadOnly");
	}  
	// --------------------------------------------------
	// Default constructor that allows the panel to have
	// a non-default name.  This should really only be
	// used if you want to have 2 or more of the same
	// panels within 1 view to differentiate between them
	// --------------------------------------------------
	public ViewInputLogicalViewPanel(INodeView aNodeView,
			INodeProxy aNodeProxy,
			IMessageEnvelope envelope,
			String aid,
			ILogicalViewWrapper aMessage,
			String aName) {        
		super(aNodeView,aMessage,aName);
		proxy = aNodeProxy;
		this.envelope = envelope;
		// aid must be set before createPanel, because it selects which XML resource is loaded.
		this.aid = aid;
		createPanel();
	}
	// ****************************************************************************
	// * Build the logical view panel from its XML description
	// ****************************************************************************
	private void createPanel() {
		JPanel lPanel = null;
		LogicalViewHandler handler = null;
		LogicalViewErrorHandler errorHandler = null;
		InputStream file = null;
		boolean success = false;
		// Every exception is caught and logged at debug level only. On failure the panel stays
		// without the logical view, and the event may not be sent.
		try {
			// For aid "P1" this builds
			// "com.telvenix.dci.tsg3800.ui.widgets.logicalview.tsg3800P1logicalview.xml". A null aid
			// becomes the text "null" in the name.
			String filename =  ( TSG3800FileLocation + "tsg3800" + aid + "logicalview.xml");
			file = FileUtility.getInputStream(filename);
			handler = new LogicalViewHandler(proxy); 
			errorHandler = new LogicalViewErrorHandler();
			success = LogicalViewBuilder.parsePanel(proxy, file, handler, errorHandler);
			// A failed parse falls back to an empty panel, so the steps below still run.
			if (success) {lPanel = handler.getPanel();}
			else {lPanel = new JPanel();}
			// The initial bus event is posted before the panel is added. It is posted whether or
			// not the parse succeeded.
			LogicalViewInitialBusEvent event = new LogicalViewInitialBusEvent(envelope);
			event.initialize();
			proxy.getManager().getBus().notify(event);
			super.add(lPanel);
			// Drops the envelope reference once it has been sent on the bus.
			envelope = null;
		} catch (Exception exc) 
		{ DCILog.debug("LogicalViewInputRenderer:createLogicalView() - could not get xml file");}            
	}
	// ****************************************************************************
	// * Return the Title of the Panel
	// ****************************************************************************  	
	public String getTitle() {        
		return    TITLE;                
	}
}
