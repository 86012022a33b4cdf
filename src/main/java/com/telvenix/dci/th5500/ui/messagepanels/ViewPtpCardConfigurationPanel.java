/*
 * Builds a Swing view of the PTP port status held by a PtpPortStatusMessageWrapper and sends
 * configuration commands for that card back through the node view's router. The constructor copies
 * the group and port AIDs from the wrapper, then lays out either the newer grid (TH version 6 or
 * above) or the legacy grid. Each sub-panel copies wrapper values into label columns and adds an
 * Edit button bound to a named EditCommand. The button bar sends Apply, Save, Restore, Clear or
 * Refresh as a StringMessage in a "PtpConfiguration" envelope, carrying the AIDs captured in the
 * constructor, so the values shown and sent are those read when the panel was built.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.uicommands.EditCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.wrappers.PtpPortStatusMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Used to render data for a PtpPortStatusMessage object
 * 
 */
public class ViewPtpCardConfigurationPanel implements ActionListener {

    /**
     * Source of every displayed value and the data handed to each EditCommand; it is read during
     * construction and again by doRefresh for the pair flag.
     */
    private PtpPortStatusMessageWrapper messageWrapper;
    /**
     * Root panel built by createPanel or createLegacyPanel; both constructor branches assign it,
     * so getPanel returns a built panel once the constructor completes.
     */
    private JPanel mainPanel;
    /**
     * Supplies the return address and the manager whose router mails outgoing envelopes, and is
     * passed to every EditCommand.
     */
    private INodeView nodeView;
    private final static String PORT_CFG_TITLE = "PTP Port Configuration";
    private final static String PAIR_STATUS_TITLE = "PTP Pair Status";
    private final static String PORT_SPEED_TITLE = "PTP Port A Speed";
    private final static String PORT_ATT_TITLE = "PTP Port Attributes";
    /**
     * The EDT_ constants are command names given to EditCommand through createEditButton, one per
     * editable sub-panel; the *_TITLE constants are the titled-border captions of those
     * sub-panels.
     */
    private final static String EDT_PORT_CFG = "EditPtpPortConfiguration";
    private final static String EDT_PAIRSTAT = "EditPtpPairStatus";
    private final static String EDT_PORT_SPD = "EditPtpPortSpeed";
    private final static String EDT_PORT_ATT = "EditPtpPortAttributes";
    private final static String PORT_IPV6_CFG_TITLE = "PTP IPv6 Port Configuration";
    private final static String PORT_IPV6_ATT_TITLE = "PTP IPv6 Port Attributes";
    private final static String PORT_LINK_CHECK_TITLE = "PTP Link Check Attributes";
    private final static String PORT_IP_VERSION ="PTP Port A IP Version";
    private final static String EDT_PORT_IP_VERSION = "EditPTPPortAIPVersionPanel";
    private final static String EDT_PORT_IPV6_ATT = "EditPTPIPv6PortAttributesPanel";
    private final static String EDT_PORT_IPV6_CFG_TITLE ="EditPTPIPv6PortConfigurationPanel";
    private final static String EDT_PORT_LINK_CHECK_TITLE ="EditPTPLinkCheckAttributesPanel";
	/**
	 * Assigned in getConfigurationPanel and compared with the event source in actionPerformed;
	 * they stay null until that method has run.
	 */
	private JButton activeBtn;
	private JButton standByBtn;
	private JButton restoreBtn;
	private JButton clearBtn;
	private JButton refreshBtn;

    /**
     * AIDs start as empty strings and are filled once in the constructor; actionPerformed and
     * doRefresh send them as-is.
     */
    private String grpAid = "";
    /**
     * For a pair both AIDs are set; for a single card only ptpAid1 is set and ptpAid2 stays "",
     * which is still sent as the PtpAid2 field.
     */
    private String ptpAid1 = "";
    private String ptpAid2 = "";
    /**
     * Used both as the refresh button's label and as the Type value doRefresh sends, so the two
     * always match.
     */
    private static String REFRESH = "Refresh";

    /**
     * Reads the AIDs before building any sub-panel, because createPortConfigPanel and
     * createPortSpdPanel use ptpAid1 and ptpAid2 as labels and lookup keys.
     */
    public ViewPtpCardConfigurationPanel(final INodeView aNodeView, final PtpPortStatusMessageWrapper aMessage) {
        messageWrapper = aMessage;
        nodeView = aNodeView;
        grpAid = messageWrapper.getPTPGrpAid();
        // Only the exact string "TRUE" selects the pair branch here; any other value, including a
        // different case, takes the single-card branch.
        final String isPair = messageWrapper.isPtpPair();
        //if its a ptp pair , get the ptp aid1 and aid2
        if (isPair.equals("TRUE")) {
            ptpAid1 = messageWrapper.getPTPAid1();
            ptpAid2 = messageWrapper.getPTPAid2();
        }
        else {
            ptpAid1 = messageWrapper.getPTPAid1();
        }

        // The version defaults to 0 when the wrapper reports null or an empty string, which routes
        // to the legacy layout; a non-numeric value makes parseInt throw NumberFormatException and
        // construction stops.
        int imcVersion = 0;        
        if(messageWrapper.getTHVersion() != null && !messageWrapper.getTHVersion().equals("")){
        	imcVersion = Integer.parseInt(messageWrapper.getTHVersion());
        }
        //if its releaes 6 and above use new format
    	if(imcVersion >= 6){
        	// For example a version string "6" or "7" builds the full grid with IPv6, IP version
        	// and link check panels, while "5" or an empty version builds the legacy grid.
        	createPanel();
        }
        else{//legacy relaese 
        	createLegacyPanel();
        }
    }
    
