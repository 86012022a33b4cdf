/*
 * Builds a titled panel for editing the IP address, mask and gateway of a PTP service port and of
 * one or two management ports, then copies the edited text back into the message. initialize reads
 * the pair flag and card AIDs from the PtpPortStatusMessageWrapper and then builds the panel.
 * getConfigPanel fills each text field from the wrapper and gives it an IPVerifier wrapped in a
 * Verifier. getModifiedMessage writes the field text into the base class's wrapper, adding the
 * card AID to the end of each management key. initialize must run before getModifiedMessage,
 * because the fields and isPair are only set while the panel is built.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.verifiers.IPVerifier;
import com.telvenix.dci.th5500.ui.wrappers.PtpPortStatusMessageWrapper;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edit the PTP port IP settings.
 */

public class EditPtpPortConfiguration extends AbstractEditPanel implements IEditPanel, ITIMEHUB5500 {
	/**
	 * Typed view of the message, used to read the initial values; edits are written through
	 * super.messageWrapper instead.
	 */
	private PtpPortStatusMessageWrapper messageWrapper = null;

	// Labels
	private static final String TITLE = "PTP Port Configuration";
	private static final String IP_ADD_LABEL = "IP Address";
	private static final String MASK_LABEL = "Mask";
	private static final String GATEWAY_LABEL = "Gateway";
	/**
	 * Only the exact string "TRUE" selects the two-card layout; any other value gives the
	 * single-card layout. The value must not be null, because equals is called on it.
	 */
	String isPair = null;

	/**
	 * Service port fields, created in both layouts.
	 */
	JTextField srvcPrtIp;
	JTextField srvcPrtMask;
	JTextField srvcPrtGateway;
	/**
	 * Fields for the first card's management port; the mgmPrt*2 fields are created only in the
	 * pair layout and stay null otherwise.
	 */
	JTextField mgmPrtIp1;
	JTextField mgmPrtMask1;
	JTextField mgmPrtGateway1;
	JTextField mgmPrtIp2;
	JTextField mgmPrtMask2;
	JTextField mgmPrtGateway2;
	private String grpAid = "";
	private String ptpAid1 = "";
	/**
	 * Stays "" unless the message reports a pair.
	 */
	private String ptpAid2 = "";
	/**
	 * Stored here, but the verifiers in getConfigPanel are given the base class's nodeView.
	 */
	INodeView nodeView;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#initialize(com.telvenix
	 * .dci.sm.ui.views.INodeView, com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
	 */
	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		// Runs the shared base setup with the same view and message before any field is read or
		// built.
		super.setupEditPanelCommon(aNodeView, aMessage);
		nodeView = aNodeView;
		messageWrapper = (PtpPortStatusMessageWrapper) aMessage;
		isPair = messageWrapper.isPtpPair();
		grpAid = messageWrapper.getPTPGrpAid();

		// The comparison is case-sensitive, so "true" takes the single-card branch; both branches
		// read the first AID.
		if (isPair.equals("TRUE")) {
			ptpAid1 = messageWrapper.getPTPAid1();
			ptpAid2 = messageWrapper.getPTPAid2();
		} else {
			ptpAid1 = messageWrapper.getPTPAid1();
		}

