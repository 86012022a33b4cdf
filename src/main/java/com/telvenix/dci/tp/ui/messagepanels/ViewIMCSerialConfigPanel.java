package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.IImcConfigWrapper;

import javax.swing.JPanel;

/**
 * ViewIMCSerialConfigPanel // The view panel for viewing the serial
 * configuration information
 * 
 */
public class ViewIMCSerialConfigPanel extends AbstractDisplayPanel {
	IImcConfigWrapper messageWrapper;

	// //////////////////////////////////////////////////////
	// Private data
	private static final String TITLE = "Serial Configuration";
	private static final String BLANK = "";

	private static final String AOMERGE = "AO Merge";
	private static final String BAUD = "Baud Rate";
	private static final String ECHO = "Input Echo";
	private static final String FLOW = "Flow Control";
	private static final String TIDQUIET = "TID Quiet";
	private static final String COM_L = "Com L";// com ID is "COML" or "COMR"
	private static final String COM_R = "Com R"; // com ID is "COML" or "COMR"

	/**
	 * ViewIMCSerialConfigPanel // Creates a new instance of an
	 * ViewIMCSerialConfigPanel.
	 * 
	 * @param aNodeView
	 *            - INodeView: The view under which this panel is used.
	 * @param aMessage
	 *            - IImcConfigWrapper: The message wrapper whose data is
	 *            to be displayed.
	 */
	public ViewIMCSerialConfigPanel(INodeView aNodeView,
			IImcConfigWrapper aMessage, String aName) {
		super(aNodeView, aMessage,aName);
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewIMCSerialConfigPanel(INodeView aNodeView,
			IImcConfigWrapper aMessage) {
		// The default command name is "EditIMCSerialConfigPanel".
		this(aNodeView, aMessage, "EditIMCSerialConfigPanel");
	}
	/**
	 * CreatePanel
	 * 
	 * Creates and displays the various config attributes.
	 * 
	 */

	private void createPanel() {

		// Six columns by three rows: a header row, then the COML row, then the COMR row. Column 0
		// holds the row names, with a blank at the top so the headers line up.
		JPanel[] columns = WidgetFactory.createColumns(6, 3);
		super.setTable(columns);
		// column headers display
		columns[0].add(WidgetFactory.createDisplayLabel(BLANK));
		columns[1].add(WidgetFactory.createDisplayLabel(AOMERGE));
		columns[2].add(WidgetFactory.createDisplayLabel(BAUD));
		columns[3].add(WidgetFactory.createDisplayLabel(ECHO));
		columns[4].add(WidgetFactory.createDisplayLabel(FLOW));
		columns[5].add(WidgetFactory.createDisplayLabel(TIDQUIET));

		// COM Left row display
		columns[0].add(WidgetFactory.createDisplayLabel(COM_L));
		// The wrapper is keyed by the com IDs "COML" and "COMR". "Com L" and "Com R" are only
		// display text.
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getAOMerge("COML")));
		columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getBaud("COML")));
		columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getEcho("COML")));
		columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getFlow("COML")));
		columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getTidQuiet("COML")));

		// COM Right row display
		columns[0].add(WidgetFactory.createDisplayLabel(COM_R));
		// Each column gets exactly one entry per row in the same order as the header row. Skipping
		// or reordering one shifts every later row in that column.
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getAOMerge("COMR")));
		columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getBaud("COMR")));
		columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getEcho("COMR")));
		columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getFlow("COMR")));
		columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getTidQuiet("COMR")));

	}

	/**
	 * GetTitle
	 * 
	 * Returns the title of this view.
	 * 
	 * @return String: The view title.
	 */
	@Override
	public String getTitle() {
		return ViewIMCSerialConfigPanel.TITLE;
	}

}