    /**
     * Lays out two grid columns of titled sub-panels: column 0 holds alert, IP version, IPv6
     * attributes, port speed and pair status in rows 0 to 4; column 1 holds port configuration,
     * IPv6 configuration, port attributes spanning rows 2 and 3, and link check in row 4.
     */
    private void createPanel(){
        JPanel panel = WidgetFactory.createNormalPanel();
        final GridBagLayout gbl = new GridBagLayout();
        JPanel configPanel = WidgetFactory.createNormalPanel();
        JPanel buttonPanel = WidgetFactory.createNormalPanel();
        // mainPanel uses BorderLayout so the grid fills the center and the button bar sits at the
        // bottom.
        mainPanel = WidgetFactory.createNormalPanel();
        mainPanel.setLayout(new BorderLayout());
        configPanel.setLayout(gbl);
        // add alert panel
        //row 0
        GridBagConstraints gbc =
                createGridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                        new Insets(2, 2, 2, 2), 1, 1);
        // The placeholder panel created above is replaced at once; each step reuses the one
        // variable for the next sub-panel before setting its constraints and adding it.
        panel = createAlertPanel();
        gbl.setConstraints(panel, gbc);
        configPanel.add(panel);
        gbc =
                createGridBagConstraints(1, 0, 1, 1, 1, 1, GridBagConstraints.EAST, GridBagConstraints.BOTH,
                        new Insets(2, 2, 2, 2), 1, 1);
        panel = createPortConfigPanel();
        gbl.setConstraints(panel, gbc);
        configPanel.add(panel);
        //row 1
        gbc =
                createGridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(2, 2, 2, 2), 1, 1);
        panel = createPortIPVersionPanel();
        gbl.setConstraints(panel, gbc);
        configPanel.add(panel);
        
        gbc =
                createGridBagConstraints(1, 1, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                		new Insets(2, 2, 2, 2), 1, 1);
        panel = createIPV6PortConfigPanel();
        gbl.setConstraints(panel, gbc);
        configPanel.add(panel);
        
        //row2
        gbc =
                createGridBagConstraints(0, 2, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(2, 2, 2, 2), 1, 1);
        panel = createIPV6PortAttributesPanel();
        gbl.setConstraints(panel, gbc);
        configPanel.add(panel);
        
        //row 3
        gbc =
                createGridBagConstraints(0, 3, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(2, 2, 2, 2), 1, 1);
        panel = createPortSpdPanel();
        gbl.setConstraints(panel, gbc);
        configPanel.add(panel);
        
        //row4 
        gbc =
                createGridBagConstraints(0, 4, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(2, 2, 2, 2), 1, 1);
        panel = createPairStatusPanel();
        gbl.setConstraints(panel, gbc);
        configPanel.add(panel);
        
        // gridheight 2 lets the port attributes table, the tallest one, occupy rows 2 and 3 of
        // column 1 next to the IPv6 attributes and port speed panels.
        gbc =
                createGridBagConstraints(1, 2, 1, 2, 1, 1, GridBagConstraints.EAST, GridBagConstraints.BOTH,
                        new Insets(2, 2, 2, 2), 1, 1);
        panel = createPortAttributesPanel();
        gbl.setConstraints(panel, gbc);
        configPanel.add(panel);
        
        // Link check shares row 4 with the pair status panel in column 0.
        gbc =
                createGridBagConstraints(1, 4, 1, 1, 1, 1, GridBagConstraints.EAST, GridBagConstraints.BOTH,
                        new Insets(2, 2, 2, 2), 1, 1);
        panel = createLinkCheckAttributesPanel();
        gbl.setConstraints(panel, gbc);
        configPanel.add(panel);
        
       
        // get panel for buttons
        buttonPanel = getConfigurationPanel();
        // Fixes the button bar's preferred height at 61 pixels so the BorderLayout south region
        // does not change with the grid's size.
        buttonPanel.setPreferredSize(new Dimension(300, 61));

        mainPanel.add(configPanel, BorderLayout.CENTER);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);

    }
    
    /**
     * Builds the pre-version-6 grid: column 0 holds alert, pair status and port speed in rows 0 to
     * 2; column 1 holds port configuration and the nine-row legacy port attributes table spanning
     * rows 1 and 2.
     */
    private void createLegacyPanel(){
    	JPanel panel = WidgetFactory.createNormalPanel();
        final GridBagLayout gbl = new GridBagLayout();
        JPanel configPanel = WidgetFactory.createNormalPanel();
        JPanel buttonPanel = WidgetFactory.createNormalPanel();
        mainPanel = WidgetFactory.createNormalPanel();
        mainPanel.setLayout(new BorderLayout());
        configPanel.setLayout(gbl);
        // add alert panel
        //row 0
        GridBagConstraints gbc =
                createGridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                        new Insets(2, 2, 2, 2), 1, 1);
        panel = createAlertPanel();
        gbl.setConstraints(panel, gbc);
        configPanel.add(panel);
        gbc =
                createGridBagConstraints(1, 0, 1, 1, 1, 1, GridBagConstraints.EAST, GridBagConstraints.BOTH,
                        new Insets(2, 2, 2, 2), 1, 1);
        panel = createPortConfigPanel();
        gbl.setConstraints(panel, gbc);
        configPanel.add(panel);
        //row 1
        	gbc =
	                createGridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
	                        new Insets(2, 2, 2, 2), 1, 1);
	        panel = createPairStatusPanel();
	        gbl.setConstraints(panel, gbc);
	        configPanel.add(panel);
        	//row 2
	        gbc =
	                createGridBagConstraints(0, 2, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
	                        new Insets(2, 2, 2, 2), 1, 1);
	        panel = createPortSpdPanel();
	        gbl.setConstraints(panel, gbc);
	        configPanel.add(panel);
	        // gridheight 2 places the legacy attributes beside both the pair status and port speed
	        // panels.
	        gbc =
                    createGridBagConstraints(1, 1, 1, 2, 1, 1, GridBagConstraints.EAST, GridBagConstraints.BOTH,
                            new Insets(2, 2, 2, 2), 1, 1);
            panel = createLegacyPortAttributesPanel();
            gbl.setConstraints(panel, gbc);
            configPanel.add(panel);
    
	        // get panel for buttons
	        buttonPanel = getConfigurationPanel();
	        buttonPanel.setPreferredSize(new Dimension(300, 61));

	        mainPanel.add(configPanel, BorderLayout.CENTER);
	        mainPanel.add(buttonPanel, BorderLayout.SOUTH);

    }

    /**
     * Creates new buttons and reassigns the button fields on each call; actionPerformed compares
     * event sources against the latest buttons.
     */
    public JPanel getConfigurationPanel() {
        final JPanel ptpConfig = WidgetFactory.createTitlePanel("PTP Configuration");

        // Refresh gets its own listener calling doRefresh, so actionPerformed only sees the four
        // configuration buttons.
        refreshBtn = new JButton(REFRESH);
        ptpConfig.add(refreshBtn);
        refreshBtn.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                doRefresh();
                return;
            }
        });


        // actionPerformed derives the command from these labels, so renaming a label changes the
        // Type value sent unless its mapping is changed too.
        activeBtn = new JButton("Apply");
        ptpConfig.add(activeBtn);
        activeBtn.addActionListener(this);

        standByBtn = new JButton("Save");
        ptpConfig.add(standByBtn);
        standByBtn.addActionListener(this);

        restoreBtn = new JButton("Restore");
        ptpConfig.add(restoreBtn);
        restoreBtn.addActionListener(this);

        clearBtn = new JButton("Clear");
        ptpConfig.add(clearBtn);
        clearBtn.addActionListener(this);

        return ptpConfig;
    }

    /**
     * @param gridX int
     * @param gridY int
     * @param gridwidth int
     * @param gridheight int
     * @param weightX int
     * @param weightY int
     * @param anchor int
     * @param fill int
     * @param ins Insets
     * @param ipadx int
     * @param ipady int
     * @return GridBagConstraints
     */
    public static GridBagConstraints createGridBagConstraints(final int gridX, final int gridY,
            final int gridwidth, final int gridheight, final int weightX, final int weightY, final int anchor,
            final int fill, final Insets ins, final int ipadx, final int ipady) {
        // Copies each argument onto the matching field; the int weights widen to double, so every
        // caller's 1 gives each cell an equal share of spare space.
        final GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = gridX;
        gbc.gridy = gridY;
        gbc.gridwidth = gridwidth;
        gbc.gridheight = gridheight;
        gbc.weightx = weightX;
        gbc.weighty = weightY;
        gbc.anchor = anchor;
        gbc.fill = fill;
        gbc.insets = ins;
        gbc.ipadx = ipadx;
        gbc.ipady = ipady;
        return gbc;
    }

    /**
     * Stacks two HTML labels in a titled panel with an empty title: the alert centered at its
     * natural size in row 0, the note below it.
     */
    private JPanel createAlertPanel() {
        final GridBagLayout gbl = new GridBagLayout();

        final JPanel alertJPnanel = WidgetFactory.createTitlePanel("");
        alertJPnanel.setLayout(gbl);

        // Swing renders labels whose text starts with <html> as HTML, so each <P> starts a new
        // line and sets the wrapping by hand.
        final String strAlertText =
                "<html> <FONT SIZE= 3><B>ALERT :</B> For all changes made in this window to take<P> "
                        + "effect, user must hit the \"APPLY\"button under the<P> "
                        + "PTP Configuration panel shown below.";

        final String strNoteText = "<html> <FONT SIZE = 3><B>NOTE :</B> In order to not disrupt PTP service users, should<P>"
            + " make all changes to all menus first and hit \"APPLY\"<P>"
            + " only once. Each execution of\"APPLY\"will cause the<P>"
            + " PTP card to stop service for about 60 seconds<P>"
            + " as the card reconfigures to its new setting.<P><P><P>";

        final JLabel alertLabel = new JLabel(strAlertText);
        final JLabel noteLabel = new JLabel(strNoteText);    	


        GridBagConstraints gbc = createGridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 1, 1);
        gbl.setConstraints(alertLabel, gbc);
        alertJPnanel.add(alertLabel);
        
        // The note stretches to the panel width.
        gbc = createGridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 1, 1);
        gbl.setConstraints(noteLabel, gbc);
        alertJPnanel.add(noteLabel);

        return alertJPnanel;
    }

    /**
     * Returns the root panel for the caller to place in its own container.
     */
    public JPanel getPanel() {
        return mainPanel;
    }

    /**
     * This method is used to create and configure the  panel
     * for a the given messageWrapper
     */
    private JPanel createPortConfigPanel() {

        // Builds a column table whose first column names the rows and whose other columns show the
        // shared service port address and each card's management port address.
        JPanel portCfgPanel = null;
        int numOfCols = 3;
        final String isPair = messageWrapper.isPtpPair();
        final JButton editB = createEditButton(nodeView, EDT_PORT_CFG, messageWrapper);

        final GridBagLayout gbl = new GridBagLayout();
        portCfgPanel = WidgetFactory.createTitlePanel(PORT_CFG_TITLE);
        portCfgPanel.setLayout(gbl);

        final JPanel panel = WidgetFactory.createNormalPanel();

        // Pair detection here ignores case, unlike the constructor and createPortSpdPanel; a pair
        // adds a fourth column for ptpAid2.
        if (isPair.equalsIgnoreCase("TRUE")) {
            numOfCols = 4;

            // Each column holds five labels: two heading rows (AID, then port type) followed by IP
            // address, mask and gateway, so the blank labels in columns 0 and 1 keep the rows
            // aligned.
            final JPanel[] columns = WidgetFactory.createColumns(numOfCols, 6);

            for (int i = 0; i < columns.length; i++) {
                panel.add(columns[i]);
            }
            columns[0].add(WidgetFactory.my_createDisplayLabel(""));
            columns[0].add(WidgetFactory.my_createDisplayLabel(""));
            columns[0].add(WidgetFactory.my_createDisplayLabel("IP Address"));
            columns[0].add(WidgetFactory.my_createDisplayLabel("Mask"));
            columns[0].add(WidgetFactory.my_createDisplayLabel("Gateway"));

            columns[1].add(WidgetFactory.my_createDisplayLabel(""));
            columns[1].add(WidgetFactory.my_createDisplayLabel("Service Port"));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSharedIpA()));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSharedMaskA()));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSharedGatewayA()));

            // Management port values are looked up per AID, whereas the service port values in
            // column 1 come from shared getters with no AID.
            columns[2].add(WidgetFactory.my_createDisplayLabel(ptpAid1));
            columns[2].add(WidgetFactory.my_createDisplayLabel("Management Port"));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLocalIp(ptpAid1)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLocalMask(ptpAid1)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLocalGateway(ptpAid1)));

            columns[3].add(WidgetFactory.my_createDisplayLabel(ptpAid2));
            columns[3].add(WidgetFactory.my_createDisplayLabel("Management Port"));
            columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLocalIp(ptpAid2)));
            columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLocalMask(ptpAid2)));
            columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLocalGateway(ptpAid2)));
        }
        else { // It is not a Ptp pair
            // The single-card branch repeats the first three columns of the pair branch without
            // the ptpAid2 column.
            numOfCols = 3;
            final JPanel[] columns = WidgetFactory.createColumns(numOfCols, 6);

            for (int i = 0; i < columns.length; i++) {
                panel.add(columns[i]);
            }
            columns[0].add(WidgetFactory.my_createDisplayLabel(""));
            columns[0].add(WidgetFactory.my_createDisplayLabel(""));
            columns[0].add(WidgetFactory.my_createDisplayLabel("IP Address"));
            columns[0].add(WidgetFactory.my_createDisplayLabel("Mask"));
            columns[0].add(WidgetFactory.my_createDisplayLabel("Gateway"));

            columns[1].add(WidgetFactory.my_createDisplayLabel(""));
            columns[1].add(WidgetFactory.my_createDisplayLabel("Service Port"));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSharedIpA()));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSharedMaskA()));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSharedGatewayA()));

            columns[2].add(WidgetFactory.my_createDisplayLabel(ptpAid1));
            columns[2].add(WidgetFactory.my_createDisplayLabel("Management Port"));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLocalIp(ptpAid1)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLocalMask(ptpAid1)));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLocalGateway(ptpAid1)));
        }

        // The table goes in row 0 and the Edit button below it in row 1, both unstretched and
        // centered.
        GridBagConstraints gbc = createGridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 1, 1);
        gbl.setConstraints(panel, gbc);
        portCfgPanel.add(panel);

        gbc = createGridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 1, 1);
        gbl.setConstraints(editB, gbc);
        portCfgPanel.add(editB);

        return portCfgPanel;

    }

    /**
     * This method is used to create and configure the  panel
     * for the PtpPortStatusMessage Message
     */
    private JPanel createPairStatusPanel() {

        // Produces six label and value rows; data must stay the same length as vlabels because
        // createTable indexes labels by the data index.
        JPanel pairStatusPanel = null;
        final String[] data = new String[6];
        final String[] vlabels ={"TOD Channel Status","TOD Cable Delay(ns)", "IN Service", "Expected Conn Card",
                "Expected Driver Card", "Expected Protection"};
        
        data[0] = messageWrapper.getPtpTSState();
        data[1] = messageWrapper.getPtpTSDelay();
        String insrvcVal =  messageWrapper.getPtpInsrvc(grpAid);
        
        // Turns the in-service flag "Y" into "Yes" and "N" into "No" in any case; other values
        // pass through unchanged, and a null return would throw here.
        if (insrvcVal.equalsIgnoreCase("Y")) {
        	insrvcVal = "Yes";
        }
        else if (insrvcVal.equalsIgnoreCase("N")) {
        	insrvcVal = "No";
        }
        
        data[2] = insrvcVal;
        // The expected card and protection values are looked up by group AID, while the TOD
        // channel state and delay use getters without an AID.
        data[3] = messageWrapper.getPtpEConcrd(grpAid);
        data[4] = messageWrapper.getPtpEDrvrCrd(grpAid);
        data[5] = messageWrapper.getPtpEProt(grpAid);

        final JButton editB = createEditButton(nodeView, EDT_PAIRSTAT, messageWrapper);
        pairStatusPanel = createTable(vlabels, data, editB, PAIR_STATUS_TITLE,100);

        return pairStatusPanel;

    }

    /**
     * This method is used to create and configure the Port Spd panel
     * for the PtpPortStatusMessage Message
     */
    private JPanel createPortSpdPanel() {

        // Shows, per AID, whether the port speed is "ALL" and, if not, the specific Ethernet rate,
        // with the rate cell shaded when ALL is in effect.
        JPanel portSpdPanel = null;
        final String isPair = messageWrapper.isPtpPair();

        final String[] aidArr = new String[2];
        String[] vlabels;
        String[] hlabels = null;
        String[] data = null;

        // Row labels for column 0: a blank to align with the AID heading row, then the ALL flag
        // row and the rate row.
        vlabels = new String[3];
        vlabels[0] = "";
        vlabels[1] = "ALL";
        vlabels[2] = "Ethernet Rate";

        // data holds two entries per AID: the Yes/No ALL flag then the rate, so aid1 uses indices
        // 0 and 1 and aid2 uses 2 and 3.
        if (isPair.equals("TRUE")) {
            aidArr[0] = ptpAid1;
            aidArr[1] = ptpAid2;

            hlabels = new String[2];
            // Column headings drop the first three characters of each AID; an AID shorter than
            // three characters makes substring throw StringIndexOutOfBoundsException.
            hlabels[0] = ptpAid1.substring(3, ptpAid1.length());
            hlabels[1] = ptpAid2.substring(3, ptpAid2.length());

            data = new String[4];
            data[0] = messageWrapper.getPtpPortSpd(aidArr[0]);
            data[2] = messageWrapper.getPtpPortSpd(aidArr[1]);
            // The raw speed is first stored in the flag slot and then split; for example a
            // reported "1000" becomes flag "No" and rate "1000", while "ALL" becomes flag "Yes"
            // and an empty rate.
            if(!data[0].equals("ALL")) {
            	data[1] = data[0];
            	data[0] = "No";
            } else {
            	data[1] = "";
            	data[0] = "Yes";
            }
            if(!data[2].equals("ALL")) {
            	data[3] = data[2];
            	data[2] = "No";
            } else {
            	data[3] = "";
            	data[2] = "Yes";
            }
        }
        else {
            // The single-card path keeps one AID and a two-element data array; aidArr[1] is set
            // but not read in this path.
            aidArr[0] = ptpAid1;
            aidArr[1] = "";

            hlabels = new String[1];
            hlabels[0] = ptpAid1.substring(3, ptpAid1.length());

            // Same split as the pair path, for ptpAid1 only.
            data = new String[2];
            data[0] = messageWrapper.getPtpPortSpd(aidArr[0]);
            if(!data[0].equals("ALL")) {
            	data[1] = data[0];
            	data[0] = "No";
            } else {
            	data[1] = "";
            	data[0] = "Yes";
            }

        }

        final JButton editB = createEditButton(nodeView, EDT_PORT_SPD, messageWrapper);

        final GridBagLayout gbl = new GridBagLayout();
        portSpdPanel = WidgetFactory.createTitlePanel(PORT_SPEED_TITLE);
        portSpdPanel.setLayout(gbl);

        final JPanel tablePanel = WidgetFactory.createNormalPanel();

        // One label column plus one column per AID, each with room for the heading and both value
        // rows; a pair gives 3 columns of 4 slots.
        final JPanel[] columns = WidgetFactory.createColumns(hlabels.length + 1, vlabels.length + 1);

        for (int i = 0; i < columns.length; i++) {
            tablePanel.add(columns[i]);
        }

        // Labels are top-aligned so each row lines up with the values in the neighboring columns.
        for (int i = 0; i < vlabels.length; i++) {
            final JLabel c = WidgetFactory.createDisplayLabel(vlabels[i]);
            c.setVerticalAlignment(SwingConstants.TOP);
            columns[0].add(c);
        }

        // Each AID column adds, top to bottom, its heading, the ALL flag and the rate label,
        // matching the three labels in column 0.
        if (isPair.equals("TRUE")) {
        	JLabel eth1 = WidgetFactory.createDisplayFieldLabel(data[1]);
            JLabel eth2 = WidgetFactory.createDisplayFieldLabel(data[3]);
            
            columns[1].add(WidgetFactory.my_createDisplayLabel(hlabels[0]));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(data[0]));
            // When ALL is "Yes" the empty rate cell is made opaque and light gray (RGB
            // 235,235,235) to show the rate does not apply; setOpaque is needed or the background
            // is not painted.
            if(data[0].equalsIgnoreCase("YES")) {
            	eth1.setOpaque(true);
            	eth1.setBackground(new Color(235,235,235));
            	        	
            }
            columns[1].add(eth1);

            columns[2].add(WidgetFactory.my_createDisplayLabel((hlabels[1])));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(data[2]));
            if(data[2].equalsIgnoreCase("YES")) {
            	eth2.setOpaque(true);
            	eth2.setBackground(new Color(235,235,235));
            	        	
            }
            columns[2].add(eth2);

        }
        else {
        	// The rate label is created before the flag is checked so its shading can be set
        	// before it is added.
        	JLabel eth1 = WidgetFactory.createDisplayFieldLabel(data[1]);
            
            columns[1].add(WidgetFactory.my_createDisplayLabel(hlabels[0]));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(data[0]));
            if(data[0].equalsIgnoreCase("YES")) {
            	eth1.setOpaque(true);
            	eth1.setBackground(new Color(235,235,235));
            	        	
            }
            columns[1].add(eth1);

        }

        // Same layout as the other sub-panels: table in row 0, Edit button centered in row 1.
        GridBagConstraints gbc = createGridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 1, 1);
        gbl.setConstraints(tablePanel, gbc);
        portSpdPanel.add(tablePanel);

        gbc = createGridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 1, 1);
        gbl.setConstraints(editB, gbc);
        portSpdPanel.add(editB);

        return portSpdPanel;

    }

    /**
     * This method is used to create and configure the Port Attributes panel
     * for the PtpPortStatusMessage Message
     */
    private JPanel createLegacyPortAttributesPanel() {

        // Nine attribute rows for the legacy layout; the ranges in the labels are display text
        // only and are not checked here.
        JPanel portAttPanel = null;
        final String[] data = new String[9];
        final String[] vlabels = { "Clock ID", "Priority 1 (0 - 255)", "Priority 2 (0 - 255)",
                "Domain on Port A (0 - 255)", "Sync Msg Rate (-7 To 1)", "Announce Msg Rate (-3 To 3)",
                "Delay Msg Rate (-7 To 6)", "DSCP Bits (0 - 63)", "Max Dynamic Lease Interval (10-1000)" };

        data[0] = messageWrapper.getPtpPPAClkId();
        data[1] = messageWrapper.getPtpPPAPrio1();
        data[2] = messageWrapper.getPtpPPAPrio2();
        data[3] = messageWrapper.getPtpPPADom();
        data[4] = messageWrapper.getPtpPPASync();
        data[5] = messageWrapper.getPtpPPAAnn();
        data[6] = messageWrapper.getPtpPPADelr();
        data[7] = messageWrapper.getPtpPPADscp();
        data[8] = messageWrapper.getPtpPPALease();

        final JButton editB = createEditButton(nodeView, EDT_PORT_ATT, messageWrapper);
        portAttPanel = createTable(vlabels, data, editB, PORT_ATT_TITLE, 150);

        return portAttPanel;

    }
    
    /**
     * This method is used to create and configure the Port Attributes panel
     * for the PtpPortStatusMessage Message
     */
    private JPanel createPortAttributesPanel() {

        // Extends the legacy nine attribute rows with client limit, TTL, two step, profile and
        // packet service, for fourteen rows that share the same edit command name as the legacy
        // table.
        JPanel portAttPanel = null;
        final String[] data = new String[14];
        final String[] vlabels = { "Clock ID", "Priority 1 (0 - 255)", "Priority 2 (0 - 255)",
                "Domain on Port A (0 - 255)", "Sync Msg Rate (-7 To 1)", "Announce Msg Rate (-3 To 3)",
                "Delay Msg Rate (-7 To 6)", "DSCP Bits (0 - 63)", "Max Dynamic Lease Interval (10-1000)",
                "Client Limit (10-100)", "TTL (1-255)", "Two Step", "Profile","Packet Service"};

        data[0] = messageWrapper.getPtpPPAClkId();
        data[1] = messageWrapper.getPtpPPAPrio1();
        data[2] = messageWrapper.getPtpPPAPrio2();
        data[3] = messageWrapper.getPtpPPADom();
        data[4] = messageWrapper.getPtpPPASync();
        data[5] = messageWrapper.getPtpPPAAnn();
        data[6] = messageWrapper.getPtpPPADelr();
        data[7] = messageWrapper.getPtpPPADscp();
        data[8] = messageWrapper.getPtpPPALease();
        data[9] = messageWrapper.getPtpClientLimit();
        data[10] = messageWrapper.getPtpTTL();
        data[11] = messageWrapper.getPtpTwoStep();
        data[12] = messageWrapper.getPtpProfie();
        data[13] = messageWrapper.getPtpPacketService();
        
        final JButton editB = createEditButton(nodeView, EDT_PORT_ATT, messageWrapper);
        portAttPanel = createTable(vlabels, data, editB, PORT_ATT_TITLE, 150);

        return portAttPanel;

    }
    
    /**
     * This method is used to create and configure the IPV6 Port Configuration panel
     * for the PtpPortStatusMessage Message
     */
    private JPanel createIPV6PortConfigPanel() {

        // Three-row table of the IPv6 address, mask and gateway, edited through the IPv6
        // configuration command name.
        JPanel portAttPanel = null;
        final String[] data = new String[3];
        final String[] vlabels = { "IP Address", "Mask (1-128)", "Gateway" };
        data[0] = messageWrapper.getPtpIPv6Address();
        data[1] = messageWrapper.getPtpIPv6Mask();
        data[2] = messageWrapper.getPtpIPv6Gateway();
        final JButton editB = createEditButton(nodeView, EDT_PORT_IPV6_CFG_TITLE, messageWrapper);
        portAttPanel = createTable(vlabels, data, editB, PORT_IPV6_CFG_TITLE, 150);

        return portAttPanel;

    }
    
    /**
     * This method is used to create and configure the IPV6 Port Attributes panel
     * for the PtpPortStatusMessage Message
     */
    private JPanel createIPV6PortAttributesPanel() {

        // Two-row table of IPv6 traffic class and hop limit.
        JPanel portAttPanel = null;
        final String[] data = new String[2];
        final String[] vlabels = {  "Traffic Class (0-255)", "Hop Limit (1-255)" };
        data[0] = messageWrapper.getPtpTrafficClass();
        data[1] = messageWrapper.getPtpHopLimit();
        final JButton editB = createEditButton(nodeView, EDT_PORT_IPV6_ATT, messageWrapper);
        portAttPanel = createTable(vlabels, data, editB, PORT_IPV6_ATT_TITLE, 150);

        return portAttPanel;

    }
    
    /**
     * This method is used to create and configure the Link Check panel
     * for the PtpPortStatusMessage Message
     */
    private JPanel createLinkCheckAttributesPanel() {

        // Four-row table of the link check interval, both target addresses and the enable flag.
        JPanel portAttPanel = null;
        final String[] data = new String[4];
        final String[] vlabels = {  "Interval (1-10)", "IPv6 address", "IPv4 address", "Enable" };
        data[0] = messageWrapper.getPtpLinkCheckIntv();
        data[1] = messageWrapper.getPtpLinkCheckIPv6();
        data[2] = messageWrapper.getPtpLinkCheckIP();
        data[3] = messageWrapper.getPtpLinkCheckEnable();
        final JButton editB = createEditButton(nodeView, EDT_PORT_LINK_CHECK_TITLE, messageWrapper);
        portAttPanel = createTable(vlabels, data, editB, PORT_LINK_CHECK_TITLE, 150);

        return portAttPanel;

    }
    
    /**
     * This method is used to create and configure the IP Version
     * for the PtpPortStatusMessage Message
     */
    private JPanel createPortIPVersionPanel() {

        // One-row table of port A's IP version, titled with the PORT_IP_VERSION caption.
        JPanel portAttPanel = null;
        final String[] data = new String[1];
        final String[] vlabels = { "IP Version"};
        data[0] = messageWrapper.getPtpPortAIpVersion();
        final JButton editB = createEditButton(nodeView, EDT_PORT_IP_VERSION, messageWrapper);
        portAttPanel = createTable(vlabels, data, editB, PORT_IP_VERSION, 150);

        return portAttPanel;

    }

    /**
     * Shared builder for the two-column label and value tables: labels must have at least
     * data.length entries, and each value is added as a display field next to its label.
     */
    private JPanel createTable(final String[] labels, final String[] data, final JButton editB, final String title,
            final int size) {

        final GridBagLayout gbl = new GridBagLayout();
        final JPanel panel = WidgetFactory.createTitlePanel(title);
        panel.setLayout(gbl);

        final JPanel tablePanel = WidgetFactory.createNormalPanel();
        // Two columns with one slot per data entry; labels fill column 0 and values fill column 1
        // in the same order, which keeps each pair on one row.
        final JPanel[] columns = WidgetFactory.createColumns(2, data.length);

        for (int i = 0; i < columns.length; i++) {
            tablePanel.add(columns[i]);
        }

        // k is reset to 0 on each pass, so every label lands in column 0 and every value in column
        // 1.
        for (int i = 0; i < data.length; i++) {
            int k = 0;
            final JLabel c = WidgetFactory.createDisplayLabel(labels[i]);
            c.setVerticalAlignment(SwingConstants.TOP);
            columns[k].add(c);

            final JLabel f = WidgetFactory.createDisplayFieldLabel(data[i]);
            columns[k + 1].add(f);
        }

        // The table sits centered in row 0 and the Edit button in row 1, neither stretched.
        GridBagConstraints gbc = createGridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 1, 1);
        gbl.setConstraints(tablePanel, gbc);
        panel.add(tablePanel);

        gbc = createGridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 1, 1);
        gbl.setConstraints(editB, gbc);
        panel.add(editB);

        return panel;

    }

    /**
     * This method is used to create the edit button for
     * a PtpPortStatusMessage object
     * 
     * @param nodeView INodeView
     * @param cmdName String
     * @param messageData IMessageWrapper
     * @return JButton
     */
    public static JButton createEditButton(final INodeView nodeView, final String cmdName, final IMessageWrapper messageData) {
        // Wraps the command in an action labeled "Edit", so clicking the button runs the
        // EditCommand with this view, the given command name and the wrapper.
        final EditCommand eCommand = new EditCommand(nodeView, cmdName, messageData);
        final Action editAction = WidgetFactory.createWidgetAction("Edit", eCommand);
        return WidgetFactory.createButton(editAction);
    }

    /**
     * Handles Apply, Save, Restore and Clear, which all register this object as their listener;
     * Refresh uses its own listener.
     */
    public void actionPerformed(final ActionEvent e) {

        String text = null;

        if (e.getSource().equals(activeBtn)) {
            text = null;
        }
        else if (e.getSource().equals(standByBtn)) {
            text = null;
        }
        else if (e.getSource().equals(restoreBtn)) {
            text = null;
        }
        else if (e.getSource().equals(clearBtn)) {
            text = null;
        }

        // The command is taken from the clicked button's label rather than from the identity
        // checks above.
        final JButton bt = (JButton) e.getSource();
        text = bt.getText();

        // Maps labels to Type values: "Apply" becomes APPLYCFG, "Save" SAVECFG, "Restore" RTRVCFG
        // and "Clear" CLEARCFG; a label matching none is sent unchanged.
        if (text.trim().equalsIgnoreCase("Apply")) {
            text = "APPLYCFG";
        }
        if (text.equalsIgnoreCase("Save")) {
            text = "SAVECFG";
        }
        if (text.equalsIgnoreCase("Restore")) {
            text = "RTRVCFG";
        }
        if (text.equalsIgnoreCase("Clear")) {
            text = "CLEARCFG";
        }

        // The envelope name and message name are the same ones doRefresh uses, so both paths reach
        // the same handler and differ by Type.
        final MessageEnvelope anEnvelope = new MessageEnvelope("PtpConfiguration");
        final String returnAddress = nodeView.getAddress();
        final IStringMessage message = new StringMessage("PtpPortStatusMessage");
        message.setString("Type", text);
        message.setString("PtpAid1", ptpAid1);
        message.setString("PtpAid2", ptpAid2);
        message.setString("PtpGroupAid", grpAid);
        anEnvelope.addMessage(message);
        anEnvelope.setReturnAddress(returnAddress);
        // Setting the return address before mailing lets the reply reach this node view's address.
        nodeView.getManager().getRouter().mailEnvelope(anEnvelope);

    }

    /**
     * This is used to send a refresh to the server side and kick of the
     * server side processing
     */
    private void doRefresh() {

        // Sends a Refresh request with the same AID fields as the configuration commands plus the
        // IsPtpPair flag read from the wrapper.
        IMessageEnvelope lEnvelope = new MessageEnvelope("PtpConfiguration");

        IStringMessage message = new StringMessage("PtpPortStatusMessage");
        message.setString("Type", REFRESH);
        message.setString("PtpAid1", ptpAid1);
        message.setString("PtpAid2", ptpAid2);
        message.setString("PtpGroupAid", grpAid);
        // Only the refresh message carries the pair flag; the configuration commands send just the
        // AIDs.
        message.setString("IsPtpPair", messageWrapper.isPtpPair());
        String returnAddress = nodeView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);
        lEnvelope.addMessage(message);
        // The envelope goes through the same router as actionPerformed; this method does not
        // rebuild or update the panel itself.
        nodeView.getManager().getRouter().mailEnvelope(lEnvelope);

    }

}
