/*
 * Lists sixteen NTP MD5 authentication entries as two side-by-side pairs of index and key-ID
 * columns. Entries 1 to 8 fill columns 0 and 1, and entries 9 to 16 fill columns 2 and 3; each
 * column starts with a header.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import javax.swing.JPanel;

public class ViewNtpMD5AuthPanel extends AbstractDisplayPanel {

	INtpOutputModuleConfigWrapper messageWrapper;
	private final static String TITLE = "NTP MD5 Authentication";
	private final static String INDEX_TITLE = "Index";
	private final static String KEYID_TITLE = "Key ID (0 - 65534)";

	public ViewNtpMD5AuthPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewNtpMD5AuthPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage) {
		this(aNodeView, aMessage, "EditNtpMD5AuthPanel");
	}

	private void createPanel() {
		int numberOfColumns = 4;
		int rowsToCreate = 9;
		// Four columns of nine rows each: one header plus eight entries.
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
		super.setTable(columns);

		columns[0].add(WidgetFactory.createDisplayLabel(INDEX_TITLE));
		columns[1].add(WidgetFactory.createDisplayLabel(KEYID_TITLE));

		columns[2].add(WidgetFactory.createDisplayLabel(INDEX_TITLE));
		columns[3].add(WidgetFactory.createDisplayLabel(KEYID_TITLE));
		String strKeyId = "";

		// a key id of "0" is shown as an empty field
		for (int i = 1; i <= 8; i++) {
			columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
					.getNtpMD5AuthIndex(Integer.toString(i))));
			strKeyId = messageWrapper.getNtpMD5AuthKeyId(Integer.toString(i));
			// The null check lets a missing key ID pass through unchanged instead of throwing; "0"
			// becomes "", while "42" is shown as it is.
			if (strKeyId != null && strKeyId.equals("0")) {
				strKeyId = "";
			}
			columns[1].add(WidgetFactory.createDisplayFieldLabel(strKeyId));
		}
		// The same steps for entries 9 to 16, placed in the right-hand pair of columns.
		for (int i = 9; i <= 16; i++) {
			columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
					.getNtpMD5AuthIndex(Integer.toString(i))));
			strKeyId = messageWrapper.getNtpMD5AuthKeyId(Integer.toString(i));
			if (strKeyId != null && strKeyId.equals("0")) {
				strKeyId = "";
			}
			columns[3].add(WidgetFactory.createDisplayFieldLabel(strKeyId));
		}
		strKeyId = null;
	}

	/** Retrieves the panel title
	 * @return the panel title */
	@Override
	public String getTitle() {
		return TITLE;
	}

}
