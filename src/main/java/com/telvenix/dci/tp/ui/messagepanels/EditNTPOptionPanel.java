/*
 * Builds a small edit panel that shows one NTP broadcast entry. initialize casts the message to an
 * NTP config wrapper and, only if it is not null, nests a titled content panel, a center panel and
 * a one-entry grid. setupBroadcastPanel reads the IP mask, key id, rate and TTL at one index from
 * the wrapper. It turns them into heading labels and edit widgets through
 * MessagePanelLayoutUtility, swaps the rate and TTL widgets for combo boxes, and keeps references
 * to some of these widgets in fields. initialize must run first, because the builders use nodeView
 * and messageWrapper.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.widgets.WidgetModalDialog;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.ui.wrappers.INTPConfigMessageWrapper;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Edit NTP Options Settings class. Sets up broadcast information in
 * one panel
 * 
 * 
 */

public class EditNTPOptionPanel extends AbstractEditPanel implements IEditPanel {

	// CONSTANTS
	private static final String NTP_OPTION = "NTP IP Address ";
	private static final String MODE_SELECTION = "Mode Selection";
	
	
	
	
	private static final String IP_ADDRESS = "IP Address";
	private static final String IP_MASK = "IP Mask";

	private static final String OFFSET = "Offset";
	private static final String INTERVAL = "Interval (sec)";
	private static final String DELAY = "Delay";
	private static final String DISPERSION = "Dispersion";
	private static final String NO_SETTING = "No Current Setting";
	
	
	
	
	
	private static final String MODE_CLIENT = "CLIENT";
	private static final String MODE_BCLIENT = "BROADCAST CLIENT";
	private static final String MODE_BROADCAST = "BROADCAST SERVER";
	private static final String MODE_UNASSIGNED = "NOT ASSIGNED";

	
	// DROP DOWN CHOICES
	final String TTL[] = { "1", "3", "5", "7" };
	final String Rate[] = { "32", "64", "128", "512", "1024" };
	final String Func[] = { "NO CHANGE", "ADD", "MODIFY", "DELETE" };
	final String MaxPoll[] = { "16", "32", "64", "128", "512", "1024" };
	final String MinPoll[] = { "16", "32", "64", "128", "512", "1024" };
	final String Preffered[] = { "YES", "NO" };

	private final String SPACE_IP = "     ";
	private final String SPACE_MASK = "         ";

	// GUI
	JPanel contentPanel = WidgetFactory.createTitlePanel("");
	JPanel centerPanel = WidgetFactory.createNormalPanel();
	WidgetModalDialog thisDialog;
	JLabel IPMask;
	JLabel keyID;
	JComboBox rate;
	JComboBox ttl;
	JComboBox func;

	INTPConfigMessageWrapper messageWrapper;

	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {

		super.setupEditPanelCommon(aNodeView, aMessage);
		this.messageWrapper = (INTPConfigMessageWrapper) aMessage;
		// With a null wrapper, the panel holds only what setupEditPanelCommon added.
		if (messageWrapper != null) {
			createMainPanel();
		}
	}

	private void createMainPanel() {

		super.add(contentPanel);
		contentPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		contentPanel.add(centerPanel);

		// Stores the manager's dialog in thisDialog; this needs nodeView and its manager to be
		// non-null at this point.
		thisDialog = nodeView.getManager().getDialog();

		centerPanel.add(createPanel(messageWrapper));
	}

	/**
	 * 
	 * @param aWrapper
	 *          - the data model where everything resides
	 * @return the panel holding the option panel
	 */
	private JPanel createPanel(INTPConfigMessageWrapper aWrapper) {

		int width = 0;
		int height = 0;
		int maxOptions = 3;

		JPanel lReturnPanel = WidgetFactory.createNormalPanel();

		lReturnPanel.setLayout(new GridLayout(maxOptions, 1));

		// String concatenation makes the title NTP IP Address 1.
		JPanel lOptionPanel = WidgetFactory.createTitlePanel(NTP_OPTION + 1);
		// Index 5 selects which wrapper entry is displayed; it is independent of the number in the
		// title.
		setupBroadcastPanel(lOptionPanel, aWrapper, 5);
		width = (int) lOptionPanel.getPreferredSize().getWidth();
		height = (int) lOptionPanel.getPreferredSize().getHeight();

		lReturnPanel.add(lOptionPanel);

		return lReturnPanel;
	}

	/**
	 * Create the panel with Broadcast information
	 * 
	 * @param aPanel
	 *          - the Panel to add components to
	 * @param messageData
	 *          - a IMessageWrapper wrapper of NTPIPAddresses messageWrapper instance
	 * @param anOption
	 *          - the IP Address to display
	 */
	private void setupBroadcastPanel(JPanel aPanel, INTPConfigMessageWrapper messageData, int anOption) {

		JPanel lCenterPanel = WidgetFactory.createNormalPanel();

		aPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		aPanel.add(lCenterPanel);

		String[] lHeadings = { "IP Mask", "KEY ID", "Rate", "TTL" };
		String IPdata = messageData.getIPMask(anOption);
		// A missing IP mask is shown as an empty string, while key id, rate and TTL are passed on
		// unchanged, null included.
		if (IPdata == null) {
			IPdata = "";
		}
	

		String[] lData = { IPdata, messageData.getKeyID(anOption),
				messageData.getRate(anOption), messageData.getTTL(anOption) };

		// Widget names join field and index with a bar, giving IPMask|5, KeyID|5 and Rate|5 for
		// index 5, while TTL gets no suffix.
		String[] lDataTypes = { "IPMask" + "|" + anOption, "KeyID" + "|" + anOption,
				"Rate" + "|" + anOption, "TTL" };

		// get the Strings to Components
		JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);
		JComponent[] lEditData = MessagePanelLayoutUtility.getEditData(lData, lDataTypes);

		// Overide the defaults for some values
		lEditData[2] = WidgetFactory.createComboBox(lDataTypes[2], Rate, lData[2]);
		lEditData[3] = WidgetFactory.createComboBox(lDataTypes[3], TTL, lData[3]);

		IPMask = (JLabel) lHeaders[0];
		keyID = (JLabel) lHeaders[1];
		rate = (JComboBox) lEditData[2];
		ttl = (JComboBox) lEditData[3];

		lCenterPanel.add(MessagePanelLayoutUtility.createCannedGridBagX(lHeaders,
				lEditData, null));

	}

	/**
	 * @return the title of the View
	 */
	@Override
	public String getTitle() {
		return "Edit NTP IP Addresses";
	}

}
