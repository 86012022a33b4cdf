/*
 * Shows one connection's name, type, user and endpoint as a read-only two-column Swing table built
 * from a ConnectionInfoMessageWrapper. Column 0 holds captions and column 1 holds values, added in
 * matching order. The last two rows depend on the connection type. "Serial" adds the comm port and
 * baud rate, "TCP/IP" adds the host and port, and any other type shows only the first three rows.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;

import javax.swing.JPanel;

/**
 * This is a read-only panel.
 */
public class ViewConnectionStatusPanel extends AbstractDisplayPanel {

	//local instance
	ConnectionInfoMessageWrapper messageWrapper;

	private static final String TITLE = "Connection Information";
	private static final String NAME_TITLE = "Connection Name: ";
	private static final String TYPE_TITLE = "Connection Type: ";
	private static final String HOST_TITLE = "Host: ";
	private static final String PORT_TITLE = "Port: ";
	private static final String USER_TITLE = "User Name: ";
	private static final String COMM_TITLE = "Comm Port: ";
	private static final String BAUD_TITLE = "Baud Rate: ";



	public ViewConnectionStatusPanel(INodeView aNodeView, ConnectionInfoMessageWrapper aMessage,
									 String aName) {

		super(aNodeView, aMessage, aName);

		// This is assigned before createPanel, which reads the wrapper.
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewConnectionStatusPanel(INodeView aNodeView, ConnectionInfoMessageWrapper aMessage) {

		this(aNodeView, aMessage, "ReadOnly");
	}

	private void createPanel(){
		// Two columns of five rows fit three fixed rows plus the two type-specific ones.
		JPanel[] columns = WidgetFactory.createColumns(2, 5);
		super.setTable(columns);
		columns[0].add(WidgetFactory.createDisplayLabel(NAME_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(TYPE_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(USER_TITLE));

		// The type string is compared case-sensitively with equals, so "serial" matches neither
		// branch. A null type would throw.
		if (messageWrapper.getType().equals("Serial")) {
			columns[0].add(WidgetFactory.createDisplayLabel(COMM_TITLE));
			columns[0].add(WidgetFactory.createDisplayLabel(BAUD_TITLE));
		} else if (messageWrapper.getType().equals("TCP/IP")) {
			columns[0].add(WidgetFactory.createDisplayLabel(HOST_TITLE));
			columns[0].add(WidgetFactory.createDisplayLabel(PORT_TITLE));
		}

		// Values are added in the same order as the captions: name, type, user, then the
		// type-specific pair.
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getName()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getType()));
		String userName = messageWrapper.getUsername();

		// A null or empty user name shows as "No Users Defined", so the user row always has a cell
		// opposite its caption.
		if(userName != null && !userName.equals(""))
			columns[1].add(WidgetFactory.createDisplayFieldLabel(userName));
		else
			columns[1].add(WidgetFactory.createDisplayFieldLabel("No Users Defined"));

		// This repeats the exact tests used for the captions, so the extra values appear only when
		// their captions were added and the rows stay aligned.
		if (messageWrapper.getType().equals("Serial")) {
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCommPort()));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getBaudRate()));
		} else if (messageWrapper.getType().equals("TCP/IP")) {
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getHost()));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPort()));
		}
	}

	@Override
	public String getTitle(){
		return TITLE;
	}
}
