/*
 * Builds the application's menu bar and ties each entry to a command or action. The constructor
 * stores the interface manager first, then each create method builds one menu. Most items are
 * actions that receive the manager and are handed to G11nFactory.getBlock with a key, and many are
 * also plugged into the manager's bus before they are added. SynCraftConfig flags decide which
 * product entries appear, and NMS mode removes the Connection menu and some Tools and Help
 * entries. The help item and its listener are kept in fields so that resetHelp can replace the
 * listener later.
 */
package com.telvenix.dci.sm.ui;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.uicommands.AboutDialogMenuCommand;
import com.telvenix.dci.sm.ui.uicommands.ChartAction;
import com.telvenix.dci.sm.ui.uicommands.CloseConnectionAction;
import com.telvenix.dci.sm.ui.uicommands.DeleteConnectionMenuCommand;
import com.telvenix.dci.sm.ui.uicommands.DisplayOT21Help;
import com.telvenix.dci.sm.ui.uicommands.DisplayPRR10Help;
import com.telvenix.dci.sm.ui.uicommands.DisplaySSU2000Help;
import com.telvenix.dci.sm.ui.uicommands.DisplayTSG3800Help;
import com.telvenix.dci.sm.ui.uicommands.DisplayTimeHubHelp;
import com.telvenix.dci.sm.ui.uicommands.DisplayTimeProviderHelp;
import com.telvenix.dci.sm.ui.uicommands.DisplayTimeSource3x50Help;
import com.telvenix.dci.sm.ui.uicommands.DisplayTimeSourceHelp;
import com.telvenix.dci.sm.ui.uicommands.EditConnectionMenuCommand;
import com.telvenix.dci.sm.ui.uicommands.ExitMenuCommand;
import com.telvenix.dci.sm.ui.uicommands.FirmwareUploadAction;
import com.telvenix.dci.sm.ui.uicommands.HelpMenuAction;
import com.telvenix.dci.sm.ui.uicommands.MenuCommand;
import com.telvenix.dci.sm.ui.uicommands.NewConnectionAction;
import com.telvenix.dci.sm.ui.uicommands.OpenMenuConnectionAction;
import com.telvenix.dci.sm.ui.uicommands.PassThroughAction;
import com.telvenix.dci.sm.ui.uicommands.RefreshConnectionAction;
import com.telvenix.dci.sm.ui.uicommands.SSUBackupAndRestoreAction;
import com.telvenix.dci.sm.ui.uicommands.SSUFirmwareLegacyUploadAction;
import com.telvenix.dci.sm.ui.uicommands.SSUNtpFirmwareUploadAction;
import com.telvenix.dci.sm.ui.uicommands.SSUPtpFirmwareUploadAction;
import com.telvenix.dci.sm.ui.uicommands.SSUSystemUpgradeAction;
import com.telvenix.dci.sm.ui.uicommands.SystemConfigMenuAction;
import com.telvenix.dci.sm.ui.uicommands.TL1LogViewAction;
import com.telvenix.dci.sm.ui.uicommands.TS3x5xFirmwareUploadAction;
import com.telvenix.dci.sm.ui.uicommands.TelnetAction;
import com.telvenix.dci.sm.ui.uicommands.TimeHubNtpUploadAction;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.ssu2000.ui.uicommands.NTPFirmwareUploadMenuCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.PTPFirmwareUploadMenuCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.SSUFirmwareLegacyUploadMenuCommand;
import com.telvenix.dci.th5500.ui.uicommands.FirmwareFileUploadMenuCommand;
import com.telvenix.dci.th5500.ui.uicommands.SystemConfigMenuCommand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Menu bar with File, Edit, then Connection (left out when SynCraftConfig.getNms() is true), then
 * Tools, then Help, in the order the constructor adds them.
 */
public class ApplicationMainMenu extends JMenuBar {

	/**
	 * Set by the constructor before any create method runs. Every action and command built here
	 * receives this manager, and each bus plug goes through it.
	 */
	private IInterfaceManager interfaceManager = null;
	IInterfaceManager manager;

	/**
	 * createHelpMenu fills this pair, and resetHelp swaps the listener on the same item. Both stay
	 * null until createHelpMenu has run.
	 */
	private ActionListener helpMenuListener = null;
	private JMenuItem helpMenuItem = null;

