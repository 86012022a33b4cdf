/*
 * Builds an edit panel for four NTP broadcast subnet or multicast destinations, one column each.
 * Each column has rows for IP address, MD5 key, packet interval and time to live, beside a shared
 * label column. Each destination's key list starts with that destination's current key. It then
 * lists every configured authentication key that is neither blank nor "0", with duplicates
 * removed. The four key arrays are built the same way and differ only in their first entry.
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

public class EditNtpBroadcastPanel extends AbstractEditPanel implements
		IEditPanel, ITIMEHUB5500 {

	private INtpPortStatusWrapper messageWrapper;

	private static final String TITLE = "NTP BroadCast Subnet/Multicast Address ";

	private static final String SRVIP_TITLE = "IP Address";
	private static final String SRVKEY_TITLE = "MD5 Authentication Key";
	private static final String SRVRATE_TITLE = "Packet Interval(sec)";
	private static final String SRVTTL_TITLE = "Time to Live";

	private static final String[] RATE_CHOICES = { "16", "32", "64", "128",
			"256", "512", "1024" };
	private static final String[] TTL_CHOICES = { "0", "1", "2", "3", "4", "5",
			"6", "7" };

	/**
	 * Each list has 17 slots: index 0 for the destination's current key and indexes 1 to 16 for
	 * the authentication keys. getConfigPanel replaces these fields with shorter copies, so it
	 * relies on running once per instance on fresh arrays; a second run could index past their
	 * end.
	 */
	private String[] KEY1 = new String[17];
	private String[] KEY2 = new String[17];
	private String[] KEY3 = new String[17];
	private String[] KEY4 = new String[17];

	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (INtpPortStatusWrapper) aMessage;
		super.add(getConfigPanel());
	}

	private JPanel getConfigPanel() {
		int numberOfColumns = 4;
		int rowsToCreate = 4;

		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);

		JPanel[] lcolumns = WidgetFactory.createSpacedColumns(1, rowsToCreate,
				0, 1);
		JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns,
				rowsToCreate, 0, 0);

		WidgetFactory.setColumns(lReturnPanel, lcolumns);
		WidgetFactory.setColumns(lReturnPanel, columns);

		KEY1[0] = messageWrapper.getServerKey("1");
		KEY2[0] = messageWrapper.getServerKey("2");
		KEY3[0] = messageWrapper.getServerKey("3");
		KEY4[0] = messageWrapper.getServerKey("4");

		// tempId is the next free slot. It ends as the count of filled entries, index 0 included;
		// for example, with only keys 3 and 7 set it ends at 3.
		int tempId = 1;
		for (int j = 1; j < 17; j++) {
			String AuthKey = messageWrapper.getAuthKey(Integer.toString(j));
			// Blank and "0" keys are skipped. The "0" test uses the untrimmed value, so " 0"
			// passes and is stored trimmed as "0".
			if (!AuthKey.trim().equals("") && !AuthKey.equals("0")) {
				KEY1[tempId] = AuthKey.trim();
				KEY2[tempId] = AuthKey.trim();
				KEY3[tempId] = AuthKey.trim();
				KEY4[tempId] = AuthKey.trim();
				tempId++;
			}
		}
		// The scratch arrays are sized to the filled count. num1 to num4 count the entries kept
		// after duplicates are removed.
		String[] tempArray1 = new String[tempId];
		String[] tempArray2 = new String[tempId];
		String[] tempArray3 = new String[tempId];
		String[] tempArray4 = new String[tempId];
		boolean isDup1 = false;
		boolean isDup2 = false;
		boolean isDup3 = false;
		boolean isDup4 = false;
		int num1 = 0;
		int num2 = 0;
		int num3 = 0;
		int num4 = 0;

		// drop duplicate keys, keeping the last occurrence of each
		for (int k = 0; k < tempId; k++) {
			// Example: if KEY1 holds 7, 5, 7 (current key 7), entry 0 has a later duplicate and is
			// dropped, giving 5, 7. The current key can therefore move away from the front of the
			// list.
			isDup1 = false;
			for (int j = k + 1; j < tempId; j++) {
				if (KEY1[k].equals(KEY1[j])) {
					isDup1 = true;
					break;
				}
			}

			if (!isDup1) {
				String temp1 = KEY1[k];
				tempArray1[num1] = temp1;
				num1++;
			}
		}

		for (int k = 0; k < tempId; k++) {
			isDup2 = false;
			for (int j = k + 1; j < tempId; j++) {
				if (KEY2[k].equals(KEY2[j])) {
					isDup2 = true;
					break;
				}
			}

			if (!isDup2) {
				String temp1 = KEY2[k];
				tempArray2[num2] = temp1;
				num2++;
			}
		}

		for (int k = 0; k < tempId; k++) {
			isDup3 = false;
			for (int j = k + 1; j < tempId; j++) {
				if (KEY3[k].equals(KEY3[j])) {
					isDup3 = true;
					break;
				}
			}

			if (!isDup3) {
				String temp1 = KEY3[k];
				tempArray3[num3] = temp1;
				num3++;
			}
		}

		for (int k = 0; k < tempId; k++) {
			isDup4 = false;
			for (int j = k + 1; j < tempId; j++) {
				if (KEY4[k].equals(KEY4[j])) {
					isDup4 = true;
					break;
				}
			}

			if (!isDup4) {
				String temp1 = KEY4[k];
				tempArray4[num4] = temp1;
				num4++;
			}
		}

		// Cutting each array to its kept count removes the unused null tail, so the combo boxes
		// get only real choices.
		KEY1 = Arrays.copyOf(tempArray1, num1);
		KEY2 = Arrays.copyOf(tempArray2, num2);
		KEY3 = Arrays.copyOf(tempArray3, num3);
		KEY4 = Arrays.copyOf(tempArray4, num4);

		lcolumns[0].add(WidgetFactory.createDisplayLabel(SRVIP_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(SRVKEY_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(SRVRATE_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(SRVTTL_TITLE));

		columns[0].add(WidgetFactory.createEditField("NtpIp_1",
				messageWrapper.getServerIp("1")));
		// The combo's choices are this destination's key array and its selection is the current
		// server key. That key is always in the list, because entry 0 holds it or a later equal
		// entry was kept in its place.
		columns[0].add(WidgetFactory.createComboBox("MD5Key_1", KEY1,
				messageWrapper.getServerKey("1")));
		// Interval choices are the powers of two from 16 to 1024 seconds; TTL choices run from 0
		// to 7.
		columns[0].add(WidgetFactory.createComboBox("PacketRate_1",
				RATE_CHOICES, messageWrapper.getServerRate("1")));
		columns[0].add(WidgetFactory.createComboBox("PacketTime_1",
				TTL_CHOICES, messageWrapper.getServerTTL("1")));

		columns[1].add(WidgetFactory.createEditField("NtpIp_2",
				messageWrapper.getServerIp("2")));
		columns[1].add(WidgetFactory.createComboBox("MD5Key_2", KEY2,
				messageWrapper.getServerKey("2")));
		columns[1].add(WidgetFactory.createComboBox("PacketRate_2",
				RATE_CHOICES, messageWrapper.getServerRate("2")));
		columns[1].add(WidgetFactory.createComboBox("PacketTime_2",
				TTL_CHOICES, messageWrapper.getServerTTL("2")));

		columns[2].add(WidgetFactory.createEditField("NtpIp_3",
				messageWrapper.getServerIp("3")));
		columns[2].add(WidgetFactory.createComboBox("MD5Key_3", KEY3,
				messageWrapper.getServerKey("3")));
		columns[2].add(WidgetFactory.createComboBox("PacketRate_3",
				RATE_CHOICES, messageWrapper.getServerRate("3")));
		columns[2].add(WidgetFactory.createComboBox("PacketTime_3",
				TTL_CHOICES, messageWrapper.getServerTTL("3")));

		columns[3].add(WidgetFactory.createEditField("NtpIp_4",
				messageWrapper.getServerIp("4")));
		columns[3].add(WidgetFactory.createComboBox("MD5Key_4", KEY4,
				messageWrapper.getServerKey("4")));
		columns[3].add(WidgetFactory.createComboBox("PacketRate_4",
				RATE_CHOICES, messageWrapper.getServerRate("4")));
		columns[3].add(WidgetFactory.createComboBox("PacketTime_4",
				TTL_CHOICES, messageWrapper.getServerTTL("4")));

		return lReturnPanel;
	}

	public String getTitle() {
		return TITLE;
	}
}
