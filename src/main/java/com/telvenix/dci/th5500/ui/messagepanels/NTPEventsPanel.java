/*
 * Shows NTP events and alarms for a pair of AIDs derived from the wrapper's AID, and offers a
 * Refresh button that asks for the alarm list again. createPanel maps the AID suffix OUTA through
 * OUTH to two numbered AIDs, for example OUTC to 5C and 6C. It counts rows only for an AID that
 * the wrapper's getNtpPair returns unchanged, then adds either an event table or a "No active
 * alarms" panel. aid1 and aid2 are set once in createPanel and reused by actionPerformed when the
 * button posts a "RefreshAlarms" envelope through the node view's router.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.INTPAlarmConfigWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

public class NTPEventsPanel extends AbstractDisplayPanel implements ActionListener 
{
	private static final int COLUMN_COUNT = 9;
	private static final String TITLE = "Events and Alarms";
	private static final String DATE = "Date";
	private String AID = "Aid";
	/**
	 * nrRows1 and nrRows2 stay 0 for an AID that is not paired; nrRows is their sum and sizes the
	 * table.
	 */
	private int nrRows = 0;
	private int nrRows1 = 0;
	private int nrRows2 = 0;
	/**
	 * These stay empty when the AID ends in none of OUTA to OUTH; otherwise createPanel sets them
	 * and actionPerformed reads them.
	 */
	private String aid1 = "";
	private String aid2 = "";
	private Action theAction = null;
	JButton button;

	INTPAlarmConfigWrapper messageWrapper; 


	public NTPEventsPanel(INodeView aNodeView, 
			INTPAlarmConfigWrapper aMessage,
			String aName) 
	{
		// The wrapper field is assigned before createPanel, which reads it.
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;      
		createPanel();
	}

	public NTPEventsPanel(INodeView aNodeView, 
			INTPAlarmConfigWrapper aMessage) 
	{
		this(aNodeView, aMessage, "ReadOnly");
	}  

	public void createPanel() 
	{
		// Each suffix block keeps the first six characters of the AID, so the AID must be at least
		// six characters long; "NTP-1-OUTC" gives "NTP-1-5C" and "NTP-1-6C".
		String theAid = messageWrapper.getAID();

		if (theAid.endsWith("OUTA"))
		{
			aid1= theAid.substring(0,6) +"1A";
			aid2= theAid.substring(0,6) +"2A";

		}
		if (theAid.endsWith("OUTB"))
		{
			aid1= theAid.substring(0,6) +"3B";
			aid2= theAid.substring(0,6) +"4B";
		}
		if (theAid.endsWith("OUTC"))
		{
			aid1= theAid.substring(0,6) +"5C";
			aid2= theAid.substring(0,6) +"6C";
		}
		if (theAid.endsWith("OUTD"))
		{
			aid1= theAid.substring(0,6) +"7D";
			aid2= theAid.substring(0,6) +"8D";
		}
		if (theAid.endsWith("OUTE"))
		{
			aid1= theAid.substring(0,6) +"9E";
			aid2= theAid.substring(0,6) +"10E";
		}
		if (theAid.endsWith("OUTF"))
		{
			aid1= theAid.substring(0,6) +"11F";
			aid2= theAid.substring(0,6) +"12F";
		}
		if (theAid.endsWith("OUTG"))
		{
			aid1= theAid.substring(0,6) +"13G";
			aid2= theAid.substring(0,6) +"14G";
		}
		if (theAid.endsWith("OUTH"))
		{
			aid1= theAid.substring(0,6) +"15H";
			aid2= theAid.substring(0,6) +"16H";
		}
		// Rows are counted only when getNtpPair returns the AID itself; in any other case that AID
		// contributes no rows.
		if (messageWrapper.getNtpPair(aid1).equals(aid1))
		{
			nrRows1 = messageWrapper.countRows(aid1);
		}
		if (messageWrapper.getNtpPair(aid2).equals(aid2))
		{
			nrRows2 = messageWrapper.countRows(aid2);
		}
		nrRows = nrRows1 + nrRows2;

		// With no rows for either AID, the blank panel is added in place of the table.
		if (nrRows != 0)
		{
			super.add(getAttributePanel());
		}
		else
		{
			super.add(getBlankPanel());
		}
	}

	/**
	 * Fills the header row of columns 0 to 3 only.
	 */
	private static void addColumnHeaders(JPanel[] columns) 
	{
		columns[0].add(WidgetFactory.my_createDisplayLabel("AID"));//Column heading
		columns[1].add(WidgetFactory.my_createDisplayLabel("DATE"));
		columns[2].add(WidgetFactory.my_createDisplayLabel("TIME"));
		columns[3].add(WidgetFactory.my_createDisplayLabel("DESCRIPTION"));
	}


	private JPanel getAttributePanel()
	{

		// Seven columns are created, but the headers and events fill only the first four.
		int numberOfColumns = 7;
		int rowsInMessage = nrRows;
		int rowCount = nrRows; 

		// The row count has two rows beyond the event count, one of them taken by the header; for
		// 3 plus 2 events this gives 7 rows.
		int rowsToCreate = (rowsInMessage + 2) ;

		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);

		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.setLayout(new BorderLayout());
		JPanel lAttributePanel = WidgetFactory.createNormalPanel();

		// Refresh button shown below the event list.
		button = new JButton("Refresh");
		// The panel is its own listener, so a click runs actionPerformed.
		button.addActionListener(this);
		JPanel refreshPanel = new JPanel();
		refreshPanel.setPreferredSize(new Dimension(206,30));
		refreshPanel.setBackground(Color.WHITE);
		refreshPanel.add(button);
		WidgetFactory.setColumns(lAttributePanel, columns);
		addColumnHeaders(columns);
		lReturnPanel.add(refreshPanel, BorderLayout.SOUTH);
		lReturnPanel.add(lAttributePanel, BorderLayout.CENTER);

		// All rows for aid1 come first, then those for aid2, and j restarts at 0 for each AID
		// because the wrapper indexes rows per AID.
		for (int j=0; j < nrRows1; j++)
		{
			columns[0].add(WidgetFactory.createDisplayFieldLabel(aid1));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpDate(j,aid1)));
			columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpTime(j,aid1)));
			columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpDecs(j,aid1)));

		}
		for (int j=0; j< nrRows2; j++)
		{
			columns[0].add(WidgetFactory.createDisplayFieldLabel(aid2));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpDate(j,aid2)));
			columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpTime(j,aid2)));
			columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpDecs(j,aid2)));
		}

		return lReturnPanel;
	}

	private JPanel getBlankPanel()
	{
		JPanel ReturnPanel = WidgetFactory.createNormalPanel();
		ReturnPanel.setBackground(Color.WHITE);
		ReturnPanel.setLayout(new BorderLayout());
		ReturnPanel.add(WidgetFactory.createDisplayFieldLabel("No active alarms"));

		return ReturnPanel;
	}

	/**
	 * Builds a refresh request that re-checks the pairing and sends an empty string for any AID
	 * that getNtpPair does not confirm. The message and the return address are set before the
	 * envelope is mailed, so the reply is routed back to this node view.
	 */
	public void actionPerformed(ActionEvent e)
	{
		MessageEnvelope anEnvelope = new MessageEnvelope("RefreshAlarms");
		String returnAddress =nodeView.getAddress();
		IStringMessage message = new StringMessage("NTPAlarmConfig");//set up the refresh request message

		if (messageWrapper.getNtpPair(aid1).equals(aid1))
		{
			message.setString("AlarmAid", aid1);
		}
		else
		{
			message.setString("AlarmAid", "");
		}

		if (messageWrapper.getNtpPair(aid2).equals(aid2))
		{
			message.setString("PairNtp", aid2);
		}
		else
		{
			message.setString("PairNtp", "");
		}
		anEnvelope.addMessage(message);
		anEnvelope.setReturnAddress(returnAddress);
		nodeView.getManager().getRouter().mailEnvelope(anEnvelope);
	}



	/**
	 * Returns the fixed title "Events and Alarms".
	 */
	public String getTitle()
	{
		return TITLE;
	}

}
