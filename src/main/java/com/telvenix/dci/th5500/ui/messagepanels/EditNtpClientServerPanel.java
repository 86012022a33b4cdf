/*
 * Builds an edit panel for eight external NTP servers and adds a preferred-server radio group
 * below it. initialize adds the configuration panel first and then the radio panel. The
 * configuration panel gives each server its own column with an IP field and combo boxes for MD5
 * key, max polling interval and min polling interval, beside a shared label column. All eight key
 * combos use one deduplicated list that starts with "0" and then lists the configured
 * authentication keys.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortStatusWrapper;

import java.util.Arrays;

import javax.swing.JPanel;

public class EditNtpClientServerPanel extends AbstractEditPanel implements
		IEditPanel, ITIMEHUB5500 {

	private INtpPortStatusWrapper messageWrapper;

	private static final String TITLE = "NTP External Server Configuration";

	private static final String SRVIP_TITLE = "IP Address";
	private static final String SRVKEY_TITLE = "MD5 Authentication Key";
	private static final String SRVMAXTIME_TITLE = "Max Polling Interval(sec)";
	private static final String SRVMINTIME_TITLE = "Min Polling Interval(sec)";

	private static final String SRV0_TITLE = "0";

	private static final String SRV1_TITLE = "1";
	private static final String SRV2_TITLE = "2";
	private static final String SRV3_TITLE = "3";
	private static final String SRV4_TITLE = "4";
	private static final String SRV5_TITLE = "5";
	private static final String SRV6_TITLE = "6";
	private static final String SRV7_TITLE = "7";
	private static final String SRV8_TITLE = "8";

	private static final String[] TIME_CHOICES = { "16", "32", "64", "128",
			"256", "512", "1024" };

	/**
	 * Index 0 holds "0" and indexes 1 to 16 hold the configured keys. getConfigPanel replaces this
	 * field with a shorter copy, so it expects a fresh 17-slot array.
	 */
	private String[] KEY = new String[17];

	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (INtpPortStatusWrapper) aMessage;
		super.add(getConfigPanel());
		super.add(createPrefPanel());
	}

	private JPanel getConfigPanel() {
		int numberOfColumns = 8;
		int rowsToCreate = 4;

		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);

		JPanel[] lcolumns = WidgetFactory.createSpacedColumns(1, rowsToCreate,
				0, 1);
		JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns,
				rowsToCreate, 0, 0);

		WidgetFactory.setColumns(lReturnPanel, lcolumns);
		WidgetFactory.setColumns(lReturnPanel, columns);

		lcolumns[0].add(WidgetFactory.createDisplayLabel(SRVIP_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(SRVKEY_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(SRVMAXTIME_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(SRVMINTIME_TITLE));

		KEY[0] = "0";

		int tempId = 1;
		for (int j = 1; j < 17; j++) {
			String AuthKey = messageWrapper.getAuthKey(Integer.toString(j));
			// Only the exact string "0" is skipped. Blank keys are not skipped, so they are stored
			// trimmed as empty strings.
			if (!AuthKey.equals("0")) {
				KEY[tempId] = AuthKey.trim();
				tempId++;
			}
		}
		String[] tempArray = new String[tempId];
		
		boolean isDup = false;
		int num = 0;

		// drop duplicate keys, keeping the last occurrence of each
		for (int k = 0; k < tempId; k++) {
			// Example: with 0, 4, 9, 4 collected, entry 1 has a later duplicate and is dropped,
			// leaving 0, 9, 4.
			isDup = false;
			for (int j = k + 1; j < tempId; j++) {
				if (KEY[k].equals(KEY[j])) {
					isDup = true;
					break;
				}
			}

			if (!isDup) {
				String temp = KEY[k];
				tempArray[num] = temp;
				num++;
			}
		}

		// Cutting the array to num drops the null tail. The same list then serves all eight key
		// combos.
		KEY = Arrays.copyOf(tempArray, num);

		// Server j goes in column j-1, and its field names end in j; for example, ServerIp3
		// belongs to server 3 in column 2.
		for (int j = 1; j < 9; j++) {
			columns[j - 1].add(WidgetFactory.createEditField("ServerIp" + j,
					messageWrapper.getSvrIp(Integer.toString(j))));
			columns[j - 1].add(WidgetFactory.createComboBox("ServerMD5Key" + j, KEY,
					messageWrapper.getSvrKey(Integer.toString(j))));
			columns[j - 1].add(WidgetFactory.createComboBox("ServerMaxTime" + j,
					TIME_CHOICES, messageWrapper.getSvrMaxTime(Integer
							.toString(j))));
			columns[j - 1].add(WidgetFactory.createComboBox("ServerMinTime" + j,
					TIME_CHOICES, messageWrapper.getSvrMinTime(Integer
							.toString(j))));
		}

		return lReturnPanel;
	}

	private JPanel createPrefPanel() {
		// Options 0 to 8 use the same strings for label and constant, so the option 0 sits beside
		// the eight server numbers.
		String panelOptions[] = { SRV0_TITLE, SRV1_TITLE, SRV2_TITLE,
				SRV3_TITLE, SRV4_TITLE, SRV5_TITLE, SRV6_TITLE, SRV7_TITLE,
				SRV8_TITLE };

		// The current preference is passed as the initial selection, matched against
		// panelConstants.
		String srv = messageWrapper.getServerPref();

		String panelConstants[] = { "0", "1", "2", "3", "4", "5", "6", "7", "8" };

		return WidgetFactory.createHorizontalRadioPanel(panelOptions,
				panelConstants, srv, "Preferred Server", "ServerPreference");
	}

	public String getTitle() {
		return TITLE;
	}
}
