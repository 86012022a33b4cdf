package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.dialogs.widgets.ButtonEnabler;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.dialogs.AddLicenseDialog;
import com.telvenix.dci.ts3x50.ui.wrappers.ISystemInventoryWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class displays a summary of the license details and offers the user an
 * opportunity to
 * make changes, such as adding or deleting licenses.
 */
public class ViewLicenseDetailsPanel extends AbstractDisplayPanel {

	private static final String TITLE = "License Details";
	private static final Dimension BUTTON_SIZE = new Dimension(75, 26);
	private INodeView nodeView = null;
	private ISystemInventoryWrapper messageWrapper = null;
	private static final String CAPTION = "License";
	private JList licenseList = null;
	private JPanel licensePanels = new JPanel();
	private static final String ERRORMESSAGE = "<html><b><br><p align=\"left\">You are about to delete the "
			+ "license.                              <br><br><font color=\"red\">Do you want to continue?<br><br"
			+ "></font>"
			+ "</p></b></html>";

	public ViewLicenseDetailsPanel(INodeView aNodeView, ISystemInventoryWrapper messageData) {
		this(aNodeView, messageData, "ReadOnly");
	}

	/**
	 * This is used to construct a new instance.
	 *
	 * @param aNodeView The node view associated with this view.
	 * @param messageData The data to be displayed.
	 */
	public ViewLicenseDetailsPanel(INodeView aNodeView, ISystemInventoryWrapper messageData, String aName) {

		super(aNodeView, messageData, aName);
		this.nodeView = aNodeView;
		this.messageWrapper = messageData;
		// The license panel is filled before it is added. licensePanels is created with the field,
		// so it is never null here.
		createLicensePanel();
		super.add(licensePanels);
	}

	/**
	 * This creates all UI elements needed for this panel.
	 */
	private void createLicensePanel() {

		// This sets up the panels.
		// Remove existing panels if available
		licensePanels.removeAll();
		// Because licensePanels is emptied first, calling this again replaces its contents instead
		// of adding a second set.
		JPanel myPanel = WidgetFactory.createTitlePanel("");
		myPanel.setLayout(new BorderLayout());
		myPanel.setBackground(Color.WHITE);
		// licenseList must exist before getButtonPanel runs, because the Delete button's enabler
		// listens to its selection.
		licenseList = new JList(messageWrapper.getTS3xLicense());
		JLabel title = WidgetFactory.createDisplayLabel(CAPTION);
		title.setBackground(Color.WHITE);

		myPanel.add(licenseList);
		licensePanels.setLayout(new BorderLayout());
		licensePanels.add(title, BorderLayout.NORTH);
		licensePanels.add(myPanel, BorderLayout.CENTER);

		licensePanels.add(getButtonPanel(), BorderLayout.SOUTH);
	}

	/**
	 * This returns the button panel to use.
	 *
	 * @return The button panel.
	 */
	private JPanel getButtonPanel() {
		// In read-only mode the panel is returned without buttons
		JPanel buttonPanel = WidgetFactory.createNormalPanel();
		buttonPanel.setLayout(new GridLayout(1, 3));

		// In the read-only configuration the empty button panel is returned, so neither add nor
		// delete is offered.
		if (SynCraftConfig.ReadOnly()) {
			return buttonPanel;
		}

		final JButton addButton = new JButton("Add");
		addButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Add opens AddLicenseDialog as the edit panel of the manager's dialog, using this
				// panel's wrapper.
				IEditPanel lDialog = new AddLicenseDialog(nodeView, messageWrapper);
				nodeView.getManager().getDialog().setEditPanel(lDialog);
			}
		});

		JButton deleteButton = new JButton("Delete");
		// Delete starts disabled. A list selection enables it only when licenses exist and the
		// first entry is not "NO_LICENSE".
		deleteButton.setEnabled(false);
		// A non-null license array must have at least one entry, since entry 0 is read.
		if ((messageWrapper.getTS3xLicense() != null) && !messageWrapper.getTS3xLicense()[0].equals("NO_LICENSE")) {
			JComponent[] enables = { deleteButton };
			licenseList.addListSelectionListener(new ButtonEnabler(enables));
		} else {
			deleteButton.setEnabled(false);
		}

		// Handle the delete licence button.
		deleteButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				final JPanel panel = new JPanel();
				panel.setSize(640, 480);
				final JLabel label1 = new JLabel(ERRORMESSAGE);
				panel.add(label1);

				// A null parent centres the confirmation on the screen.
				int n = JOptionPane.showConfirmDialog(null, panel, "Confirmation",
						JOptionPane.OK_CANCEL_OPTION);

				// 0 is JOptionPane.OK_OPTION. No command is sent unless a license is selected.
				if ((n == 0) && (licenseList.getSelectedValue() != null)) {
					// User has said to do it, so do it.
					IMessageEnvelope lEnvelope = new MessageEnvelope("DeleteLicenseCommand");
					IStringMessage lcmd_msg = MessagePool.getStringMessage("DLT-LICENSE");
					// The selected entry's text is sent as the TS3XLicense value of the
					// DLT-LICENSE message.
					lcmd_msg.setString("TS3XLicense", licenseList.getSelectedValue().toString());
					lEnvelope.addMessage(lcmd_msg);
					String returnAddress = nodeView.getAddress();
					// The return address routes the reply back to this node view.
					lEnvelope.setReturnAddress(returnAddress);
					nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
				}
			}
		});

		// Handle the refresh button.
		JButton refreshButton = new JButton("Refresh");
		refreshButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshLicenseCommand");
				String returnAddress = nodeView.getAddress();
				lEnvelope.setReturnAddress(returnAddress);
				nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
			}
		});

		buttonPanel.add(getPanelButton(addButton));
		buttonPanel.add(getPanelButton(deleteButton));
		return(buttonPanel);
	}

	/**
	 * This gets the panel to hold the specified button.
	 *
	 * @param aButton The button to deal with.
	 *
	 * @return The required panel.
	 */
	private static JPanel getPanelButton(JButton aButton) {

		JPanel lResult = WidgetFactory.createNormalPanel();
		// The holder panel is not opaque, so the button panel's background shows around the
		// button.
		lResult.setOpaque(false);
		// Minimum and preferred size are both set, so each button keeps its 75 by 26 size in the
		// grid.
		aButton.setMinimumSize(BUTTON_SIZE);
		aButton.setPreferredSize(BUTTON_SIZE);
		lResult.add(aButton);
		return(lResult);
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
	 */
	@Override
	public String getTitle() {
		return(TITLE);
	}
}
