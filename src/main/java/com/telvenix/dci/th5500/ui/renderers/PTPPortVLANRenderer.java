/*
 * Shows the PTP VLAN entries of one port in a list, with radio buttons to enable or disable the
 * VLAN function and buttons to edit an entry, refresh and apply. When the PTPPortVLAN wrapper is
 * present, draw stores it and initialize builds the panels, adds an IPV6 panel for TH version 6
 * and above, then fills the list from the wrapper's VLAN map. Each user action is confirmed in a
 * dialog and then sent through doOperation as a PtpOperation envelope. The envelope carries the
 * port AID and an operation name: Refresh, Enable, Disable or Apply. populateList must run after
 * every panel is built, because it enables or disables buttons that the panel builders create.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.dialogs.SecurityAdminUtil;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.dialogs.commands.ShowEditVlanDialogAction;
import com.telvenix.dci.th5500.ui.dialogs.commands.VlanTransportMessageCommand;
import com.telvenix.dci.th5500.ui.messagepanels.ViewPtpIPV6VlanPanel;
import com.telvenix.dci.th5500.ui.widgets.PtpVlanCellRenderer;
import com.telvenix.dci.th5500.ui.wrappers.PTPPortVLANWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class shows all PTP VLANS
 * 
 * 
 */

public class PTPPortVLANRenderer extends AbstractRendererPanel implements
		IRenderer, ActionListener {

	/**
	 * Wrapper cast from currentMessage in initialize; its AID, status and VLAN map feed every
	 * panel.
	 */
	private PTPPortVLANWrapper messageData;
	/**
	 * A single list shared by the list panel, the edit action, the selection listener and
	 * populateList.
	 */
	private JList vlanList = WidgetFactory.createList();
	private static final String TITLE = "PTP VLAN";
	private static final String AID_LABEL = "AID";
	private static final String VLANID_LABEL = "ID(2-4094)";
	private static final String VLANPRTY_LABEL = "Priority(0-7)";
	private static final String IPADDRESS_LABEL = "IP Address";
	private static final String IPMASK_LABEL = "Network Mask";
	private static final String IPGATEWAY_LABEL = "Gateway";
	private static final String ENABLE_VLAN_FUN = "Enable VLAN Function";
	private static final String DISABLE_VLAN_FUN = "Disable VLAN Function";
	private static final String REFRESH_LABEL = "Refresh";
	private static final String APPLY_LABEL = "Apply";
	private static final String EDIT_VLAN = "Edit VLAN";
	
	private JRadioButton enableRbtn = null;
	private JRadioButton disableRbtn = null;
	private JButton refreshButton = null;
	private JButton editVlanBtn = null;
	private final static PtpVlanCellRenderer CELL_RENDERER = new PtpVlanCellRenderer();
	private String aid;
	private JButton applyBtn;
	/**
	 * One row per VLAN map entry, six columns each: the AID followed by five values of the entry.
	 */
	private String lListItems[][] = null;
	/**
	 * Stays 0 when the wrapper has no version, which keeps the IPV6 panel hidden.
	 */
	private int imcVersion = 0;

	public void draw(INodeView aNodeView) {
		// Nothing is built when the node view has no PTPPortVLAN wrapper yet.
		currentMessage = aNodeView
				.getMessageWrapperByMessageID("PTPPortVLAN");
		if (currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	/**
	 * Creates panels.
	 * 
	 */
	protected void initialize() {

		messageData = (PTPPortVLANWrapper) currentMessage;
		// Kept so that every operation sent by doOperation names this port.
		aid = messageData.getAid();
		
		// createPanel creates the list, the radio buttons and the edit and refresh buttons that
		// populateList later enables.
		super.add(createPanel());
		
		// the IPV6 panel is shown for version 6 and above
		if(null != messageData.getTHVersion() && !messageData.getTHVersion().equals("")){
			// A non-numeric version string makes parseInt throw a NumberFormatException. For
			// example, "6" gives 6 and adds the IPV6 panel, while "5" does not.
			imcVersion = Integer.parseInt(messageData.getTHVersion());
		}
		if(imcVersion >= 6){
			super.add(new ViewPtpIPV6VlanPanel(nodeView, messageData).getPanel());
		}
		
		// The apply button is created here, so this call must come before populateList, which
		// enables the button.
		super.add(createAlertPanel());

		populateList(messageData.getPTPVlanMap(), messageData);
	}

	/**
	 * @return the titled panel with the VLAN list and its buttons
	 */
	private JPanel createPanel() {
		JPanel vlanListPanel = WidgetFactory.createTitlePanel(TITLE);
		vlanListPanel.setLayout(new BorderLayout());
		vlanListPanel.add(createPTPVlanPanel(messageData),
				BorderLayout.CENTER);
		vlanListPanel.add(createApplyPanel(), BorderLayout.SOUTH);
		return vlanListPanel;
	}

	/**
	 * Populate the list with the values of each VLAN entry.
	 * 
	 * @param vlanMap
	 *            the VLAN entries of the message, keyed by index.
	 * @param messageWrapper
	 *            the message the entries belong to.
	 */
	private void populateList(Map<Integer, String[]> vlanMap,
			PTPPortVLANWrapper messageWrapper) {

		// A null entry leaves its row with null cells, but the row keeps its place, because i
		// advances for every key.
		lListItems = new String[vlanMap.size()][6];
		Iterator lIt = vlanMap.keySet().iterator();
		int counter = 0;
		int i = 0;
		
		while (lIt.hasNext()) {
			Integer j = (Integer) lIt.next();
			String value[] = vlanMap.get(j);
			if (value != null) {
				lListItems[i][0] = messageWrapper.getAid();
				// Columns 1 to 5 take the entry's values in reverse order, so each entry needs at
				// least five values.
				lListItems[i][1] = value[4];
				lListItems[i][2] = value[3];
				lListItems[i][3] = value[2];
				lListItems[i][4] = value[1];
				lListItems[i][5] = value[0];
			} else {
				counter++;
			}
			i++;
		}
		// Exactly four null entries count as data not yet loaded. For example, a map of four keys
		// that all map to null shows "Loading.." in the first row and disables the controls.
		if (counter == 4) {
			lListItems[0][0] = "Loading..";
			enableComponents(false);
		} else {
			enableComponents(true);
		}
		vlanList.setCellRenderer(CELL_RENDERER);
		// At most one row is selected for the Edit action.
		vlanList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// This replaces the single loading row set in createPTPVlanPanel.
		vlanList.setListData(lListItems);
		// This runs after enableComponents, so a DIS status keeps the list disabled even when the
		// other controls were just enabled.
		if(messageWrapper.getPTPVlanStatus().equalsIgnoreCase("DIS"))
           vlanList.setEnabled(false);
		else
			vlanList.setEnabled(true);
	}
   
	/**
	 * Enables/disables certain components.
	 * 
	 * @param flag
	 *            a flag which is true if enable, false otherwise.
	 */
	private void enableComponents(boolean flag) {

		// Every field used here must already be set by the panel builders, or this call throws a
		// NullPointerException.
		vlanList.setEnabled(flag);
		enableRbtn.setEnabled(flag);
		disableRbtn.setEnabled(flag);
		applyBtn.setEnabled(flag);
		refreshButton.setEnabled(flag);

	}

	/**
	 * The edit button starts disabled, and EditButtonEnabler turns it on only while a list row is
	 * selected.
	 */
	private void createEditPanel() {
		editVlanBtn = WidgetFactory.createButton(EDIT_VLAN);
		VlanTransportMessageCommand editVlanDialogCommand = 
			      new VlanTransportMessageCommand(nodeView);
		editVlanBtn.setAction(new ShowEditVlanDialogAction(EDIT_VLAN, nodeView, editVlanDialogCommand,vlanList));
		editVlanBtn.setEnabled(false);
		vlanList.addListSelectionListener(new EditButtonEnabler(editVlanBtn));

	}

	/**
	 * It creates the alerts panel
	 * 
	 * @return JPanel the alerts panel
	 */
	private JPanel createAlertPanel() {
		// The alert and note are HTML labels; the <P> tags break the text into lines inside a
		// single label.
		String strAlertText = "<html> <FONT SIZE= 3> <B>ALERT:</B> For all changes made on VLAN to take<P>effect, user must hit the \"APPLY\" button shown above.<P>";
		String strNoteText = "<html> <FONT SIZE= 3>\t<B>NOTE:</B> In order to not disrupt PTP service, users should make all changes to all menus<P>first and hit \"APPLY\" only once. Each execution of \"APPLY\" will cause the PTP<P>card to stop service for about 60 seconds as the card reconfigures to its new setting.";
		JLabel alertLabel = new JLabel(strAlertText);
		JLabel noteLabel = new JLabel(strNoteText);
		JPanel alertPnl = new JPanel();
		alertPnl.setBackground(Color.WHITE);

		alertPnl.setLayout(new FlowLayout(FlowLayout.LEFT, 20, 1));

		alertPnl.setBorder(BorderFactory.createEtchedBorder());
		alertPnl.add(alertLabel);
		alertPnl.add(noteLabel);

		
		JPanel applyPanel = WidgetFactory.createNormalPanel();
		applyPanel.setPreferredSize(new Dimension(150,40));
		// This panel itself is the listener, so actionPerformed handles the apply click.
		applyBtn = new JButton(APPLY_LABEL);
		applyBtn.addActionListener(this);
		applyPanel.add(applyBtn);
	
		// Places the apply button above the alert text.
		JPanel mainPanel = WidgetFactory.createNormalPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(applyPanel,BorderLayout.NORTH);
		mainPanel.add(alertPnl, BorderLayout.SOUTH);
		
		return mainPanel;
	}

	private JPanel createApplyPanel() {
		JPanel appPanel = new JPanel();
		appPanel.setPreferredSize(new Dimension(256, 30));
		appPanel.setBackground(Color.WHITE);
		// Must run before editVlanBtn is added below, because createEditPanel is what creates that
		// button.
		createEditPanel();
		appPanel.add(editVlanBtn);
		refreshButton = new JButton(REFRESH_LABEL);
		refreshButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent ev) {
				// Refresh is sent only when the user confirms.
				int i = javax.swing.JOptionPane.showConfirmDialog(null,
						"Are you sure ?", "Information",
						javax.swing.JOptionPane.YES_NO_OPTION);
				if (i == javax.swing.JOptionPane.YES_OPTION) {
				  // Sends the Refresh operation for this port's AID.
				  doOperation("Refresh", refreshButton);
				}
			}
		});

		appPanel.add(refreshButton);

		return appPanel;
	}

	/**
	 * create PTP VLAN related panel.
	 * 
	 * @return JPanel a panel which contains the VLAN list and the radio buttons.
	 */
	private JPanel createPTPVlanPanel(PTPPortVLANWrapper messageWrapper) {

		JPanel mainPanel = WidgetFactory.createNormalPanel();
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		// Shows a single disabled loading row until populateList fills in the real entries.
		String[][] lItems = new String[1][6];
		lItems[0][0] = SecurityAdminUtil.LOADING;
		vlanList.setListData(lItems);
		vlanList.setEnabled(false);

		mainPanel.setLayout(gbl);

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.NONE;

		// The list sits in grid row 0 and the radio buttons in row 1, spanning two columns.
		JPanel listPanel = getListPanel(messageWrapper.getPTPVlanStatus());
		gbl.setConstraints(listPanel, gbc);
		mainPanel.add(listPanel);

		// Radio button panel

		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.fill = GridBagConstraints.CENTER;

		JPanel rButtonPanel = getRadioButtonPanel(messageWrapper
				.getPTPVlanStatus());
		gbl.setConstraints(rButtonPanel, gbc);
		mainPanel.add(rButtonPanel);

		return mainPanel;

	}

	/**
	 * creates the VLAN list with its column headers
	 * 
	 * @return JPanel a panel which contains the VLAN list.
	 */
	private JPanel getListPanel(String strState) {

		JPanel listPanel = WidgetFactory.createPanel();
		listPanel.setBorder(BorderFactory.createEmptyBorder());
		listPanel.setLayout(new BorderLayout());
		listPanel.setPreferredSize(new Dimension(580, 100));

		// -----column headers, laid out in a row-----

		JPanel pnlTitleLabels = WidgetFactory.createNormalPanel();
		// The header labels are spaced with fixed gaps of 20 to 60 pixels along a horizontal box.
		pnlTitleLabels.setBackground(new Color(230, 228, 233));
		pnlTitleLabels.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		pnlTitleLabels.setLayout(new BoxLayout(pnlTitleLabels, BoxLayout.LINE_AXIS));

		pnlTitleLabels.add(Box.createRigidArea(new Dimension(20, 0)));

		JLabel aidLabel = WidgetFactory.createDisplayLabel(AID_LABEL);
		pnlTitleLabels.add(aidLabel);

		pnlTitleLabels.add(Box.createRigidArea(new Dimension(35, 0)));

		JLabel idLabel = WidgetFactory.createDisplayLabel(VLANID_LABEL);
		pnlTitleLabels.add(idLabel);

		pnlTitleLabels.add(Box.createRigidArea(new Dimension(25, 0)));

		JLabel prtyLabel = WidgetFactory.createDisplayLabel(VLANPRTY_LABEL);
		pnlTitleLabels.add(prtyLabel);

		pnlTitleLabels.add(Box.createRigidArea(new Dimension(30, 0)));

		JLabel addrLabel = WidgetFactory.createDisplayLabel(IPADDRESS_LABEL);
		pnlTitleLabels.add(addrLabel);

		pnlTitleLabels.add(Box.createRigidArea(new Dimension(45, 0)));

		JLabel maskLabel = WidgetFactory.createDisplayLabel(IPMASK_LABEL);
		pnlTitleLabels.add(maskLabel);

		pnlTitleLabels.add(Box.createRigidArea(new Dimension(45, 0)));

		JLabel gatewayLabel = WidgetFactory.createDisplayLabel(IPGATEWAY_LABEL);
		pnlTitleLabels.add(gatewayLabel);

		pnlTitleLabels.add(Box.createRigidArea(new Dimension(60, 0)));

		listPanel.add(pnlTitleLabels, BorderLayout.NORTH);
		// The list scrolls beneath the fixed header row.
		listPanel.add(new JScrollPane(vlanList), BorderLayout.CENTER);

		return listPanel;
	}

	/**
	 * creates the enable/disable VLAN radio buttons
	 * 
	 * @return JPanel a panel which contains the radio buttons.
	 */
	private JPanel getRadioButtonPanel(String vlanState) {
		ButtonGroup vlanButtonGroup = new ButtonGroup();
		JPanel radioButtonPanel = WidgetFactory.createNormalPanel();
		radioButtonPanel.setLayout(new GridLayout(0, 1));
		enableRbtn = new JRadioButton(ENABLE_VLAN_FUN);
		enableRbtn.setBackground(Color.WHITE);
		// The status is captured once, when the panel is built, and the listeners compare against
		// it. Clicking the option that matches the original status sends nothing.
		final String state = vlanState;
		enableRbtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent ev) {
				if (!state.equalsIgnoreCase("ENA")) {
					int i = javax.swing.JOptionPane.showConfirmDialog(null,
							"Are you sure you want to enable the VLAN?",
							"Information",
							javax.swing.JOptionPane.YES_NO_OPTION);
					if (i == javax.swing.JOptionPane.YES_OPTION) {
							// Sends the Enable operation. If the user answers No, the disable
							// button is selected again instead.
							doOperation("Enable",disableRbtn);
					} else {
						disableRbtn.setSelected(true);
					}

				}
			}
		});
		// If the status is neither ENA nor DIS, neither radio button starts out selected.
		if (vlanState.equalsIgnoreCase("ENA"))
			enableRbtn.setSelected(true);
		else
			enableRbtn.setSelected(false);

		vlanButtonGroup.add(enableRbtn);
		radioButtonPanel.add(enableRbtn);

		disableRbtn = new JRadioButton(DISABLE_VLAN_FUN);
		disableRbtn.setBackground(Color.WHITE);
		disableRbtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent ev) {
				if (!state.equalsIgnoreCase("DIS")) {
					int i = javax.swing.JOptionPane.showConfirmDialog(null,
							"Are you sure you want to disable the VLAN?",
							"Information",
							javax.swing.JOptionPane.YES_NO_OPTION);
					if (i == javax.swing.JOptionPane.YES_OPTION) {
					  // Sends the Disable operation. If the user answers No, the enable button is
					  // selected again instead.
					  doOperation("Disable",enableRbtn);
					} else {
						enableRbtn.setSelected(true);
					}

				}
			}
		});

		if (vlanState.equalsIgnoreCase("DIS"))
			disableRbtn.setSelected(true);
		else
			disableRbtn.setSelected(false);

		radioButtonPanel.add(disableRbtn);

		// The button group lets only one of the two radio buttons be selected at a time.
		vlanButtonGroup.add(disableRbtn);

		return radioButtonPanel;
	}

	/**
	 * Asks for confirmation and applies the VLAN configuration.
	 */
	public void actionPerformed(ActionEvent e) {
		int n = JOptionPane
				.showConfirmDialog(
						null,
						"The Apply Configurations will reinitialize the PTP Card. Are you sure ?",
						"Confirmation", JOptionPane.OK_CANCEL_OPTION);
		if (n == JOptionPane.OK_OPTION) {
               // Applies only after the user chooses OK in the reinitialization warning.
               doOperation("Apply",applyBtn);
		}

	}
	

	private void doOperation(String operation,AbstractButton component) {
		// Builds a PtpOperation envelope holding one PTPPortVLAN message with the port AID and
		// operation name. The reply comes back to this node view's address.
		IMessageEnvelope lEnvelope = new MessageEnvelope("PtpOperation");
		IStringMessage message = (IStringMessage) new StringMessage(
				"PTPPortVLAN");
		message.setString("PtpVlanAid", aid);
		message.setString("Type", operation);
		String returnAddress = nodeView.getAddress();
		lEnvelope.setReturnAddress(returnAddress);
		lEnvelope.addMessage(message);
		nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
	}
	
	private class EditButtonEnabler implements ListSelectionListener {
		private JComponent editButton = null;

		/**
		 * Constructor
		 * 
		 * @param toEnable
		 *            Button enabled while a list entry is selected.
		 */
		public EditButtonEnabler(JComponent toEnable) {
			editButton = toEnable;
		}

		/** The selection is changing. */
		public void valueChanged(ListSelectionEvent e) {
			JList lMyList = (JList) e.getSource();
			// getSelectedIndex is -1 when no row is selected, so the button is enabled only while
			// a row is chosen.
			boolean lSelected = lMyList.getSelectedIndex() > -1;
			editButton.setEnabled(lSelected);
		}
	}
	
}
