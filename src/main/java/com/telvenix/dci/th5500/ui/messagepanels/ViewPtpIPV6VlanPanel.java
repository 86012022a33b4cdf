/*
 * Builds a Swing panel that lists a PTP port's IPv6 VLAN entries, with a VLAN mode combo box, an
 * edit button and a refresh button, and sends operations for the port as messages. getPanel builds
 * the widgets first, which creates refreshIpButton and the edit button, and only then calls
 * populateIPv6List to fill the list from the wrapper's map and set enabled states. The edit button
 * is enabled only while a list row is selected. A mode change or a refresh is confirmed in a
 * dialog and then goes through doIPv6Operation, which mails a "PTPPortVLAN" message inside a
 * "PtpOperation" envelope through the node view's router.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.dialogs.SecurityAdminUtil;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.dialogs.commands.ShowEditVlanIPv6DialogAction;
import com.telvenix.dci.th5500.ui.dialogs.commands.VlanIPv6TransportMessageCommand;
import com.telvenix.dci.th5500.ui.widgets.PtpIPv6VlanCellRenderer;
import com.telvenix.dci.th5500.ui.wrappers.PTPPortVLANWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ViewPtpIPV6VlanPanel {

	private PTPPortVLANWrapper messageWrapper;
	private INodeView nodeView;
	/**
	 * One list is shared by the placeholder setup, populateIPv6List, the edit dialog action and
	 * the selection listener, so they all see the same selection and data.
	 */
	private JList vlanIpv6List = WidgetFactory.createList();

	private static final PtpIPv6VlanCellRenderer IPV6_CELL_RENDERER = new PtpIPv6VlanCellRenderer();
	
	private static final String TITLE = "PTP IPv6 VLAN";
	private static final String AID_LABEL = "AID";
	private static final String IPADDRESS_LABEL = "IP Address";
	private static final String IPMASK_LABEL = "Network Mask";
	private static final String IPGATEWAY_LABEL = "Gateway";
	private static final String REFRESHIPV6_LABEL = "Refresh";
	
	private static final String EDIT_VLAN = "Edit IPv6 VLAN";
	
	private static final String VLAN_MODE = "VLAN Mode";
	
	/**
	 * The revert in the mode listener flips between index 0 and 1, so it relies on there being
	 * exactly these two choices.
	 */
	private static final String[] VLANMODE_CHOICES = { "ENABLED", "DISABLED" };
	
	private JButton editIPv6VlanBtn = null ;
	/**
	 * One row per map entry, four strings each: the port AID followed by three values taken from
	 * the wrapper's array.
	 */
	private String[][] vlanIPv6Items = null;
	JButton refreshIpButton;
	private JComboBox vlanModeField;
	private JPanel [] columns;

	/**
	 * Keeps the edit button usable only while some row is selected; getSelectedIndex returns -1
	 * when nothing is selected.
	 */
	private class EditIPv6ButtonEnabler implements ListSelectionListener{

		 private  JComponent editIpv6Button = null ;
		 
		 public EditIPv6ButtonEnabler (JComponent toEnable ) {
		     editIpv6Button = toEnable ; 
		 }
		 
		public void valueChanged(ListSelectionEvent e) {
			JList lMyList = (JList) e.getSource();
			boolean lSelected =  lMyList.getSelectedIndex() > -1 ; 
			editIpv6Button.setEnabled(lSelected); 
		}
		
	}
	
	public ViewPtpIPV6VlanPanel(INodeView aNodeView,PTPPortVLANWrapper aMessage) {
		super();
		this.messageWrapper = aMessage;
		this.nodeView = aNodeView;
	}

	/**
	 * The order matters: createPTPVlanPanel must run before populateIPv6List, because populate
	 * enables or disables refreshIpButton, which the panel build creates.
	 */
	public JPanel getPanel(){
		JPanel vlanListPanel = WidgetFactory.createTitlePanel(TITLE);
		vlanListPanel.setLayout(new BorderLayout());
		vlanListPanel.add(createPTPVlanPanel(),BorderLayout.CENTER);
		populateIPv6List();
		
		return vlanListPanel;
	}
		
	/**
	 * Called from createIPv6RefreshPanel before the button is added there. The button starts
	 * disabled because no row is selected yet.
	 */
	private void createEditPanel(){
		editIPv6VlanBtn = WidgetFactory.createButton(EDIT_VLAN);
		editIPv6VlanBtn.setMinimumSize(new Dimension(125, 26));
		editIPv6VlanBtn.setPreferredSize(new Dimension(125, 26));
		
		VlanIPv6TransportMessageCommand editVlanDialogCommand = new VlanIPv6TransportMessageCommand(nodeView);
		editIPv6VlanBtn.setAction(new ShowEditVlanIPv6DialogAction(EDIT_VLAN, nodeView,
				editVlanDialogCommand, vlanIpv6List));
		editIPv6VlanBtn.setEnabled(false);
		//This we enable/disabled based on VLAN LIST Selection 
		//which has been done using this event listener. 
		vlanIpv6List.addListSelectionListener(new EditIPv6ButtonEnabler(editIPv6VlanBtn));	
	}
	
	/**
	 * Rebuilds the list rows from the wrapper's IPv6 VLAN map, then sets the renderer, single
	 * selection and the enabled state.
	 */
	private void populateIPv6List(){
		Map<Integer, String[]> vlanMap = messageWrapper.getPTPIPv6VlanMap();
		vlanIPv6Items = new String[vlanMap.size()][4];

		Iterator lIt = vlanMap.keySet().iterator();
		Integer j;
		int counter = 0,i = 0;
		String[] value;
		while (lIt.hasNext()) {
			// Each non-null array is placed in reverse order: index 2 fills the second column,
			// index 1 the third and index 0 the fourth.
			j = (Integer) lIt.next();
			value = vlanMap.get(j);
			if(value != null){
				vlanIPv6Items[i][0] = messageWrapper.getAid();
				vlanIPv6Items[i][1] = value[2];
				vlanIPv6Items[i][2] = value[1];
				vlanIPv6Items[i][3] = value[0];
			}else{
				counter++;
			}
			// i advances for null values too, so a null entry leaves its row's cells null and
			// later rows keep their iteration positions.
			i++;	
		}
		
		// Only exactly four null entries count as still loading. For example, a map of four keys
		// that all map to null gives counter 4, so row 0 shows "Loading.." and the list and
		// refresh button are disabled. Three nulls, or five, take the enabled branch.
		if (counter == 4){
			vlanIPv6Items[0][0] = "Loading..";
			enableIPv6Components(false);
		}else{
			enableIPv6Components(true);
		}
		
		vlanIpv6List.setCellRenderer(IPV6_CELL_RENDERER);
		vlanIpv6List.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		vlanIpv6List.setListData(vlanIPv6Items);
		// This runs after enableIPv6Components, so the VLAN mode alone decides whether the list is
		// enabled, while the refresh button keeps the state set above. The mode string must not be
		// null.
		if(messageWrapper.getPtpVlanMode().equalsIgnoreCase("DISABLED")){
			vlanIpv6List.setEnabled(false);
		}else
			vlanIpv6List.setEnabled(true);

	}
	
	private void enableIPv6Components(boolean flag){
		
		vlanIpv6List.setEnabled(flag);
		// refreshIpButton is only assigned in createIPv6RefreshPanel, so this call needs the panel
		// to be built first.
		refreshIpButton.setEnabled(flag);
		
	}

	private JPanel createPTPVlanPanel(){
		
		JPanel mainPanel = WidgetFactory.createNormalPanel();

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		
		// The placeholder row has six slots, but only the first is filled. It is shown disabled
		// until populateIPv6List replaces the data.
		String[][] lItems = new String[1][6];
		lItems[0][0] = SecurityAdminUtil.LOADING;
		vlanIpv6List.setListData(lItems);
		vlanIpv6List.setEnabled(false);

		//AID label and list.
		mainPanel.setLayout(gbl);
		// The list, the mode panel and the refresh panel are stacked in column 0 at rows 0, 1 and
		// 2.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.NONE;
		JPanel listPanel = getListPanel();
		gbl.setConstraints(listPanel, gbc);
		mainPanel.add(listPanel);
		
		//VLAN Mode panel
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.CENTER;
		JPanel vlanComboPanel = this.getVlanModePanel() ;
		gbl.setConstraints(vlanComboPanel, gbc);
		mainPanel.add(vlanComboPanel);
		
		//Refresh panel
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.fill = GridBagConstraints.CENTER;
		JPanel ipv6RefershPanel = createIPv6RefreshPanel();
		gbl.setConstraints(ipv6RefershPanel, gbc);
		mainPanel.add(ipv6RefershPanel);

		return mainPanel;
	}
	
	/**
	 * Builds a fixed header strip of column titles above the scrolled list. It is a separate
	 * panel, not part of the list, so its spacing has to be kept in step with the cell renderer by
	 * hand.
	 */
	private JPanel getListPanel(){
		JPanel listPanel = WidgetFactory.createPanel();
		listPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder());
		BorderLayout borderlayout = new BorderLayout();
		listPanel.setLayout(borderlayout);
		
		listPanel.setPreferredSize(new Dimension(765, 100));

		JPanel pnlTitleLabels = WidgetFactory.createNormalPanel();
		pnlTitleLabels.setBackground(new Color(230,228,233));
		pnlTitleLabels.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		pnlTitleLabels.setLayout(new BoxLayout(pnlTitleLabels, BoxLayout.LINE_AXIS));
		// The rigid spacers (65, 135 and 115 pixels) position each title over its list column.
		pnlTitleLabels.add(Box.createRigidArea(new Dimension(65,0)));
		
		JLabel aidLabel = WidgetFactory.createDisplayLabel(AID_LABEL);
		pnlTitleLabels.add(aidLabel);
		pnlTitleLabels.add(Box.createRigidArea(new Dimension(135,0)));

		JLabel addrLabel = WidgetFactory.createDisplayLabel(IPADDRESS_LABEL);
		pnlTitleLabels.add(addrLabel);
		pnlTitleLabels.add(Box.createRigidArea(new Dimension(115,0)));

		JLabel maskLabel = WidgetFactory.createDisplayLabel(IPMASK_LABEL);
		pnlTitleLabels.add(maskLabel);
		pnlTitleLabels.add(Box.createRigidArea(new Dimension(115,0)));
		
		JLabel gatewayLabel = WidgetFactory.createDisplayLabel(IPGATEWAY_LABEL);
		pnlTitleLabels.add(gatewayLabel);
		pnlTitleLabels.add(Box.createRigidArea(new Dimension(115,0)));

		listPanel.add(pnlTitleLabels, BorderLayout.NORTH);
		
		listPanel.add(new JScrollPane(vlanIpv6List), BorderLayout.CENTER);
		
		return listPanel;
	}
		
	private JPanel getVlanModePanel(){
		JPanel vlanPanel = WidgetFactory.createNormalPanel();
		vlanPanel.setLayout(new GridLayout(1,2));
		columns = WidgetFactory.createColumns(2,1);
		WidgetFactory.setColumns(vlanPanel, columns);
		columns[0].add(WidgetFactory.createDisplayLabel(VLAN_MODE));
		// The combo box starts on the wrapper's current mode.
		vlanModeField = WidgetFactory.createComboBox("PtpVlanMode", VLANMODE_CHOICES, messageWrapper.getPtpVlanMode());
		vlanModeField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				ItemSelectable is = (ItemSelectable) actionEvent.getSource();
				Object selected[] = is.getSelectedObjects();
				// With nothing selected the mode becomes the string "null". That string is not
				// "ENABLED", so the dialog asks to disable.
				String vlanMode = selected.length == 0 ? "null" : (String) selected[0];		
				String mode ="";
				if(vlanMode.equalsIgnoreCase("ENABLED")){
					mode="Enable".toLowerCase();
				}else
					mode="Disable".toLowerCase();
				int i = JOptionPane.showConfirmDialog(null,	"Are you sure you want to " + mode +" the VLAN?",
						"Information", JOptionPane.YES_NO_OPTION);
				// On Yes, the selected mode string is sent as the operation's data.
				if(i == JOptionPane.YES_OPTION){
					doIPv6Operation("PtpVlanMode", vlanMode);
				}else{
					// The listener is removed while the selection is reverted, so that restoring
					// the old value does not open the confirmation again.
					vlanModeField.removeActionListener(this);
					// For example, picking DISABLED (index 1) and answering No sets index 0, which
					// brings back ENABLED.
					vlanModeField.setSelectedIndex(vlanModeField.getSelectedIndex() == 1?0:1);
					vlanModeField.addActionListener(this);
				}
			}
		});
		columns[1].add(vlanModeField);
		
		return vlanPanel;
	}
	
	private JPanel createIPv6RefreshPanel(){
		JPanel appPanel = new JPanel();
		appPanel.setPreferredSize(new Dimension(300,30));
		appPanel.setBackground(Color.WHITE);

		// createEditPanel must run first because it assigns editIPv6VlanBtn, which is added on the
		// next line.
		this.createEditPanel();
		appPanel.add(editIPv6VlanBtn);
		refreshIpButton = new JButton(REFRESHIPV6_LABEL);
		refreshIpButton.addActionListener(new ActionListener(){
		     public void actionPerformed(ActionEvent ev)
		     {
		    	 int i = JOptionPane.showConfirmDialog(null, "Are you sure ?", "Information", JOptionPane.YES_NO_OPTION);
				if(i == JOptionPane.YES_OPTION){
					// A refresh carries no data, so the "Data" field is set to null.
					doIPv6Operation("VLANIPv6Refresh", null);
				}
		     }
		});
		appPanel.add(refreshIpButton);
		
		return appPanel;
	}

	/**
	 * Sends one operation for this port: the AID, the operation type and its data go in a single
	 * string message inside an envelope. The node view's address is the return address, so any
	 * reply is routed back to this view.
	 */
	private void doIPv6Operation(String operation, String data){
		IMessageEnvelope lEnvelope = new MessageEnvelope("PtpOperation");
		IStringMessage message = new StringMessage("PTPPortVLAN");
	
		message.setString("PtpVlanAid", messageWrapper.getAid());
		message.setString("Type", operation);
		message.setString("Data", data);
		
		String returnAddress = nodeView.getAddress();
		lEnvelope.setReturnAddress(returnAddress);
		lEnvelope.addMessage(message);
		nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
	}
	
}
