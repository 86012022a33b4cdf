/*
 * Builds a read-only Swing summary of one node's system configuration from an
 * ISystemConfigWrapper, with an Edit button on each section. getSystemConfigPanel is the only
 * public entry point: it calls one private builder per section and places each result in a
 * GridBagLayout grid. The sections shown depend on the wrapper's module type and TH version. Each
 * builder follows the same pattern: a titled panel, a grid of title/value label pairs on top, and
 * a button row underneath whose EditCommand carries the shared node view, one of the EDT_ command
 * names and the same wrapper.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.uicommands.EditCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.th5500.ui.widgets.SystemClockLabel;
import com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Holds the source of every displayed value and the node view passed to each EditCommand; the
 * panels are built fresh on each getSystemConfigPanel call from the wrapper's current getter
 * results.
 */
public class ViewSystemConfigurationPanel {
	/**
	 * Read for every value label and passed unchanged to every Edit button, so edits and display
	 * refer to the same message object.
	 */
	private ISystemConfigWrapper messageWrapper;
	/**
	 * Supplies the manager whose clock drives the date/time labels, and is the view handed to each
	 * EditCommand.
	 */
	private INodeView nodeView;
	/**
	 * The EDT_ strings are the command names given to EditCommand, one per section; a button's
	 * behaviour is chosen by which of these it receives.
	 */
	private static final String EDT_SYS_DATE_TIME = "EditSystemDateTimePanel";
	private static final String TITLE = "System Date & Time";
	private static final String DATETIME_TITLE = "TimeHub Date and Time: ";
	private static final String SYSTEMID_TITLE = "System Identification";
	private static final String EDT_SYS_IDENTIFICATION = "EditSystemIdentificationPanel";
	private static final String EDT_PORT_COMFIGURATION = "EditPortConfigurationPanel";
	private static final String EDT_UTC_OFFSET = "EditPTPOffsetConfigPanel";
	private static final String PORTCONFIGURATION_TITLE = "Port Configuration";
	private static final String PTP_OFFSET_TITLE = "PTP UTCOFFSET";
	private static final String LCLAO_TITLE = "Local Automatic Messages:";
	private static final String REM_TITLE  = "Remote Automatic Messages:";
	private static final String LOCPORT_TITLE  = "Local Port:";
	private static final String LCLBAUD_TITLE ="Local Baud Rate:";
	private static final String REMPORT_TITLE = "Remote Port:";
	/**
	 * Used only as label text; this class does not check the offset against the range shown in the
	 * text.
	 */
	private static final String UTC_OFFSET_LABEL = "UTCOFFSET(-1 To 100)";
	private static final String EDT_TCPIP_CONFIGURATION = "EditTcpConfigurationPanel";
	private static final String TCP_IP_TITLE = "TCP/IP Configuration";
	private static final String IPNE_TITLE = "IPNE:";
	private static final String IPSUBNET_TITLE = "IPSUBNET:";
	private static final String IPGATE_TITLE = "IPGATE:";
	private static final String IPEM1_TITLE = "IPEM1:";
	private static final String IPEM2_TITLE = "IPEM2:";
	private static final String IPLM1_TITLE = "IPLM1:";
	private static final String IPLM2_TITLE = "IPLM2:";
	private static final String PORTCMDS_TITLE = "PORTCMDS:";
	private static final String PORTAO_TITLE = "PORTAO:";
	private static final String INACTTIME_TITLE = "INACTTIME:";
	private static final String AOMERGE_TITLE = "AOMERGE:";
	private static final String SCRAMBLE_TITLE = "SCRAMBLE:";
	/**
	 * One Font instance shared by every title label built by this object.
	 */
	private Font titleFont = new Font("Arial", Font.BOLD, 12);

	// Display the Master Shelf Version
	private static final String MASTER_SHELF_TITLE = "Master Shelf Version";
	/**
	 * Label text for the single row of the master shelf section, which is built only for TH
	 * version 6 and above.
	 */
	private static final String MASTER_SHELF_VER = "Version:";
	private static final String EDT_MASTER_SHELF = "EditMasterShelfVersionPanel";

