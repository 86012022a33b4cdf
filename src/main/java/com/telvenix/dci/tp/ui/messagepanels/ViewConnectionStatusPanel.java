/*
 * Shows a read-only two-column table for one connection, with titles on the left and values from a
 * ConnectionInfoMessageWrapper on the right. The name, type and user rows come first. The next two
 * rows depend on the connection type: comm port and baud rate for "Serial", host and port for
 * "TCP/IP". Titles and values are added in separate passes, so both passes must add rows in the
 * same order.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;

import javax.swing.JPanel;

public class ViewConnectionStatusPanel extends AbstractDisplayPanel {
	ConnectionInfoMessageWrapper messageWrapper;

	private static final String TITLE = "Connection Information";
	private static final String NAME_TITLE = "Connection Name: ";
	private static final String TYPE_TITLE = "Connection Type: ";
	private static final String HOST_TITLE = "Host: ";
	private static final String PORT_TITLE = "Port: ";
	private static final String USER_TITLE = "User Name: ";
	private static final String COMM_TITLE = "Comm Port: ";
	private static final String BAUD_TITLE = "Baud Rate: ";

	/*
	 * Expects to get a ConnectionInfoMessageWrapper to read from.
	 */
	public ViewConnectionStatusPanel(INodeView aNodeView,
			ConnectionInfoMessageWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		// Runs after messageWrapper is set, since createPanel reads it.
		createPanel();
	}

	/*
	 * Expects to get a ConnectionInfoMessageWrapper to read from.
	 */
	public ViewConnectionStatusPanel(INodeView aNodeView,
			ConnectionInfoMessageWrapper aMessage) {
		this(aNodeView, aMessage, "ReadOnly");
	}

	private void createPanel() {
		// Five rows cover the three common rows plus two type-specific ones. For any other type
		// only three rows are filled.
		int entries = 5;
		JPanel[] columns = WidgetFactory.createColumns(2, entries);
		super.setTable(columns);
		columns[0].add(WidgetFactory.createDisplayLabel(NAME_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(TYPE_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(USER_TITLE));

		// The same check is repeated below for the value column. Both branches must stay in step
		// so that each title lines up with its value.
		if (messageWrapper.getType().equals("Serial")) {
			columns[0].add(WidgetFactory.createDisplayLabel(COMM_TITLE));
			columns[0].add(WidgetFactory.createDisplayLabel(BAUD_TITLE));
		} else if (messageWrapper.getType().equals("TCP/IP")) {
			columns[0].add(WidgetFactory.createDisplayLabel(HOST_TITLE));
			columns[0].add(WidgetFactory.createDisplayLabel(PORT_TITLE));
		}

		columns[1].add(WidgetFactory
				.createDisplayFieldLabel(messageWrapper.getName()));
		columns[1].add(WidgetFactory
				.createDisplayFieldLabel(messageWrapper.getType()));
		String userName = messageWrapper.getUsername();
		// A null or empty user name is shown as placeholder text rather than as a blank cell.
		if (userName == null || userName.equals("")) {
			columns[1].add(WidgetFactory.createDisplayFieldLabel("No Users Defined"));
		} else {
			columns[1].add(WidgetFactory.createDisplayFieldLabel(userName));
		}
		if (messageWrapper.getType().equals("Serial")) {
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
					.getCommPort()));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
					.getBaudRate()));
		} else if (messageWrapper.getType().equals("TCP/IP")) {
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
					.getHost()));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
					.getPort()));
		}
	}

	@Override
	public String getTitle() {
		return (TITLE);
	}

}