		// Must come after isPair and the AIDs are set, because getConfigPanel uses them for
		// layout, labels and initial values.
		super.add(getConfigPanel());

	}

	@Override
	public IMessageWrapper getModifiedMessage() {
		// This check must match the one in getConfigPanel: in the single layout the second-card
		// fields are null, so reading them would throw.
		if (isPair.equals("TRUE")) {
			// Service port values use fixed keys, while management keys have the card AID
			// appended; an AID "AID1" turns "PtpManagementIP" into "PtpManagementIPAID1".
			super.messageWrapper.setString("PortAIp", srvcPrtIp.getText());
			super.messageWrapper.setString("PtpGateway", srvcPrtGateway.getText());
			super.messageWrapper.setString("PtpMask", srvcPrtMask.getText());
			super.messageWrapper.setString("PtpManagementIP" + ptpAid1, mgmPrtIp1.getText());
			super.messageWrapper.setString("PtpManagementMask" + ptpAid1, mgmPrtMask1.getText());
			super.messageWrapper.setString("PtpManagementGate" + ptpAid1, mgmPrtGateway1.getText());
			super.messageWrapper.setString("PtpManagementIP" + ptpAid2, mgmPrtIp2.getText());
			super.messageWrapper.setString("PtpManagementMask" + ptpAid2, mgmPrtMask2.getText());
			super.messageWrapper.setString("PtpManagementGate" + ptpAid2, mgmPrtGateway2.getText());
		} else {
			super.messageWrapper.setString("PortAIp", srvcPrtIp.getText());
			super.messageWrapper.setString("PtpGateway", srvcPrtGateway.getText());
			super.messageWrapper.setString("PtpMask", srvcPrtMask.getText());
			super.messageWrapper.setString("PtpManagementIP" + ptpAid1, mgmPrtIp1.getText());
			super.messageWrapper.setString("PtpManagementMask" + ptpAid1, mgmPrtMask1.getText());
			super.messageWrapper.setString("PtpManagementGate" + ptpAid1, mgmPrtGateway1.getText());

		}
		// Returns the base class wrapper that the values were written into.
		return super.messageWrapper;
	}

	/**
	 * @return Config Panel
	 */
	private JPanel getConfigPanel() {
		int numberOfColumns = 3;
		// Five rows per column: two header rows, then IP, mask and gateway.
		int rowsToCreate = 5;

		// The column arrays are attached to this panel in the order labels, service port, first
		// card, then second card.
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		// need to decide whether to add the configuration panel as part of the pair or
		// not, depending on true/false.
		if (isPair.equals("TRUE")) {
			numberOfColumns = 4;
			// Pair layout: four single-column groups, for labels, service port, card one and card
			// two.
			JPanel[] lcolumns = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 0);
			JPanel[] columns1 = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 0);
			JPanel[] columns2 = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 0);
			JPanel[] columns3 = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 0);

			WidgetFactory.setColumns(lReturnPanel, lcolumns);
			WidgetFactory.setColumns(lReturnPanel, columns1);
			WidgetFactory.setColumns(lReturnPanel, columns2);
			WidgetFactory.setColumns(lReturnPanel, columns3);

			// Two blank labels fill the two header rows of the other columns, so each row label
			// lines up with its field.
			lcolumns[0].add(WidgetFactory.createDisplayLabel(""));
			lcolumns[0].add(WidgetFactory.createDisplayLabel(""));
			lcolumns[0].add(WidgetFactory.createDisplayLabel(IP_ADD_LABEL));
			lcolumns[0].add(WidgetFactory.createDisplayLabel(MASK_LABEL));
			lcolumns[0].add(WidgetFactory.createDisplayLabel(GATEWAY_LABEL));

			// The service port starts from the shared port A values; the name passed here matches
			// the key used by the verifier and by getModifiedMessage.
			srvcPrtIp = WidgetFactory.createEditField("PortAIp", messageWrapper.getSharedIpA());
			// Each field gets its own IPVerifier, wrapped in a Verifier and set as the Swing input
			// verifier; the ipVerify variable is reused for each field.
			IPVerifier ipVerify = new IPVerifier(super.nodeView, messageWrapper, srvcPrtIp, "PortAIp");
			srvcPrtIp.setInputVerifier(new Verifier(super.nodeView, ipVerify));

			srvcPrtMask = WidgetFactory.createEditField("PtpMask", messageWrapper.getSharedMaskA());
			ipVerify = new IPVerifier(super.nodeView, messageWrapper, srvcPrtMask, "PtpMask");
			srvcPrtMask.setInputVerifier(new Verifier(super.nodeView, ipVerify));

			srvcPrtGateway = WidgetFactory.createEditField("PtpGateway", messageWrapper.getSharedGatewayA());
			ipVerify = new IPVerifier(super.nodeView, messageWrapper, srvcPrtGateway, "PtpGateway");
			srvcPrtGateway.setInputVerifier(new Verifier(super.nodeView, ipVerify));

			// The first header row is blank because the service port has no card AID, unlike the
			// management columns.
			columns1[0].add(WidgetFactory.my_createDisplayLabel(""));
			columns1[0].add(WidgetFactory.my_createDisplayLabel("Service Port"));
			columns1[0].add(srvcPrtIp);
			columns1[0].add(srvcPrtMask);
			columns1[0].add(srvcPrtGateway);

			// Management values are looked up per card, here by ptpAid1.
			mgmPrtIp1 = WidgetFactory.createEditField("PtpManagementIP", messageWrapper.getLocalIp(ptpAid1));
			ipVerify = new IPVerifier(super.nodeView, messageWrapper, mgmPrtIp1, "PtpManagementIP");
			mgmPrtIp1.setInputVerifier(new Verifier(super.nodeView, ipVerify));

			mgmPrtMask1 = WidgetFactory.createEditField("PtpManagementMask", messageWrapper.getLocalMask(ptpAid1));
			ipVerify = new IPVerifier(super.nodeView, messageWrapper, mgmPrtMask1, "PtpManagementMask");
			mgmPrtMask1.setInputVerifier(new Verifier(super.nodeView, ipVerify));

			mgmPrtGateway1 = WidgetFactory.createEditField("PtpManagementGate", messageWrapper.getLocalGateway(ptpAid1));
			ipVerify = new IPVerifier(super.nodeView, messageWrapper, mgmPrtGateway1, "PtpManagementGate");
			mgmPrtGateway1.setInputVerifier(new Verifier(super.nodeView, ipVerify));

			// The card's AID heads its column.
			columns2[0].add(WidgetFactory.my_createDisplayLabel(ptpAid1));
			columns2[0].add(WidgetFactory.my_createDisplayLabel("Management Port"));
			columns2[0].add(mgmPrtIp1);
			columns2[0].add(mgmPrtMask1);
			columns2[0].add(mgmPrtGateway1);

			// The second card's fields are filled the same way, using ptpAid2.
			mgmPrtIp2 = WidgetFactory.createEditField("PtpManagementIP", messageWrapper.getLocalIp(ptpAid2));
			ipVerify = new IPVerifier(super.nodeView, messageWrapper, mgmPrtIp2, "PtpManagementIP");
			mgmPrtIp2.setInputVerifier(new Verifier(super.nodeView, ipVerify));

			mgmPrtMask2 = WidgetFactory.createEditField("PtpManagementGate", messageWrapper.getLocalMask(ptpAid2));
			ipVerify = new IPVerifier(super.nodeView, messageWrapper, mgmPrtMask2, "PtpManagementMask");
			mgmPrtMask2.setInputVerifier(new Verifier(super.nodeView, ipVerify));

			mgmPrtGateway2 = WidgetFactory.createEditField("PtpManagementMask", messageWrapper.getLocalGateway(ptpAid2));
			ipVerify = new IPVerifier(super.nodeView, messageWrapper, mgmPrtGateway2, "PtpManagementGate");
			mgmPrtGateway2.setInputVerifier(new Verifier(super.nodeView, ipVerify));

			columns3[0].add(WidgetFactory.my_createDisplayLabel(ptpAid2));
			columns3[0].add(WidgetFactory.my_createDisplayLabel("Management Port"));
			columns3[0].add(mgmPrtIp2);
			columns3[0].add(mgmPrtMask2);
			columns3[0].add(mgmPrtGateway2);

		} else {
			// Single layout: three columns, and no second-card fields are created.
			JPanel[] lcolumns = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 0);
			JPanel[] columns1 = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 0);
			JPanel[] columns2 = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 0);

			WidgetFactory.setColumns(lReturnPanel, lcolumns);
			WidgetFactory.setColumns(lReturnPanel, columns1);
			WidgetFactory.setColumns(lReturnPanel, columns2);

			lcolumns[0].add(WidgetFactory.createDisplayLabel(""));
			lcolumns[0].add(WidgetFactory.createDisplayLabel(""));
			lcolumns[0].add(WidgetFactory.createDisplayLabel(IP_ADD_LABEL));
			lcolumns[0].add(WidgetFactory.createDisplayLabel(MASK_LABEL));
			lcolumns[0].add(WidgetFactory.createDisplayLabel(GATEWAY_LABEL));

			// Builds the same service port fields as the pair branch.
			srvcPrtIp = WidgetFactory.createEditField("PortAIp", messageWrapper.getSharedIpA());
			IPVerifier ipVerify = new IPVerifier(super.nodeView, messageWrapper, srvcPrtIp, "PortAIp");
			srvcPrtIp.setInputVerifier(new Verifier(super.nodeView, ipVerify));

			srvcPrtMask = WidgetFactory.createEditField("PtpMask", messageWrapper.getSharedMaskA());
			ipVerify = new IPVerifier(super.nodeView, messageWrapper, srvcPrtMask, "PtpMask");
			srvcPrtMask.setInputVerifier(new Verifier(super.nodeView, ipVerify));

			srvcPrtGateway = WidgetFactory.createEditField("PtpGateway", messageWrapper.getSharedGatewayA());
			ipVerify = new IPVerifier(super.nodeView, messageWrapper, srvcPrtGateway, "PtpGateway");
			srvcPrtGateway.setInputVerifier(new Verifier(super.nodeView, ipVerify));

			columns1[0].add(WidgetFactory.my_createDisplayLabel(""));
			columns1[0].add(WidgetFactory.my_createDisplayLabel("Service Port"));
			columns1[0].add(srvcPrtIp);
			columns1[0].add(srvcPrtMask);
			columns1[0].add(srvcPrtGateway);

			// Builds the first card's management fields as in the pair branch.
			mgmPrtIp1 = WidgetFactory.createEditField("PtpManagementIP", messageWrapper.getLocalIp(ptpAid1));
			ipVerify = new IPVerifier(super.nodeView, messageWrapper, mgmPrtIp1, "PtpManagementIP");
			mgmPrtIp1.setInputVerifier(new Verifier(super.nodeView, ipVerify));

			mgmPrtMask1 = WidgetFactory.createEditField("PtpManagementMask", messageWrapper.getLocalMask(ptpAid1));
			ipVerify = new IPVerifier(super.nodeView, messageWrapper, mgmPrtMask1, "PtpManagementMask");
			mgmPrtMask1.setInputVerifier(new Verifier(super.nodeView, ipVerify));

			mgmPrtGateway1 = WidgetFactory.createEditField("PtpManagementGate", messageWrapper.getLocalGateway(ptpAid1));
			ipVerify = new IPVerifier(super.nodeView, messageWrapper, mgmPrtGateway1, "PtpManagementGate");
			mgmPrtGateway1.setInputVerifier(new Verifier(super.nodeView, ipVerify));

			columns2[0].add(WidgetFactory.my_createDisplayLabel(ptpAid1));
			columns2[0].add(WidgetFactory.my_createDisplayLabel("Management Port"));
			columns2[0].add(mgmPrtIp1);
			columns2[0].add(mgmPrtMask1);
			columns2[0].add(mgmPrtGateway1);

		}
		// The panel is added to this edit panel by initialize.
		return lReturnPanel;

	}

	@Override
	public String getTitle() {
		return TITLE;
	}

}
