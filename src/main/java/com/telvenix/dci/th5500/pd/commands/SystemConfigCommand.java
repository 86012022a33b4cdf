/*
 * Reads the full configuration of a clock shelf with TL1 retrieve commands, writes it to text
 * files, and can later replay it onto another card. execute opens the output files, works out how
 * many responses to expect, shows a progress dialog and registers one SysRtrvListener per retrieve
 * command. saveConfigData consumes each response: it writes a key/value line and, for the ACTIVE
 * type, an ED command line, and it finishes when the final output-port response arrives.
 * finishSave then reports the save, sends a FinishSave message to FirmwareDataUpdateCommand, or
 * compares ActiveCard.txt with ConfigCard.txt and offers reloadActiveCard, which replays
 * ConfigCmds.txt through SetConfigListener instances. The writers, counters, progress bar and
 * dialog are instance fields shared across these calls, so one instance carries one run from start
 * to finish.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.th5500.pd.datatree.CommonData;
import com.telvenix.dci.th5500.pd.listeners.SetConfigListener;
import com.telvenix.dci.th5500.pd.listeners.SysRtrvListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;
import com.telvenix.dci.th5500.ui.uicommands.SystemConfigMenuCommand;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Implements ICommand for its entry point and takes constants such as NUMBER_OF_PORTS from
 * ITIMEHUB5500. It is also the WindowListener of every progress dialog it creates.
 */
public class SystemConfigCommand implements ICommand, ITIMEHUB5500,WindowListener {

    private IConnectionContext connectionContext = null;
    
    private IPDRouter router = null;
    
    /**
     * Envelope from the latest execute call; its messages supply Type and BeforeDownload.
     */
    private IMessageEnvelope sysEnvelope;
    
    private CommonUtils utils = null;
    
    private CommonData currentData = new CommonData();
    
    /**
     * fSave is ActiveCard.txt or ConfigCard.txt, depending on type. fCmds, which is
     * ConfigCmds.txt, is set only for the ACTIVE type.
     */
    private File fSave, fCmds;
    
    private FileWriter outFile,cmdFile;
    
    /**
     * pOut receives one KEY,VALUE line per response data line. pCmd is created only for ACTIVE and
     * receives replayable ED command lines. Both are opened with auto-flush on println.
     */
    private PrintWriter pOut,pCmd;
 
    private static final String CONFIG_TITLE = "Configure New Clock Card.";
    
    private static final String CONFIRM_MSG = "<html><p>The Shelf configuration in the Active Clock Card and Configuration Clock Card does not match.</p><br>" +
            										    "<p align=\"left\"> Do you wish to continue?</p></html>" ;
    
    /**
     * Working directory plus the platform separator. Every file this class reads or writes is
     * resolved against it, so a save and a later verify or reload only find each other's files
     * when run from the same directory.
     */
    private static final String APPLICATION_PATH = System.getProperty("user.dir") + System.getProperty("file.separator");
    
    private static final String COMPLETE_CONFIG = "The Upload from Active Clock Card to the Configuration Clock Card was completed.";
    
    private static final String CONFIRM_TITLE = "Save Active Clock Card Configuration.";
    
    private static final String COMPLETE_MSG ="The Clock card configuration data has been saved in "+ APPLICATION_PATH + "ActiveCard.txt.";
    
    private static final String VERIFY_TITLE = "Verify Configuration Data.";
    
    private static final String VERIFY_FAILMSG = "<html><p>The configuration data on Active Clock Card and Configuration Clock Card does not match.</p><br>" +
    												         "<p align=\"left\">Do you want to reload from the Active Clock Card?</p></html>"; 
    
    private static final String VERIFY_SUCCMSG = "The configuration data on Active Clock Card and Configuration Clock Card is identical.";
    
    /**
     * Set from the envelope in execute. The value ACTIVE selects the save path, which also records
     * ConfigCmds.txt; any other value selects the verify path, which writes ConfigCard.txt.
     */
    private String type = "";
    
    /**
     * The value YES, ignoring case, makes finishSave pass control to FirmwareDataUpdateCommand
     * instead of re-enabling the menu buttons.
     */
    private String bforeDwnld = "";
    
    /**
     * Target identifier taken from the router; it is copied into every TL1 message built here.
     */
    private String tid = "";
    
    private static final String SAVE_MSG = "Saving Active Clock Card Configuration data.";
    
    private static final String VERIFY_MSG = "Verifying Active and Configuration Clock Card data.";
    
    private static final String UPLOAD_MSG = "Uploading data to Configuration Clock Card.";
    
    /**
     * Shared by the save/verify dialog and the reload dialog. Whichever dialog was created last is
     * the one the counters update.
     */
    private JProgressBar myProgressBar = null;
    
    /**
     * Number of responses handled by saveConfigData so far. execute resets it, and it is shown as
     * the bar value.
     */
    private int nr_cmd = 0;
    
    private JDialog progDlg;
    
    /**
     * Line count of ConfigCmds.txt, used as the maximum of the reload bar. It includes the three
     * header lines, which are read but never sent.
     */
    private int total_cmds = 0;
    
    /**
     * Reload progress counter. It is reset before each reload and advanced only through
     * updateReloadProgress.
     */
    private int cmd = 0;
    
    /**
     * Maximum of the save/verify bar. execute sets it to 2214 or 1840 by shelf type and then adds
     * the NTP commands. The gap of 374 equals the main shelf's 5 clock plus 381 input retrieves,
     * minus the remote shelf's 2 clock plus 10 input retrieves.
     */
    private int tot_rtrv_cmds = 2214;
    
    private static final String NTP_CONFIRM_TITLE = "Configure New Ntp Card.";
    
    private static final String NTP_CONFIRM_MSG = "<html><p>The Ntp card configuration in the Active Ntp Card and Configuration Ntp Card does not match.</p><br>" +
								        "<p align=\"left\"> Do you wish to continue?</p></html>" ;
    
    /**
     * Main and expansion NTP AIDs from the connection info. sendNtpCommands reads them from these
     * fields rather than from its parameters, and they hold values only from the setup in execute
     * until the clearing after sendNtpCommands.
     */
    private String[] strNtp_mainAid;

	private String[] strNtp_expAid;
	
	/**
	 * Group AIDs derived in execute, with one slot for each main and each expansion AID.
	 */
	private String[] strNtp_grpAid;
	
	/**
	 * Static, so the lengths are shared by every instance. sendNtpCommands bounds its loops with
	 * them.
	 */
	private static int iNtp_main_len, iNtp_exp_len, iNtp_grp_len;
    
    /**
     * Default constructor
     */
    public SystemConfigCommand(){
    	
    }


	/**
	 *  Overridden execute method
	 *  @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging.IMessageEnvelope, IObjectMessage)
	 */
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		sysEnvelope = ame;
		INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
		IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
		router = (IPDRouter) aom.getObject("PDRouter");
		tid = router.getTid();
		utils = new CommonUtils(router);
		String shelfType = "";
		int iTot_main_aid = 0, iTot_exp_aid = 0, iTot_grp_aid = 0;
		
		// When the envelope holds several messages, the last one's values win, because each pass
		// overwrites type and bforeDwnld.
		Iterator it  = sysEnvelope.getMessages();
		while(it.hasNext()) {
			IStringMessage msg  = (IStringMessage) it.next();
			type = msg.getString("Type");
			bforeDwnld = msg.getString("BeforeDownload");
		}
		
