package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.SNMPConfigMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * EditSNMPTrapPanel - This is the Edit panel for SNMP trap reporting.
 */
public class EditSNMPTrapPanel 
	extends AbstractEditPanel
	implements IEditPanel, ActionListener
{
	/**
	 * Delimit character.
	 */
	private static final String DELIMIT = "|";
	
	/**
	 * Row count for the panel.
	 */
	private static final int ROW_COUNT = 5;
	
	/**
	 * Column count for the panel.
	 */
	private static final int COLUMN_COUNT = 2;
	
	/**
	 * The number of IP address fields.
	 */
	private static final int ADDRESS_COUNT = 4;
	
	/**
	 * Title.
	 */
	private static final String TITLE = "Trap Reporting";
	
	/**
	 * The address fields.
	 */
	private JTextField[] addressFields = null;
	
	/**
	 *  Error text.
	 */
	private static final String ERRORTEXT =
		"The address must be in dot format e.g.\n"+
		"192.168.24.41\n\n"+
		"There must be four numbers, each between\n"+
		"0 and 255 and each number must be separated\n"+
		"by a '.' character\n";
	
	/**
	 * The message wrapper 
	 */
	private static SNMPConfigMessageWrapper messageWrapper;
	
	/*-----------------------------------------------------------------------*/
	/**
	 * Set up the fields.
	 */
	private void setupFields()
	{
		// Fields are created only once. Later calls reuse the same instances, and createPanel
		// refills their text.
		if (this.addressFields == null)
		{
			this.addressFields = new JTextField[ADDRESS_COUNT];
			
			String lFieldName = "";
			
			for (int i = 0; i < ADDRESS_COUNT; i++)
			{
				// Names run from "IPAddress|0" to "IPAddress|3".
				lFieldName = "IPAddress"+DELIMIT+String.valueOf(i);
				this.addressFields[i] = WidgetFactory.createEditField(lFieldName, "");
				this.addressFields[i].setPreferredSize(new Dimension(150,20));
			}
		}
	}
	
	/*-----------------------------------------------------------------------*/
	/** 
	 * Common panel initialization.
	 * @param aNodeView The node view.
	 * @param aMessage The message.
	 */
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (SNMPConfigMessageWrapper) aMessage;
		if (messageWrapper != null)
		{
			createMainPanel();
		}
	}
	
	/*-----------------------------------------------------------------------*/
	/** 
	 * Create the trap main panel.
	 */
	private void createMainPanel()
	{
		setupFields();
		JPanel contentPanel = WidgetFactory.createNormalPanel();
		contentPanel.setLayout(new BorderLayout());
		super.add(contentPanel);
		contentPanel.add(createPanel(messageWrapper), BorderLayout.CENTER);
		Action okAction = WidgetFactory.createWidgetAction("Ok", null);
		// Ok is handled by actionPerformed through the listener registered next. Addresses are
		// checked there before any change is applied.
		setOKButtonAction(okAction);
		addButtonListeners(this);
	}
	
	/*-----------------------------------------------------------------------*/
	/** 
	 * Create the SNMP main panel.
	 * @param messageData the parsed message
	 */
	private JPanel createPanel(SNMPConfigMessageWrapper messageData)
	{
		JPanel lResult = WidgetFactory.createTitledWorkArea(TITLE);
		lResult.setLayout(new BorderLayout());
		JPanel centerPanel = WidgetFactory.createNormalPanel();
		// Five rows: one header row plus the four address rows.
		JPanel[] columns = WidgetFactory.createColumns(COLUMN_COUNT, ROW_COUNT);
		WidgetFactory.setColumns(centerPanel, columns);
		
		addColumnHeaders(columns);
		
		String lFieldName = null;
		
		for (int i = 0; i < ADDRESS_COUNT; i++)
		{
			lFieldName = "IPAddress"+DELIMIT+String.valueOf(i);
			// The label is 1-based, so field 0 is shown as "1".
			columns[0].add(WidgetFactory.createDisplayLabel(String.valueOf(i + 1)));
			columns[1].add(this.addressFields[i]);
			this.addressFields[i].setText(messageData.getIPAddress(i));
		}
		
		lResult.add(centerPanel, BorderLayout.CENTER);
		
		return lResult;
	}
	
	/*-----------------------------------------------------------------------*/
	/**
	 * Add headers to columns.
	 * @param columns the list of columns
	 */
	private static void addColumnHeaders(JPanel[] columns)
	{
		columns[0].add(WidgetFactory.createColumnHeadLabel(""));
		columns[1].add(WidgetFactory.createColumnHeadLabel("IP Address"));
	}
	
	/*-----------------------------------------------------------------------*/
	/** 
	 * Get the menu title.
	 * @return The menu title.
	 */
	public String getTitle()
	{
		return "Edit SNMP Trap Settings";
	}

	/**
	 * Check whether an IP address is not in valid dot format.
	 * @param strIpAddress the address string.
	 * @return true if the address is invalid.
	 */
	private boolean isVerifiedError(String strIpAddress)
	{
		boolean errorFound = false;
		StringTokenizer st = new StringTokenizer(strIpAddress, ".", true);
		int tokenCount = 0;
		int delimitCount = 0;
		
		while (st.hasMoreTokens()) 
		{
			String token = st.nextToken();
			if (token.equals("."))
			{
				delimitCount++;
			}
			else
			{
				try 
				{
					tokenCount++;
					// Each number must parse and lie between 0 and 255 inclusive.
					Integer i = new Integer(token);
					if ((i.intValue() < 0) || (i.intValue() > 255))
					{
						errorFound = true;
						// Stops at the first bad number. The counts are then incomplete, but the
						// result is already an error.
						break;
					}
				} 
				catch (NumberFormatException nfe)
				{
					errorFound = true;
					break;
				}
			}
		}
		// Numbers that are all valid still fail unless there are exactly four of them and three
		// dots. For example, "1.2.3" gives 3 and 2.
		if ((tokenCount != 4) || (delimitCount != 3))
		{
			errorFound = true;
		}
		return errorFound;
	}

	/*-----------------------------------------------------------------------*/
	/**
	 * Validate the addresses and apply the changes when Ok is pressed.
	 * @param ae The action event.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		if (ae.getActionCommand().equals("Ok"))
		{
			for (int i = 0; i < ADDRESS_COUNT; i++)
			{
				String ipAddress = this.addressFields[i].getText();
				// Empty fields are skipped, so a blank slot is accepted without checking.
				if (ipAddress.length() > 0)
				{
					if (isVerifiedError(ipAddress))
					{
						// Only the first bad field is reported. It gets focus with its text
						// selected for retyping, and nothing is applied.
						addressFields[i].requestFocus();
						addressFields[i].selectAll();
						JOptionPane.showMessageDialog(
							this.nodeView.getManager().getJFrame(),
							ERRORTEXT,
							"SNMP Manager",
							JOptionPane.INFORMATION_MESSAGE);
						return;
					}
				}
			}
			// Inside the Runnable, "this" would be the Runnable, so the panel is captured in a
			// final local.
			final EditSNMPTrapPanel editPanel = this;
			// Defers the change to a later pass on the event thread, after this Ok handling
			// returns.
			SwingUtilities.invokeLater(
				new Runnable()
				{
					public void run()
					{
						IClickCommand fireCommand = new ChangeDataCommand(editPanel);
						OkCommand eCommand = new OkCommand(nodeView, fireCommand);
						eCommand.execute();
					}
				});
		}
	}
}
