package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.SNMPV3ConfigMessageWrapper;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * EditSNMPV3ConfigurationPanel - This is the Edit panel for SNMPv3 configuration.
 */
public class EditSNMPV3ConfigurationPanel 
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
	private static final int COLUMN_COUNT = 4;
	
	/**
	 * Number of data rows.
	 */
	private static final int DATA_ROWS = 3;
	
	/**
	 * Title.
	 */
	private static final String TITLE = "SNMPv3 Configuration";
	
	/**
	 * The trap on strings to put into the combo box 
	 */
	private static final String[] TRAP_OPTIONS = {"Alarms", "Alarms and Events"};
	
	/**
	 * The actual trap on string values
	 */
	private static final String[] ACTUAL_TRAP_OPTIONS = {"ALARMS", "EVENTS AND ALARMS"};
	
	/**
	 * The notification types
	 */
	private static final String[] NOTIFICATION_OPTIONS =
		{"SNMPv2", "SNMPv3", "SNMPv2 & SNMPv3"}; 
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
		// equals the minutes, e.g. index 30 is "30".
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
	 * The notification combo
	 */
	private JComboBox notificationCombo = WidgetFactory.createComboBox(NOTIFICATION_OPTIONS);
	
	/**
	 * The keep alive combo box
	 */
	private JComboBox keepAliveCombo = WidgetFactory.createComboBox(KEEP_ALIVE);
	
	/**
	 * The message wrapper 
	 */
	private static SNMPV3ConfigMessageWrapper messageWrapper;
	
	/*-----------------------------------------------------------------------*/
	/** 
	 * Common panel initialization.
	 * @param aNodeView The node view.
	 * @param aMessage The message.
	 */
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (SNMPV3ConfigMessageWrapper) aMessage;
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
	private void setup(SNMPV3ConfigMessageWrapper aMessage)
	{
		this.enabledBox.setOpaque(false);
		this.trapOnCombo.setName("TrapOn");
		this.keepAliveCombo.setName("KeepAlive");
		
		// Either status string ticks the box. Any other value, including null, clears it.
		if ( "ENAV3".equals(aMessage.getSNMPStatus()) ||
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
			// from 0 to 60, or parseInt or setSelectedIndex throws.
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
		
		this.notificationCombo.setName("SNMPV3Notification");
		// The displayed labels are also the stored values. The notification must be non-null and
		// match a label exactly. No match leaves the selection unchanged.
		for (int i = 0; i < NOTIFICATION_OPTIONS.length; i++)
		{
			if (aMessage.getSNMPV3Notification().equals(NOTIFICATION_OPTIONS[i]))
			{
				this.notificationCombo.setSelectedIndex(i);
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
		// be an SNMPV3ConfigMessageWrapper. The message is changed in place and returned.
		SNMPV3ConfigMessageWrapper lMessage = (SNMPV3ConfigMessageWrapper) super.messageWrapper;
		
		if (this.enabledBox.isSelected())
		{
			// Always writes the V3 forms, even when "ENABLED" was read.
			lMessage.setSNMPStatus("ENAV3");
		}
		else
		{
			lMessage.setSNMPStatus("DISV3");
		}
		// ACTUAL_TRAP_OPTIONS must stay index-aligned with TRAP_OPTIONS.
		lMessage.setTrapOn(ACTUAL_TRAP_OPTIONS[this.trapOnCombo.getSelectedIndex()]);
		// Writes the index as the minute count, with 0 for "Disabled".
		lMessage.setKeepAlive(String.valueOf(this.keepAliveCombo.getSelectedIndex()));
		// Writes back the label itself, matching the exact-match lookup in setup.
		lMessage.setSNMPV3Notification(NOTIFICATION_OPTIONS[this.notificationCombo.getSelectedIndex()]);
		
		return lMessage;
	}

	/*-----------------------------------------------------------------------*/
	/** 
	 * Create the SNMP main panel.
	 * @param messageData the parsed message
	 */
	private JPanel createPanel(SNMPV3ConfigMessageWrapper messageData)
	{
		JPanel lResult = WidgetFactory.createTitledWorkArea(TITLE);
		lResult.setLayout(new BorderLayout());
		JPanel centerPanel = WidgetFactory.createNormalPanel();
		// Four columns of three rows: header, control, footer.
		JPanel[] columns = WidgetFactory.createColumns(COLUMN_COUNT, ROW_COUNT);
		WidgetFactory.setColumns(centerPanel, columns);
		addColumnHeaders(columns);
		
		columns[0].add(this.enabledBox);
		columns[1].add(this.trapOnCombo);
		// The notification column sits between trap-on and keep-alive, matching the header order.
		columns[2].add(this.notificationCombo);
		columns[3].add(this.keepAliveCombo);
		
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
		columns[2].add(WidgetFactory.createColumnHeadLabel("Notification"));
		columns[3].add(WidgetFactory.createColumnHeadLabel("Keep Alive"));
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
		columns[2].add(WidgetFactory.createDisplayLabel(""));
		columns[3].add(WidgetFactory.createDisplayLabel("(Minutes)"));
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