		try {
			if(type.equals("ACTIVE")) {
				// FileWriter truncates an existing file, so each run starts its output files
				// empty.
				fSave = new File(APPLICATION_PATH + "ActiveCard.txt");	
				fCmds = new File(APPLICATION_PATH + "ConfigCmds.txt");
			}
			else{
				fSave = new File(APPLICATION_PATH + "ConfigCard.txt");
			}
			
			outFile = new FileWriter(fSave);
			if(type.equals("ACTIVE")) cmdFile = new FileWriter(fCmds);
		
			pOut = new PrintWriter(outFile, true);
		
			if(type.equals("ACTIVE")){
				pCmd = new PrintWriter(cmdFile, true);
				// Both files begin with MAINCLK,<MainClock>. reloadActiveCard later reads this
				// first line of ConfigCmds.txt to detect a shelf mismatch.
				pCmd.println("MAINCLK," + router.getConnectionInfo().getString("MainClock"));
			}
			
			pOut.println("MAINCLK," + router.getConnectionInfo().getString("MainClock"));
			
			nr_cmd = 0;
			
			shelfType = router.getConnectionInfo().getString("MainClock");
			
			// A MainClock value of Y, in any case, selects the main-shelf command set in the
			// dispatch below; any other value selects the remote set.
			if(shelfType.equalsIgnoreCase("Y")){
				tot_rtrv_cmds = 2214;
			}
			else
				tot_rtrv_cmds = 1840;
			
			strNtp_mainAid = router.getConnectionInfo().getStringArray("MainNtpAids");
			strNtp_expAid = router.getConnectionInfo().getStringArray("ExpansionNtpAids");
			iNtp_main_len = strNtp_mainAid.length;
			iNtp_exp_len = strNtp_expAid.length;
			strNtp_grpAid = new String[iNtp_main_len+iNtp_exp_len];
			
			
			// The group list is built only when at least one of the two AID lists is non-empty.
			if((strNtp_mainAid!=null && iNtp_main_len!=0) || (strNtp_expAid!=null && iNtp_exp_len!=0)){
				int x = 0;
				String strGrpAid;
				if(iNtp_main_len!=0){
					for(int k=0;k<iNtp_main_len;k++){
						if(strNtp_mainAid[k] != null){
							// A group AID keeps the first six characters and the last character of
							// each AID. For example, a nine-character AID keeps indexes 0 to 5 and
							// 8, so AIDs that differ only at indexes 6 and 7 share one group.
							strGrpAid = strNtp_mainAid[k].substring(0,6) + strNtp_mainAid[k].substring(strNtp_mainAid[k].length()-1,strNtp_mainAid[k].length());
							if(k==0)
								strNtp_grpAid[x] = strGrpAid;
							else {
								// A group is stored only when it differs, ignoring case, from the
								// one stored last, so only adjacent repeats collapse. Groups A,A,B
								// are stored as [A,B], while A,B,A are stored as [A,B,A].
								if(!strNtp_grpAid[x].equalsIgnoreCase(strGrpAid))
								strNtp_grpAid[++x] = strGrpAid;
							}
							strGrpAid=null;
						}
					}
					// Moves x past the last main group so that the first expansion group lands in
					// a fresh slot.
					x++;
					// Counts the leading non-null AIDs; the count stops at the first null entry.
					for(int len=0;len< iNtp_main_len; len++)
					{
						if(strNtp_mainAid[len] != null)
							iTot_main_aid = len+1;
						else
							break;
					}
				}
				
				if(iNtp_exp_len!=0){
					for(int k=0;k<iNtp_exp_len;k++){
						if(strNtp_expAid[k] != null){
							strGrpAid = strNtp_expAid[k].substring(0,6) + strNtp_expAid[k].substring(strNtp_expAid[k].length()-1,strNtp_expAid[k].length());
							if(k==0)
								strNtp_grpAid[x] = strGrpAid;
							else{
								if(!strNtp_grpAid[x].equalsIgnoreCase(strGrpAid))
									strNtp_grpAid[++x] = strGrpAid;
							}	
							strGrpAid=null;
						}
					}
					for(int len=0;len< iNtp_exp_len; len++)
					{
						if(strNtp_expAid[len] != null)
							iTot_exp_aid = len+1;
						else
							break;
					}
				}
				
				iNtp_grp_len = strNtp_grpAid.length;
				for(int len=0;len< iNtp_grp_len; len++)
				{
					if(strNtp_grpAid[len] != null)
						iTot_grp_aid = len+1;
					else
						break;
				}
				// Each main or expansion AID gets 3 pair retrieves, and each group gets 94. The 94
				// are 13 single keywords, 16 each for MKEYID and MKEYVAL, 4 each for the four BC
				// keywords, 8 each for the four SVR keywords, and 1 for ECONCRD. One main AID in
				// one group therefore adds 3 + 94 = 97.
				tot_rtrv_cmds = tot_rtrv_cmds + (3*(iTot_main_aid+iTot_exp_aid)) + (94*iTot_grp_aid);
			}
			
			// The bar maximum is fixed by this call, so tot_rtrv_cmds must be complete beforehand.
			// The dialog is modeless, so execution continues into the sends.
			createProgressDialog(type);
			
			// Lines two and three of ConfigCmds.txt list the NTP AIDs, each line led by a label
			// token. reloadActiveCard skips the label and compares the rest with the current card.
			if(type.equals("ACTIVE")){
				pCmd.print("NTP MAIN AID'S");
				if(strNtp_mainAid!=null && iNtp_main_len!=0){
					for(int i=0;i<iNtp_main_len;i++){
						if(strNtp_mainAid[i] != null)
							pCmd.print("," + strNtp_mainAid[i]);
					}
				}
				pCmd.println();
				
				pCmd.print("NTP EXPANSION AID'S");
				if(strNtp_expAid!=null && iNtp_exp_len!=0){
					for(int i=0;i<iNtp_exp_len;i++){
						if(strNtp_expAid[i] != null)
							pCmd.print("," + strNtp_expAid[i]);
					}
				}
				pCmd.println();
			}
			
			if((strNtp_mainAid!=null && iNtp_main_len!=0) || (strNtp_expAid!=null && iNtp_exp_len!=0)){
				sendNtpCommands(tid, router, connectionContext);
				
				// Cleared after sending, so the fields hold no AIDs between runs.
				strNtp_mainAid=null;
				strNtp_expAid=null;
				strNtp_grpAid=null;
			}
			
			// Each retrieve is a pooled TL1CommandMessage handed to a SysRtrvListener that holds
			// this instance and is registered with the connection context. This IMC AOMERGE
			// retrieve is the first non-NTP one.
			IStringMessage ltl_imc_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_imc_msg.setString("Command","RTRV-EQPT");
			ltl_imc_msg.setString("TID", tid);
			ltl_imc_msg.setString("AID","IMC");
			ltl_imc_msg.setString("Parm1","AOMERGE");
			ITLListener sys_listener = new SysRtrvListener(this, ltl_imc_msg, router);
			connectionContext.register(sys_listener);
			
			if(shelfType.equalsIgnoreCase("Y")){
				sendClockCommands(tid, router, connectionContext);
				sendInputCommands(tid, router, connectionContext);
			}
			else{
				sendRemoteClockCommands(tid, router, connectionContext);
				sendRemoteInputCommands(tid, router, connectionContext);
			}
			// sendOutputCommands must stay last. Its final registration, S4-OUTH-PG2 with ECONCRD,
			// is the response saveConfigData treats as the end of the run.
			sendIPConfigCommands(tid, router, connectionContext);
			sendAlmConfigCommands(tid, router, connectionContext);
			sendOutputCommands(tid, router, connectionContext);
			
		} catch (IOException e) {
			// After a file error nothing has been sent and no dialog exists, so only the menu
			// buttons need restoring.
			System.out.println("Exception in creating file:" + e.getMessage());
			enableButtons();
		}
	}
	
	/**
	 * Registers five Clk retrieves for a main shelf, one per clock keyword.
	 */
	public void sendClockCommands(String sid, IPDRouter pdRouter, IConnectionContext conn){
		String clkParms[] = {"SYNCMDE", "SELMDE", "MANCHAN", "SPRDCHN", "CCALIGN"};
		for(int i=0; i<clkParms.length;i++)
		{
			IStringMessage ltl_clk_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_clk_msg.setString("Command","RTRV-EQPT");
			ltl_clk_msg.setString("TID", sid);
			ltl_clk_msg.setString("AID","Clk");
			ltl_clk_msg.setString("Parm1", clkParms[i]);
			ITLListener sys_clk_listener = new SysRtrvListener(this,ltl_clk_msg,pdRouter);
			conn.register(sys_clk_listener);
		}
		
	}
	
	public void sendInputCommands(String sid, IPDRouter pdRouter, IConnectionContext conn){
		String inpAids[] = {"CLK-0", "CLK-1", "CLK-2", "CLK-3", "CLK-4", 
								  "CLK-5", "CLK-6", "CLK-7", "CLK-8"};
		String inpParms[] = {"PRC5MHZ", "ENABLE", "PRIORITY", "MONITOR", "SSMENB", "ESF", "BRIDGED"};
		String threshParms[] = {"TDEV-1S", "TDEV-4S", "TDEV-16S", "TDEV-64S", "TDEV-64S", "TDEV-256S", "TDEV-1024S",
								"FFOFF-3S", "FFOFF-12S", "FFOFF-48S", "FFOFF-192S", "FFOFF-768S", "FFOFF-3072S",
								"LMRTIE-1S", "LMRTIE-1M", "LMRTIE-15M", "LMRTIE-30M", "LMRTIE-1H", "LMRTIE-2H", "LMRTIE-8H", "LMRTIE-24H",
								"MRTIE-1S", "MRTIE-1M", "MRTIE-15M", "MRTIE-30M", "MRTIE-1H", "MRTIE-2H", "MRTIE-8H", "MRTIE-24H",
								"TIE-1S", "TIE-1M", "TIE-15M", "TIE-30M", "TIE-1H", "TIE-2H", "TIE-8H", "TIE-24H"};
		for(int i=0;i<inpAids.length;i++){
			for(int j=0;j<inpParms.length;j++){
				// The skip rule trims the per-input keywords. CLK-0 keeps only PRC5MHZ, ENABLE,
				// PRIORITY and MONITOR. CLK-1 to CLK-4 keep every keyword except PRC5MHZ. CLK-5 to
				// CLK-8 also drop ENABLE, keeping five. That gives 4 + 4*6 + 4*5 = 48 requests.
				if((i==0 && j>3)||(i>0 && j==0)||(i>4 && j<=1))
					continue;
				
				IStringMessage ltl_clk_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_clk_msg.setString("Command","RTRV-SYNC");
				ltl_clk_msg.setString("TID", sid);
				ltl_clk_msg.setString("AID",inpAids[i]);
				ltl_clk_msg.setString("Parm1", inpParms[j]);
				ITLListener sys_clk_listener = new SysRtrvListener(this,ltl_clk_msg,pdRouter);
				conn.register(sys_clk_listener);
			}
			
			// Every input also gets all 37 threshold retrieves (TDEV-64S is listed twice). That
			// adds 9 * 37 = 333, for 381 input retrieves in all.
			for(int j=0;j<threshParms.length;j++) {
				IStringMessage ltl_clk_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_clk_msg.setString("Command","RTRV-SYNC");
				ltl_clk_msg.setString("TID", sid);
				ltl_clk_msg.setString("AID",inpAids[i]);
				ltl_clk_msg.setString("Parm1", threshParms[j]);
				ITLListener sys_clk_listener = new SysRtrvListener(this,ltl_clk_msg,router);
				conn.register(sys_clk_listener);
			}
		}
	}
	
	/**
	 * Eleven IMC retrieves. When writing the ED line, saveConfigData appends X to the keyword of
	 * the nine addressing and port ones.
	 */
	public void sendIPConfigCommands(String sid, IPDRouter pdRouter, IConnectionContext conn){
		String inpParms[] = {"IPNE", "IPSUBNET","IPGATE","IPEM1","IPEM2","IPLM1","IPLM2","PORTCMDS","PORTAO","INACTTIME","SCRAMBLE"};
		
		for(int i=0; i<inpParms.length;i++)
		{
			IStringMessage ltl_clk_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_clk_msg.setString("Command","RTRV-EQPT");
			ltl_clk_msg.setString("TID", sid);
			ltl_clk_msg.setString("AID","IMC");
			ltl_clk_msg.setString("Parm1",inpParms[i]);
			ITLListener sys_clk_listener = new SysRtrvListener(this,ltl_clk_msg,pdRouter);
			conn.register(sys_clk_listener);
		}
	}
	
	/**
	 * 53 alarm retrieves on the CLK AID. saveConfigData cuts the values of those that isClkEdit
	 * accepts to five characters.
	 */
	public void sendAlmConfigCommands(String sid, IPDRouter pdRouter, IConnectionContext conn){
		String inpParms[] = {"INPLOS", "INPOOF", "INPAIS", "INPULL",
									"MEASRP", "INMEAS", "INEXPH", "INDISQ",
									"SNTRCK", "SNHOLD", "SNDRIFT", "MEASRNG",
									"CLKWARM", "CLKACTV", "CLKOFFL", "SNFREE", "CLKFAIL", "CLKNCOM", "CLKDISA", "SECACTV",
									"SNOPER", "SNHAVL", "SNSAVL", "INPSSM", "SNSSM", "CFGRST", "CLKCDIN", "CLKCDRM",
									"LOGCLRD", "OPCDNA", "OPCDFL", "OPCDMS", "OPCDNP", "OPCDIN", "OPCDPMM",
									"SNPWRA", "SNPWRB", "IMCCRST", "RCKALM1", "RCKALM2", "RCKALM3", "RCKALM4", "RCKALM5",
									"RCKALM6", "RCKALM7", "RCKALM8", "RCKALM9", "RCKALM10", "IMCNVFL", "DIAGFAIL", "DIAGWRN",
									"INMSDLY", "SNSCSUS"};		
		for(int i=0;i<inpParms.length;i++) {
			IStringMessage ltl_clk_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_clk_msg.setString("Command","RTRV-EQPT");
			ltl_clk_msg.setString("TID", sid);
			ltl_clk_msg.setString("AID","CLK");
			ltl_clk_msg.setString("Parm1",inpParms[i]);
			ITLListener sys_clk_listener = new SysRtrvListener(this,ltl_clk_msg,pdRouter);
			conn.register(sys_clk_listener);
			
		}
	}
	
	/**
	 * Remote-shelf counterpart of sendClockCommands, with only two keywords.
	 */
	public void sendRemoteClockCommands(String sid, IPDRouter pdRouter, IConnectionContext conn){
		String clkParms[] = {"MANCHAN", "SELMDE"};
		for(int i=0; i<clkParms.length;i++)
		{
			IStringMessage ltl_clk_msg = MessagePool.getStringMessage("TL1CommandMessage");
			ltl_clk_msg.setString("Command","RTRV-EQPT");
			ltl_clk_msg.setString("TID", sid);
			ltl_clk_msg.setString("AID","Clk");
			ltl_clk_msg.setString("Parm1", clkParms[i]);
			ITLListener sys_clk_listener = new SysRtrvListener(this,ltl_clk_msg,pdRouter);
			conn.register(sys_clk_listener);
		}
		
	}
	
	public void sendRemoteInputCommands(String sid, IPDRouter pdRouter, IConnectionContext conn){
		String inpAids[] = {"CLK-10", "CLK-11", "CLK-1", "CLK-2"};
		String inpParms[] = {"ENABLE", "PRIORITY", "QLEVEL"};
		for(int i=0;i<inpAids.length;i++){
			for(int j=0;j<inpParms.length;j++){
				// CLK-10 and CLK-11 get all three keywords; CLK-1 and CLK-2 get only ENABLE and
				// PRIORITY. That is 3 + 3 + 2 + 2 = 10 retrieves.
				if((i<=1)||(j<=1))
				{
					IStringMessage ltl_clk_msg = MessagePool.getStringMessage("TL1CommandMessage");
					ltl_clk_msg.setString("Command","RTRV-SYNC");
					ltl_clk_msg.setString("TID", sid);
					ltl_clk_msg.setString("AID",inpAids[i]);
					ltl_clk_msg.setString("Parm1", inpParms[j]);
					ITLListener sys_clk_listener = new SysRtrvListener(this,ltl_clk_msg,pdRouter);
					conn.register(sys_clk_listener);
				}
			}
		}
	}
	
	/**
	 * Covers 36 output AIDs: 4 on S0 and 8 on each of S1 to S4.
	 */
	public void sendOutputCommands(String sid, IPDRouter pdRouter, IConnectionContext conn){
		String outAids[] = {"S0-OUTA", "S0-OUTB", "S0-OUTC", "S0-OUTD",
				 				  "S1-OUTA", "S1-OUTB", "S1-OUTC", "S1-OUTD", "S1-OUTE", "S1-OUTF", "S1-OUTG", "S1-OUTH",
				 				  "S2-OUTA", "S2-OUTB", "S2-OUTC", "S2-OUTD", "S2-OUTE", "S2-OUTF", "S2-OUTG", "S2-OUTH",
				 				  "S3-OUTA", "S3-OUTB", "S3-OUTC", "S3-OUTD", "S3-OUTE", "S3-OUTF", "S3-OUTG", "S3-OUTH",
				 				  "S4-OUTA", "S4-OUTB", "S4-OUTC", "S4-OUTD", "S4-OUTE", "S4-OUTF", "S4-OUTG", "S4-OUTH"};
		
		String outParms[] = {"INSRVC", "EPROT", "EDRVCRD", "SQUELCH"};
		
		for(int i=0;i<outAids.length;i++){
			for(int j=0;j<outParms.length;j++){
				// SQUELCH is read per port, using AIDs S0-OUTA-1 up to the port count
				// NUMBER_OF_PORTS. The other three keywords use the bare output AID.
				if(j==3)
				{
					for(int port=1;port<=NUMBER_OF_PORTS;port++)
					{
						IStringMessage ltl_out_msg = MessagePool.getStringMessage("TL1CommandMessage");
						ltl_out_msg.setString("Command","RTRV-SYNC");
						ltl_out_msg.setString("TID", sid);
						ltl_out_msg.setString("AID",outAids[i]+"-"+port);
						ltl_out_msg.setString("Parm1", outParms[j]);
						ITLListener sys_outsync_listener = new SysRtrvListener(this,ltl_out_msg,pdRouter);
						conn.register(sys_outsync_listener);
					}
				}
				else
				{
					IStringMessage ltl_out_msg = MessagePool.getStringMessage("TL1CommandMessage");
					ltl_out_msg.setString("Command","RTRV-EQPT");
					ltl_out_msg.setString("TID", sid);
					ltl_out_msg.setString("AID",outAids[i]);
					ltl_out_msg.setString("Parm1", outParms[j]);
					ITLListener sys_outeqpt_listener = new SysRtrvListener(this,ltl_out_msg,pdRouter);
					conn.register(sys_outeqpt_listener);
				}
			}
		}
		
		// Port-group retrieves add 36 * 3 * 2 = 216 requests. Because the loops run in the order
		// AID, keyword, port group, the last one registered is S4-OUTH-PG2 ECONCRD, which
		// saveConfigData uses to detect completion.
		String ports[] = {"PG1", "PG2"};
		String outPortParms[] = {"CBCOMP", "OUTESF", "ECONCRD"};
		for(int i=0;i<outAids.length;i++){
			for(int j=0;j<outPortParms.length;j++){
				for(int n=0;n<ports.length;n++)
				{
					IStringMessage ltl_out1_msg = MessagePool.getStringMessage("TL1CommandMessage");
					ltl_out1_msg.setString("Command","RTRV-EQPT");
					ltl_out1_msg.setString("TID", sid);
					ltl_out1_msg.setString("AID",outAids[i]+"-"+ports[n]);
					ltl_out1_msg.setString("Parm1", outPortParms[j]);
					ITLListener sys_outport_listener = new SysRtrvListener(this,ltl_out1_msg,pdRouter);
					conn.register(sys_outport_listener);
				}
			}
		}
	}
	
	/**
	 * Reads the AID arrays and lengths from the fields that execute filled. It therefore depends
	 * on being called after that setup and before the fields are cleared.
	 */
	public void sendNtpCommands(String sid, IPDRouter pdRouter, IConnectionContext conn){
		String strNtp_pair_parms[] = {"MGMIP","MGMMASK","MGMGATE"};
		String strNtp_grp_parms[] = {"INSRVC", "TSSTATE","PPAIP","PPAMASK","PPAGATE","EDRVCRD","PPBIP","PPBMASK",
											"PPBGATE","BONDMODE","TSDELAY","PPAWT","SVRPREFER","MKEYID","MKEYVAL",
											"ECONCRD","BCIP","BCMKEY","BCRATE","BCTTL","SVRIP","SVRMKEY","SVRPLMAX","SVRPLMIN"};
		
		// Each non-null main AID gets the three pair retrieves. Null entries are skipped rather
		// than ending the loop.
		if(strNtp_mainAid!=null && iNtp_main_len!=0){	
			for(int j=0;j<iNtp_main_len;j++){
				if(strNtp_mainAid[j] != null){
					for(int i=0;i<strNtp_pair_parms.length;i++){
						IStringMessage ltl_ntp1_msg = MessagePool.getStringMessage("TL1CommandMessage");
						ltl_ntp1_msg.setString("Command","RTRV-EQPT");
						ltl_ntp1_msg.setString("TID", sid);
						ltl_ntp1_msg.setString("AID",strNtp_mainAid[j]);
						ltl_ntp1_msg.setString("Parm1", strNtp_pair_parms[i]);
						ITLListener sys_outport_listener = new SysRtrvListener(this,ltl_ntp1_msg,pdRouter);
						conn.register(sys_outport_listener);
					}
				}
			}
		}
		
		if(strNtp_expAid!=null && iNtp_exp_len!=0){	
			for(int j=0;j<iNtp_exp_len;j++){
				if(strNtp_expAid[j] != null){
					for(int i=0;i<strNtp_pair_parms.length;i++){
						IStringMessage ltl_ntp1_msg = MessagePool.getStringMessage("TL1CommandMessage");
						ltl_ntp1_msg.setString("Command","RTRV-EQPT");
						ltl_ntp1_msg.setString("TID", sid);
						ltl_ntp1_msg.setString("AID",strNtp_expAid[j]);
						ltl_ntp1_msg.setString("Parm1", strNtp_pair_parms[i]);
						ITLListener sys_outport_listener = new SysRtrvListener(this,ltl_ntp1_msg,pdRouter);
						conn.register(sys_outport_listener);
					}
				}
			}
		}
		
		if(strNtp_grpAid!=null && iNtp_grp_len!=0){	
			for(int j=0;j<iNtp_grp_len;j++){
				if(strNtp_grpAid[j] != null){
					for(int k=0;k<strNtp_grp_parms.length;k++){
						// MKEYID and MKEYVAL are indexed 1 to 16, giving keywords from MKEYID1 to
						// MKEYVAL16.
						if(strNtp_grp_parms[k].equals("MKEYID")||strNtp_grp_parms[k].equals("MKEYVAL")){
							for(int l=1;l<17;l++){
								IStringMessage ltl_ntp1_msg = MessagePool.getStringMessage("TL1CommandMessage");
								ltl_ntp1_msg.setString("Command","RTRV-EQPT");
								ltl_ntp1_msg.setString("TID", sid);
								ltl_ntp1_msg.setString("AID",strNtp_grpAid[j]);
								ltl_ntp1_msg.setString("Parm1", strNtp_grp_parms[k]+l);
								ITLListener sys_outport_listener = new SysRtrvListener(this,ltl_ntp1_msg,pdRouter);
								conn.register(sys_outport_listener);
							}
						}
						else if(strNtp_grp_parms[k].equals("ECONCRD")){
							// The loop runs once, so ECONCRD is read only for port group PG1 of
							// each group AID.
							for(int l=1;l<2;l++){
								IStringMessage ltl_ntp1_msg = MessagePool.getStringMessage("TL1CommandMessage");
								ltl_ntp1_msg.setString("Command","RTRV-EQPT");
								ltl_ntp1_msg.setString("TID", sid);
								ltl_ntp1_msg.setString("AID",strNtp_grpAid[j]+"-PG"+l);
								ltl_ntp1_msg.setString("Parm1", strNtp_grp_parms[k]);
								ITLListener sys_outport_listener = new SysRtrvListener(this,ltl_ntp1_msg,pdRouter);
								conn.register(sys_outport_listener);
							}
						}
						else if(strNtp_grp_parms[k].equals("BCIP") || strNtp_grp_parms[k].equals("BCMKEY")
									|| strNtp_grp_parms[k].equals("BCRATE") || strNtp_grp_parms[k].equals("BCTTL")){
							// BC keywords are indexed 1 to 4 here; SVR keywords are indexed 1 to 8
							// in the next branch.
							for(int l=1;l<5;l++){
								IStringMessage ltl_ntp1_msg = MessagePool.getStringMessage("TL1CommandMessage");
								ltl_ntp1_msg.setString("Command","RTRV-EQPT");
								ltl_ntp1_msg.setString("TID", sid);
								ltl_ntp1_msg.setString("AID",strNtp_grpAid[j]);
								ltl_ntp1_msg.setString("Parm1", strNtp_grp_parms[k]+l);
								ITLListener sys_outport_listener = new SysRtrvListener(this,ltl_ntp1_msg,pdRouter);
								conn.register(sys_outport_listener);
							}
						}
						else if(strNtp_grp_parms[k].equals("SVRIP") || strNtp_grp_parms[k].equals("SVRMKEY")
								|| strNtp_grp_parms[k].equals("SVRPLMAX") || strNtp_grp_parms[k].equals("SVRPLMIN")){
							for(int l=1;l<9;l++){
								IStringMessage ltl_ntp1_msg = MessagePool.getStringMessage("TL1CommandMessage");
								ltl_ntp1_msg.setString("Command","RTRV-EQPT");
								ltl_ntp1_msg.setString("TID", sid);
								ltl_ntp1_msg.setString("AID",strNtp_grpAid[j]);
								ltl_ntp1_msg.setString("Parm1", strNtp_grp_parms[k]+l);
								ITLListener sys_outport_listener = new SysRtrvListener(this,ltl_ntp1_msg,pdRouter);
								conn.register(sys_outport_listener);
							}
						}
						else{
							// Each of the 13 remaining keywords is read once.
							IStringMessage ltl_ntp1_msg = MessagePool.getStringMessage("TL1CommandMessage");
							ltl_ntp1_msg.setString("Command","RTRV-EQPT");
							ltl_ntp1_msg.setString("TID", sid);
							ltl_ntp1_msg.setString("AID",strNtp_grpAid[j]);
							ltl_ntp1_msg.setString("Parm1", strNtp_grp_parms[k]);
							ITLListener sys_outport_listener = new SysRtrvListener(this,ltl_ntp1_msg,pdRouter);
							conn.register(sys_outport_listener);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Handles one retrieve response. Each data line becomes a KEY,VALUE line in the save file. For
	 * ACTIVE it also becomes a command line in ConfigCmds.txt of the form ED-EQPT,AID,KEY,VALUE or
	 * ED-SYNC,AID,KEY,VALUE, which reloadActiveCard later splits on commas.
	 */
	public void saveConfigData(IStringMessage resp) {	
		ResponseData line;
		String daid;
		String keyword;
		String value;
		
		ResponseData rsp =  new ResponseData(resp.getString("Data"));
		
		while(rsp.hasMoreLines()){
			// The line is split with the delimiter string ":=". The first token is skipped and the
			// next three give the AID, keyword and value. The keyword then loses its last
			// character and the value its first.
			line = new ResponseData(rsp.getLine(),":=");
			daid = line.nextToken();
			daid.trim();
			daid = line.nextToken();
			keyword = line.nextToken();
			keyword = keyword.substring(0,keyword.length()-1);
			value = line.nextToken();
			value = value.substring(1,value.length());
		    StringBuffer sb = new StringBuffer();
		    		    
		    // The ED verb mirrors the retrieve command: RTRV-EQPT gives ED-EQPT, and RTRV-SYNC
		    // gives ED-SYNC.
		    if(resp.getString("Command").equals("RTRV-EQPT"))
		          sb.append("ED-EQPT");
		    if(resp.getString("Command").equals("RTRV-SYNC"))
		          sb.append("ED-SYNC");    
		    
		    sb.append(",");
		    // The AID comes from the request message, not from the response line.
		    sb.append(resp.getString("AID"));
		    sb.append(",");
		    
		    // For IMC, the nine addressing and port keywords get an X suffix, so IPNE becomes
		    // IPNEX in both files.
		    if(resp.getString("AID").equalsIgnoreCase("IMC"))
		    	if(keyword.equalsIgnoreCase("IPNE")||keyword.equalsIgnoreCase("IPSUBNET")||keyword.equalsIgnoreCase("IPGATE")||
		    			keyword.equalsIgnoreCase("IPEM1")||keyword.equalsIgnoreCase("IPEM2")||keyword.equalsIgnoreCase("IPLM1")||
		    				keyword.equalsIgnoreCase("IPLM2")||keyword.equalsIgnoreCase("PORTCMDS")||keyword.equalsIgnoreCase("PORTAO"))
		    		keyword = keyword + "X";
		    
		    sb.append(keyword);
		    sb.append(",");
		    
		    // Only CLK responses whose keyword isClkEdit accepts are cut, keeping the first five
		    // characters.
		    if(resp.getString("AID").equalsIgnoreCase("CLK")&& isClkEdit(keyword))
		    	value = value.substring(0,5);
		    
		  //Strip the response quoting from MKEYVAL values and wrap them in double quotes for the ED command.
		    if(keyword.equalsIgnoreCase("MKEYVAL1")||keyword.equalsIgnoreCase("MKEYVAL2")||keyword.equalsIgnoreCase("MKEYVAL3")
		    		||keyword.equalsIgnoreCase("MKEYVAL4")||keyword.equalsIgnoreCase("MKEYVAL5")||keyword.equalsIgnoreCase("MKEYVAL6")
		    		||keyword.equalsIgnoreCase("MKEYVAL7")||keyword.equalsIgnoreCase("MKEYVAL8")||keyword.equalsIgnoreCase("MKEYVAL9")
					||keyword.equalsIgnoreCase("MKEYVAL10")||keyword.equalsIgnoreCase("MKEYVAL11")||keyword.equalsIgnoreCase("MKEYVAL12")
					||keyword.equalsIgnoreCase("MKEYVAL13")||keyword.equalsIgnoreCase("MKEYVAL14")||keyword.equalsIgnoreCase("MKEYVAL15")
					||keyword.equalsIgnoreCase("MKEYVAL16"))
		    {
		    	// For a value of length 10, substring(2, 8) keeps six characters. A leading
		    	// backslash is then dropped and the result is wrapped in double quotes.
		    	value = value.substring(2,value.length() - 2);
		    	if(value.startsWith("\\"))
		    		value = value.substring(1);
		    	value = "\"" + value + "\"";
		    }
		    
		    sb.append(value);
		    String txt = sb.toString();
		    
		    if(type.equals("ACTIVE"))
		    	 pCmd.println(txt);
		     // pOut gets the same processed keyword and value for both types. ActiveCard.txt and
		     // ConfigCard.txt are therefore written in one format and can be compared byte for
		     // byte.
		     pOut.println(keyword + "," + value);	
		}
		// Progress advances once per response, not once per data line.
		updateProgress();
		
		// Completion is keyed to the last registered retrieve. The bar is set to its maximum
		// whatever the counter shows, and then the dialog is closed.
		if(resp.getString("AID").equalsIgnoreCase("S4-OUTH-PG2")&&resp.getString("Parm1").equalsIgnoreCase("ECONCRD"))
		{
	    	myProgressBar.setValue(tot_rtrv_cmds);
	    	progDlg.dispose();
	    	finishSave();
		}
	 }
	
	/**
	 * Keyword set, compared ignoring case, whose values saveConfigData trims to five characters
	 * for CLK responses.
	 */
	private boolean isClkEdit(String key)
	{
		if(key.equalsIgnoreCase("RCKALM1")||key.equalsIgnoreCase("RCKALM2")||key.equalsIgnoreCase("RCKALM3")||
				key.equalsIgnoreCase("RCKALM4")||key.equalsIgnoreCase("RCKALM5")||key.equalsIgnoreCase("RCKALM6")||
				key.equalsIgnoreCase("RCKALM7")||key.equalsIgnoreCase("RCKALM8")||key.equalsIgnoreCase("RCKALM9")||
				key.equalsIgnoreCase("RCKALM10")||key.equalsIgnoreCase("CFGRST")||key.equalsIgnoreCase("LOGCLRD")||
				key.equalsIgnoreCase("OPCDNA")||key.equalsIgnoreCase("OPCDFL")||key.equalsIgnoreCase("OPCDMS")||
				key.equalsIgnoreCase("OPCDNP")||key.equalsIgnoreCase("OPCDIN")||key.equalsIgnoreCase("OPCDPMM")||
				key.equalsIgnoreCase("SNPWRA")||key.equalsIgnoreCase("SNPWRB")||key.equalsIgnoreCase("IMCCRST")||
				key.equalsIgnoreCase("IMCRST")||key.equalsIgnoreCase("NETCLOS")||key.equalsIgnoreCase("CFGCHD")||
				key.equalsIgnoreCase("LSTCFGC")||key.equalsIgnoreCase("CLKGONE")||key.equalsIgnoreCase("SWDL")||
				key.equalsIgnoreCase("BTTMODE")||key.equalsIgnoreCase("SNFAIL")||key.equalsIgnoreCase("NORESP")||
				key.equalsIgnoreCase("SRINVMM")||key.equalsIgnoreCase("RACKOOR")||key.equalsIgnoreCase("RACKDUP")||
				key.equalsIgnoreCase("IMCNCUP")||key.equalsIgnoreCase("IMCNCDN")||key.equalsIgnoreCase("IMCNVFL")||
				key.equalsIgnoreCase("UNKALM"))
			return true;
		else
			return false;
	}
	
	private void updateProgress(){
		
		// Advances the save/verify bar through nr_cmd.
		nr_cmd++;
		myProgressBar.setValue(nr_cmd);
		myProgressBar.repaint();
	}
	
	public void updateReloadProgress(){
		// Reload counterpart of updateProgress. It is public and not called from this class, so
		// the reload bar moves only when code elsewhere calls it.
		cmd++;
		myProgressBar.setValue(cmd);
		myProgressBar.repaint();
	}
	
	private void finishSave(){
		// Closes the writers before the files are compared or replayed.
		pOut.close();
		if(type.equals("ACTIVE")) pCmd.close(); 
		
		if(type.equals("ACTIVE"))
		{
			JOptionPane.showMessageDialog(null, COMPLETE_MSG,CONFIRM_TITLE, JOptionPane.INFORMATION_MESSAGE);
			// When BeforeDownload is YES, the buttons stay disabled and control passes to
			// FirmwareDataUpdateCommand through a message whose Results is FinishSave.
			if(!bforeDwnld.equalsIgnoreCase("YES")) enableButtons();
			else
			{
				IMessageEnvelope firmwareEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand"); 
				IStringMessage firmwareMessage = MessagePool.getStringMessage("SaveConfigMessage");
				firmwareMessage.setString("Results","FinishSave");
				firmwareEnvelope.addMessage(firmwareMessage);
				router.update(firmwareEnvelope); 
			}
		}
		else
		{
			// The verify path compares the new ConfigCard.txt with the ActiveCard.txt left by an
			// earlier ACTIVE run.
			if(verifyDataFile()){
				JOptionPane.showMessageDialog(null,VERIFY_SUCCMSG,VERIFY_TITLE,JOptionPane.INFORMATION_MESSAGE);
				enableButtons();
			}
			else{
				int confirm = JOptionPane.showConfirmDialog(null, 
						VERIFY_FAILMSG, VERIFY_TITLE,JOptionPane.YES_NO_OPTION);
				
				// Yes replays ConfigCmds.txt onto the card; No restores the menu buttons.
				if (confirm == JOptionPane.YES_OPTION){
					IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
					reloadActiveCard(tid, router, connectionContext);
				}
				
				if (confirm == JOptionPane.NO_OPTION){
					enableButtons();
				}
			}
		}
	}
	
	private void enableButtons(){
		// Re-enables the three static menu buttons, making the menu usable again when a run ends
		// or is abandoned.
		SystemConfigMenuCommand.loadbtn.setEnabled(true);
		SystemConfigMenuCommand.configbtn.setEnabled(true);
		SystemConfigMenuCommand.verifybtn.setEnabled(true);
	}
	
	private boolean verifyDataFile(){
		InputStream i1, i2;
		int b1, b2;
		boolean isEqual = true;
		
		File f1 = new File(APPLICATION_PATH + "ActiveCard.txt");
		File f2 = new File(APPLICATION_PATH + "ConfigCard.txt");
		
		// Files of different lengths are unequal without any reading. Otherwise the bytes are read
		// in step until they differ or both streams end.
		if(f1.length() != f2.length()){
			isEqual = false;
			return isEqual;
		}
		
		try{
			i1 = new FileInputStream(f1);
			i2 = new FileInputStream(f2);
			do{
				b1 = i1.read();
				b2 = i2.read();
				
			}while((b1==b2) && (b1!=-1));
														
			i1.close();
			i2.close();
			
			// With equal lengths both streams end together, so a b1 that is not -1 means the loop
			// stopped on a mismatch.
			if(b1 != -1)
				isEqual = false;
			
			return isEqual;
		}
		catch(IOException e){
			JOptionPane.showMessageDialog(null, "File Read Error", "Error", JOptionPane.ERROR_MESSAGE);
			enableButtons();
		}
		return isEqual;
	}
	
	/**
	 * Checks ConfigCmds.txt against the current card and asks before continuing on a mismatch. It
	 * then sends each remaining line as an ED command through a SetConfigListener.
	 */
	private void reloadActiveCard(String sid, IPDRouter pdRouter, IConnectionContext conn){
		
		try{
			FileReader readFile = new FileReader(APPLICATION_PATH + "ConfigCmds.txt"); 
			BufferedReader in = new BufferedReader(readFile);
			String shelfInfo = in.readLine();
			StringTokenizer shf = new StringTokenizer(shelfInfo, ",");
			boolean doLoad = true;
			// The first line is MAINCLK,<flag>. The flag must equal the trimmed MainClock of the
			// current connection, or else the user must confirm.
			shf.nextToken();
			String isMain = shf.nextToken();
			
			if(!isMain.equals(pdRouter.getConnectionInfo().getString("MainClock").trim())){
				int choice = JOptionPane.showConfirmDialog(null, CONFIRM_MSG, CONFIG_TITLE, JOptionPane.YES_NO_OPTION);
				if(choice != JOptionPane.YES_OPTION){ 
					doLoad = false;					
					enableButtons();
				}
			}
			
			//NTP code - begins
			int iNtp_mainAid_len=0, iNtp_expAid_len=0, iMain_aidCount=0, iExp_aidCount=0;
			boolean isNtpFound = false;
			String strNtp_mainAid[] = router.getConnectionInfo().getStringArray("MainNtpAids");
			String strNtp_expAid[] = router.getConnectionInfo().getStringArray("ExpansionNtpAids");
			iNtp_mainAid_len = strNtp_mainAid.length;
			iNtp_expAid_len = strNtp_expAid.length;
			
			// Lines two and three are the main and expansion NTP lists written by execute. Reading
			// them here leaves the reader at the first command line.
			String strMain_ntpInfo = in.readLine();
			String strExp_ntpInfo = in.readLine();
			
			StringTokenizer strMain_ntpAid = new StringTokenizer(strMain_ntpInfo, ",");
			String strN_mainAid;
			strMain_ntpAid.nextToken();
			if(strNtp_mainAid!=null){
				isNtpFound = true;
				boolean isFlag = false;
				iMain_aidCount = strMain_ntpAid.countTokens();

				// Scans the saved main AIDs until one is missing from the current main AIDs.
				// Afterwards isNtpFound is true only if every saved AID was found or the line
				// listed none.
				while(!isFlag && strMain_ntpAid.hasMoreTokens())
				{
					isFlag = true;
					isNtpFound = false;
					strN_mainAid = strMain_ntpAid.nextToken();

					for(int i=0;i<iNtp_mainAid_len;i++){
						if(strNtp_mainAid[i] != null){
							if(strN_mainAid.equalsIgnoreCase(strNtp_mainAid[i])){
								isNtpFound = true;
								isFlag = false;
								break;
							}
						}
					}
				}
				strN_mainAid = null;
			}
			
			// The expansion list is checked only when every saved main AID matched. The check
			// resets isNtpFound, so it ends true only if at least one saved expansion AID is
			// scanned and each one matches.
			if(isNtpFound)
			{
				isNtpFound = false;
				StringTokenizer strExp_ntpAid = new StringTokenizer(strExp_ntpInfo, ",");
				String strN_expAid;
				strExp_ntpAid.nextToken();
				if(strNtp_expAid!=null)
				{
					boolean isFlag = false;
					iExp_aidCount = strExp_ntpAid.countTokens();

					while(!isFlag && strExp_ntpAid.hasMoreTokens())
					{
						isFlag = true;
						isNtpFound = false;
						strN_expAid = strExp_ntpAid.nextToken();

						for(int i=0;i<iNtp_expAid_len;i++){
							if(strNtp_expAid[i] != null){
								if(strN_expAid.equalsIgnoreCase(strNtp_expAid[i])){
									isNtpFound = true;
									isFlag = false;
									break;
								}
							}
						}

					}
					strN_expAid = null;
					strExp_ntpAid=null;
				}
			}
			strNtp_mainAid = null;
			strNtp_expAid = null;
			
			// A failed NTP match prompts the user only when the file listed at least one NTP AID.
			if(!isNtpFound && (iMain_aidCount!=0 || iExp_aidCount!=0)){
				int choice = JOptionPane.showConfirmDialog(null, NTP_CONFIRM_MSG, NTP_CONFIRM_TITLE, JOptionPane.YES_NO_OPTION);
				if(choice != JOptionPane.YES_OPTION){
					doLoad = false;
					enableButtons();
				}
			}
			// Ntp code - ends

			if(doLoad == true){			
				// The bar maximum is the file's full line count, header lines included.
				total_cmds = getTotalCommands();
				cmd = 0;
				reloadProgressDialog();
				
				String str;
				String[] cmdStr = new String[4];
				StringTokenizer st;
				int i;
									
				// Each command line is split on commas into command, AID, keyword and value. A
				// line with more than four fields overflows cmdStr and ends in the
				// RuntimeException handler.
				while ((str = in.readLine()) != null)
				{
					st = new StringTokenizer(str, ",");
					i = 0;
					while(st.hasMoreTokens()){
						cmdStr[i] = st.nextToken();
						i++;
					}
					IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
					ltl_msg.setString("Command",cmdStr[0]);
		    		ltl_msg.setString("TID", sid);
		    		ltl_msg.setString("AID",cmdStr[1]);
		    		ltl_msg.setString("KEY",cmdStr[2]);
		    		ltl_msg.setString("VALUE",cmdStr[3]);
		    		
		    		// The message carries KEY and VALUE rather than Parm1, and it goes to a
		    		// SetConfigListener that holds this instance.
		    		ITLListener set_listener = new SetConfigListener(this,ltl_msg,pdRouter);
					conn.register(set_listener);
				} 
			}
			in.close(); 
		}
		catch(IOException e){
			// I/O failures are reported as a missing file.
			System.out.println("Exception in reading file:" + e.getMessage());
			JOptionPane.showMessageDialog(null,"Active Clock card File " + APPLICATION_PATH+
					"ConfigCmds.txt" + " not found", "File Read Error.", JOptionPane.ERROR_MESSAGE);
			enableButtons();
		}
		catch(RuntimeException e){
			// Runtime failures are reported as an incomplete file; one example is a header line
			// too short for nextToken.
			System.out.println("Exception in reading file:" + e.getMessage());
			JOptionPane.showMessageDialog(null,"Active Clock card File " + APPLICATION_PATH+
					"ConfigCmds.txt" + " is incomplete", "File Read Error.", JOptionPane.ERROR_MESSAGE);
			enableButtons();
		}

	}
	
	public void finishReload(){
    	// Sets the reload bar to its maximum, closes the dialog and reports completion. This
    	// method is public and not called from this class.
    	myProgressBar.setValue(total_cmds);
    	progDlg.dispose();
		JOptionPane.showMessageDialog(null, COMPLETE_CONFIG,CONFIG_TITLE, JOptionPane.INFORMATION_MESSAGE);
		enableButtons();
	}
	
	/**
	 * Same layout as createProgressDialog, but the bar is sized to total_cmds, which must be set
	 * first.
	 */
	private void reloadProgressDialog(){
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		JFrame f = new JFrame();
		progDlg = new JDialog(f,false);
		progDlg.addWindowListener(this);
		progDlg.setSize(350,100);
		JPanel pnl = new JPanel();
		pnl.setPreferredSize(new Dimension(300, 80));
		JLabel lbl = new JLabel(UPLOAD_MSG);
		progDlg.setTitle(CONFIG_TITLE);
		pnl.setLayout(new BorderLayout());
		pnl.add(lbl, BorderLayout.CENTER);
		// The bar runs from 0 to total_cmds.
		myProgressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, total_cmds);
		pnl.add(myProgressBar, BorderLayout.SOUTH);
		myProgressBar.setStringPainted(true);
		progDlg.setLocation( (d.width - progDlg.getWidth()) / 2, (d.height - progDlg.getHeight()) / 2);
		progDlg.getContentPane().add(pnl);
		progDlg.pack();
		// This call overrides the centred location set earlier. The owner frame is never shown,
		// and for a component that is not showing Swing centres the window on the screen.
		progDlg.setLocationRelativeTo(f);
		progDlg.setVisible(true);
	}
	
	/**
	 * Counts every line of ConfigCmds.txt in a separate pass. On failure it re-enables the buttons
	 * itself and returns the count reached so far.
	 */
	private int getTotalCommands(){
		
		int num = 0;
		FileReader rdFile;
		try {
			rdFile = new FileReader(APPLICATION_PATH + "ConfigCmds.txt");
			BufferedReader in_lns = new BufferedReader(rdFile);
			String s1;
			
			while ((s1 = in_lns.readLine()) != null){
				num++;
			}
			
			in_lns.close();
			return num;
		} catch (IOException e) {
			System.out.println("Exception in reading file:" + e.getMessage());
			JOptionPane.showMessageDialog(null,"Active Clock card File " + APPLICATION_PATH +
					"ConfigCmds.txt" + " not found", "File Read Error.", JOptionPane.ERROR_MESSAGE);
			SystemConfigMenuCommand.loadbtn.setEnabled(true);
			SystemConfigMenuCommand.configbtn.setEnabled(true);
			SystemConfigMenuCommand.verifybtn.setEnabled(true);
		}
		return num;
	}
	
	private void createProgressDialog(String typ){
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		JFrame f = new JFrame();
		// The dialog is modeless (false), so execute keeps registering commands while it is up.
		// This instance listens to its window events.
		progDlg = new JDialog(f,false);
		progDlg.addWindowListener(this);
		progDlg.setSize(350,100);
		JPanel pnl = new JPanel();
		pnl.setPreferredSize(new Dimension(300, 80));
		JLabel lbl;
		// ACTIVE, ignoring case, shows the save label and title; any other type shows the verify
		// label and title.
		if(typ.equalsIgnoreCase("ACTIVE")){
			lbl = new JLabel(SAVE_MSG);
			progDlg.setTitle(CONFIRM_TITLE);
		}
		else{
			lbl = new JLabel(VERIFY_MSG);
			progDlg.setTitle(VERIFY_TITLE);
		}
		pnl.setLayout(new BorderLayout());
		pnl.add(lbl, BorderLayout.CENTER);
		// The bar runs from 0 to tot_rtrv_cmds.
		myProgressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, tot_rtrv_cmds);
		pnl.add(myProgressBar, BorderLayout.SOUTH);
		myProgressBar.setStringPainted(true);
		progDlg.setLocation( (d.width - progDlg.getWidth()) / 2, (d.height - progDlg.getHeight()) / 2);
		progDlg.getContentPane().add(pnl);
		progDlg.pack();
		progDlg.setLocationRelativeTo(f);
		progDlg.setVisible(true);
	}
		 
	 /**
     * Method returns true if a message is malformed.
     * @param ame IMessageEnvelope
     * @return boolean
     */
    private boolean protocolViolation(IMessageEnvelope ame){
        boolean invalid = false;

        // A missing return address is the only case treated as a violation. It is then logged as
        // an error with the envelope's address, and its contents are logged at debug level.
        if(ame.getReturnAddress()==null){
        	invalid = true;
        }

        if(invalid){
        	 DCILog.error("systemConfigcommand::protocolViolation", "ProtocolViolation", ame.getAddress(),null, null);
             DCILog.debug(ame.showEnvelopeContents());
        }

        return invalid;
    }
    // WindowListener interface methods 
	public void windowClosing(WindowEvent e) {}


	public void windowClosed(WindowEvent e) {}


	public void windowDeactivated(WindowEvent e) {
		// Whenever the progress dialog stops being the active window, it is brought back to the
		// front, so it stays visible during a run.
		progDlg.toFront();	
	}

	public void windowOpened(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowActivated(WindowEvent e) {}

	public void windowGainedFocus(WindowEvent e) {
	}

	public void windowLostFocus(WindowEvent e) {
	}

	public void windowStateChanged(WindowEvent e) {
	}
	
}
