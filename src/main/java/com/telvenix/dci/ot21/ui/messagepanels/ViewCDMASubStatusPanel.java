/*
 * Shows CDMA status as three caption and value rows (frequency, signal strength and status) read
 * from the status wrapper. The constructor stores the wrapper before calling createPanel; with no
 * explicit name the panel is created under "ReadOnly".
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.ICDMAStatusWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

public class ViewCDMASubStatusPanel extends AbstractDisplayPanel {
	ICDMAStatusWrapper messageWrapper;
	
	private static final String TITLE = "CDMA Status";
	/**
	 * Constructor.
	 * @param aNodeView
	 */
	public ViewCDMASubStatusPanel(INodeView aNodeView, ICDMAStatusWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		// Must be set before createPanel, which reads all three values through this field.
		messageWrapper = aMessage;
		createPanel();
	}
	public ViewCDMASubStatusPanel(INodeView aNodeView, ICDMAStatusWrapper aMessage) {
		this(aNodeView, aMessage, "ReadOnly");
	}
	
	private void createPanel() {
		// Two columns of three rows: captions go into column 0 and values into column 1 in the
		// same order, so each value lines up with its caption.
		JPanel[] columns = WidgetFactory.createColumns(2, 3);
		super.setTable(columns);
		/*
		 * Frequency     <DCI-FREQ>
		 * Signal Strength  <DCI-SIGSTRENGTH>
		 * Status        <DCI-STATUS>
		 */
		columns[0].add( WidgetFactory.createDisplayLabel("Frequency: "));
		columns[0].add( WidgetFactory.createDisplayLabel("Signal Strength: "));
		columns[0].add( WidgetFactory.createDisplayLabel("Status: "));
		
		columns[1].add( WidgetFactory.createDisplayFieldLabel(messageWrapper.getFrequency()));
		columns[1].add( WidgetFactory.createDisplayFieldLabel(messageWrapper.getSignalStrength()));
		columns[1].add( WidgetFactory.createDisplayFieldLabel(messageWrapper.getStatus()));
	}

	/**
	 * @see AbstractDisplayPanel#getTitle()
	 */
	public String getTitle() {
		return TITLE;
	}

}
