/*
 * Builds a read-only Swing panel that shows connection details from a ConnectionInfoMessageWrapper
 * as a two-column table of captions and values. The constructor stores the wrapper and then calls
 * createPanel. createPanel fills column 0 with captions and column 1 with values in the same
 * order, so each caption lines up with its value. The connection type decides the extra rows:
 * Serial adds comm port and baud rate, TCP/IP adds host and port, and any other type shows only
 * name, type and user.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;

import javax.swing.JPanel;

public class ViewConnectionStatusPanel extends AbstractDisplayPanel {

	/**
	 * Constructor
	 * @param aNodeView
	 * @param aMessage
	 * @param aParentName
	 */
	public ViewConnectionStatusPanel(INodeView aNodeView, 
									 ConnectionInfoMessageWrapper aMessage,
									 String aParentName) {
		super(aNodeView, aMessage, aParentName);
		// Must be set before createPanel runs, because createPanel reads every value through this
		// field.
		messageWrapper = aMessage;
		createPanel();
	}
	
	/**
	 * Constructor
	 * @param aNodeView
	 * @param aMessage
	 */
	public ViewConnectionStatusPanel(INodeView aNodeView, ConnectionInfoMessageWrapper aMessage) {
		// Uses "ReadOnly" as the parent name passed through to the base panel.
		this(aNodeView, aMessage, "ReadOnly");
		
	}
	
	private void createPanel() {
		// Asks for two columns; the 5 covers the most rows any type fills here, which is three
		// common rows plus two type-specific ones.
		JPanel[] columns = WidgetFactory.createColumns(2,5 );
		
		super.setTable(columns);
		columns[0].add(WidgetFactory.createDisplayLabel(NAME_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(TYPE_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(USER_TITLE));
		
		// getType() must not be null, since equals is called on it. This check and the matching
		// one for values must stay in step, so captions and values keep the same row count.
		if ( messageWrapper.getType().equals("Serial")) {
			columns[0].add(WidgetFactory.createDisplayLabel(COMM_TITLE));
			columns[0].add(WidgetFactory.createDisplayLabel(BAUD_TITLE));
		}
		else
		if ( messageWrapper.getType().equals("TCP/IP")) {
			columns[0].add(WidgetFactory.createDisplayLabel(HOST_TITLE));
			columns[0].add(WidgetFactory.createDisplayLabel(PORT_TITLE));		
		}

		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getName()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getType()));
		String userName = messageWrapper.getUsername();
		// A null or empty user name shows placeholder text instead, so the user row is always
		// filled and the rows stay aligned.
		if ( userName != null && !userName.equals("") ) {
			columns[1].add(WidgetFactory.createDisplayFieldLabel(userName));
		}
		else {
			columns[1].add(WidgetFactory.createDisplayFieldLabel("No Users Defined"));
		}
		
		if ( messageWrapper.getType().equals("Serial")) {
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCommPort()));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getBaudRate()));
		}
		else
		if ( messageWrapper.getType().equals("TCP/IP")) {
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getHost()));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPort()));		
		}
	}



	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
	 */
	public String getTitle() {
		return TITLE;
	}
	
	ConnectionInfoMessageWrapper messageWrapper;
	
	private static final String TITLE = "Connection Information";
	private static final String NAME_TITLE = "Connection Name: ";
	private static final String TYPE_TITLE = "Connection Type: ";
	private static final String HOST_TITLE = "Host: ";
	private static final String PORT_TITLE = "Port: ";
	private static final String USER_TITLE = "User Name: ";
	private static final String COMM_TITLE = "Comm Port: ";
	private static final String BAUD_TITLE = "Baud Rate: ";


}
