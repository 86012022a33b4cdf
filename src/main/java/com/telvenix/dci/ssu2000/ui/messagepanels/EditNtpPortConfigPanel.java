/*
 * Builds an edit panel that shows the IP address, mask and gateway of three NTP ports, Port A,
 * Port B and the Management Port, each prefilled from the wrapped port-status message. initialize
 * must run before anything else: it runs the common base setup, casts the message and then builds
 * the grid. Every text field gets an EditIPVerifier wrapped in a Verifier. The verifier shares the
 * panel's node view and message, holds that field and uses the same key string that named the
 * field, such as "NtpPortAIp".
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditIPVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputPortStatusWrapper;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditNtpPortConfigPanel extends AbstractEditPanel implements IEditPanel, ISSU2000 {

	/**
	 * Typed view of the message passed to initialize, used for the port getters; it stays null
	 * until initialize runs.
	 */
	private INtpOutputPortStatusWrapper messageWrapper;
	private static final String TITLE = "NTP Port Configuration";
	private static final String PORTA_TITLE = "Port A";
	private static final String MGPORT_TITLE = "Management Port";
	private static final String PORTB_TITLE = "Port B";
	private static final String IP_TITLE = "IP Address";
	private static final String MASK_TITLE = "Mask";
	private static final String GATEWAY_TITLE = "Gateway";

	/**
	* Default constructor for a Edit Panel
	* 
	*/
	public EditNtpPortConfigPanel() {
	}

	/**
	 * The cast must come before getConfigPanel, which reads this field and the inherited nodeView;
	 * a message of any other wrapper type fails here with a ClassCastException.
	 */
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);

		messageWrapper = (INtpOutputPortStatusWrapper) aMessage;
		JPanel panel = getConfigPanel();
		super.add(panel);
	}

	private JPanel getConfigPanel() {
		// Three port columns by four rows: a heading row holding the port name, then rows for IP,
		// mask and gateway.
		int numberOfColumns = 3;
		int rowsToCreate = 4;

		JPanel lReturnPanel = WidgetFactory.createTitlePanel( TITLE );
		// A separate single column holds the row labels and is set on the panel before the three
		// value columns.
		JPanel[] lcolumns = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0,1);
		JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0,0);

		WidgetFactory.setColumns(lReturnPanel, lcolumns);
		WidgetFactory.setColumns(lReturnPanel, columns);

		// Place labels

		 lcolumns[0].add( WidgetFactory.createDisplayLabel( "" ) );
		 // The blank label added just above fills the heading row, so IP, Mask and Gateway line up
		 // with the field rows under each port heading.
		 lcolumns[0].add( WidgetFactory.createDisplayLabel( IP_TITLE ) );
		 lcolumns[0].add( WidgetFactory.createDisplayLabel( MASK_TITLE ) );
		 lcolumns[0].add( WidgetFactory.createDisplayLabel( GATEWAY_TITLE ) );

		 // Get Port A widgets ready..


	     columns[0].add( WidgetFactory.createDisplayLabel( PORTA_TITLE ) );

	     // The key given to createEditField is reused for this field's verifier below, so a field
	     // and its check always name the same message entry.
	     JTextField porta_ip = WidgetFactory.createEditField( "NtpPortAIp", messageWrapper.getPortAIp());
	     columns[0].add( porta_ip );

	     JTextField porta_mask = WidgetFactory.createEditField( "NtpPortAMask", messageWrapper.getPortAMask());
	     columns[0].add( porta_mask );

	     JTextField porta_gate = WidgetFactory.createEditField( "NtpPortAGateway", messageWrapper.getPortAGateway());
	     columns[0].add( porta_gate );

	     // Verifier turns the EditIPVerifier into the field's Swing InputVerifier, which Swing
	     // consults when focus tries to leave the field.
	     EditIPVerifier ipAVerify = new EditIPVerifier(nodeView, messageWrapper, porta_ip, "NtpPortAIp");
	     porta_ip.setInputVerifier(new Verifier(nodeView, ipAVerify));

	     EditIPVerifier maskAVerify = new EditIPVerifier(nodeView, messageWrapper, porta_mask, "NtpPortAMask");
	     porta_mask.setInputVerifier(new Verifier(nodeView, maskAVerify));

	     EditIPVerifier gateAVerify = new EditIPVerifier(nodeView, messageWrapper, porta_gate, "NtpPortAGateway");
	     porta_gate.setInputVerifier(new Verifier(nodeView, gateAVerify));


	     // Get Port B widgets ready..


	     columns[1].add( WidgetFactory.createDisplayLabel( PORTB_TITLE ) );

	     // Port B repeats the Port A pattern in the second column with "NtpPortB" keys.
	     JTextField portb_ip = WidgetFactory.createEditField( "NtpPortBIp", messageWrapper.getPortBIp());
	     columns[1].add( portb_ip );

	     JTextField portb_mask = WidgetFactory.createEditField( "NtpPortBMask", messageWrapper.getPortBMask());
	     columns[1].add( portb_mask );

	     JTextField portb_gate = WidgetFactory.createEditField( "NtpPortBGateway", messageWrapper.getPortBGateway());
	     columns[1].add( portb_gate );

	     EditIPVerifier ipBVerify = new EditIPVerifier(nodeView, messageWrapper, portb_ip, "NtpPortBIp");
	     portb_ip.setInputVerifier(new Verifier(nodeView, ipBVerify));

	     EditIPVerifier maskBVerify = new EditIPVerifier(nodeView, messageWrapper, portb_mask, "NtpPortBMask");
	     portb_mask.setInputVerifier(new Verifier(nodeView, maskBVerify));

	     EditIPVerifier gateBVerify = new EditIPVerifier(nodeView, messageWrapper, portb_gate, "NtpPortBGateway");
	     portb_gate.setInputVerifier(new Verifier(nodeView, gateBVerify));

	     // Get Port M widgets ready..


	     columns[2].add( WidgetFactory.createDisplayLabel( MGPORT_TITLE ) );

	     // The Management Port fills the third column, with keys using the letter M rather than
	     // the full title.
	     JTextField portm_ip = WidgetFactory.createEditField( "NtpPortMIp", messageWrapper.getPortMIp());
	     columns[2].add( portm_ip );

	     JTextField portm_mask = WidgetFactory.createEditField( "NtpPortMMask", messageWrapper.getPortMMask());
	     columns[2].add( portm_mask );

	     JTextField portm_gate = WidgetFactory.createEditField( "NtpPortMGateway", messageWrapper.getPortMGateway());
	     columns[2].add( portm_gate );

	     EditIPVerifier ipMVerify = new EditIPVerifier(nodeView, messageWrapper, portm_ip, "NtpPortMIp");
	     portm_ip.setInputVerifier(new Verifier(nodeView, ipMVerify));

	     EditIPVerifier maskMVerify = new EditIPVerifier(nodeView, messageWrapper, portm_mask, "NtpPortMMask");
	     portm_mask.setInputVerifier(new Verifier(nodeView, maskMVerify));

	     EditIPVerifier gateMVerify = new EditIPVerifier(nodeView, messageWrapper, portm_gate, "NtpPortMGateway");
	     portm_gate.setInputVerifier(new Verifier(nodeView, gateMVerify));

		// Only the titled outer panel is returned; the column panels are already attached to it by
		// setColumns.
		return lReturnPanel;
	}

	/**
	 * Same text as the border title of the panel built in getConfigPanel.
	 */
	public String getTitle() {
		return TITLE;
	}

}
