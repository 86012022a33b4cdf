package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * A panel for performing standard system event queries.
 *
 */
public class SystemEventsQuerySubPanel {
	
	/**
	 * Always present in the AID list, along with "SYS". The TreeSet sorts it with the AIDs, so it
	 * is not necessarily first.
	 */
	public static final String ALL_AIDS = "All AIDs";
	
	/**
	 * These values are sent in the query. Their index order matches QUERY_SELECTORS.
	 */
	public static final String ALARMS_AND_EVENTS = "ALL";
	public static final String ALARMS_ONLY = "Alarm";
	public static final String EVENTS_ONLY = "Report";
	
	/** The main title for this panel.  */
	private static final String TITLE = "Display Selection";
	
	/** The text for the query submit button.  */
	private static final String SELECT = "Select";
	
	/** The actual row count strings.  */
	private static final String[] ROW_SELECTORS = {
		"Last 20",
		"Last 100",
		"Last 400"
	};
	
	/** The actual row count values.  */
	private static final int[] ROW_COUNTS = {
		20, 100, 400
	};
	
	/** The actual query type values.  */
	private static final String[] QUERY_TYPES = {
		ALARMS_AND_EVENTS, ALARMS_ONLY, EVENTS_ONLY
	};
	
	/** The strings used for display only.  */
	private static final String[] QUERY_SELECTORS = {
		"Events and Alarms", "Alarms Only", "Events Only"
	};
	
	
	/** The drop-down selectors.  */
	private JComboBox rowSelector = WidgetFactory.createComboBox( ROW_SELECTORS );
	/**
	 * Shows display strings; getQueryType maps the selected index into QUERY_TYPES.
	 */
	private JComboBox querySelector = WidgetFactory.createComboBox( QUERY_SELECTORS );
	/**
	 * Empty until setByMessage fills it.
	 */
	private JComboBox aidSelector = WidgetFactory.createComboBox();
	
	
	/** The action to take when the submit button is pressed.  */
	private Action theAction = null;
	
	
	/**
	 * Set up for collection of user update requests.  Action to be
	 * taken is provided by the command passed in.
	 *
	 */
	public void setCommand( IExecuteCommand aCommand ) {
		// Must be called before createPanel, which builds the button from theAction.
		theAction = new GenericExecuteAction( aCommand, SELECT );
	}
	
	
	/**
	 * Returns the requested row count.
	 *
	 */
	public int getRowCount() {
		// Returns 0 when no row count is selected.
		int lResult = 0;
		int lIndex = rowSelector.getSelectedIndex();
		
		if ( lIndex > -1 ) {
			lResult = ROW_COUNTS[ lIndex ];
		}
		
		return lResult;
	}
	
	
	/**
	 * Returns the requested query type.
	 *
	 */
	public String getQueryType() {
		// "Event" is returned only when nothing is selected, and is not one of the QUERY_TYPES
		// values.
		String lResult = "Event";
		int lIndex = querySelector.getSelectedIndex();
		
		if ( lIndex > -1 ) {
			lResult = QUERY_TYPES[ lIndex ];
		}
		
		return lResult;
	}
	
	
	/**
	 * Returns the desired AID for the query.
	 *
	 */
	public String getAID() {
		// Returns null when the list is empty.
		String lResult = null;
		int lIndex = aidSelector.getSelectedIndex();
		
		if ( lIndex > -1 ) {
			lResult = (String)aidSelector.getItemAt( lIndex );
		}
		
		return lResult;
	}
	
	
	
	/**
	 *  Fills the <code>AID</code> box with the sorted, distinct AIDs found in
	 *  the <code>IStringMessage</code>s of the envelope.
	 *
	 */
	public void setByMessage( IMessageEnvelope aMessageEnvelope ) {
		// Natural String order, and the set drops duplicate AIDs.
		SortedSet sort = new TreeSet();
		IStringMessage lMessage;
		Iterator it = aMessageEnvelope.getMessages();
		sort.add( ALL_AIDS );
		while ( it.hasNext() ) {
			// Every message in the envelope must be an IStringMessage, or the cast throws.
			lMessage = (IStringMessage)it.next();
			if ( lMessage.getString( "AID" ) != null ) {
				if ( !sort.contains(lMessage.getString( "AID" )) ) {
					sort.add( lMessage.getString( "AID" ));
				}
			}
		}
		sort.add( "SYS" );
		
		
		String[] lNewCombo = new String[sort.size()];
		
		Object[] lAidsListed = sort.toArray();
		
		for ( int i=0; i<lAidsListed.length; i++ ) {
			lNewCombo[i] = (String)lAidsListed[ i ];
		}
		
		// Replaces the whole model, so the previous choice is lost. A new DefaultComboBoxModel
		// selects its first item.
		aidSelector.setModel( new DefaultComboBoxModel( lNewCombo ) );
		
	}
	
	
	
	
	
	
	/**
	 * Creates a panel for selecting alarms or events.
	 *
	 * @return  A swing panel that can be added to other panels or
	 *          dialogs.
	 */
	public JPanel createPanel() {
		JPanel lResult = WidgetFactory.createTitlePanel( TITLE );
		// Components flow from the leading edge, 20 pixels apart both ways.
		lResult.setLayout( new FlowLayout( FlowLayout.LEADING, 20, 20 ) );
		lResult.add( rowSelector );
		lResult.add( querySelector );
		lResult.add( aidSelector );
		lResult.add( new JButton( theAction ) );
		
		return lResult;
	} // end of createPanel(  )
	
	
	
	
	private class GenericExecuteAction extends AbstractAction {
		IExecuteCommand theCommand;
		
		
		public GenericExecuteAction( IExecuteCommand aCommand, String aName ) {
			theCommand = aCommand;
			putValue( Action.NAME, aName );
		}
		
		
		public void actionPerformed( ActionEvent e ) {
			theCommand.execute();
		}
		
	} // end of inner class GenericExecuteAction
	
	
	
	
} // end of class SystemEventsQuerySubPanel
