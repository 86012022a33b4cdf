/*
 * Provides a standalone panel where the user types an address, sees a result and presses a Ping
 * button wired to a PingAction. The constructor stores the node view and the optional message,
 * then builds all widgets. The fields are prefilled from the message when one is given, and
 * everything is disabled when SynCraftConfig reports read-only mode. getAddress returns the typed
 * text, and verifyAddress checks it as four decimal numbers from 0 to 255 separated by three dots.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.uicommands.PingAction;
import com.telvenix.dci.ssu2000.ui.wrappers.IPingMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CommsPingPanel extends JPanel
{
	private IPingMessageWrapper  messageWrapper;
	private INodeView nodeView;

	private static final String TITLE = "TCP/IP Ping";
	private static final String ADDRESS_TITLE = "TCP/IP Address:";
	private static final String RESULT_TITLE = "Result:";
	private static final String PING = "Ping";
	/**
	 * Sample text whose pixel width in the field font sets the preferred width of both text
	 * fields.
	 */
	private static final String TEST_ADDRESS = "X XXX.XXX.XXX.XXX";
	private static final int X_INSET = 10;
	private static final int Y_INSET = 5;

	private Font titleFont = new Font( "Arial", Font.BOLD, 12 );
	private Font valueFont = new Font( "Arial", Font.PLAIN, 12 );

	private JTextField addressField = null;
	private JButton pingButton = null;
	private JTextField resultField = null;

	public CommsPingPanel( INodeView aNodeView, IPingMessageWrapper aMessage )
	{
		// Store the nodeView
		nodeView = aNodeView;

		// Store the message
		messageWrapper = aMessage;

		// Create the panel
		createPanel();
	}

	private void createPanel()
	{
		// Set the panel border
		setBorder( WidgetFactory.createTitledBorder( TITLE ) );

		// Set the layout and background colour
		setLayout( new BorderLayout() );
		setBackground( Color.WHITE );
		// Fixed preferred size in pixels: 528 wide, 70 high.
		setPreferredSize( new Dimension( 528, 70 ) );

		JPanel centrePanel = new JPanel();
		// Set the background colour
		centrePanel.setBackground( Color.WHITE );
		// Panel layout, top to bottom.
		centrePanel.setLayout( new BoxLayout( centrePanel, BoxLayout.Y_AXIS ) );

		JPanel componentPanel = new JPanel();
		componentPanel.setBackground( Color.WHITE );

		// Panel layout, left to right
		componentPanel.setLayout( new FlowLayout( FlowLayout.CENTER, X_INSET, Y_INSET ) );

		JLabel addressLabel = new JLabel( ADDRESS_TITLE );
		JLabel resultLabel = new JLabel( RESULT_TITLE );
		addressLabel.setFont( titleFont );
		resultLabel.setFont( titleFont );
		pingButton = new JButton( PING );

		addressField = new JTextField();
		resultField = new JTextField();

		// Add the action
		PingAction pingAction = new PingAction( PING, this, nodeView );
		pingButton.setAction( pingAction );

		// Set the background colour
		addressField.setBackground( Color.WHITE );
		resultField.setBackground( Color.WHITE );
        // Set the width of text fields.
        Dimension d = resultField.getPreferredSize();
        FontMetrics fm = getFontMetrics( resultField.getFont() );
        int textWidth = fm.stringWidth( TEST_ADDRESS );
        // The width is the sample string's pixel width plus 6 pixels; the height keeps the field's
        // own preferred height.
        resultField.setPreferredSize( new Dimension( textWidth + 6, d.height ) );
        // The result is display only; within this panel its text is set only from the message.
        resultField.setEditable( false );
        Dimension addrDim = addressField.getPreferredSize();
        getFontMetrics( addressField.getFont() );
        int addrWidth = fm.stringWidth( TEST_ADDRESS );
        addressField.setPreferredSize( new Dimension( addrWidth + 6, addrDim.height ) );


		componentPanel.add( addressLabel );
		componentPanel.add( addressField );
		componentPanel.add( Box.createHorizontalStrut( X_INSET ) );

		componentPanel.add( resultLabel );
		componentPanel.add( resultField );
		componentPanel.add( Box.createHorizontalStrut( X_INSET ) );

		componentPanel.add( pingButton );

		// With no message, both fields start empty.
		if ( messageWrapper != null )
		{
			addressField.setText( messageWrapper.getAddress() );
			resultField.setText( messageWrapper.getResult() );
		}

		// Disable the components if in read only mode
		if ( SynCraftConfig.ReadOnly() )
		{
			pingButton.setEnabled( false );
			addressLabel.setEnabled( false );
			addressField.setEnabled( false );
			resultLabel.setEnabled( false );
			resultField.setEnabled( false );
		}

		centrePanel.add( componentPanel );
		add( centrePanel, BorderLayout.CENTER );
	}

	public String getAddress()
	{
		return addressField.getText();
	}

	public boolean verifyAddress()
	{
		boolean isValid = true;
		StringTokenizer st = new StringTokenizer( addressField.getText(), ".", true );
		int tokenCount = 0;
		int delimitCount = 0;
		while( st.hasMoreTokens() )
		{
			String token = st.nextToken();
			if ( token.equals( "." ) )
			{
				delimitCount++;
				continue;
			}
			try
			{
				tokenCount++;
				Integer i = new Integer( token );
				// Each number must fit in one octet, 0 to 255; "256" or "-1" ends the loop as
				// invalid.
				if( i.intValue() < 0 || i.intValue() > 255 )
				{
					isValid = false;
					break;
				}
			}
			catch( NumberFormatException nfe )
			{
				isValid = false;
				break;
			}
		}
		// An empty field yields no tokens, so both counts stay 0 and the address is rejected;
		// "1.2.3.4.5" fails here as well.
		if ( tokenCount != 4 || delimitCount != 3 )
			isValid = false;
		return isValid;
	}
}
