/*
 * Builds the NTP broadcast edit panel: initialize sets the wrapped message's NTPMode to BROADCAST
 * and adds one titled grid. The grid has a heading row and four entry rows. Each row has an IP
 * mask field, a key id field, and rate and TTL combo boxes preset from the wrapper at indices 0 to
 * 3, plus a function combo box that starts at NO CHANGE. Widgets are named with a 1-based row
 * suffix, such as IPMask1 or Rate4.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.ui.wrappers.INTPConfigMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * The panel for editing NTP Broadcast Configuration setup.
 * 
 */
public class EditNTPBroadcastPanel extends AbstractEditPanel implements IEditPanel, ITIMEPROVIDER {

	private INTPConfigMessageWrapper messageWrapper;
	private static final String TITLE = "NTP Broadcast Configuration";
	/**
	 * List order is display order, so 64 is listed first even though it is not the smallest rate.
	 */
	private static final String[] RATE_CHOICES = new String[] { "64", "32","16", "128", "256","512", "1024" };
	private static final String[] TTL_CHOICES = { "0", "1", "2", "3", "4", "5", "6", "7" };
	private static final String[] FUNC_CHOICES = { "NO CHANGE", "ADD", "MODIFY", "DELETE" };
	private JComboBox enabledBox;
	private JComboBox enabledBox1 = new JComboBox(FUNC_CHOICES);
	private JComboBox enabledBox2 = new JComboBox(FUNC_CHOICES);
	private JComboBox enabledBox3 = new JComboBox(FUNC_CHOICES);
	private JComboBox enabledBox4 = new JComboBox(FUNC_CHOICES);
	IStringMessage stringMessages[] = new IStringMessage[1];
	
	
	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {

		super.setupEditPanelCommon(aNodeView, aMessage);

		this.messageWrapper = (INTPConfigMessageWrapper)aMessage;
		// The mode string is written as soon as the panel is initialized, before the user edits
		// anything.
		this.messageWrapper.setString("NTPMode", "BROADCAST");
		
		super.add(getConfigPanel());
	}

	private JPanel getConfigPanel() {

		int numberOfColumns = 5;
		// Seven rows leave room for the heading row plus the four entry rows built below.
		int rowsToCreate = 7;
		
		JPanel returnPanel = WidgetFactory.createTitlePanel(TITLE);
		JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns,
				rowsToCreate, 0, 0);
		WidgetFactory.setColumns(returnPanel, columns);

		columns[0].add(WidgetFactory.createDisplayLabel("IP MASK "));	
		columns[1].add(WidgetFactory.createDisplayLabel("KEY ID"));
		columns[2].add(WidgetFactory.createDisplayLabel("RATE "));
		columns[3].add(WidgetFactory.createDisplayLabel("TTL "));
		columns[4].add(WidgetFactory.createDisplayLabel("      "));
		try {

			for (int i = 0; i < 4; i++) {
				columns[0].add(WidgetFactory.createEditField("IPMask" + (i + 1),
						messageWrapper.getIPMask(i)));
			}

			for (int i = 0; i < 4; i++) {
				// A missing key id is shown as 0 rather than as an empty field.
				if (messageWrapper.getKeyID(i) == null) {
					columns[1].add(WidgetFactory.createEditField("KeyID" + (i + 1), "0"));
				} else {
					columns[1].add(WidgetFactory.createEditField("KeyID" + (i + 1),
							messageWrapper.getKeyID(i)));
				}
			}

			for (int i = 0; i < 4; i++) {
				columns[2].add(WidgetFactory.createComboBox("Rate" + (i + 1), RATE_CHOICES,
						messageWrapper.getRate(i)));
			}

			for (int i = 0; i < 4; i++) {
				columns[3].add(WidgetFactory.createComboBox("TTL" + (i + 1), TTL_CHOICES,
						messageWrapper.getTTL(i)));
			}

			for (int i = 0; i < 4; i++) {
				// Each function box starts on its first choice, NO CHANGE, and is named Func1 to
				// Func4 after its row.
				enabledBox = WidgetFactory.createComboBox(FUNC_CHOICES);
				enabledBox.setName("Func" + String.valueOf(i + 1));
				String aSelectedItem = (String)enabledBox.getSelectedItem();
				for (int j = 0; j < FUNC_CHOICES.length; j++) {
					if (FUNC_CHOICES[j].equalsIgnoreCase(aSelectedItem)) {
						enabledBox.setSelectedItem(FUNC_CHOICES[j]);
						break;
					}
				}
				columns[4].add(enabledBox);
			}
		}
		catch (Exception e) {
			// Any exception while filling the rows is printed and swallowed, so the panel is
			// returned holding only the rows added before the failure.
			System.out.println("NULL POINTER EXCEPTION");
		}
		return returnPanel;
	}

	@Override
	public String getTitle() {
		return TITLE;
	}

}
