package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.IImcStatusWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * ViewIMCACOPanel // Sends the alarm cutoff command after confirmation.
 * 
 * 
 */

public class ViewIMCACOPanel extends AbstractDisplayPanel implements
		ActionListener {
	IImcStatusWrapper messageWrapper;

	// /////////////////////////////////////////////
	// Local data
	private static final String TITLE = "Alarm Cutoff";
	/**
	 * The parent for the confirmation dialog, taken from the node view's manager in the
	 * constructor.
	 */
	private JFrame frame = null;
	private static final String CONFIRM_MESSAGE = "<html><b><p>Operate Alarm Cutoff:</p>"
			+ "<br><p align=\"left\">Are you sure you want to do this?</p></b></html>";
	private static final String CONFIRM_TITLE = "Confirm Alarm Cutoff Action";

	/**
	 * ViewIMCACOPanel // Creates a new instance of a IMCACOPanel.
	 * 
	 * @param aNodeView
	 *            - INodeView: The view under which the panel is displayed.
	 * @param aMessage
	 *            - IImcStatusWrapper: The message wrapper whose data is
	 *            to be displayed.
	 */
	public ViewIMCACOPanel(INodeView aNodeView, IImcStatusWrapper aMessage,String aName) {
		super(aNodeView, aMessage,aName);
		 frame = aNodeView.getManager().getJFrame();
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewIMCACOPanel(INodeView aNodeView, IImcStatusWrapper aMessage) {
		this(aNodeView, aMessage, "ReadOnly");
	}
	/**
	 * createPanel Creates the panel that is to be shown.
	 */
	private void createPanel() {
		JPanel[] columns = WidgetFactory.createColumns(1, 1);
		super.setTable(columns);

		JButton button = new JButton("Operate Alarm Cutoff");
		button.addActionListener(this);
		// In read-only configuration the button is disabled, so no cutoff can be sent from this
		// panel.
		if (SynCraftConfig.ReadOnly())
			button.setEnabled(false);
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		panel.setPreferredSize(new Dimension(206, 30));
		panel.add(button);
		columns[0].add(panel);

	}

	/**
	 * GetTitle // Returns the name of this view.
	 * 
	 * @return String: The name of this panel.
	 */
	@Override
	public String getTitle() {
		return ViewIMCACOPanel.TITLE;
	}

	/**
	 * ActionPerformed // Handles the action event that would be initiated if
	 * the button was hit on this panel.
	 * 
	 * @param ae
	 *            - ActionEvent: The action initiating event information.
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		JLabel label = new JLabel(CONFIRM_MESSAGE);

		label.setBackground(Color.WHITE);
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		panel.add(label);
		panel.setBorder(BorderFactory.createEtchedBorder());

		// Only OK sends the command. Cancel, or closing the dialog (CLOSED_OPTION), sends nothing.
		int choice = JOptionPane
				.showConfirmDialog(frame, panel, CONFIRM_TITLE,
						JOptionPane.OK_CANCEL_OPTION);

		if (choice == JOptionPane.OK_OPTION) {
			// The envelope name, message name and MessageType field all carry
			// "AlarmCutOffCommand".
			MessageEnvelope anEnvelope = new MessageEnvelope(
					"AlarmCutOffCommand");
			// Uses this view's address as the return address, so replies come back to this view.
			String returnAddress = nodeView.getAddress();
			anEnvelope.setReturnAddress(returnAddress);
			IStringMessage message = new StringMessage(
					"AlarmCutOffCommand");
			message.setString(
					"MessageType",
					"AlarmCutOffCommand");
			anEnvelope.addMessage(message);
			// Handed to the manager's router, and nothing is awaited here.
			nodeView.getManager().getRouter().mailEnvelope(anEnvelope);
		}

	}

}