	/**
	 * Stores both references without checking them; a null wrapper or view surfaces later as a
	 * NullPointerException when a panel is built.
	 */
	public ViewSystemConfigurationPanel(INodeView aNodeView,ISystemConfigWrapper aMessage) {

		messageWrapper = aMessage;
		nodeView = aNodeView;
	}

	/**
	 * Lays sections out on a two-column grid. Column 0 holds date/time (row 0), identification
	 * (row 1), port configuration (row 2) and, when shown, master shelf (row 3). Column 1 holds
	 * TCP/IP, plus the PTP offset above it for PTP modules. Each call creates new components and
	 * registers another clock listener.
	 */
	public JPanel getSystemConfigPanel() {
		final GridBagLayout gbl = new GridBagLayout();
		JPanel mainPanel = WidgetFactory.createNormalPanel();
		mainPanel.setLayout(gbl);

		// Every constraint here uses weight 1 in both directions and BOTH fill, so sections share
		// spare space equally and stretch to fill their cells.
		GridBagConstraints gbc = createGridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(2, 2, 2, 2), 1, 1);

		JPanel dateTimePanel = getSystemDatePanel();
		gbl.setConstraints(dateTimePanel, gbc);
		mainPanel.add(dateTimePanel);

		gbc = createGridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(2, 2, 2, 2), 1, 1);
		JPanel systemIdPanel = getSystemIdPanel();
		gbl.setConstraints(systemIdPanel, gbc);
		mainPanel.add(systemIdPanel);
		// The module type is compared with equals on the returned value, so a null module type
		// throws here. Any other value takes the else branch.
		if(messageWrapper.getModuleType().equals("PTP")) {
			gbc = createGridBagConstraints(1, 0, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
					new Insets(2, 2, 2, 2), 1, 1);
			JPanel utcPanel = getPtpOffsetPanel();
			gbl.setConstraints(utcPanel, gbc);
			mainPanel.add(utcPanel);
			
			gbc = createGridBagConstraints(0, 2, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
					new Insets(2, 2, 2, 2), 1, 1);
			JPanel portConfigPanel = getPortConfigPanel();
			gbl.setConstraints(portConfigPanel, gbc);
			mainPanel.add(portConfigPanel);
			
			// For PTP the offset panel takes column 1, row 0, so TCP/IP starts one row lower at
			// (1,1) and spans three rows down to row 3.
			gbc = createGridBagConstraints(1, 1, 1, 3, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.BOTH,
					new Insets(2, 2, 2, 2), 1, 1);
		} else {			
			// Without the offset panel, TCP/IP takes column 1 from row 0 and spans three rows,
			// matching the height of the three left-hand sections.
			gbc = createGridBagConstraints(1, 0, 1, 3, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.BOTH,
					new Insets(2, 2, 2, 2), 1, 1);
		}
		JPanel tcpIpPanel = getTcpIpConfigPanel();
		gbl.setConstraints(tcpIpPanel, gbc);
		mainPanel.add(tcpIpPanel);		

		// Port configuration goes in column 0, row 2, beneath the identification panel.
		gbc = createGridBagConstraints(0, 2, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(2, 2, 2, 2), 1, 1);
		JPanel portConfigPanel = getPortConfigPanel();
		gbl.setConstraints(portConfigPanel, gbc);
		mainPanel.add(portConfigPanel);

		// The TH version decides whether the master shelf version is shown
		String strImcVersion = messageWrapper.getTHVersion();
		// Stays 0 when the version string is null or empty, which keeps the master shelf panel
		// hidden.
		int imcVersion = 0;
		if (strImcVersion != null && !strImcVersion.equals("")) {
			// The version must be a plain decimal integer. A string such as "6.1" or " 6" makes
			// parseInt throw NumberFormatException, which this method does not catch.
			imcVersion = Integer.parseInt(strImcVersion);
			//If shelf version is 6 or more than 6 then it has master shelf version
			if (imcVersion >= 6) {
				// Example: TH version "6" or "7" parses to at least 6 and adds this panel at
				// (0,3); "5", "" or null leave it out.
				gbc = createGridBagConstraints(0, 3, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH,new Insets(2, 2, 2, 2), 1, 1);
				JPanel masterShelfPanel = createMasterShelfPanel();
				gbl.setConstraints(masterShelfPanel, gbc);
				mainPanel.add(masterShelfPanel);
			}
		}

		// The caller owns the returned panel and decides where to mount it.
		return mainPanel;
	}
	// end of getSystemConfigPanel


	private JPanel getSystemDatePanel() {
		// Unlike the other sections, this one shows no wrapper value. Its date/time text comes
		// from the manager's clock through a SystemClockLabel proxy that updates the labels it is
		// given.
		JPanel mnPanel = WidgetFactory.createTitlePanel(TITLE);
		final GridBagLayout gl = new GridBagLayout();
		mnPanel.setLayout(gl);

		JPanel sysDatePanel = WidgetFactory.createNormalPanel();
		JPanel edtPanel = WidgetFactory.createNormalPanel();
		// Zero rows with two columns makes the grid grow one row per pair of added components, so
		// the title and the value label form a single row.
		sysDatePanel.setLayout(new GridLayout(0, 2, 5, 5));
		sysDatePanel.setBackground(Color.WHITE);

		// The proxy receives separate date and time labels plus a combined date-time label. Only
		// the combined label and its title are added to the grid below.
		SystemClockLabel clockProxy = new SystemClockLabel(new JLabel());
		JLabel dateLabel = WidgetFactory.createDisplayFieldLabel("");
		clockProxy.setDateLabel(dateLabel);

		JLabel timeLabel = WidgetFactory.createDisplayFieldLabel("");
		clockProxy.setTimeLabel(timeLabel);

		Clock theClock = nodeView.getManager().getClock();

		// Registering the proxy with the manager's shared clock lets clock changes reach the
		// labels after this method returns; each call adds one more listener to that clock.
		theClock.addClockChangeListener(clockProxy);

		JLabel datetimeLabel = WidgetFactory.createDisplayFieldLabel("");
		clockProxy.setdateTimeLabel(datetimeLabel);

		JLabel title = new JLabel(DATETIME_TITLE);
		title.setFont(titleFont);
		// A grey line around a small empty border gives the display value a boxed look, the same
		// style used for value labels in every section.
		datetimeLabel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.GRAY),
				BorderFactory.createEmptyBorder(2, 5, 2, 5)));
		sysDatePanel.add(title);
		sysDatePanel.add(datetimeLabel);

		// The Edit button's command gets the date/time command name with the same wrapper,
		// although no wrapper value is displayed here.
		JButton editB = createEditButton(nodeView,EDT_SYS_DATE_TIME,messageWrapper);

		edtPanel.add(editB);

		// NONE fill keeps the label grid at its preferred size, centred at the top; the side
		// insets of 12 set it apart from the panel's titled edge.
		GridBagConstraints gc = createGridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.NONE,
				new Insets(2, 12, 2, 12), 1, 1);
		gl.setConstraints(sysDatePanel, gc);
		mnPanel.add(sysDatePanel);

		// Row 1 anchored SOUTH pushes the button row to the bottom of the section when the cell is
		// taller than its contents.
		gc = createGridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.SOUTH, GridBagConstraints.NONE,
				new Insets(2, 2, 2, 2), 1, 1);
		gl.setConstraints(edtPanel, gc);
		mnPanel.add(edtPanel);

		return mnPanel;

	}
	// end of getSystemDatePanel

	//For PTP Module Offset shall be displayed
	private JPanel getPtpOffsetPanel() {
		// Built only when the module type is "PTP". It shows one row holding the wrapper's UTC
		// offset string as returned, without parsing.
		JPanel mainPanel = WidgetFactory.createTitlePanel(PTP_OFFSET_TITLE);
		final GridBagLayout gl = new GridBagLayout();
		mainPanel.setLayout(gl);

		JPanel edtPanel = WidgetFactory.createNormalPanel();
		JPanel utcPanel = WidgetFactory.createNormalPanel();
		utcPanel.setLayout(new GridLayout(1, 2, 5, 5));

		JLabel label = new JLabel(UTC_OFFSET_LABEL);
		label.setFont(titleFont);
		// The offset is read once at build time, so a later change in the wrapper shows only after
		// the panel is rebuilt.
		JLabel value = new JLabel(messageWrapper.getUTCOffset());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
				BorderFactory.createEmptyBorder(2, 5, 2, 5)));
		utcPanel.add(label);
		utcPanel.add(value);

		// Uses the offset command name so the button edits this section's value with the shared
		// wrapper.
		JButton editB = createEditButton(nodeView,EDT_UTC_OFFSET, messageWrapper);
		edtPanel.add(editB);
		GridBagConstraints gc = createGridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTH, GridBagConstraints.NONE,
				new Insets(2, 12, 2, 12), 1, 1);
		gl.setConstraints(utcPanel, gc);
		mainPanel.add(utcPanel);
		gc = createGridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.SOUTH, GridBagConstraints.NONE,
				new Insets(2, 2, 2, 2), 1, 1);
		gl.setConstraints(edtPanel, gc);
		mainPanel.add(edtPanel);

		return mainPanel;
	}


	private JPanel getSystemIdPanel() {

		// Shows the wrapper's name in a fixed one-row, two-column grid, above an Edit button
		// carrying the identification command name.
		JPanel mainPanel = WidgetFactory.createTitlePanel(SYSTEMID_TITLE);
		final GridBagLayout gl = new GridBagLayout();
		mainPanel.setLayout(gl);

		JPanel edtPanel = WidgetFactory.createNormalPanel();
		JPanel idPanel = WidgetFactory.createNormalPanel();
		// A fixed 1x2 grid holds exactly one title/value pair; adding a third component would make
		// GridLayout add columns instead of rows.
		idPanel.setLayout(new GridLayout(1, 2, 5, 5));

		JLabel title = new JLabel("Name: ");
		title.setFont(titleFont);
		// The "Name: " title is inline rather than a constant, but it follows the same
		// title-and-boxed-value pattern as the other rows.
		JLabel value = new JLabel(messageWrapper.getNAME());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),BorderFactory.createEmptyBorder(2, 5, 2, 5)));

		idPanel.add(title);
		idPanel.add(value);
		JButton editB = createEditButton(nodeView,EDT_SYS_IDENTIFICATION, messageWrapper);

		edtPanel.add(editB);
		GridBagConstraints gc = createGridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTH,
				GridBagConstraints.NONE, new Insets(2, 12, 2, 12), 1, 1);

		gl.setConstraints(idPanel, gc);
		mainPanel.add(idPanel);
		gc = createGridBagConstraints(0, 1, 1, 1, 1, 1,
				GridBagConstraints.SOUTH, GridBagConstraints.NONE,
				new Insets(2, 2, 2, 2), 1, 1);
		gl.setConstraints(edtPanel, gc);
		mainPanel.add(edtPanel);
		return mainPanel;
	}

	private JPanel getPortConfigPanel() {
		// Lists five port settings as title/value rows in a fixed order, then an Edit button
		// carrying the port command name.
		JPanel mainPanel = WidgetFactory.createTitlePanel(PORTCONFIGURATION_TITLE);
		final GridBagLayout gl = new GridBagLayout();
		mainPanel.setLayout(gl);

		// This grid is a plain JPanel with a white background set here, not a WidgetFactory panel,
		// so its look does not follow the factory's styling.
		JPanel portconfigpanel =  new JPanel();
		portconfigpanel.setLayout(new GridLayout(0,2,5,5));
		portconfigpanel.setBackground(Color.WHITE);
		// local automatic messages		
		JLabel title = new JLabel(LCLAO_TITLE);
		title.setFont(titleFont);		
		// Each value is the raw string from the wrapper getter at build time; the same label and
		// border steps repeat for each of the five rows.
		JLabel value = new JLabel(messageWrapper.getLCLAO());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
												BorderFactory.createEmptyBorder(2, 5, 2, 5)));		
		portconfigpanel.add(title);
		portconfigpanel.add(value);

		// remote automatic messages
		title = new JLabel(REM_TITLE);
		title.setFont(titleFont);		
		value = new JLabel(messageWrapper.getRMTAO());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
												BorderFactory.createEmptyBorder(2, 5, 2, 5)));		
		portconfigpanel.add(title);
		portconfigpanel.add(value);

		// local port
		title = new JLabel(LOCPORT_TITLE);
		title.setFont(titleFont);		
		// Local and remote port rows read the getLocPortSecu and getRemPortSecu getters, not plain
		// port getters.
		value = new JLabel(messageWrapper.getLocPortSecu());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
												BorderFactory.createEmptyBorder(2, 5, 2, 5)));		
		portconfigpanel.add(title);
		portconfigpanel.add(value);

		// local baud rate
		title = new JLabel(LCLBAUD_TITLE);
		title.setFont(titleFont);		
		value = new JLabel(messageWrapper.getLCLBAUD());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
												BorderFactory.createEmptyBorder(2, 5, 2, 5)));		
		portconfigpanel.add(title);
		portconfigpanel.add(value);

		//remote port
		title = new JLabel(REMPORT_TITLE);
		title.setFont(titleFont);		
		value = new JLabel(messageWrapper.getRemPortSecu());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
												BorderFactory.createEmptyBorder(2, 5, 2, 5)));		
		portconfigpanel.add(title);
		portconfigpanel.add(value);
		
		JPanel edtPanel = WidgetFactory.createNormalPanel();

		JButton editB = createEditButton(nodeView,EDT_PORT_COMFIGURATION, messageWrapper);

		edtPanel.add(editB);
		GridBagConstraints gc = createGridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTH,
				GridBagConstraints.NONE, new Insets(2, 12, 2, 12), 1, 1);		
		gl.setConstraints(portconfigpanel, gc);
		mainPanel.add(portconfigpanel);
		
		gc = createGridBagConstraints(0, 1, 1, 1, 1, 1,
				GridBagConstraints.SOUTH, GridBagConstraints.NONE,
				new Insets(2, 2, 2, 2), 1, 1);
		gl.setConstraints(edtPanel, gc);
		mainPanel.add(edtPanel);
		return mainPanel;
	}

	private JPanel getTcpIpConfigPanel() {
		// Lists eleven TCP/IP-related settings from the wrapper in a fixed top-to-bottom order,
		// then an Edit button carrying the TCP/IP command name. Its height is why it spans three
		// rows in the main grid.
		JPanel mainPanel = WidgetFactory.createTitlePanel(TCP_IP_TITLE);
		final GridBagLayout gl = new GridBagLayout();
		mainPanel.setLayout(gl);

		JPanel tcpIpPanel =  WidgetFactory.createNormalPanel();
		// Zero rows lets the grid grow to eleven rows, one per title/value pair, in the order the
		// pairs are added below.
		tcpIpPanel.setLayout(new GridLayout(0,2,5,5));
		// IPNE
		JLabel title = new JLabel(IPNE_TITLE);
		title.setFont(titleFont);		
		// Each value row reads one wrapper getter once; the order of these add calls is the order
		// the rows appear.
		JLabel value = new JLabel(messageWrapper.getIPNEX());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
												BorderFactory.createEmptyBorder(2, 5, 2, 5)));		
		tcpIpPanel.add(title);
		tcpIpPanel.add(value);

		// IPSUBNET 
		title = new JLabel(IPSUBNET_TITLE);
		title.setFont(titleFont);		
		value = new JLabel(messageWrapper.getIPSUBNETX());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
												BorderFactory.createEmptyBorder(2, 5, 2, 5)));		
		tcpIpPanel.add(title);
		tcpIpPanel.add(value);

		// IPGATE
		title = new JLabel(IPGATE_TITLE);
		title.setFont(titleFont);		
		value = new JLabel(messageWrapper.getIPGATEX());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
												BorderFactory.createEmptyBorder(2, 5, 2, 5)));		
		tcpIpPanel.add(title);
		tcpIpPanel.add(value);

		// IPEM1
		title = new JLabel(IPEM1_TITLE);
		title.setFont(titleFont);		
		value = new JLabel(messageWrapper.getIPEM1X());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
												BorderFactory.createEmptyBorder(2, 5, 2, 5)));		
		tcpIpPanel.add(title);
		tcpIpPanel.add(value);

		// IPEM2
		title = new JLabel(IPEM2_TITLE);
		title.setFont(titleFont);		
		value = new JLabel(messageWrapper.getIPEM2X());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
												BorderFactory.createEmptyBorder(2, 5, 2, 5)));		
		tcpIpPanel.add(title);
		tcpIpPanel.add(value);

		// IPLM1
		title = new JLabel(IPLM1_TITLE);
		title.setFont(titleFont);		
		value = new JLabel(messageWrapper.getIPLM1X());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
												BorderFactory.createEmptyBorder(2, 5, 2, 5)));		
		tcpIpPanel.add(title);
		tcpIpPanel.add(value);

		// IPLM2
		title = new JLabel(IPLM2_TITLE);
		title.setFont(titleFont);		
		value = new JLabel(messageWrapper.getIPLM2X());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
												BorderFactory.createEmptyBorder(2, 5, 2, 5)));		
		tcpIpPanel.add(title);
		tcpIpPanel.add(value);

		//PORTCMDS
		title = new JLabel(PORTCMDS_TITLE);
		title.setFont(titleFont);		
		value = new JLabel(messageWrapper.getPORTCMDSX());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
												BorderFactory.createEmptyBorder(2, 5, 2, 5)));		
		tcpIpPanel.add(title);
		tcpIpPanel.add(value);

		//PORTAO
		title = new JLabel(PORTAO_TITLE);
		title.setFont(titleFont);		
		value = new JLabel(messageWrapper.getPORTAOX());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
												BorderFactory.createEmptyBorder(2, 5, 2, 5)));		
		tcpIpPanel.add(title);
		tcpIpPanel.add(value);

		//INACTTIME
		title = new JLabel(INACTTIME_TITLE);
		title.setFont(titleFont);		
		value = new JLabel(messageWrapper.getINACTTIME());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
												BorderFactory.createEmptyBorder(2, 5, 2, 5)));		
		tcpIpPanel.add(title);
		tcpIpPanel.add(value);

		//AOMERGE
		title = new JLabel(AOMERGE_TITLE);
		title.setFont(titleFont);		
		value = new JLabel(messageWrapper.getAOMERGE());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
												BorderFactory.createEmptyBorder(2, 5, 2, 5)));		
		tcpIpPanel.add(title);
		tcpIpPanel.add(value);

		//SCRAMBLE
		title = new JLabel(SCRAMBLE_TITLE);
		title.setFont(titleFont);		
		value = new JLabel(messageWrapper.getSCRAMBLE());
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
												BorderFactory.createEmptyBorder(2, 5, 2, 5)));		
		tcpIpPanel.add(title);
		tcpIpPanel.add(value);

		// The button row is created after the value grid but placed in row 1, so it always sits
		// below the settings whatever their count.
		JPanel edtPanel = WidgetFactory.createNormalPanel();

		JButton editB = createEditButton(nodeView,EDT_TCPIP_CONFIGURATION, messageWrapper);

		edtPanel.add(editB);
		// Same two-row layout as the other sections: a value grid at the top with padded sides,
		// and buttons anchored to the bottom.
		GridBagConstraints gc = createGridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTH,
				GridBagConstraints.NONE, new Insets(2, 12, 2, 12), 1, 1);		
		gl.setConstraints(tcpIpPanel, gc);
		mainPanel.add(tcpIpPanel);
		
		gc = createGridBagConstraints(0, 1, 1, 1, 1, 1,
				GridBagConstraints.SOUTH, GridBagConstraints.NONE,
				new Insets(2, 2, 2, 2), 1, 1);
		gl.setConstraints(edtPanel, gc);
		mainPanel.add(edtPanel);
		return mainPanel;
	}

	// Panel for Master Shelf Version information.
	private JPanel createMasterShelfPanel() {

		// Mirrors the identification section's layout, showing the wrapper's master shelf version
		// string with an Edit button carrying the master shelf command name.
		JPanel mainPanel = WidgetFactory.createTitlePanel(MASTER_SHELF_TITLE);
		final GridBagLayout gl = new GridBagLayout();
		mainPanel.setLayout(gl);

		JPanel edtPanel = WidgetFactory.createNormalPanel();
		JPanel idPanel = WidgetFactory.createNormalPanel();
		idPanel.setLayout(new GridLayout(1, 2, 5, 5));

		// Add label for Master Shelf Version
		JLabel title = new JLabel(MASTER_SHELF_VER); 
		title.setFont(titleFont);
		// Get the master shelf version from the message
		JLabel value = new JLabel(messageWrapper.getMasterShelfVersion());
		// The version is shown as the raw wrapper string; only the TH version, not this value,
		// decides whether the section appears.
		value.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),BorderFactory.createEmptyBorder(2, 5, 2, 5)));

		idPanel.add(title);
		idPanel.add(value);
		// The button carries the master shelf command name; what it edits is determined by
		// EditCommand.
		JButton editB = createEditButton(nodeView,EDT_MASTER_SHELF, messageWrapper);

		edtPanel.add(editB);
		GridBagConstraints gc = createGridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTH,
				GridBagConstraints.NONE, new Insets(2, 12, 2, 12), 1, 1);

		gl.setConstraints(idPanel, gc);
		mainPanel.add(idPanel);
		gc = createGridBagConstraints(0, 1, 1, 1, 1, 1,
				GridBagConstraints.SOUTH, GridBagConstraints.NONE,
				new Insets(2, 2, 2, 2), 1, 1);
		gl.setConstraints(edtPanel, gc);
		mainPanel.add(edtPanel);
		return mainPanel;
	}

	// --------------------------------------------------------------------------------------
	private GridBagConstraints createGridBagConstraints(int gridX, int gridY,
			int gridwidth, int gridheight, int weightX, int weightY,
			int anchor, int fill, Insets ins, int ipadx, int ipady) {

		// Returns a new constraints object on each call, so changing one placement never affects
		// another. GridBagLayout.setConstraints stores a copy, so the caller's variable can be
		// reused.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = gridX;
		gbc.gridy = gridY;
		gbc.gridwidth = gridwidth;
		gbc.gridheight = gridheight;
		// The int weights widen to double. Every call here passes 1 for both weights and for both
		// ipad values.
		gbc.weightx = weightX;
		gbc.weighty = weightY;
		gbc.anchor = anchor;
		gbc.fill = fill;
		// Callers pass a new Insets each time, so no Insets instance is shared between
		// constraints.
		gbc.insets = ins;
		gbc.ipadx = ipadx;
		gbc.ipady = ipady;

		return gbc;
	}

	/**
	 * Wraps an EditCommand for the given view, command name and message in a WidgetFactory action
	 * labelled "Edit", then makes a button from that action, so the button's text and click
	 * behaviour come from the action.
	 */
	private JButton createEditButton(INodeView nodeView, String cmdName,
			IMessageWrapper messageData) {
		// A new command per button; each section's command differs only in its command name, while
		// the view and wrapper are the same for all.
		EditCommand eCommand = new EditCommand(nodeView, cmdName, messageData);
		// The "Edit" text is the action's name, and the factory button takes its text from it.
		Action editAction = WidgetFactory.createWidgetAction("Edit", eCommand);
		return WidgetFactory.createButton(editAction);
	}

}