	public ApplicationMainMenu(IInterfaceManager aInterfaceManager) {
		// Assigned before the menus are built because every create method passes this manager on.
		// Assigning it later would give each action null and make the getBus() calls fail.
		interfaceManager = aInterfaceManager;
		super.add(createFileMenu());

		super.add(createEditMenu());
		
		// In NMS mode the bar has four menus instead of five: File, Edit, Tools and Help.
		if (!SynCraftConfig.getNms())
			super.add(createConnectionMenu());
		
		super.add(createToolMenu());

		super.add(createHelpMenu());
	}

	/**
	 * Removes the old listener before adding the one HelpSystem returns now, so a click does not
	 * fire both. It relies on helpMenuItem having been set by createHelpMenu, which the
	 * constructor calls; without that, the first call fails on a null item.
	 */
	public void resetHelp() {

		helpMenuItem.removeActionListener(helpMenuListener);
		helpMenuListener = HelpSystem.getInstance().getHelpListener();
		helpMenuItem.addActionListener(helpMenuListener);
	}

	public JMenu createFileMenu() {
		JMenu result = new JMenu();
		MenuCommand menuCmd = null;
		MenuAction lTempAction = null;

		// A MenuAction built without a command runs G11nDefaultMenuCommand, whose execute does
		// nothing. Choosing the header therefore does no work, and the action only supplies the
		// header's properties through setAction.
		lTempAction = new MenuAction();
		G11nFactory.getBlock("dci_menu.file", lTempAction);

		result.setAction(lTempAction);

		// Exit is a MenuCommand, so it gets the manager through its setter before being wrapped.
		// The action classes take the manager in their constructors instead.
		MenuCommand lExit = new ExitMenuCommand();
		lExit.setInterfaceManager(interfaceManager);
		lTempAction = new MenuAction(lExit);
		G11nFactory.getBlock("dci_menu.file_exit", lTempAction);
		result.add(lTempAction);

		return result;
	}

