/*
 * Builds a titled selection panel where the user picks a query type ("ALL", "Alarms" or "Events")
 * and an AID, then presses a Retrieve button that runs an injected command and shows a busy
 * progress bar. Calls must come in order: setCommand before createPanel, because the button is
 * built from the action it creates, and createPanel before setEnable, because only createPanel
 * creates the progress bar. setByMessage refills the AID combo from a message envelope. The caller
 * reads the chosen values with getQueryType and getAID, then calls setEnable(true) to return the
 * bar to its idle look.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class SystemEventsQuerySubPanel 
{

	public static final String ALL_AIDS = "All AIDs";
	public static final String ALL_IOCS = "IOC";
	
	private static final String TITLE = "Display Selection";
	private static final String SELECT = "Retrieve";
	/**
	 * Labels shown in the query combo; getQueryType returns the selected one of these strings as
	 * it is.
	 */
	private static final String[] QUERY_SELECTORS = { "ALL", "Alarms", "Events" };
	
	private JComboBox querySelector = WidgetFactory.createComboBox(QUERY_SELECTORS);
	private JComboBox aidSelector   = WidgetFactory.createComboBox();
	/**
	 * Created only in createPanel; it is shared with the inner action, which switches it into its
	 * busy look.
	 */
	private JProgressBar progressBar;

	
	// Other
	private Action theAction = null;
	
	public SystemEventsQuerySubPanel() 
	{
	}
	
	
	// Method to set the command to be executed
	public void setCommand(IExecuteCommand aCommand)
	{
		// Replaces any earlier action, but a button already built by createPanel keeps the action
		// it was given.
		theAction = new GenericExecuteAction(aCommand,SELECT);
	}
	
	
	// Should the button be enabled?
	public void setEnable(boolean arg)
	{
		// Enabling clears the busy look that actionPerformed set; disabling only greys out the
		// action and leaves the bar as it is.
		if (arg)
		{
			// The bar is reset only if it is still spinning, so repeated enables leave an idle bar
			// untouched.
			if (progressBar.isIndeterminate())
				{
				progressBar.setBorder(BorderFactory.createLineBorder(Color.WHITE));
				progressBar.setStringPainted(false);
				progressBar.setIndeterminate(false);
				}
		}
		theAction.setEnabled(arg);
	}
	
	
	// Get the query to be executed
	public String getQueryType()
	{
		String lResult = null;
		// getSelectedIndex is -1 when nothing is selected, and then null is returned instead of
		// reading an item.
		int lIndex = querySelector.getSelectedIndex();
		if (lIndex > -1) lResult = (String) querySelector.getItemAt(lIndex);
		return lResult;
	}
	
	
	// Get the AID to be searched for
	public String getAID()
	{
		String lResult = null;
		int lIndex = aidSelector.getSelectedIndex();
		if (lIndex > -1) lResult = (String) aidSelector.getItemAt(lIndex);
		return lResult;
	}
	
	
	public void setByMessage(IMessageEnvelope aMessageEnvelope)
	{
		// A TreeSet keeps the AIDs unique and in natural string order, and the two fixed entries
		// are always present. For example, messages with AIDs "PORT-2", "PORT-1" and "PORT-1" give
		// the list "All AIDs", "IOC", "PORT-1", "PORT-2".
		SortedSet sort = new TreeSet();
		Iterator it = aMessageEnvelope.getMessages();
		sort.add(ALL_AIDS);
		sort.add(ALL_IOCS);
		
		while (it.hasNext())
		{
			IStringMessage lMessage = (IStringMessage) it.next();		
			// Messages that carry no "AID" string are skipped.
			if (lMessage.getString("AID")!=null && !sort.contains(lMessage.getString("AID")))
				sort.add(lMessage.getString("AID"));
				
		}
		String[] lNewCombo = new String[sort.size()];
		Object[] lAidsListed = sort.toArray();
		
		for (int i=0; i<lAidsListed.length; i++)
			{
			lNewCombo[i] = (String) lAidsListed[i];
			}
		
		// A new DefaultComboBoxModel built from a non-empty array selects its first item, so any
		// earlier AID selection is dropped.
		aidSelector.setModel(new DefaultComboBoxModel(lNewCombo));
	}
	
	
	// Create the Panel
	public JPanel createPanel()
	{
		// Build the Progress Pane, with the JProgressBar in its own panel at the bottom
		JPanel progressPanel = new JPanel();
		progressPanel.setBackground(Color.WHITE);
		// Preferred size and white border keep the bar small and hidden against the white panel
		// until a retrieval starts.
		progressBar = new JProgressBar();
		progressBar.setBackground(Color.WHITE);
		progressBar.setPreferredSize(new Dimension(148,14));
		progressBar.setBackground(Color.WHITE);
		progressBar.setBorder(BorderFactory.createLineBorder(Color.WHITE));
		progressPanel.add(progressBar);
		
		// Build the Main display Panel and add the progress panel
		JPanel lResult = WidgetFactory.createTitlePanel(TITLE);
		lResult.setLayout(new BorderLayout());
		JPanel mainPanel = new JPanel();
		mainPanel.setBackground(Color.WHITE);
		lResult.add(mainPanel,BorderLayout.CENTER);
		lResult.add(progressPanel,BorderLayout.SOUTH);
		mainPanel.setLayout(new FlowLayout(FlowLayout.LEADING,20,20));
		
	
		// Three columns, two rows each: a header label on top and the matching widget below; the
		// third header is empty so the button lines up with the combos.
		JPanel[] columns = WidgetFactory.createColumns(3, 2);
		columns[0].add (WidgetFactory.createDisplayLabel("Events/Alarms"));
		columns[1].add (WidgetFactory.createDisplayLabel("AID"));
		columns[2].add (WidgetFactory.createDisplayLabel(""));
		
		columns[0].add(querySelector);				// 1st column is the Query Panel
		columns[1].add(aidSelector);				// 2nd column is the AID
		columns[2].add (new JButton(theAction));	// 3rd column is the button(s)
		WidgetFactory.setColumns(mainPanel, columns);
		
		
		return lResult;
	}

	
	// The Action taking care of the Execute function
	private class GenericExecuteAction extends AbstractAction {

		IExecuteCommand theCommand;
		
		public GenericExecuteAction(IExecuteCommand aCommand,
				String aName) {
			this.theCommand = aCommand;
			this.putValue(Action.NAME, aName);
		}

		public void actionPerformed(ActionEvent e) {
			// The command runs first and the bar only then switches to indeterminate with a
			// caption and a dark border; it stays like that until setEnable(true) is called.
			theCommand.execute();
			progressBar.setIndeterminate(true);
			progressBar.setString("Retrieving Alarms/Events");
			progressBar.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
			progressBar.setStringPainted(true);
		}
	}


}
