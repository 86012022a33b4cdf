package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.SNMPConfigMessageWrapper;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * EditSNMPConfigurationPanel - This is the Edit panel for SNMP configuration.
 */
public class EditSNMPConfigurationPanel 
	extends AbstractEditPanel
	implements IEditPanel
{
	private static final String DELIMIT = "|";
	
	/**
	 * Keep alive label for the disabled setting.
	 */
	private static final String DISABLED = "Disabled";
	
	/**
	 * Row count for the panel.
	 */
	private static final int ROW_COUNT = 3;
	
	/**
	 * Column count for the panel.
	 */
	private static final int COLUMN_COUNT = 3;
	
	/**
	 * Number of data rows.
	 */
	private static final int DATA_ROWS = 3;
	
	/**
	 * Title.
	 */
	private static final String TITLE = "SNMP Configuration";
	
	/**
	 * The trap on strings to put into the combo box 
	 */
	private static final String[] TRAP_OPTIONS = {"Alarms", "Alarms and Events"};
	
	/**
	 * The actual trap on string values
	 */
	private static final String[] ACTUAL_TRAP_OPTIONS = {"ALARMS", "EVENTS AND ALARMS"};
	
	/**
	 * The keep alive strings to put into the combo box
	 */
	private static final String[] KEEP_ALIVE = new String[61];
	
	/**
	 * Static initialisation.
	 */
	static
	{
		// Index 0 means disabled and index i holds the text of i. The selected index therefore
		// equals the minutes, e.g. index 15 is "15".
		KEEP_ALIVE[0] =  DISABLED;
		// 61 entries: "Disabled" plus 1 to 60.
		for (int i = 1; i < 61; i++)
		{
			KEEP_ALIVE[i] = String.valueOf(i);
		}
	}
	
	/**
	 * The enabled check box 
	 */
	private JCheckBox enabledBox = new JCheckBox("Enabled");
	
	/**
	 * The trap on combo box 
	 */
	private JComboBox trapOnCombo = WidgetFactory.createComboBox(TRAP_OPTIONS);
	
	/**
	 * The keep alive combo box
	 */
	private JComboBox keepAliveCombo = WidgetFactory.createComboBox(KEEP_ALIVE);
	
	/**
	 * The message wrapper 
	 */
	private static SNMPConfigMessageWrapper messageWrapper;
	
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
	 * Create the SNMP main panel.
	 */
	private void createMainPanel()
	{
		// Fills the widget fields with names and current values before createPanel places those
		// same instances.
		setup(messageWrapper);
		JPanel contentPanel = WidgetFactory.createNormalPanel();
		contentPanel.setLayout(new BorderLayout());
		super.add(contentPanel);
		contentPanel.add(createPanel(messageWrapper), BorderLayout.CENTER);
	}
	
	/**
	 * Set up the buttons and fields.
	 * @param aMessage the message with the current values in it.
	 */
	private void setup(SNMPConfigMessageWrapper aMessage)
	{
		this.enabledBox.setOpaque(false);
		this.trapOnCombo.setName("TrapOn");
		this.keepAliveCombo.setName("KeepAlive");
		
		// Either status string ticks the box. Any other value, including null, clears it.
		if ( "ENAV2".equals(aMessage.getSNMPStatus()) ||
		     "ENABLED".equals(aMessage.getSNMPStatus()))
		{
			this.enabledBox.setSelected(true);
		}
		else
		{
			this.enabledBox.setSelected(false);
		}
		
		if ((aMessage.getKeepAlive() != null) &&
		    (aMessage.getKeepAlive().length() > 0))
		{
			// The stored value is used directly as the combo index. It must parse as an integer
			// from 0 to 60. Otherwise parseInt or setSelectedIndex throws. Null or empty leaves
			// the combo as created.
			this.keepAliveCombo.setSelectedIndex(Integer.parseInt(aMessage.getKeepAlive()));
		}
		if (aMessage.getTrapOn() != null)
		{
			// Any non-null value other than "ALARMS" selects the second option. Null leaves the
			// selection as it was.
			if ("ALARMS".equals(aMessage.getTrapOn()))
			{
				this.trapOnCombo.setSelectedIndex(0);
			}
			else
			{
				this.trapOnCombo.setSelectedIndex(1);
			}	
		}	
	}
	
	/*-----------------------------------------------------------------------*/
	/**
	 * Get the modified message.
	 */
	public IMessageWrapper getModifiedMessage()
	{
		// This is the base-class field, not the static one declared here. The cast requires it to
		// be an SNMPConfigMessageWrapper. The message is changed in place and the same object is
		// returned.
		SNMPConfigMessageWrapper lMessage = (SNMPConfigMessageWrapper) super.messageWrapper;
		
		if (this.enabledBox.isSelected())
		{
			// Always writes the V2 forms, even when "ENABLED" was read.
			lMessage.setSNMPStatus("ENAV2");
		}
		else
		{
			lMessage.setSNMPStatus("DISV2");
		}
		// ACTUAL_TRAP_OPTIONS must stay index-aligned with TRAP_OPTIONS, because the selected
		// index picks the stored value.
		lMessage.setTrapOn(ACTUAL_TRAP_OPTIONS[this.trapOnCombo.getSelectedIndex()]);
		// Writes the index as the minute count, with 0 for "Disabled". This round-trips with the
		// parse in setup.
		lMessage.setKeepAlive(String.valueOf(this.keepAliveCombo.getSelectedIndex()));
		
		return lMessage;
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
		// Three rows per column: header, control, footer.
		JPanel[] columns = WidgetFactory.createColumns(COLUMN_COUNT, ROW_COUNT);
		WidgetFactory.setColumns(centerPanel, columns);
		addColumnHeaders(columns);
		
		// Each column receives header, control and footer in that order, filling its three rows.
		columns[0].add(this.enabledBox);
		columns[1].add(this.trapOnCombo);
		columns[2].add(this.keepAliveCombo);
		
		addColumnFooters(columns);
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
		columns[0].add(WidgetFactory.createColumnHeadLabel("SNMP"));
		columns[1].add(WidgetFactory.createColumnHeadLabel("Trap On"));
		columns[2].add(WidgetFactory.createColumnHeadLabel("Keep Alive"));
	}
	
	/*-----------------------------------------------------------------------*/
	/**
	 * Add footers to columns.
	 * @param columns the list of columns
	 */
	private static void addColumnFooters(JPanel[] columns)
	{
		columns[0].add(WidgetFactory.createDisplayLabel(""));
		columns[1].add(WidgetFactory.createDisplayLabel(""));
		columns[2].add(WidgetFactory.createDisplayLabel("(Minutes)"));
	}
	
	/*-----------------------------------------------------------------------*/
	/**
	 * Get the menu title.
	 * @return The menu title.
	 */
	public String getTitle()
	{
		return TITLE;
	}
}