	/**
	 * Builds Tools: chart and TL1 log view, a System Config submenu, a firmware submenu filled for
	 * each enabled product, then telnet and pass-through. Each entry that goes on the bus is
	 * plugged before it is added to the menu.
	 */
	public JMenu createToolMenu() {
		// The literal title is replaced when setAction copies the action's NAME into the menu
		// text, so the visible label comes from the action and not from this string.
		final JMenu lResult = new JMenu("Tools");
		MenuAction lTempAction = null;

		lTempAction = new MenuAction();
		G11nFactory.getBlock("dci_menu.tool", lTempAction);
		lResult.setAction(lTempAction);

		// Chart and TL1 log view are present in every configuration. Unlike every later Tools
		// entry, they are not plugged into the bus.
		Action chartAction = new ChartAction(interfaceManager);
		lResult.add(chartAction);

		chartAction = new TL1LogViewAction(interfaceManager);
		lResult.add(chartAction);

		final JMenu sysChoices = new JMenu("System Config");
		lTempAction = new MenuAction();
		G11nFactory.getBlock("dci_menu.tool.systemconfig", lTempAction);
		sysChoices.setAction(lTempAction);
		
		// Only the TimeHub build gets a config entry here. The SSU2000 system upgrade and
		// backup-and-restore entries below are added whatever the product flags are.
		SystemConfigMenuAction configAction;
		if ( SynCraftConfig.TIMEHUB() ){
			configAction = new SystemConfigMenuAction( new SystemConfigMenuCommand(interfaceManager));		
			G11nFactory.getBlock("dci_menu.tool.thconfig", configAction);
			// The cast to IComponent is checked at runtime. Every action plugged this way must
			// implement that interface, or building the menu throws ClassCastException.
			interfaceManager.getBus().plug((IComponent) configAction);
			sysChoices.add(configAction);
		}
		
		SSUSystemUpgradeAction systemUpgrade = new SSUSystemUpgradeAction(interfaceManager);
		G11nFactory.getBlock("dci_menu.tool.SSU2000SystemUpgrade", systemUpgrade);
		interfaceManager.getBus().plug((IComponent) systemUpgrade);
		sysChoices.add(systemUpgrade);
		
		SSUBackupAndRestoreAction systemBackupAndRestore = new SSUBackupAndRestoreAction(interfaceManager);
		G11nFactory.getBlock("dci_menu.tool.SSU2000SystemBackupAndRestore", systemBackupAndRestore);
		interfaceManager.getBus().plug((IComponent) systemBackupAndRestore);
		sysChoices.add(systemBackupAndRestore);

		lResult.add(sysChoices);

		// Add Firmware Upload Sub-menu
		final JMenu neChoices = new JMenu("Firmware Stuff");

		lTempAction = new MenuAction();
		G11nFactory.getBlock("dci_menu.tool.firmwareupload", lTempAction);
		neChoices.setAction(lTempAction);
		
		// These locals are reused. Each product block below assigns a new action before plugging
		// and adding it, so earlier entries keep their own instances.
		FirmwareUploadAction ssuUploadAction;
		SSUFirmwareLegacyUploadAction ssuLegacyUpgrade; 
		SSUNtpFirmwareUploadAction ntpAction; 
		SSUPtpFirmwareUploadAction ptpAction;

		// Enabled product blocks append entries in a fixed order: SSU2000, OT21, Time Provider,
		// TSG3800, PRR10, TimeHub, TimeSource, TS3x5x, ePRTC. The first six end with a separator
		// and the last three do not.
		if ( SynCraftConfig.SSU2000() ) {
			ssuUploadAction = new FirmwareUploadAction(new com.telvenix.dci.ssu2000.ui.uicommands.FirmwareUploadMenuCommand(interfaceManager));
			G11nFactory.getBlock("dci_menu.tool.ssu2000", ssuUploadAction);
			interfaceManager.getBus().plug((IComponent) ssuUploadAction);
			neChoices.add(ssuUploadAction);
			
			ssuLegacyUpgrade = new SSUFirmwareLegacyUploadAction(new SSUFirmwareLegacyUploadMenuCommand(interfaceManager));
			G11nFactory.getBlock("dci_menu.tool.ssu2000legacy", ssuLegacyUpgrade);
			interfaceManager.getBus().plug((IComponent) ssuLegacyUpgrade);
			neChoices.add(ssuLegacyUpgrade);

			ntpAction = new SSUNtpFirmwareUploadAction(new NTPFirmwareUploadMenuCommand(interfaceManager));
			G11nFactory.getBlock("dci_menu.tool.NTPssu2000", ntpAction);
			interfaceManager.getBus().plug((IComponent) ntpAction);
			neChoices.add(ntpAction);

			ptpAction = new SSUPtpFirmwareUploadAction(new PTPFirmwareUploadMenuCommand(interfaceManager));
			G11nFactory.getBlock("dci_menu.tool.PTPssu2000", ptpAction);
			interfaceManager.getBus().plug((IComponent) ptpAction);
			neChoices.add(ptpAction);

			neChoices.addSeparator();
		}

		// Add OT2X submenu 
		if( SynCraftConfig.OT21() ){
			ssuUploadAction = new FirmwareUploadAction(new com.telvenix.dci.ot21.ui.uicommands.FirmwareUploadMenuCommand(interfaceManager));
			G11nFactory.getBlock("dci_menu.tool.ot21", ssuUploadAction);
			interfaceManager.getBus().plug((IComponent) ssuUploadAction);
			neChoices.add(ssuUploadAction);
			neChoices.addSeparator();
		}
		
		// Add Time Provider submenu 
		if( SynCraftConfig.TIMEPROVIDER() ){
			ssuUploadAction = new FirmwareUploadAction(new com.telvenix.dci.tp.ui.uicommands.FirmwareUploadMenuCommand(interfaceManager));
			G11nFactory.getBlock("dci_menu.tool.tp", ssuUploadAction);
			interfaceManager.getBus().plug((IComponent) ssuUploadAction);
			neChoices.add(ssuUploadAction);
			neChoices.addSeparator();
		}
		
		// Add TSG3800 submenu, not supported in NMS
		if( SynCraftConfig.TSG3800() && !SynCraftConfig.getNms() ){
			ssuUploadAction = new FirmwareUploadAction(new com.telvenix.dci.tsg3800.ui.uicommands.FirmwareUploadMenuCommand(interfaceManager));
			G11nFactory.getBlock("dci_menu.tool.tsg3800", ssuUploadAction);
			interfaceManager.getBus().plug((IComponent) ssuUploadAction);
			neChoices.add(ssuUploadAction);
			neChoices.addSeparator();
		}

		//Add PRR10 sub menu, not supported in NMS
		if( SynCraftConfig.PRR10() && !SynCraftConfig.getNms() ){
			ssuUploadAction = new FirmwareUploadAction(new com.telvenix.dci.prr10.ui.uicommands.FirmwareUploadMenuCommand(interfaceManager));
			G11nFactory.getBlock("dci_menu.tool.prr10", ssuUploadAction);
			interfaceManager.getBus().plug((IComponent) ssuUploadAction);
			neChoices.add(ssuUploadAction);
			neChoices.addSeparator();
		}

		//Add TimeHub submenu 
		if( SynCraftConfig.TIMEHUB() ){
			// TimeHub adds three entries, each a TimeHubNtpUploadAction with its own command and
			// key: the firmware-file command, the th5500 firmware command and the th5500 PTP
			// command.
			TimeHubNtpUploadAction uploadAction = new TimeHubNtpUploadAction( new FirmwareFileUploadMenuCommand(interfaceManager) );
			G11nFactory.getBlock("dci_menu.tool.TimeHub", uploadAction);
			interfaceManager.getBus().plug((IComponent) uploadAction);
			neChoices.add(uploadAction);

			uploadAction = new TimeHubNtpUploadAction( new com.telvenix.dci.th5500.ui.uicommands.FirmwareUploadMenuCommand(interfaceManager) );
			G11nFactory.getBlock("dci_menu.tool.th5500", uploadAction);
			interfaceManager.getBus().plug((IComponent) uploadAction);
			neChoices.add(uploadAction);

			uploadAction = new TimeHubNtpUploadAction( new com.telvenix.dci.th5500.ui.uicommands.PTPFirmwareUploadMenuCommand(interfaceManager) );
			G11nFactory.getBlock("dci_menu.tool.th5500PTP", uploadAction);
			interfaceManager.getBus().plug((IComponent) uploadAction);
			neChoices.add(uploadAction);

			neChoices.addSeparator();
		}

		//Add Timesource submenu 
		if( SynCraftConfig.TIMESOURCE() ){
			ssuUploadAction = new FirmwareUploadAction(new com.telvenix.dci.timesource.ui.uicommands.FirmwareUploadMenuCommand(interfaceManager));
			G11nFactory.getBlock("dci_menu.tool.timesource", ssuUploadAction);
			interfaceManager.getBus().plug((IComponent) ssuUploadAction);
			neChoices.add(ssuUploadAction);
		}

		//Add 3x50 submenu 
		if( SynCraftConfig.TS3x5x() ){
			// The second constructor argument is the only difference from the ePRTC entry below.
			// That entry wraps a separate instance of the same command class, labelled "ePRTC".
			TS3x5xFirmwareUploadAction ts3x5xUploadAction = new TS3x5xFirmwareUploadAction(new com.telvenix.dci.ts3x50.ui.uicommands.FirmwareUploadMenuCommand(interfaceManager),"TIMESOURCE 3x50");
			G11nFactory.getBlock("dci_menu.tool.ts3x5x", ts3x5xUploadAction);
			interfaceManager.getBus().plug((IComponent) ts3x5xUploadAction);
			neChoices.add(ts3x5xUploadAction);
		}
		
		//Add ePRTC submenu - same upload command as for TS 3x50
		if( SynCraftConfig.ePRTC() ){
			TS3x5xFirmwareUploadAction ePRTCUploadAction = new TS3x5xFirmwareUploadAction(new com.telvenix.dci.ts3x50.ui.uicommands.FirmwareUploadMenuCommand(interfaceManager),"ePRTC");
			G11nFactory.getBlock("dci_menu.tool.ePRTC", ePRTCUploadAction);
			interfaceManager.getBus().plug((IComponent) ePRTCUploadAction);
			neChoices.add(ePRTCUploadAction);
		}
		
		lResult.add(neChoices);

		// Telnet and pass-through close the Tools menu in every configuration, after the firmware
		// submenu, and both are plugged into the bus.
		Action telnet = new TelnetAction(interfaceManager);
		interfaceManager.getBus().plug((IComponent) telnet);
		lResult.add(telnet);
		Action pass = new PassThroughAction(interfaceManager);
		interfaceManager.getBus().plug((IComponent) pass);
		lResult.add(pass);

		return lResult;
	}

