package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.IOutputPortStatusWrapper;

import javax.swing.JPanel;

/**
 * This panel is to represent  the Opt Output Port status.
 */
public class ViewOptOutputPortStatusPanel extends AbstractDisplayPanel {

	IOutputPortStatusWrapper messageWrapper = null;
	private static final String TITLE = "Output Port Status";
	private static final String AID_TITLE = "AID: ";
	private static final String ALMOUT_TITLE = "Alarm Out: ";
	private static final String FRAME_TYPE_TITLE = "Frame Type:";
	private static final String MONITOR_TITLE = "Monitor:";
	private static final String LICENSE_TITLE = "License:";

	/**
	 * This constructs an instance of this class.
	 *
	 * @param aNodeView This is the parent view.
	 * @param aMessage This contains the message data.
	 * @param aName This contains the name to use.
	 */
	public ViewOptOutputPortStatusPanel(INodeView aNodeView, IOutputPortStatusWrapper aMessage, String aName) {

		super(aNodeView, aMessage, aName);
		this.messageWrapper = aMessage;
		// Runs only after messageWrapper is set, since createPanel reads every field from it.
		createPanel();
	}

	/**
	 * This constructs an instance of this class.
	 *
	 * @param aNodeView This is the parent view.
	 * @param aMessage This contains the message data.
	 */
	public ViewOptOutputPortStatusPanel(INodeView aNodeView, IOutputPortStatusWrapper aMessage) {
		this(aNodeView, aMessage, "EditOptOutputPortStatusPanel");
	}

	/**
	 * This renders the panel.
	 */
	private void createPanel() {

		// This creates the render table
		final JPanel[] columns = WidgetFactory.createColumns(2, 4);
		// Two columns of four rows: titles go in column 0 and values in column 1, added in
		// matching order.
		super.setTable(columns);

		columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
		// For OPT AIDs whose part number starts with 72020-04 or 72060-04, the second row is
		// titled Monitor; otherwise it is titled Frame Type. Either way the row shows
		// getFrameType(). getAid() and getPartNumber() must not return null.
		if (messageWrapper.getAid().startsWith("OPT") && (messageWrapper.getPartNumber().startsWith("72020-04") || messageWrapper.getPartNumber().startsWith("72060-04"))) {
			columns[0].add(WidgetFactory.createDisplayLabel(MONITOR_TITLE));
		} else {
			columns[0].add(WidgetFactory.createDisplayLabel(FRAME_TYPE_TITLE));
		}
		columns[0].add(WidgetFactory.createDisplayLabel(ALMOUT_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(LICENSE_TITLE));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFrameType()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAlmOut()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getOptLicense()));
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
	 */
	@Override
	public String getTitle() {
		return(TITLE);
	}
}
