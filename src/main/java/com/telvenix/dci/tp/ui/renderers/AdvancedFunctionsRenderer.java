/*
 * Renders the advanced-functions page of a node view as up to three titled panels: initialize or
 * reset the system, copy memory, and copy IOC firmware. Each panel has a combo box or a pair of
 * radio buttons and an OK button. draw stores the "AdvancedFunctionsMessage" wrapper in
 * messageData, which initialize and the panel builders read for the IOC modes, firmware revisions
 * and dual-IOC status. Each OK button gets an action holding an OkCommand that wraps a command
 * built with this renderer. The get...Message methods turn the current selection into a
 * StringMessage, and the verify methods ask the user to confirm in a dialog. The combo and radio
 * fields are assigned only while initialize builds the panels, so those methods need it to have
 * run.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.uicommands.CopyIOCFwAction;
import com.telvenix.dci.tp.ui.uicommands.CopyIOCFwCommand;
import com.telvenix.dci.tp.ui.uicommands.CopyMemoryAction;
import com.telvenix.dci.tp.ui.uicommands.CopyMemoryCommand;
import com.telvenix.dci.tp.ui.uicommands.InitSysAction;
import com.telvenix.dci.tp.ui.uicommands.InitSysCommand;
import com.telvenix.dci.tp.ui.wrappers.AdvancedFunctionsMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class AdvancedFunctionsRenderer extends AbstractRendererPanel implements
        IRenderer {
	/**
	 * Texts and titles for GeneralVerifier's dialogs; INITSYS_TITLE also tells the verifier that
	 * it is confirming the initialize panel, so changing that string changes which branch runs.
	 */
	private static final String CPYMEM_MESSAGE = "<html><b>Are you sure you want to do this?</b></html>";
	private static final String CPYMEM_TITLE = "Confirm Copy Memory";
	private static final String INITSYS_MESSAGE = "<html><b><p>Performing a system initialization will result in:</p><li>The current connection being closed</li><li>The TimeProvider database will be cleared</li><li>The SID will be reset</li><li>The alarm configuration parameters will be reset</li><li>The communication port parameters will be reset</li><br><p align=\"left\">Are you sure you want to do this?</p></b></html>";
	private static final String RESET_MESSAGE = "<html><b>Are you sure you want to reset the card?</b></html>";
	private static final String INITSYS_TITLE = "Confirm Reset System";
	private static final String RESET_TITLE = "Confirm Reset Card";
	private AdvancedFunctionsMessageWrapper messageData = null;
	private JPanel mainPanel = null;
	private JPanel cpyMemPanel = null;
	private JPanel initSysPanel = null;
	private String iocFwStat;
	private JPanel copyIOCPanel = null;
	private JComboBox cpyMemCombo, initSysCombo;
	private JRadioButton ioc1ToIoc2, ioc2ToIoc1;
	private Dimension comboSize = new Dimension(150, 21);
	private static Font labelFont = new Font("Arial", Font.BOLD, 12);
	/**
	 * The message builders compare the combo selection against these exact strings, so renaming
	 * one changes both the visible text and the branch that is taken.
	 */
	public final static String RESET_SYSTEM = "Factory Reset System";
	public final static String SOFT_RESET_IMC = "Soft Reset IMC";
	public final static String SOFT_RESET_IOC1 = "Soft Reset IOC1";
	public final static String SOFT_RESET_IOC2 = "Soft Reset IOC2";
	public final static String BACKUP_IMC = "Backup IMC";
	public final static String RESTORE_IMC = "Restore IMC";
	public final static String BACKUP_IOC = "Backup IOC";
	public final static String RESTORE_IOC = "Restore IOC";
	private static final String IOC_MODE_MESSAGE = "<html><p>Copying firmware from Standby to Active Clock is not a valid operation.</p><br><p align=\"left\">Please change the mode and try again.</p></html>";
	/**
	 * The order here is the order shown in each combo, and a JComboBox built from an array starts
	 * with the first entry selected.
	 */
	private static final String[] initSysChoices = {RESET_SYSTEM, SOFT_RESET_IMC, SOFT_RESET_IOC1, SOFT_RESET_IOC2};
	private static final String[] cpyMemChoices = {BACKUP_IMC, RESTORE_IMC, BACKUP_IOC, RESTORE_IOC};
    /**
     * The wrapper is cast and stored, and the base draw runs, only when the node view holds an
     * "AdvancedFunctionsMessage" wrapper; otherwise nothing is drawn and messageData keeps its
     * previous value.
     */
    public void draw(INodeView aNodeView) {
        currentMessage = aNodeView.getMessageWrapperByMessageID("AdvancedFunctionsMessage");
        if (currentMessage != null) {
        	messageData = (AdvancedFunctionsMessageWrapper)currentMessage;
            super.draw(aNodeView);
        }
    }
    /**
     * Maps the copy-memory selection to FROM, TO and STATE: Backup IMC gives IMC to IOC with STATE
     * IMC, Restore IMC gives IOC to IMC with STATE IMC, and Backup IOC gives IOC to IMC with STATE
     * IOC. Any other value, which here can only be Restore IOC, gives IMC to IOC with STATE IOC.
     * The selected item is dereferenced directly, so cpyMemCombo must exist and have a selection.
     */
    public IStringMessage getCopyMemMessage(){
		IStringMessage message = new StringMessage("CopyMemoryMessage");
		message.setString("MessageType", "CopyMemoryCommand");
		String from = null;
		String to = null;
		String istate = null;
		String combo = (String)cpyMemCombo.getSelectedItem();
		if(combo.equals(BACKUP_IMC)){
			from = "IMC";
			to = "IOC";
			istate = "IMC";
		}
		else if (combo.equals(RESTORE_IMC)){
			from = "IOC";
			to = "IMC";
			istate = "IMC";
		}
		else if (combo.equals(BACKUP_IOC)){
			from = "IOC";
			to = "IMC";
			istate = "IOC";
		}
		else{
			from = "IMC";
			to = "IOC";
			istate = "IOC";
		}
		message.setString("FROM", from);
		message.setString("TO", to);
		message.setString("STATE", istate);
		return message;
	}
    /**
     * AID names the destination: "From IOC1 to IOC2" sends IOC2 and the reverse sends IOC1.
     * createCopyIOCPanel always preselects one of the two buttons in a ButtonGroup, so AID is set
     * in practice.
     */
    public IStringMessage getCopyIOCFwMessage(){
    	IStringMessage message = new StringMessage("CopyIOCFwMessage");
    	message.setString("MessageType", "CopyIOCFwCommand");
    	String aid = null;
    	if(ioc1ToIoc2.isSelected())
    		aid = "IOC2";
    	else if (ioc2ToIoc1.isSelected())
    		aid = "IOC1";
    	message.setString("AID", aid);
    	return message;
    }
    /**
     * Looks up the mode of IOC1 or IOC2 in the stored wrapper, matching the name without regard to
     * case; any other name yields "STANDBY" without touching messageData.
     */
    public String getIocMode(String aaid){
    	String mode = "STANDBY";
    	if (aaid.equalsIgnoreCase("IOC1"))
    		mode = messageData.getIoc1Mode();
    	else if (aaid.equalsIgnoreCase("IOC2"))
    		mode = messageData.getIoc2Mode();
    	return mode;
    }
    /**
     * Factory Reset System becomes AID SYS with KEYWORD FACTORY. The soft-reset entries become AID
     * IMC, IOC1 or IOC2 with KEYWORD RESET, and the final else catches Soft Reset IOC2.
     */
    public IStringMessage getInitSysMessage(){
    	IStringMessage message = new StringMessage("InitSysMessage");
    	message.setString("MessageType", "InitSysCommand");
    	String aid = null;
    	String keyword = null;
    	String combo = (String)initSysCombo.getSelectedItem();
		if (combo.equals(RESET_SYSTEM)){
			aid = "SYS";
			keyword = "FACTORY";
		}
		else if (combo.equals(SOFT_RESET_IMC)){
			aid = "IMC";
			keyword = "RESET";
		}
		else if (combo.equals(SOFT_RESET_IOC1)){
			aid = "IOC1";
			keyword = "RESET";
		}
		else{
			aid = "IOC2";
			keyword = "RESET";
		}
		message.setString("AID", aid);
		message.setString("KEYWORD", keyword);
		return message;
    }
    /**
     * Builds a fresh GeneralVerifier on each call, so a message or title swapped during one verify
     * never carries into the next confirmation.
     */
    public boolean verifyCopyMemory(){
    	return new GeneralVerifier(this, CPYMEM_MESSAGE, CPYMEM_TITLE).verify(cpyMemCombo);
    }
    /**
     * Passes the combo so the verifier can choose between the system-initialization text and the
     * shorter card-reset text based on the current selection.
     */
    public boolean verifyInitSys(){
    	return new GeneralVerifier(this, INITSYS_MESSAGE, INITSYS_TITLE).verify(initSysCombo);
    }
    /**
     * Builds the initialize panel at a preferred size of 300 by 100, with the labelled combo in
     * the centre and the OK button below. It also assigns initSysCombo, which getInitSysMessage
     * and verifyInitSys read, and it uses the inherited nodeView for the OkCommand.
     */
    private JPanel createInitSystemPanel(){
		JPanel initPanel = new JPanel();
		JPanel mainPanel = new JPanel();
		JPanel buttonPanel = new JPanel();
		initPanel.setLayout(new BorderLayout());
		Dimension d = new Dimension(300,100);
		initPanel.setPreferredSize(d);
		initPanel.setBackground(Color.WHITE);
		mainPanel.setBackground(Color.WHITE);
		buttonPanel.setBackground(Color.WHITE);
		initPanel.setBorder(WidgetFactory.createTitledBorder("Initialize System"));
		IClickCommand initSysCmd = new InitSysCommand(this);
		OkCommand eCommand = new OkCommand(nodeView,initSysCmd);
		InitSysAction initSysAction = new InitSysAction("OK",this,eCommand);
		JButton initSysButton = WidgetFactory.createButton("OK");
		initSysButton.setAction(initSysAction);
		buttonPanel.add(initSysButton);
		initSysCombo = new JComboBox(initSysChoices);
		initSysCombo.setBackground(Color.WHITE);
		initSysCombo.setPreferredSize(comboSize);
		JLabel actionLabel = new JLabel("Action: ");
		actionLabel.setFont(labelFont);
		mainPanel.add(actionLabel);
		mainPanel.add(initSysCombo);
		initPanel.add(mainPanel, BorderLayout.CENTER);
		initPanel.add(buttonPanel, BorderLayout.SOUTH);
		return initPanel;
    }
	/**
	 * Uses the same layout as the initialize panel but has no fixed size. It assigns cpyMemCombo,
	 * which getCopyMemMessage and verifyCopyMemory read.
	 */
	private JPanel createCopyMemoryPanel(){
		JPanel copyPanel = new JPanel();
		JPanel mainPanel = new JPanel();
		JPanel buttonPanel = new JPanel();
		copyPanel.setLayout(new BorderLayout());
		copyPanel.setBackground(Color.WHITE);
		mainPanel.setBackground(Color.WHITE);
		buttonPanel.setBackground(Color.WHITE);
		copyPanel.setBorder(WidgetFactory.createTitledBorder("Copy Memory"));
		IClickCommand cpyMemCmd = new CopyMemoryCommand(this);
		OkCommand eCommand = new OkCommand(nodeView,cpyMemCmd);
		CopyMemoryAction memAction = new CopyMemoryAction("OK",this,eCommand);
		JButton cpyMemButton = WidgetFactory.createButton("OK");
		cpyMemButton.setAction(memAction);
		buttonPanel.add(cpyMemButton);
		cpyMemCombo = new JComboBox(cpyMemChoices);
		cpyMemCombo.setBackground(Color.WHITE);
		cpyMemCombo.setPreferredSize(comboSize);
		JLabel actionLabel = new JLabel("Action: ");
		actionLabel.setFont(labelFont);
		mainPanel.add(actionLabel);
		mainPanel.add(cpyMemCombo);
		copyPanel.add(mainPanel, BorderLayout.CENTER);
		copyPanel.add(buttonPanel, BorderLayout.SOUTH);
		return copyPanel;
	}
	/**
	 * Builds the firmware-copy panel with two radio buttons, each indented by a blank bold label
	 * on its left. It reads messageData, so draw must have stored a wrapper before this runs.
	 */
	private JPanel createCopyIOCPanel(){
		JPanel copyPanel = new JPanel();
		JPanel mainPanel = new JPanel();
		JPanel buttonPanel = new JPanel();
		JPanel ioc1to2Panel = new JPanel();
		JPanel ioc2To1Panel = new JPanel();
		copyPanel.setLayout(new BorderLayout());
		mainPanel.setLayout(new BorderLayout());
		ioc1to2Panel.setLayout(new BorderLayout());
		ioc2To1Panel.setLayout(new BorderLayout());
		copyPanel.setBackground(Color.WHITE);
		mainPanel.setBackground(Color.WHITE);
		buttonPanel.setBackground(Color.WHITE);
		ioc1to2Panel.setBackground(Color.WHITE);
		ioc2To1Panel.setBackground(Color.WHITE);
		copyPanel.setBorder(WidgetFactory.createTitledBorder("Copy IOC Firmware File"));
		// The revision string is captured once, when the panel is built, and handed to the
		// command; because initialize builds the panels only once, later wrappers do not change
		// it.
		iocFwStat = messageData.getIocFwRevisions();
		IClickCommand cpyIOCFwCmd = new CopyIOCFwCommand(this, iocFwStat);
		OkCommand eCommand = new OkCommand(nodeView,cpyIOCFwCmd);
		CopyIOCFwAction iocFwAction = new CopyIOCFwAction("OK",this,eCommand);
		JButton cpyIOCFwButton = WidgetFactory.createButton("OK");
		cpyIOCFwButton.setAction(iocFwAction);
		buttonPanel.add(cpyIOCFwButton);
		ioc1ToIoc2 = new JRadioButton("From IOC1 to IOC2");
		ioc1ToIoc2.setOpaque(false);
		ioc2ToIoc1 = new JRadioButton("From IOC2 to IOC1");
		ioc2ToIoc1.setOpaque(false);
		ButtonGroup rdButtonPanel = new ButtonGroup();
		rdButtonPanel.add(ioc1ToIoc2);
		rdButtonPanel.add(ioc2ToIoc1);
		// The preselection follows IOC1's mode: ACTIVE in any case selects IOC1 to IOC2, and any
		// other value selects IOC2 to IOC1.
		String iocMode = messageData.getIoc1Mode();
		if (iocMode.equalsIgnoreCase("ACTIVE"))
			ioc1ToIoc2.setSelected(true);
		else
			ioc2ToIoc1.setSelected(true);
		JLabel blankLabel1 = new JLabel("                 ");
		blankLabel1.setFont(labelFont);
		JLabel blankLabel2 = new JLabel("                 ");
		blankLabel2.setFont(labelFont);
		ioc1to2Panel.add(blankLabel1, BorderLayout.WEST);
		ioc1to2Panel.add(ioc1ToIoc2, BorderLayout.CENTER);
		ioc2To1Panel.add(blankLabel2, BorderLayout.WEST);
		ioc2To1Panel.add(ioc2ToIoc1, BorderLayout.CENTER);
		mainPanel.add(ioc1to2Panel, BorderLayout.CENTER);
		mainPanel.add(ioc2To1Panel, BorderLayout.SOUTH);
		copyPanel.add(mainPanel, BorderLayout.CENTER);
		copyPanel.add(buttonPanel, BorderLayout.SOUTH);
		return copyPanel;
	}
	/**
	 * Builds the panels only on the first call, while mainPanel is still null, and adds the same
	 * mainPanel on every call. The copy-IOC panel is always built, but it goes into the 3-by-1
	 * grid only when the dual-IOC status read on that first call is YES in any case; otherwise the
	 * third row stays empty.
	 */
	protected void initialize() {
		if (mainPanel == null) {
			mainPanel = WidgetFactory.createNormalPanel();
			mainPanel.setLayout(new GridLayout(3,1));
			cpyMemPanel = createCopyMemoryPanel();
			initSysPanel = createInitSystemPanel();
			copyIOCPanel = createCopyIOCPanel();
			mainPanel.add(initSysPanel);
			mainPanel.add(cpyMemPanel);
			if(messageData.getDualIocStatus().equalsIgnoreCase("YES"))
				mainPanel.add(copyIOCPanel);
		}
		this.add(mainPanel);
	}
	/**
	 * A confirmation dialog shaped as an InputVerifier and parented to the node manager's frame,
	 * holding the text and title it will show.
	 */
	private static class GeneralVerifier extends InputVerifier {
		private JFrame frame = null;
		private String message = null;
		private String title = null;
		public GeneralVerifier(AdvancedFunctionsRenderer renderer, String message, String title){
			frame = renderer.nodeView.getManager().getJFrame();
			this.message = message;
			this.title = title;
		}
		/**
		 * In read-only mode it shows a warning and treats the result as a cancel without asking.
		 * Otherwise, for the initialize panel it chooses the text by selection: Factory Reset
		 * System keeps the system-initialization text, and any other entry switches to the
		 * card-reset text and title. It returns true only for OK_OPTION, so Cancel and closing the
		 * dialog both give false.
		 */
		public boolean verify(JComponent input) {
			boolean result = true;
			int choice;
			if (SynCraftConfig.ReadOnly()) {
				choice = JOptionPane.CANCEL_OPTION;
				JOptionPane.showMessageDialog(frame, "TimeCraft is operating in read only mode", title, JOptionPane.WARNING_MESSAGE);
			}
			else {
				if(title.equals(INITSYS_TITLE)){
					JComboBox combo = (JComboBox)input;
					String selection = (String) combo.getSelectedItem();
					if(selection.equals(RESET_SYSTEM)){
						message = INITSYS_MESSAGE;
						title = INITSYS_TITLE;
					}
					else{
						message = RESET_MESSAGE;
						title = RESET_TITLE;
					}
				}
				JLabel label = new JLabel(message);
				label.setBackground(Color.WHITE);
				JPanel panel = new JPanel();
				panel.setBackground(Color.WHITE);
				panel.add(label);
				panel.setBorder(BorderFactory.createEtchedBorder());
				choice = JOptionPane.showConfirmDialog(frame, panel, title, JOptionPane.OK_CANCEL_OPTION);
			}
			if (choice != JOptionPane.OK_OPTION)
				result = false;
			return result;
		}
    }
}