	/**
	 * Its only item, Cut, is created disabled.
	 */
	public JMenu createEditMenu() {
		JMenu result = new JMenu();
		MenuCommand menuCmd = null;
		MenuAction lTempAction = null;

		lTempAction = new MenuAction();
		G11nFactory.getBlock("dci_menu.edit", lTempAction);
		result.setAction(lTempAction);

		lTempAction = new MenuAction();
		G11nFactory.getBlock("dci_menu.edit_cut", lTempAction);
		lTempAction.setEnabled(false);
		result.add(lTempAction);

		return result;
	}

	/**
	 * The constructor calls this only outside NMS mode.
	 */
	public JMenu createConnectionMenu() {
		JMenu result = new JMenu();
		MenuCommand menuCmd = null;
		MenuAction lTempAction = null;

		lTempAction = new MenuAction();
		G11nFactory.getBlock("dci_menu.connection", lTempAction);
		result.setAction(lTempAction);

		// New Connection is added without a bus plug, while Open, Close and Refresh are plugged.
		Action newAction = new NewConnectionAction(interfaceManager);
		result.add(newAction);

		Action openAction = new OpenMenuConnectionAction(interfaceManager);
		interfaceManager.getBus().plug((IComponent) openAction);
		result.add(openAction);

		Action closeAction = new CloseConnectionAction(interfaceManager);
		interfaceManager.getBus().plug((IComponent) closeAction);
		result.add(closeAction);
		// Disabling after add still greys the item, because JMenu.add(Action) creates an item
		// bound to this action that follows its enabled property. Close and Refresh both start
		// disabled.
		closeAction.setEnabled(false);

		// Edit and Delete are MenuCommands wrapped in MenuAction. They get the manager through
		// setInterfaceManager and their label through getBlock, not through an action class.
		menuCmd = new EditConnectionMenuCommand();
		menuCmd.setInterfaceManager(interfaceManager);
		lTempAction = new MenuAction(menuCmd);
		G11nFactory.getBlock("dci_menu.connection_edit", lTempAction);
		result.add(lTempAction);

		// The two separators split the menu into three groups: new, open, close and edit; then
		// refresh; then delete.
		result.addSeparator();

		Action refreshConnectionAction = new RefreshConnectionAction(interfaceManager);
		interfaceManager.getBus().plug((IComponent) refreshConnectionAction);
		result.add(refreshConnectionAction);
		refreshConnectionAction.setEnabled(false);

		result.addSeparator();

		menuCmd = new DeleteConnectionMenuCommand();
		menuCmd.setInterfaceManager(interfaceManager);
		lTempAction = new MenuAction(menuCmd);
		G11nFactory.getBlock("dci_menu.connection_delete", lTempAction);
		result.add(lTempAction);

		return result;
	}

