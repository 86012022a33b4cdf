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
 * Panel whose content is built from an XML logical-view description chosen by the AID. Building it
 * also posts an initial event on the manager's bus.
 */
public class ViewFGClkLogicalViewPanel extends AbstractDisplayPanel 
{
	// ***************************************************************************
	// * Static Fields
	// ***************************************************************************
	private static final String TSG3800FileLocation = "com.telvenix.dci.tsg3800.ui.widgets.logicalview.";  
	public  static final String TITLE = "Frame Generator / Clock Logical View";
	
	// ****************************************************************************
	// * Instance data:
	// ****************************************************************************    
	private INodeProxy proxy           = null;
	/**
	 * The envelope is kept only until createPanel has sent the initial bus event, and is then
	 * cleared.
	 */
	private IMessageEnvelope envelope  = null;    
	private String aid                 = null;
	
	// ****************************************************************************
	// * Constructors
	// ****************************************************************************
	// ------------------------------------------------------
	// Default constructor that is used most of the time.
	// This constructor sets the name of the panel to be the
	// name expected (used when finding panels on a view).
	// ------------------------------------------------------
	public ViewFGClkLogicalViewPanel(INodeView aNodeView,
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
	public ViewFGClkLogicalViewPanel(INodeView aNodeView,
			INodeProxy aNodeProxy,
			IMessageEnvelope envelope,
			String aid,
			ILogicalViewWrapper aMessage,
			String aName) 
	{
		// proxy, envelope and aid must all be set before createPanel runs, since it reads each of
		// them.
		super(aNodeView,aMessage,aName);
		proxy         = aNodeProxy;
		this.envelope = envelope;
		this.aid      = aid;
		createPanel();
	}
	// ****************************************************************************
	// * Build the logical view panel from its XML description
	// ****************************************************************************
	private void createPanel() 
	{
		JPanel                   lPanel       = null;
		LogicalViewHandler       handler      = null;
		LogicalViewErrorHandler  errorHandler = null;
		InputStream              file         = null;
		boolean                  success   = false;
		
		// Any exception, such as a missing resource, a parse failure or a bus failure, is only
		// logged at debug level. The panel then gets no built content, and no event is sent if the
		// failure happens before notify.
		try {
			// The resource name is the prefix + "tsg3800" + aid + "logicalview.xml". For aid "X1"
			// this gives "com.telvenix.dci.tsg3800.ui.widgets.logicalview.tsg3800X1logicalview.xml".
			// A null aid is appended as the text "null".
			String filename =  ( TSG3800FileLocation + "tsg3800" + aid + "logicalview.xml");            
			file         = FileUtility.getInputStream(filename);
			handler      = new LogicalViewHandler(proxy); 
			errorHandler = new LogicalViewErrorHandler();
			success      = LogicalViewBuilder.parsePanel(proxy, file, handler, errorHandler);
			// When the parse fails, an empty JPanel is used instead, so the bus event is still
			// sent and a panel is still added.
			if (success) 
			{ lPanel = handler.getPanel(); }
			else 
			{ lPanel = new JPanel(); }
			// The event wraps the envelope passed to the constructor. It is sent before the built
			// panel is added to this one.
			LogicalViewInitialBusEvent event = new LogicalViewInitialBusEvent(envelope);
			event.initialize();
			proxy.getManager().getBus().notify(event);
			super.add(lPanel);
			// Clears the envelope reference once the event has carried it.
			envelope = null;
		} 
		catch (Exception exc) 
		{ DCILog.debug("LogicalViewFGClkRenderer:createLogicalView() - could not get xml file");}            
	}
	
	// ****************************************************************************
	// * Return the Title of the Panel
	// ****************************************************************************  	
	public String getTitle() 
	{        
		return    TITLE;                
	}
}