	/**
	 * Order: the swappable help item, five product help entries, three more outside NMS mode, a
	 * separator, then About.
	 */
	public JMenu createHelpMenu() {
		JMenu result = new JMenu();
		MenuCommand menuCmd = null;
		MenuAction lTempAction = null;

		lTempAction = new MenuAction();
		G11nFactory.getBlock("dci_menu.help", lTempAction);
		result.setAction(lTempAction);

		// Plain menu item so the help listener can be swapped in resetHelp()
		helpMenuItem = new JMenuItem(G11nFactory.getBlock("dci_menu.help", lTempAction).getCaption());
		helpMenuListener = HelpSystem.getInstance().getHelpListener();
		helpMenuItem.addActionListener(helpMenuListener);
		result.add(helpMenuItem);

		// These five help entries are added in every configuration; unlike the firmware entries in
		// Tools, they do not check the product flags. HelpMenuAction is plugged without a cast
		// because plug already accepts its type.
		menuCmd = new DisplaySSU2000Help();
		menuCmd.setInterfaceManager(interfaceManager);
		HelpMenuAction lHelpAction = new HelpMenuAction(menuCmd);
		G11nFactory.getBlock("dci_menu.help_ssu2000", lHelpAction);
		interfaceManager.getBus().plug(lHelpAction);
		result.add(lHelpAction);

		menuCmd = new DisplayOT21Help();
		menuCmd.setInterfaceManager(interfaceManager);
		lHelpAction = new HelpMenuAction(menuCmd);
		G11nFactory.getBlock("dci_menu.help_ot21", lHelpAction);
		interfaceManager.getBus().plug(lHelpAction);
		result.add(lHelpAction);

		menuCmd = new DisplayPRR10Help();
		menuCmd.setInterfaceManager(interfaceManager);
		lHelpAction = new HelpMenuAction(menuCmd);
		G11nFactory.getBlock("dci_menu.help_prr10", lHelpAction);
		interfaceManager.getBus().plug(lHelpAction);
		result.add(lHelpAction);

		menuCmd = new DisplayTSG3800Help();
		menuCmd.setInterfaceManager(interfaceManager);
		lHelpAction = new HelpMenuAction(menuCmd);
		G11nFactory.getBlock("dci_menu.help_tsg3800", lHelpAction);
		interfaceManager.getBus().plug(lHelpAction);
		result.add(lHelpAction);

		menuCmd = new DisplayTimeProviderHelp();
		menuCmd.setInterfaceManager(interfaceManager);
		lHelpAction = new HelpMenuAction(menuCmd);
		G11nFactory.getBlock("dci_menu.help_tp", lHelpAction);
		interfaceManager.getBus().plug(lHelpAction);
		result.add(lHelpAction);
		
		// TimeHub, TimeSource and TimeSource 3x50 help appear only outside NMS mode.
		if ( !SynCraftConfig.getNms() )
		{

			menuCmd = new DisplayTimeHubHelp();
			menuCmd.setInterfaceManager(interfaceManager);
			lHelpAction = new HelpMenuAction(menuCmd);
			G11nFactory.getBlock("dci_menu.help_timehub", lHelpAction);
			interfaceManager.getBus().plug(lHelpAction);
			result.add(lHelpAction);
			
			menuCmd = new DisplayTimeSourceHelp();
			menuCmd.setInterfaceManager(interfaceManager);
			lHelpAction = new HelpMenuAction(menuCmd);
			G11nFactory.getBlock("dci_menu.help_timesource", lHelpAction);
			interfaceManager.getBus().plug(lHelpAction);
			result.add(lHelpAction);
	
			menuCmd = new DisplayTimeSource3x50Help();
			menuCmd.setInterfaceManager(interfaceManager);
			lHelpAction = new HelpMenuAction(menuCmd);
			G11nFactory.getBlock("dci_menu.help_timesource3x50", lHelpAction);
			interfaceManager.getBus().plug(lHelpAction);
			result.add(lHelpAction);
		}

		result.addSeparator();

		// About comes after the separator at the end of the menu. It is a MenuAction like the
		// headers, but it wraps a real command.
		lTempAction = new MenuAction(new AboutDialogMenuCommand(
				interfaceManager));
		G11nFactory.getBlock("dci_menu.help_about", lTempAction);
		result.add(lTempAction);

		return result;
	}

	/**
	 * Adapts an IGUICommand to a Swing Action. Choosing the item calls the command's execute with
	 * no arguments, and the event itself is ignored.
	 */
	private class MenuAction extends AbstractAction {
		IGUICommand theCommand;

		public MenuAction(IGUICommand aCommand) {
			super.setEnabled(true);
			theCommand = aCommand;
		}

		public MenuAction() {
			theCommand = new G11nDefaultMenuCommand();
		}

		public void actionPerformed(ActionEvent e) {
			theCommand.execute();
		}
	}

	/**
	 * A command that does nothing, used by actions that only carry text, such as menu headers and
	 * the disabled Cut item.
	 */
	private class G11nDefaultMenuCommand implements IGUICommand {
		@Override
		public void execute() {
		}
		
		public void executeStub(String aName) {
			
		}

	}

}
