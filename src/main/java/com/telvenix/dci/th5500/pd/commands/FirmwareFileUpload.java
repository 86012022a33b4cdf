/*
 * Uploads firmware to timing-hub cards over FTP and reports the outcome through router envelopes
 * and Swing dialogs. execute copies file paths, revisions, FTP credentials and three destination
 * folders from the message into fields, and startFirmwareUpload picks a path by which destinations
 * are non-empty. Each card download checks CPU compatibility, puts the file as main.hxb, sends
 * backup and boot, reconnects, sends reclaim and polls directory listings until a 226 reply. Clock
 * paths also send TL1 commands through listeners registered on the connection context, and the
 * public methods getClkCondition, actClkSet and setWarmupFlag set the flags that the sleeping poll
 * loops read.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.sm.ui.dialogs.UploadTHProgressDialogCommand;
import com.telvenix.dci.th5500.pd.listeners.ClockCondListener;
import com.telvenix.dci.th5500.pd.listeners.SwitchClkListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;
import com.telvenix.dci.th5500.pd.utility.FirmwareTest;
import com.telvenix.dci.th5500.ui.dialogs.FirmwareMessageDialog;
import com.telvenix.dci.th5500.ui.uicommands.THUploadCommand;
import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPReply;
import com.enterprisedt.net.ftp.FTPTransferType;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * State for one upload lives in instance fields shared by all methods, while actvClkSet,
 * stByWarmUp, finishedSave and imcDwnld are static and so shared by every instance in the JVM.
 * Everything runs on the calling thread, and the waits below add up to minutes or hours, so the
 * caller stays blocked for the whole upload.
 */
public class FirmwareFileUpload implements ICommand,ITIMEHUB5500, ActionListener, WindowListener{
	
	/**
	 * The connection->GETS the connection from the connectionStateContext, 
	 * which is a singleton, way of 
	 * getting a connection.
	 * 
	 * The connection context object has two main purposes:
	 * 1) provide a common connection to other classes, that are not in the 
	 *    ICommand heirarchy, but also need a connection.
	 * 2) provide a connection independent way of sending messages. All socket, 
	 *    IP address, etc stuff is hidden by the IPDRouter.
	 * 
	 * */
	private IConnectionContext connectionContext = null;
	/**
	 * Set in execute from the "PDRouter" object; every result envelope and every KeepAliveEnabled
	 * switch goes through it, so reporting methods must run after execute.
	 */
	private IPDRouter router = null;
	private CommonUtils utils = null;
	private IMessageEnvelope userEnvelope;
	private IObjectMessage objectMessage;

	/**
	 *String variables to hold the values for FTP
	 **/
	String user;
	String password;
	String FTPuser;
	String FTPpassword;
	String FTPaddress;
	/**
	 * FTPdestination holds the imc, clk1 and clk2 folder names at indexes 0 to 2, file the IMC and
	 * clock firmware paths at 0 and 1, and version their revisions at 0 and 1; an empty
	 * destination means that card is not targeted.
	 */
	String[] FTPdestination;
	String[] file;
	String[] version;

	 /**
	  * The single FTP client used by every transfer step; reconnectToFTP replaces it with a new
	  * instance, so no method should keep its own reference across a reconnect.
	  */
	 FTPClient ftp = null;
	 FTPReply reply = null;
	 UploadTHProgressDialogCommand mon;
	 /**
	  * Byte count of the last opened firmware stream; the clock reclaim loops derive their poll
	  * limit from it.
	  */
	 int filesize = 0;
	 /**
	  * Reply code of the most recent FTP command, overwritten after nearly every call. Branches
	  * test it for 200 (command OK), 226 (transfer complete) and 250 (directory change OK) right
	  * after the command they depend on, so inserting another FTP call in between changes the
	  * decision.
	  */
	 String code;
	 String imc,clk1,clk2;
	 String imcFw,clkFw;
	 String imcRev,clkRev;
	 boolean allCards = false;
	 /**
	  * Raised by actClkSet when any switch reply is recorded; switchActClk waits for it with no
	  * limit, and the clock-only branch lowers it after a successful switch.
	  */
	 public static boolean actvClkSet = false;
	 boolean swtClk = false;
	 boolean dwnldComplete = false;
	 /**
	  * Raised by reboot on a 200 reply to boot; the restart loops exit on it. The clock download
	  * methods lower it after use, while downldToImc leaves it raised.
	  */
	 boolean rebootFlag = false;
	 /**
	  * While true, switchActClk keeps sending RTRV-COND every minute; only setWarmupFlag or a
	  * direct write lowers it, and switchActClk sets it back to true before returning.
	  */
	 public static boolean stByWarmUp = true;
	 protected Timer timer = null;
	 
	 /**
	  * Messages that begin with <html> are rendered as HTML inside the JOptionPane dialogs.
	  */
	 private static final String WARMUP_MESSAGE="<html><b><p>The StandBy clock is still in Warm Up.</p>"+
	 "<br><p align=\"left\">Please try again after a few minutes.</p></b></html>";

	 private static final String HOLDOVER_MSG="<html><b><p>After firmware upload and card reboot, the card can not be back to HOLDOVER, but FREERUN.</p>"+
	 "<br><p align=\"left\">Do you want to proceed?</p></b></html>";

	 private static final String BACKUP_MESSAGE="              BACKUP request sent. Hold on please...";
	 
	 private static final String ACTV_CONFIRM_MESSAGE="<html><b><p>Upload of Firmware to active clock card will cause the System Configuration data loss.</p>"+
	 "<br><p align=\"left\">Do you want to proceed?</p></b></html>";
	 private static final String SWTCLK_ERROR_MESSAGE="Failed to switch the Active clock! File transfer will be discontinued.";
	 private static final String FIRMWARE_ERROR_MESSAGE="FirmwareUpload Error : ";
	 private static final String FIRMWARE_INFO_MESSAGE="FirmwareUpload Info : ";
	 private static final String FIRMWARE_WARNING_MESSAGE="FirmwareUpload Warning : ";

	/**
	 * myDialog shows backup progress and bootDialog restart, reclaim and verification progress;
	 * each use creates a new dialog, and the flow that opened it disposes it.
	 */
	private FirmwareMessageDialog myDialog=null;
	private FirmwareMessageDialog bootDialog=null;
	private JDialog progDlg;
	private String tid="";
	public static boolean finishedSave=false;
	public static boolean imcDwnld = false;
	public String finishedStdbyClk="";
	/**
	 * Raised by reconnectToFTP once the socket connects, before the login result is known, and
	 * cleared by disconnect; every reconnect loop spins while it is false.
	 */
	public boolean ftpReconnect = false;
	/**
	 * Raised by sendDir on a 226 listing reply; reclaim poll loops stop on it and the success
	 * paths lower it again so the next loop does not end at once.
	 */
	boolean checkReclaimStatus = false;
	String connName="";
	
	InputStream source;
	
	/**
	 * Condition flags raised by getClkCondition from an RTRV-COND response and consumed one at a
	 * time by downldToStdByClk, which lowers each one it acts on; getClkCondAfterDwnload reads
	 * sntrck and snfree without lowering them.
	 */
	public boolean clkWarm = false;
	public boolean snHold = false;
	public boolean clkOffl = false;
	public boolean clkFail = false;
	public boolean sntrck = false;
	public boolean snfree = false;
	
	/**
	 * Standby condition seen before the download, SNTRCK or SNFREE; getClkCondAfterDwnload calls
	 * the download verified only when the same condition is reported again.
	 */
	public String initClkCond = "";
	
	/**
	 * Counts RTRV-COND retries in downldToStdByClk and only ever increases, so once four retries
	 * have happened in the life of this object, a response without a usable condition ends the
	 * standby path at once.
	 */
	private int counter=0;

	/**
	 * Does nothing when protocolViolation rejects the envelope. Otherwise every message's fields
	 * are copied, so with several messages the last one wins, and the whole upload then runs
	 * synchronously; registerAoMerge("YES") is issued after startFirmwareUpload returns, whatever
	 * the upload's result.
	 */
	public void execute(IMessageEnvelope ame, IObjectMessage objMsg) {

		userEnvelope = ame;
		objectMessage = objMsg;
		if (!protocolViolation(ame)) {
			router = (IPDRouter)objMsg.getObject("PDRouter");
			tid=router.getTid();
			utils = new CommonUtils(router);

			Iterator it = ame.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				// The clock paths register their TL1 listeners on this context.
				connectionContext = ConnectionStateContext.getConnectionStateContext();
				file = msg.getStringArray("FileData");
				version = msg.getStringArray("Version");
				
				user = msg.getString("UserName");
				password = msg.getString("Password");
				FTPaddress = msg.getString("FTPIPAddress");

				FTPuser = msg.getString("FTPUser");
				FTPpassword = msg.getString("FTPPassword");
				FTPaddress = msg.getString("FTPIPAddress");
				connName = msg.getString("ConnectionName");

				FTPdestination = msg.getStringArray("FirmwareDestination");
				// The destination array needs at least three entries and the file and version
				// arrays two, or indexing throws before any upload starts.
				imc = FTPdestination[0];
				clk1 = FTPdestination[1];
				clk2 = FTPdestination[2];
				
				imcFw = file[0];
				clkFw = file[1];
				imcRev = version[0];
				clkRev = version[1];
				// Example: destinations "A", "", "C" leave allCards as it was (false on a new
				// instance) and raise imcDwnld, so startFirmwareUpload takes the IMC branch and
				// the standby clock in "C" is not touched. imcDwnld is static and nothing here
				// lowers it.
				if(!imc.equals("") && !clk1.equals("")&& !clk2.equals("")){
					allCards = true;
					imcDwnld = true;
				}else if(!imc.equals("")){
					imcDwnld = true;
				}else{
					allCards = false;
				}
				FTPuser = msg.getString("FTPUser");
				FTPpassword = msg.getString("FTPPassword");
				FTPaddress = msg.getString("FTPIPAddress");
			}
			startFirmwareUpload();
			THUploadCommand thUpload = new THUploadCommand();
			thUpload.registerAoMerge("YES");
		}
	}

	/**
	 * Builds a new client for FTPaddress and connects. ftpReconnect is raised as soon as the
	 * socket is up, so a login that throws is only logged and still counts as reconnected; when
	 * connect itself throws, the flag stays false and the caller's retry loop continues.
	 */
	public void reconnectToFTP() {
		try{
			ftp = new FTPClient();
			ftp.setRemoteHost(FTPaddress);
			ftp.connect();

			if(ftp.connected()){
				ftpReconnect= true;
				ftp.login(FTPuser, FTPpassword);
				reply = ftp.getLastValidReply();
				code = reply.getReplyCode();
			}
		}catch(FTPException ftpe){
			DCILog.debug(FIRMWARE_ERROR_MESSAGE+"reconnectToFTP - FTPException");
		}

		catch(Exception e){

			DCILog.debug(FIRMWARE_ERROR_MESSAGE+"reconnectToFTP - Exception");
		}
	}
	
	/**
	 * Lists the current directory in active mode and raises checkReclaimStatus when the listing
	 * ends with 226. It never lowers the flag, and a failure only prints a stack trace, so the
	 * reclaim loop just polls again on its next pass.
	 */
	public void sendDir(){
		try{
			ftp.setConnectMode(FTPConnectMode.ACTIVE);
			ftp.dir(".", true);
			reply = ftp.getLastValidReply();
			code = reply.getReplyCode();
			if(code.equals("226"))
				checkReclaimStatus = true;

					
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Reads the card's Istate valid line when the revision is at least 4.1.3. Spaces are removed
	 * and dots deleted before parsing, so "4.1.3" becomes 413 and the listing is read, while any
	 * revision containing R counts as 0 and returns "FWREV_LES_THAN_4.1.3". The last line
	 * containing "Istate valid" decides: "1" if it contains a 1, else "0" if it contains a 0. Any
	 * exception, such as a non-numeric revision, returns "".
	 */
	public String checkIstate(String newFwRev){
		int revNumber = 0;
		String istate="";
		try{
		String fwRev=removeSpaces(newFwRev);
		if(fwRev.indexOf("R")>=0){
			revNumber=0;
		}else{
		fwRev=replaceAll(fwRev,".","");
		revNumber=(Integer.parseInt(fwRev));
		}
		
		if(revNumber>=413){
		ftp.setConnectMode(FTPConnectMode.ACTIVE);
		String[] files = ftp.dir(".", true);
		for (int i = 0; i < files.length; i++){
				if (files[i].indexOf("Istate valid") > -1){
					if (files[i].indexOf("1") > -1){
						istate = "1";
					}else if (files[i].indexOf("0") > -1){
						istate = "0";
					}else{
						istate = "";
					}
				}
			}
			return istate;
		}else{
			istate="FWREV_LES_THAN_4.1.3";
		}
		}catch(Exception e){}
		return istate;
	}
	
	/**
	 * Replaces every occurrence by rescanning from the start after each substitution: ("4.1.3",
	 * ".", "") gives "41.3" and then "413". strOld must be non-empty and must not occur in strNew,
	 * or the loop never ends.
	 */
	public static String replaceAll(String strOriginal, String strOld, String strNew){
		int pos1, pos2;
		while (strOriginal.indexOf(strOld) != -1){
			pos1 = strOriginal.indexOf(strOld);
			pos2 = pos1 + strOld.length();
			strOriginal = strOriginal.substring(0, pos1) + strNew +
			strOriginal.substring(pos2);
		}
		return strOriginal;
	}
	/**
	 * Validates the IMC file with FirmwareTest.MatchFileCard using arguments 1 and 1. A result of
	 * 1 passes, -1 to -5 fail, and any other result keeps the initial true; a null path, or an
	 * IOException such as a missing file, fails.
	 */
	public boolean checkIMCFirmware(){
		boolean imcStatus = true;
		if (imcFw != null){
			File imcFile = new File(imcFw);
			try{
				FirmwareTest firmwareTest = new FirmwareTest();
				FileInputStream fis = new FileInputStream(imcFile);
				int matchResult = firmwareTest.MatchFileCard(
						fis,
						1,
						1
				);
				if (matchResult == 1){
					imcStatus = true;
				}else if (matchResult == -1){
					imcStatus = false;
				}else if (matchResult == -2){
					imcStatus = false;
				}else if (matchResult == -3){
					imcStatus = false;
				}else if (matchResult == -4){
					imcStatus = false;
				}else if (matchResult == -5){
					imcStatus = false;
				}
			}catch (IOException e){
				imcStatus = false;
			}
		}else{
			imcStatus = false;
		}
		return imcStatus;
	}

	/**
	 * Same mapping as checkIMCFirmware, for the clock file, with 2 as the last MatchFileCard
	 * argument; a path that cannot be opened fails through the IOException branch.
	 */
	public boolean checkCLKFirmware(){
		boolean clkStatus = true;
		if(clkFw != ""){
			File clkFile = new File(clkFw);
			try{
				FirmwareTest firmwareTest = new FirmwareTest();
				FileInputStream fis = new FileInputStream(clkFile);
				int matchResult = firmwareTest.MatchFileCard(
						fis,
						1,
						2
				);
				if (matchResult == 1){
					clkStatus = true;
				}else if (matchResult == -1){
					clkStatus = false;
				}else if (matchResult == -2){
					clkStatus = false;
				}else if (matchResult == -3){
					clkStatus = false;
				}else if (matchResult == -4){
					clkStatus = false;
				}else if (matchResult == -5){
					clkStatus = false;
				}
			}catch (IOException ioe){
				clkStatus = false;
			}
		}else{
			clkStatus = false;
		}
		return clkStatus;
	}
	
	/**
	 * Classifies the card's CPU from its flash block counts. It steps out of any IMC or CLK
	 * folder, enters dir, joins the listing lines that mention used, dirty or clean with commas,
	 * sizes them, and steps back to the parent so callers start from a known folder. If entering
	 * dir or listing fails, str stays null and removeSpaces throws, so the exception leaves the
	 * calling download method and reaches startFirmwareUpload's general catch.
	 */
	public String fileSystemCheck(String dir){
		String str = null;
		 
		try{
		// Switch back out of the IMC/CLK folder
		String cpwd=ftp.pwd();
		if(cpwd.indexOf("IMC")>= 0 || cpwd.indexOf("CLK")>=0){
			ftp.chdir("..");
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		try{
		ftp.chdir(dir);
		ftp.setConnectMode(FTPConnectMode.ACTIVE);
		String[]  files = ftp.dir(".", true);
		for (int j=0; j<files.length; j++){
			if (files[j].indexOf("used")>=0 || files[j].indexOf("dirty")>=0 || files[j].indexOf("clean")>=0){
				if(str == null)
					str = files[j].toString();
				else
					str=str+","+files[j].toString();
			}
		}
		}catch(Exception ex){
			DCILog.debug("fileSystemCheck exception : "+ex.getMessage());
		}
		// Spaces are removed so each count sits directly against the words around it, which the
		// substring searches in calculateBlocksSize rely on.
		str = removeSpaces(str);
		int blocksize=calculateBlocksSize(dir,str);
		String cputype=checkOldNewCPU(blocksize);
		try{
			// Switch back out of the IMC/CLK folder
			String cpwd=ftp.pwd();
			if(cpwd.indexOf("IMC")>= 0 || cpwd.indexOf("CLK")>=0)
				ftp.chdir("..");
		}catch(Exception e){
			e.printStackTrace();
		}
		return cputype;
	}	
	public String removeSpaces(String s){
		StringTokenizer st = new StringTokenizer(s," ",false);
		String t = "";
		while (st.hasMoreElements()) t += st.nextElement();
		return t;
	}
	
	/**
	 * Adds the used count found between "bytes" and "block" in the first comma-separated token to
	 * the counts before "blockdirty" or "blocksdirty" in the second and "blocksclean" in the
	 * third; later tokens are ignored. Example: "512bytes7000blocksused", "400blocksdirty",
	 * "27blocksclean" give 7000 + 400 + 27 = 7427. For the second token dir must be "IMC" or
	 * contain "CLK", or no pattern is chosen and the lookup throws.
	 */
	public int calculateBlocksSize(String dir,String str){
		String s=null;
		String pattern=null;
		int cnt=0;
		int used=0;
		int blocksdirtyclean=0;
		int totalblocks=0;
		StringTokenizer st = new StringTokenizer(str,",");
		while (st.hasMoreElements()){
			cnt++;
			s=st.nextToken();
			if(cnt==1){
				used = Integer.parseInt(s.substring(s.indexOf("bytes")+5,s.indexOf("block")));
			}else if(cnt==2 || cnt==3){
				if(dir.equals("IMC")){
					if(cnt==2){
						if(s.indexOf("blockdirty")>=0){
							pattern="blockdirty";
						}else if(s.indexOf("blocksdirty")>=0){
							pattern="blocksdirty";
						}
					}
				}else if(dir.indexOf("CLK")>= 0){
					if(cnt==2){
						if(s.indexOf("blockdirty")>=0){
							pattern="blockdirty";
						}else if(s.indexOf("blocksdirty")>=0){
							pattern="blocksdirty";
						}
					}
				}
				if(cnt==3){
					pattern="blocksclean";
				}
				// Everything before the pattern is the count, so "400blocksdirty" yields 400; a
				// non-numeric prefix throws NumberFormatException.
				String blockCount = s.substring(0,s.indexOf(pattern));
				if(cnt==2){
					blocksdirtyclean= Integer.parseInt(blockCount);
				}else if(cnt==3){
					blocksdirtyclean=blocksdirtyclean+Integer.parseInt(blockCount);
				}
		}
	} 
			totalblocks=used+blocksdirtyclean;
			return totalblocks;
}
	
	/**
	 * Only the exact totals 7427 and 15521 are recognised; any other total, including one from a
	 * partly parsed listing, yields "UNKNOWN". The download methods let an UNKNOWN board through
	 * unless the file itself reports UNKNOWN_CPU.
	 */
	public String checkOldNewCPU(int blocksize){
		String str=null;
			if(blocksize == 7427){
				str="OLDCPU";
			}else if(blocksize == 15521){
				str="NEWCPU";
			}else if(blocksize != 7427 || blocksize != 15521){
				str="UNKNOWN"; 
			}
		return str;
	}
	
	/**
	 * Reads at most the first 15 bytes of the file and looks for two-letter markers in them: MC
	 * and NC for an IMC selection, MS and NS for a clock selection. Both markers give OLD_NEW_CPU,
	 * only the first OLD_CPU, only the second NEW_CPU, and neither UNKNOWN_CPU.
	 */
	public String checkFirmwareCPUSupport(String cardsel,String filename){
		byte[] bytes = new byte[15];
		int offset = 0, numRead = 0;
		String retStr = null;
        boolean found_mc=false;
        boolean found_nc=false;
        boolean found_ms=false;
        boolean found_ns=false;
		try {
			InputStream is = new FileInputStream(filename);
				// read may return fewer bytes than requested, so the loop keeps reading until the
				// buffer is full or read returns -1 at end of file; a file shorter than 15 bytes
				// leaves zero bytes at the end of the buffer.
				while (offset < bytes.length && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
    			offset += numRead;
				}
				is.close();
				// Bytes are decoded with the platform default charset before the marker searches.
				String str = new String(bytes);
            if(cardsel.indexOf("IMC")>=0){
            	if(str.indexOf("MC")>=0){
            		found_mc=true;
            	}
            	if(str.indexOf("NC")>=0){
            		found_nc=true;
         		}
            }else if(cardsel.indexOf("CLK")>=0){
             	if(str.indexOf("MS")>=0){
            		found_ms=true;
            	}
            	if(str.indexOf("NS")>=0){
            		found_ns=true;
         		}
            	}
		} catch (Exception e) {
			// An unreadable file leaves every marker false, so for an IMC or CLK selection the
			// code below still turns the result into UNKNOWN_CPU; "EXCEPTION" survives only for a
			// selection containing neither word.
			retStr = "EXCEPTION";
		}
		if(cardsel.indexOf("IMC")>=0){
        if(found_mc ==true && found_nc==true){
        	retStr="OLD_NEW_CPU";
        }else if(found_mc ==true && found_nc==false){
        	retStr="OLD_CPU";
        }else if(found_mc ==false && found_nc==true){
        	retStr="NEW_CPU";
        }else if(found_mc ==false && found_nc==false){
        	retStr="UNKNOWN_CPU";
        }	
       }
		// Tested after the IMC block, so a selection containing both IMC and CLK ends up with the
		// clock result.
		if(cardsel.indexOf("CLK")>=0){
		        if(found_ms ==true && found_ns==true){
		        	retStr="OLD_NEW_CPU";
		        }else if(found_ms ==true && found_ns==false){
		        	retStr="OLD_CPU";
		        }else if(found_ms ==false && found_ns==true){
		        	retStr="NEW_CPU";
		        }else if(found_ms ==false && found_ns==false){
		        	retStr="UNKNOWN_CPU";
		        }
         }
		return retStr;
	}

	/**
	 * Runs the whole upload. Both firmware files must pass their checks even when only one card
	 * type is targeted. After login, the first matching branch runs: all three destinations,
	 * clocks only (imc empty and both clocks set), IMC, standby clock only, and active clock only.
	 * Each branch ends by re-enabling KeepAliveEnabled and disconnecting, and exceptions from any
	 * branch disconnect and show an error dialog.
	 */
	public void startFirmwareUpload() {
		
		DCILog.debug("Starting Firmware Upload Process.................");
		
		boolean imcOk = checkIMCFirmware();
		boolean clkOk = checkCLKFirmware();
		if (imcOk && clkOk){
			DCILog.debug("Clock Firmware Available... ");
			try{
				ftp = new FTPClient();
				ftp.setRemoteHost(FTPaddress);
				ftp.connect();
				if (ftp.connected()){
					DCILog.debug("FTP Connected Successfully................");
					ftp.login(FTPuser, FTPpassword);
					reply = ftp.getLastValidReply();
					code = reply.getReplyCode();
					
					// Although all three destinations are set, this branch uploads to imc only;
					// downldToImc returns false on success.
					if(allCards){
						DCILog.debug("FirmwareUpload : ALL CARDS");
						boolean flag = downldToImc();
							// false means the file went through and the card accepted boot, so the
							// session is dropped and rebuilt: up to five reconnect attempts 30
							// seconds apart, about two and a half minutes.
							if(!flag){
								disconnect();
								int numOfTries = 1;
								while(!ftpReconnect){
									reconnectToFTP();
									try{
										Thread.currentThread().sleep(30000);
									}catch(Exception e){}
								numOfTries++;
								if(numOfTries > 5)
									break;
								}
								if(!ftpReconnect){
									DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Failed to reconnect to ftp server. Firmware upload process aborted.");
									JOptionPane.showMessageDialog(null,"Failed to reconnect to ftp server. Firmware upload process aborted.", "Error",JOptionPane.ERROR_MESSAGE);
								}else{
									ftp.chdir(imc);
									DCILog.debug(FIRMWARE_INFO_MESSAGE+" Re-Connection to FTP successful.");
									reply = ftp.getLastValidReply();
									code = reply.getReplyCode();
									// 250 confirms that the card folder was entered on the new
									// session, and reclaim is sent from there.
									if(code.equals("250")){
										boolean rec = reclaim();
										DCILog.debug(FIRMWARE_INFO_MESSAGE+"RECLAIM request sent");
										if(rec){
											// myDialog was opened by downldToImc after the
											// transfer and is closed once reclaim is accepted.
											myDialog.dispose();
											Dimension size = new Dimension(440, 100);
											bootDialog = new FirmwareMessageDialog(new JFrame(), size);
											bootDialog.show();
							
											bootDialog.setValue("          The "+imc+" card is being restarted and RECLAIM request sent. Please wait...");
											int tries = 0;
											DCILog.debug(FIRMWARE_INFO_MESSAGE+"Issued DIR command to check the RECLAIM completion status.");
											// Polls once a minute: sendDir runs for tries 0 to 30,
											// 31 polls in all, before the error dialog. The flag
											// is read at the top of each pass, so a 226 seen by
											// the previous sendDir ends the loop after that pass's
											// sleep.
											do{
												if(checkReclaimStatus){
													break;
												}
												sendDir();
												try {
													Thread.sleep(60000);
												}catch (Exception e) {}
												tries++;
												if(tries > 30){
													bootDialog.dispose();
													DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Reclaim to IMC failed! Firmware upload process aborted.");
													JOptionPane.showMessageDialog(null,"Reclaim to IMC failed! Firmware upload process aborted.", "Error",JOptionPane.ERROR_MESSAGE);
													break;
												}
											}while(true);
										}else{
											DCILog.debug(FIRMWARE_ERROR_MESSAGE+"RECLAIM to IMC Failed!. Firmware upload process aborted. ");
										}
									}
								}
								// checkReclaimStatus also serves as the overall success flag; it
								// stays false when reconnect, chdir or reclaim failed, and that
								// leads to the Failure envelope.
								if(checkReclaimStatus){
									// Close the flasher window for the cards
									bootDialog.dispose();
									DCILog.debug(FIRMWARE_INFO_MESSAGE+" The firmware has been successfully uploaded to the IMC Card.");
									//reset the flag
									checkReclaimStatus = false;
									// FinishSave together with the connection name tells the
									// router the IMC upload finished; the Failure envelopes below
									// carry the same connection name.
									IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
											"FirmwareDataUpdateCommand"
									);
									IStringMessage firmwareMessage = MessagePool.getStringMessage(
											"DownloadToImcMessage"
							);
									firmwareMessage.setString("ConnectionName", connName);
									firmwareMessage.setString("Results", "FinishSave");
									firmwareEnvelope.addMessage(firmwareMessage);
									router.update(firmwareEnvelope);
								}else{
									router.getConnectionInfo().setString("KeepAliveEnabled", "ENABLED");
                                    // Disconnect the session abnormally
									disconnect();
									IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
											"ERROR"
									);
									IStringMessage firmwareMessage = MessagePool.getStringMessage(
											"Failure"
							);
									firmwareMessage.setString("ConnectionName", connName);
									firmwareMessage.setString("Results", "Failure");
									firmwareEnvelope.addMessage(firmwareMessage);
									router.update(firmwareEnvelope);
								}
							}
							// flag true means downldToImc failed before or during the restart, so
							// only the Failure envelope is sent.
							if(flag){
								IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
										"ERROR"
								);
								IStringMessage firmwareMessage = MessagePool.getStringMessage(
										"Failure"
						);
								firmwareMessage.setString("ConnectionName", connName);
								firmwareMessage.setString("Results", "Failure");
								firmwareEnvelope.addMessage(firmwareMessage);
								router.update(firmwareEnvelope);
							}
							router.getConnectionInfo().setString("KeepAliveEnabled", "ENABLED");
							disconnect();
							
							
					}
					
					//Clock Upload goes here 
					else if(imc.equals("") && !clk1.equals("")&& !clk2.equals("")){
						DCILog.debug("In Clock Upload................");
						int retVal = 0;
						// act stays true, meaning failed or skipped, unless downldToActiveClk runs
						// and returns false.
						boolean act = true;
						boolean actFwExists = checkIfFwExists(clk1);
						DCILog.debug(" Is Active clock firmware exists : "+actFwExists);
							boolean warmup = downldToStdByClk(router, connectionContext);
							
							// downldToStdByClk returns false when the standby download and its
							// verification succeeded, and also when the user declined to reload a
							// revision already on the standby clock; any other result leaves the
							// active clock alone.
							if(!warmup){
								Dimension size = new Dimension(370, 100);
								bootDialog = new FirmwareMessageDialog(new JFrame(), size);
								bootDialog.show();
								DCILog.debug(FIRMWARE_INFO_MESSAGE+"The Active and Standby clocks are switching... ");
								bootDialog.setValue("          Please wait while the Active and Standby clocks are switched...");
								boolean flag = switchActClk(router, connectionContext);
								DCILog.debug(FIRMWARE_INFO_MESSAGE+"Switched flag... "+flag);
								// After a successful switch both switch flags are lowered for the
								// next switch, and the session moves up one folder.
								if(flag){
									bootDialog.dispose();
									actvClkSet = false;
									swtClk = false;
									ftp.chdir("..");
									reply = ftp.getLastValidReply();
									code = reply.getReplyCode();

									// Declining here leaves act true, so neither the success
									// message nor the second switch follows.
									if(actFwExists){
										retVal = JOptionPane.showConfirmDialog(
												null,
												"The Revision "+clkRev+" already exists on the Active Clock."+
												" Do you wish to continue?",
												"Confirmation",
												JOptionPane.YES_NO_OPTION
												);

										if (retVal == JOptionPane.YES_OPTION){
											act = downldToActiveClk();
									}

									}else{
										act = downldToActiveClk();
									}
								}
								else{
									DCILog.debug(FIRMWARE_ERROR_MESSAGE+SWTCLK_ERROR_MESSAGE);
									JOptionPane.showMessageDialog(null,SWTCLK_ERROR_MESSAGE, "Error",JOptionPane.ERROR_MESSAGE);

								}
							}
							// Both clocks are loaded, so switchActClk is called again to swap the
							// active and standby roles once more.
							if(!act){
								DCILog.debug(FIRMWARE_INFO_MESSAGE+" The firmware has been successfully uploaded to the Active and Standby clocks.");
								JOptionPane.showMessageDialog(null,"The firmware has been successfully uploaded to the Active and Standby clocks.", "Information",JOptionPane.INFORMATION_MESSAGE);
								
								Dimension size = new Dimension(370, 100);
								bootDialog = new FirmwareMessageDialog(new JFrame(), size);
								bootDialog.show();
								DCILog.debug(FIRMWARE_INFO_MESSAGE+"The Active and Standby clocks are switching... ");
								bootDialog.setValue("          Please wait while the Active and Standby clocks are switched...");
								boolean flag = switchActClk(router, connectionContext);
								if(!flag){
									DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Failed to switch the Active clock. Please switch the clocks manually.");
									JOptionPane.showMessageDialog(null,"Failed to switch the Active clock. Please switch the clocks manually.", "Information",JOptionPane.INFORMATION_MESSAGE);
									bootDialog.dispose();
								}
								bootDialog.dispose();
							}
                        router.getConnectionInfo().setString("KeepAliveEnabled", "ENABLED");
						disconnect();
					}else
						if(!imc.equals("")){
							boolean flag = downldToImc();
							if(!flag){
								disconnect();
								int numOfTries = 1;
								while(!ftpReconnect){
									reconnectToFTP();
									try{
										Thread.currentThread().sleep(30000);
									}catch(Exception e){}
									numOfTries++;
									if(numOfTries > 5)
										break;
								}
								if(!ftpReconnect){
									DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Failed to reconnect to ftp server. Firmware upload process aborted.");
									JOptionPane.showMessageDialog(null,"Failed to reconnect to ftp server. Firmware upload process aborted.", "Error",JOptionPane.ERROR_MESSAGE);
								}else{
									// The reconnected session starts at the root, so the card
									// folder is entered again before reclaim.
									ftp.chdir(imc);
									reply = ftp.getLastValidReply();
									code = reply.getReplyCode();
									if(code.equals("250")){
										DCILog.debug(FIRMWARE_INFO_MESSAGE+"RECLAIM request sent");
										boolean rec = reclaim();
										if(rec){
											myDialog.dispose();
											Dimension size = new Dimension(440, 100);
											bootDialog = new FirmwareMessageDialog(new JFrame(), size);
											bootDialog.show();
							
											bootDialog.setValue("          The "+imc+" card is being restarted and RECLAIM request sent. Please wait...");
											int tries = 0;
											DCILog.debug(FIRMWARE_INFO_MESSAGE+"Issued DIR command to check the RECLAIM completion status.");
											do{
												if(checkReclaimStatus){
													break;
												}
												sendDir();
												try {
													Thread.sleep(60000);
												}catch (Exception e) {}
												tries++;
												if(tries > 30){
													bootDialog.dispose();
													DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Reclaim to IMC failed! Firmware upload process aborted.");
													JOptionPane.showMessageDialog(null,"Reclaim to IMC failed! Firmware upload process aborted.", "Error",JOptionPane.ERROR_MESSAGE);
													break;
												}
											}while(true);
										}
									}
								}

								if(checkReclaimStatus){
									// Close the flasher window for the cards
									bootDialog.dispose();
									DCILog.debug(FIRMWARE_INFO_MESSAGE+" The firmware has been successfully uploaded to the IMC Card.");
									JOptionPane.showMessageDialog(null,"The firmware has been successfully uploaded to the IMC Card.", "Information",JOptionPane.INFORMATION_MESSAGE);	
									//reset the flag
									checkReclaimStatus = false;
									IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
											"FirmwareDataUpdateCommand"
									);
									IStringMessage firmwareMessage = MessagePool.getStringMessage(
											"DownloadToImcMessage"
								);
									firmwareMessage.setString("ConnectionName", connName);
									firmwareMessage.setString("Results", "FinishSave");
									firmwareEnvelope.addMessage(firmwareMessage);

									router.update(firmwareEnvelope);
								}else{
									IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
											"ERROR"
									);
									IStringMessage firmwareMessage = MessagePool.getStringMessage(
											"Failure"
									);
									firmwareMessage.setString("ConnectionName", connName);
									firmwareMessage.setString("Results", "Failure");
									firmwareEnvelope.addMessage(firmwareMessage);
									router.update(firmwareEnvelope);
								}
							}
							if(flag){
								IMessageEnvelope firmwareEnvelope = new MessageEnvelope(
										"ERROR"
								);
								IStringMessage firmwareMessage = MessagePool.getStringMessage(
										"Failure"
								);
								firmwareMessage.setString("ConnectionName", connName);
								firmwareMessage.setString("Results", "Failure");
								firmwareEnvelope.addMessage(firmwareMessage);
								router.update(firmwareEnvelope);
							}
							disconnect();
                            router.getConnectionInfo().setString("KeepAliveEnabled", "ENABLED");
						}
						else
							if(!clk2.equals("")){
								boolean err = downldToStdByClk(router, connectionContext);
								if(!err){
									try{
										Thread.currentThread().sleep(3000);
									}catch (Exception e) {}
									if(!err){
										DCILog.debug(FIRMWARE_INFO_MESSAGE+" The firmware has been successfully uploaded to the Standby clock.");
										JOptionPane.showMessageDialog(null,"The firmware has been successfully uploaded to the Standby clock.", "Information",JOptionPane.INFORMATION_MESSAGE);
									}
								}
                            router.getConnectionInfo().setString("KeepAliveEnabled", "ENABLED");
							disconnect();
							}
							else
							if(!clk1.equals("")){
								int choice = JOptionPane.showConfirmDialog(
										null, 
										ACTV_CONFIRM_MESSAGE, "Confirmation", 
										JOptionPane.YES_NO_OPTION);
								if(choice == JOptionPane.YES_OPTION){
									boolean err = downldToActiveClk();

									if(!err){
										DCILog.debug(FIRMWARE_INFO_MESSAGE+" The firmware has been successfully uploaded to the Active clock.");
										JOptionPane.showMessageDialog(null,"The firmware has been successfully uploaded to the Active clock.", "Information",JOptionPane.INFORMATION_MESSAGE);		
									}
								}
                            router.getConnectionInfo().setString("KeepAliveEnabled", "ENABLED");
							disconnect();
							}

				}
			}catch (FTPException ftpe){
				ftpe.printStackTrace();
				DCILog.trace("FTP exception message : "+ftpe.getMessage());
				disconnect();
				DCILog.debug(FIRMWARE_ERROR_MESSAGE+" Connection aborted : "+ftpe.getMessage());
				JOptionPane.showMessageDialog(null,"Connection aborted : "+ftpe.getMessage(), "Error",JOptionPane.ERROR_MESSAGE);
			}catch (Exception e){
				e.printStackTrace();
				DCILog.trace("FTP exception message : "+e.getMessage());
				disconnect();
				DCILog.debug(FIRMWARE_ERROR_MESSAGE+" Firmware Upload failed! Connection terminated.");
				JOptionPane.showMessageDialog(null,"Firmware Upload failed! Connection terminated.", "Error",JOptionPane.ERROR_MESSAGE);
			}
		}else{
			DCILog.debug(FIRMWARE_ERROR_MESSAGE+" Firmware file corrupt. Please contact Acme support.");
			JOptionPane.showMessageDialog(null,"Firmware file corrupt. Please contact Acme support.", "Error",JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Tells whether card already runs the revision being uploaded, compared with imcRev when card
	 * equals imc and with clkRev otherwise. It steps out of any IMC or CLK folder, enters card,
	 * and reads the text after the first colon of the first "Running Firmware Revision" line, so
	 * "Running Firmware Revision: 4.1.3" yields "4.1.3", compared ignoring case. On a match the
	 * session stays inside card; on no match, a failed chdir or an exception it moves back up one
	 * level.
	 */
	public boolean checkIfFwExists(String card){
		boolean fwExists = false;
		 String fwRev = "";
		 boolean imcCard = false;
		 boolean clkCard = false;
		if(card.equals(imc)){
			imcCard = true;
		}else{
			clkCard = true;
		}
		try{
			// Switch back out of the IMC/CLK folder
			String cpwd=ftp.pwd();
			if(cpwd.indexOf("IMC")>= 0 || cpwd.indexOf("CLK")>=0){
				ftp.chdir("..");
			}
				//changing to card folder
				ftp.chdir(card);
				reply = ftp.getLastValidReply();
				code = reply.getReplyCode();
				if(!code.equals("250")){
					ftp.chdir("..");
					reply = ftp.getLastValidReply();
					code = reply.getReplyCode();
					return fwExists;
				}
		 
		 ftp.setConnectMode(FTPConnectMode.ACTIVE);
		 String[] files = ftp.dir(".", true);
		 int j=0;
			while (j < files.length){
				if (files[j].indexOf("Running Firmware Revision") >= 0){
					StringTokenizer st = new StringTokenizer(files[j],":");
					st.nextToken();
					String temp = st.nextToken();
					fwRev=temp.trim();
					break;
				}
				else
					j++;
				}
				
			if(imcCard){
				if(fwRev.equalsIgnoreCase(imcRev)){
					fwExists = true;
				}
			}else if(clkCard){
				if(fwRev.equalsIgnoreCase(clkRev)){
					fwExists = true;
				}
			}
				if(!fwExists){
				ftp.chdir("..");
				reply = ftp.getLastValidReply();
				code = reply.getReplyCode();
				}
		    return fwExists;
		}catch(Exception e){
			try{
			ftp.chdir("..");
			}catch(Exception e1){}
			return fwExists;
		}
	}
	
	/**
	 * Loads imcFw onto imc and restarts the card, returning true on any failure. The CPU check
	 * reads the literal IMC folder, then blocks an OLDCPU board with a NEW_CPU file, a NEWCPU
	 * board with an OLD_CPU file, and any UNKNOWN_CPU file; an UNKNOWN board or an OLD_NEW_CPU
	 * file passes. KeepAliveEnabled is disabled for the transfer and left for the caller to
	 * re-enable.
	 */
	public boolean downldToImc() {

		boolean err = false;
		boolean firmware_continue=true;
		String cpuType=fileSystemCheck("IMC");
		String cpuSupport=checkFirmwareCPUSupport("IMC",imcFw);
		DCILog.debug("FirmwareUpload cpuType: "+cpuType);
		DCILog.debug("FirmwareUpload cpuSupport: "+cpuSupport);
		
		if(cpuType.equals("OLDCPU") && cpuSupport.equals("NEW_CPU")){
			firmware_continue=false;
			DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Cpu type is OLD CPU and supported cpu is NEW CPU. Firmware download stopped.");
			JOptionPane.showMessageDialog(null,"Cpu type is OLD CPU and supported cpu is NEW CPU. Firmware download stopped", "Error",JOptionPane.ERROR_MESSAGE);
		}else if(cpuType.equals("NEWCPU") && cpuSupport.equals("OLD_CPU")){
			firmware_continue=false;
			DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Cpu type is NEW CPU and supported cpu is OLD CPU. Firmware download stopped.");
			JOptionPane.showMessageDialog(null,"Cpu type is NEW CPU and supported cpu is OLD CPU. Firmware download stopped", "Error",JOptionPane.ERROR_MESSAGE);
		}else if(cpuSupport.equals("UNKNOWN_CPU")){
			firmware_continue=false;
			DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Supported cpu is UNKNOWN. Firmware download stopped.");
			JOptionPane.showMessageDialog(null,"Supported cpu is UNKNOWN. Firmware download stopped", "Error",JOptionPane.ERROR_MESSAGE);
		}
		if(firmware_continue){
		try {
			// Disable KeepAlive Timer during download
			router.getConnectionInfo().setString("KeepAliveEnabled", "DISABLED");
		 		// The folder is entered by absolute path, so the folder left behind by
		 		// fileSystemCheck does not matter.
		 		ftp.chdir("/" + imc);
				//changing to card folder
				reply = ftp.getLastValidReply();
				code = reply.getReplyCode();
				ftp.setType(FTPTransferType.BINARY);
				reply = ftp.getLastValidReply();
				code = reply.getReplyCode();
			   // The transfer runs only when setting binary type returned 200; otherwise code is
			   // not 226 and the upload is reported as an error below.
			   if(code.equals("200")){
				  ftp.setConnectMode(FTPConnectMode.ACTIVE);
				  reply = ftp.getLastValidReply();
				  code = reply.getReplyCode();
				  source = new FileInputStream(imcFw);
				  // The byte count available from the freshly opened stream serves as the file
				  // size for the progress dialog, which is updated every 1024 bytes.
				  int size = source.available();
				  filesize = size;
				  mon = new UploadTHProgressDialogCommand(size,ftp);
				  ftp.setProgressMonitor(mon , 1024);
				  // put repeats while the client stays connected until a 226 reply; if the
				  // connection drops, the loop ends and the 226 test below reports the error.
				  while(ftp.connected()){
					  ftp.put(source, "main.hxb");
					  reply = ftp.getLastValidReply();
					  code = reply.getReplyCode();
					  if(code.equals("226")){
						 break;
					  }
				}
				  source.close();
			}

		     if(code.equals("226")){
		    	 if(ftp.connected()){
		    	 // backup is sent after every complete transfer; its reply only decides whether
		    	 // the dialog shows BACKUP_MESSAGE, and the restart goes ahead either way.
		    	 ftp.quote("backup",null);
		    	 reply = ftp.getLastValidReply();
		    	 code = reply.getReplyCode();
		 		Dimension size = new Dimension(290, 100);
				myDialog = new FirmwareMessageDialog(new JFrame(), size);
				myDialog.show();
				if(code.equals("200")){
					DCILog.debug(FIRMWARE_INFO_MESSAGE+"BACKUP request sent for IMC card.");
					myDialog.setValue(BACKUP_MESSAGE);
				}
		    	 }
		 	}else{
				DCILog.debug(FIRMWARE_ERROR_MESSAGE+"There was an error while uploading to  "+imc+"!");
				JOptionPane.showMessageDialog(null,"There was an error while uploading to  "+imc+"!", "Error",JOptionPane.ERROR_MESSAGE);
				return true;
		 	}
			int tries = 0;
			DCILog.debug(FIRMWARE_INFO_MESSAGE+"Trying to restart "+imc+" card");

			// Restart loop: up to 13 boot commands 30 seconds apart, about six and a half minutes.
			// Because the flag is checked at the top, a successful boot is still followed by one
			// 30 second sleep.
			do{
				if(rebootFlag){
					break;
				}

				tries++;
				
				reboot();
				
				try{
					Thread.currentThread().sleep(30000);
				}catch(Exception e){}
				if(tries > 12){
					myDialog.dispose();
					err = true;
					break;
					
				} 

			}while(true);
			if(err){
				DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Restarting "+imc+" was unsuccessful!");
				JOptionPane.showMessageDialog(null,"Restarting "+imc+" was unsuccessful!", "Error",JOptionPane.ERROR_MESSAGE);
			}
		} catch (Exception e) {
			// Any exception fails the download; the error dialog is shown only when the message
			// lacks the "not yet connected" text, while the log line is always written.
			err = true;
			DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Exception while downloading to IMC : "+e.getMessage());
			mon.closeProgressBar();
			if(e.getMessage().indexOf("The FTP client has not yet connected to the server") < 0){
				JOptionPane.showMessageDialog(null,"There was an error while uploading to  "+imc+"!", "Error",JOptionPane.ERROR_MESSAGE);
				DCILog.debug(FIRMWARE_ERROR_MESSAGE+"There was an error while uploading to  "+imc+"!");
			}
		} 
		}else{
			err = true;
		}
			return err;
}

	/**
	 * Loads clkFw onto clk1, restarts it, reconnects and finishes the reclaim itself, returning
	 * true on any failure; the CPU check reads clk1's folder. Its finally block closes the stream
	 * and disconnects on every exit from the try, including the early return after a failed
	 * transfer, so callers always get a closed session back.
	 */
	public boolean downldToActiveClk() {
		DCILog.debug("Download to Active Clock............@ " +getCurrentTimeStamp());
		boolean err = false;
		boolean firmware_continue=true;
		String cpuType=fileSystemCheck(clk1);
		String cpuSupport=checkFirmwareCPUSupport("CLK",clkFw);
		if(cpuType.equals("OLDCPU") && cpuSupport.equals("NEW_CPU")){
			firmware_continue=false;
			DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Cpu type is OLD CPU and supported cpu is NEW CPU. Firmware download stopped.");
			JOptionPane.showMessageDialog(null,"Cpu type is OLD CPU and supported cpu is NEW CPU. Firmware download stopped", "Error",JOptionPane.ERROR_MESSAGE);
		}else if(cpuType.equals("NEWCPU") && cpuSupport.equals("OLD_CPU")){
			firmware_continue=false;
			DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Cpu type is NEW CPU and supported cpu is OLD CPU. Firmware download stopped.");
			JOptionPane.showMessageDialog(null,"Cpu type is NEW CPU and supported cpu is OLD CPU. Firmware download stopped", "Error",JOptionPane.ERROR_MESSAGE);
		}else if(cpuSupport.equals("UNKNOWN_CPU")){
			firmware_continue=false;
			DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Supported cpu is UNKNOWN. Firmware download stopped.");
			JOptionPane.showMessageDialog(null,"Supported cpu is UNKNOWN. Firmware download stopped", "Error",JOptionPane.ERROR_MESSAGE);
		}
		if(firmware_continue){
			DCILog.debug("Firmware Continues..........");

		  try {
				// Disable KeepAlive Timer during download
				router.getConnectionInfo().setString("KeepAliveEnabled", "DISABLED");
			 		// Entered by absolute path, like the IMC folder, so the previous working
			 		// folder does not matter.
			 		ftp.chdir("/" + clk1);
			 		//changing to card folder
					reply = ftp.getLastValidReply();
					code = reply.getReplyCode();
					ftp.setType(FTPTransferType.BINARY);
					reply = ftp.getLastValidReply();
					code = reply.getReplyCode();
				
				if(code.equals("200")){
					  ftp.setConnectMode(FTPConnectMode.ACTIVE);
					  reply = ftp.getLastValidReply();
					  code = reply.getReplyCode();
					  source = new FileInputStream(clkFw);
					  int size = source.available();
					  filesize = size;
					  
					  mon = new UploadTHProgressDialogCommand(size,ftp);
					  ftp.setProgressMonitor(mon , 1024);
					  DCILog.debug("Monitor started.......");
					  // Unlike the IMC loop, this one also stops explicitly as soon as the client
					  // reports it is disconnected.
					  while(true){
						  if(ftp.connected()){
							  DCILog.debug("FTP Connected.. ......."+ftp.connected());
							  ftp.put(source, "main.hxb");
							  DCILog.debug("FTP put invoked.. copying file to device from local......");
							  reply = ftp.getLastValidReply();
							  code = reply.getReplyCode();
							  DCILog.debug("FTP Reply code.... "+code);
							  if(code.equals("226")){
								 break;
							  }
					}else{
						break;
					}
					  }
					  source.close();
				}
			     if(code.equals("226")){
			    	 if(ftp.connected()){
			    		 DCILog.debug("Issuing back up command....  ");
			    	 ftp.quote("backup",null);
			    	 reply = ftp.getLastValidReply();
			    	 code = reply.getReplyCode();
			 		Dimension size = new Dimension(290, 100);
					myDialog = new FirmwareMessageDialog(new JFrame(), size);
					myDialog.show();
					if(code.equals("200")){
						DCILog.debug(FIRMWARE_INFO_MESSAGE+"BACKUP request sent for CLK card.");
						myDialog.setValue(BACKUP_MESSAGE);
					}
			    	 }
			 	}else{
					DCILog.debug(FIRMWARE_ERROR_MESSAGE+"There was an error while uploading to  "+clk1+"!");
					JOptionPane.showMessageDialog(null,"There was an error while uploading to  "+clk1+"!", "Error",JOptionPane.ERROR_MESSAGE);
					return true;
			 	}

				int tries = 0;
				DCILog.debug(FIRMWARE_INFO_MESSAGE+"Trying to restart "+clk1+" card");

				do{
					if(rebootFlag){
						break;
					}
					tries++;
					
					reboot();
					
					DCILog.debug("Restarting "+clk1+" card.... : tries "+tries);
					
					try{
						Thread.currentThread().sleep(30000);
					}catch(Exception e){}

					if(tries > 12){
						myDialog.dispose();
						DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Restarting "+clk1+" was unsuccessful!");
						JOptionPane.showMessageDialog(null,"Restarting "+clk1+" was unsuccessful!", "Error",JOptionPane.ERROR_MESSAGE);
						err = true;
						break;
						
					} 

				}while(true);

				// rebootFlag is lowered here so the next restart loop starts fresh.
				if(rebootFlag){
					DCILog.debug("Restarting "+clk1+" was successful! .. @ "+getCurrentTimeStamp());
					rebootFlag = false;
					// Wait for the card to come back up before reconnecting
					try{
						Thread.currentThread().sleep(120000);
					}catch(Exception e){}
					DCILog.debug("FTP Disconnected.... ");

					// disconnect clears ftpReconnect so the loop runs: up to 10 attempts 30
					// seconds apart, which with the two minute wait comes to about seven minutes.
					disconnect();
					int numOfTries = 1;
					while(!ftpReconnect){
						DCILog.debug("Reconnecting FTP...for..numOfTries ..."+numOfTries);
						reconnectToFTP();
						try{
							Thread.currentThread().sleep(30000);
						}catch(Exception e){}
					numOfTries++;
					if(numOfTries > 10)
						break;
					}
					if(!ftpReconnect){
						myDialog.dispose();
						DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Failed to reconnect to ftp server. Firmware upload process aborted.");
						JOptionPane.showMessageDialog(null,"Failed to reconnect to ftp server. Firmware upload process aborted.", "Error",JOptionPane.ERROR_MESSAGE);
						err = true;
					}else{
						myDialog.dispose();
						// The new client gets a 180000 ms (three minute) timeout before the
						// reclaim listings.
						ftp.setTimeout(180000);
						ftp.setConnectMode(FTPConnectMode.ACTIVE);
						DCILog.debug("Changing directory to active clock... ");
							ftp.chdir("/" + clk1);
							reply = ftp.getLastValidReply();
							code = reply.getReplyCode();
							
						DCILog.debug("Reply Code after change directory... "+code);
						if(code.equals("250")){
							DCILog.debug(FIRMWARE_INFO_MESSAGE+"RECLAIM request sent for CLK Card");
							boolean flag = reclaim();
							if(flag){
								Dimension size = new Dimension(440, 100);
								bootDialog = new FirmwareMessageDialog(new JFrame(), size);
								bootDialog.show();
								
								bootDialog.setValue("          The "+clk1+" card is being restarted and RECLAIM request sent. Please wait...");
								int attempts = 0;
								DCILog.debug(FIRMWARE_INFO_MESSAGE+"Issued DIR command to check the RECLAIM completion status.");
								
								// Allow more reclaim polls for larger firmware files
								int retryLimit = 60;
								// Example: a 1,300,000 byte file is above 1,228,800 but not above
								// 1,600,000, so the limit is 150; attempts is tested after its
								// increment, so up to 151 polls a minute apart, about two and a
								// half hours.
								if(filesize > 1600000)
									retryLimit = 200;
								else
								if(filesize > 1228800)
										retryLimit = 150;
								DCILog.debug("File size... "+filesize);
								DCILog.debug("retryLimit = "+retryLimit);
								do{
									if(checkReclaimStatus){
										break;
									}
									try {
										Thread.sleep(60000);
									}catch (Exception e) {}
										// Here the sleep comes before sendDir, so the first
										// listing is taken a minute after reclaim is accepted.
										sendDir();
										DCILog.debug("Reclaiming to  "+clk1+" card.... "+attempts+"  @  : "+getCurrentTimeStamp());
										
									attempts++;
									if(attempts > retryLimit){
										bootDialog.dispose();
										DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Reclaim to"+clk1+"failed! Firmware upload process aborted.");
										JOptionPane.showMessageDialog(null,"Reclaim to"+clk1+"failed! Firmware upload process aborted.", "Error",JOptionPane.ERROR_MESSAGE);
										err = true;
										break;
									}
								}while(true);
								DCILog.debug("Fimrware Sucesss with reclaim... @ "+getCurrentTimeStamp());
							}else{
								err = true;
							}
						}else{
							err = true;
						}
					}
				}
		
			} catch (Exception e) {
					err = true;
					DCILog.debug(FIRMWARE_ERROR_MESSAGE+"exception in downloading to active clk...."+e.getMessage());
				    mon.closeProgressBar();

				if(e.getMessage().indexOf("The FTP client has not yet connected to the server") < 0){
					DCILog.debug(FIRMWARE_ERROR_MESSAGE+"There was an error while uploading to  "+clk1+"!");
					JOptionPane.showMessageDialog(null,"There was an error while uploading to  "+clk1+"!", "Error",JOptionPane.ERROR_MESSAGE);
				}
			}
			finally{
				// source may be null or already closed; either error is ignored, and disconnect
				// runs in both cases.
				try{
					source.close();
					disconnect();
				}catch(Exception e){}
			}
		}else{
			err = true;
		}
			
			// On success the reclaim dialog is closed and the reclaim flag lowered so the next
			// card's poll loop does not end at once.
			if(!err){
				checkReclaimStatus = false;
				bootDialog.dispose();
			}
		  
		return err;
	}

	/**
	 * Asks for the clock conditions with RTRV-COND through a ClockCondListener, waits 25 seconds,
	 * then acts on the first raised flag in this order: CLKWARM, SNHOLD, CLKOFFL, CLKFAIL, SNTRCK,
	 * SNFREE. Warm-up, offline and failed conditions only warn. Returns true when nothing was
	 * loaded or the load failed, and false on success or when doDwnload's revision prompt was
	 * declined.
	 */
	public boolean downldToStdByClk(IPDRouter pdRouter, IConnectionContext conn) {
		boolean wu = true;
		String clkAid = "";
		
		IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
		
		lcmd_msg.setString("Command","RTRV-COND");
		lcmd_msg.setString("TID","");
		lcmd_msg.setString("AID","CLK");
		
		ClockCondListener fwl = new ClockCondListener(this, lcmd_msg, pdRouter);
		DCILog.debug("FirmwareUpload Info : "+fwl.getTLCommand());
		conn.register(fwl);	
	
		// Flags are read only after this fixed wait; a response that arrives later raises flags
		// for the next check to read.
		try{
			Thread.sleep(25000);
		}catch (Exception e) {}
		
		

		if(clkWarm){
			clkWarm = false;
			DCILog.debug(FIRMWARE_WARNING_MESSAGE+WARMUP_MESSAGE);
			JOptionPane.showMessageDialog(null,WARMUP_MESSAGE, "Warning",JOptionPane.WARNING_MESSAGE);
			return wu;
		}else if(snHold){
			snHold = false;
			int choice = JOptionPane.showConfirmDialog(
								null, 
								HOLDOVER_MSG, "Warning", 
								JOptionPane.YES_NO_OPTION);
				// For SNHOLD only the part of clk2 before its first colon is passed on, while
				// SNTRCK and SNFREE pass clk2 whole; answering no returns true.
				if(choice == JOptionPane.YES_OPTION){// when the user chooses YES, control goes here.
					StringTokenizer st = new StringTokenizer(clk2, ":");
					clkAid  = st.nextToken(); 
				boolean flag = doDwnload(clkAid,pdRouter, conn);
				wu = flag;
				}
		}else if(clkOffl){
			clkOffl = false;
			DCILog.debug(FIRMWARE_WARNING_MESSAGE+"Standby Clk is Offline!");
			JOptionPane.showMessageDialog(null,"Standby Clk is Offline!", "Warning",
					JOptionPane.WARNING_MESSAGE);
			return wu;
		}else if(clkFail){
			clkFail = false;
			DCILog.debug(FIRMWARE_WARNING_MESSAGE+"Standby Clk is CLKFAIL!");
			JOptionPane.showMessageDialog(null,"Standby Clk is CLKFAIL!", "Warning",
					JOptionPane.WARNING_MESSAGE);
			return wu;
		}else if(sntrck){
			sntrck = false;
			initClkCond = "SNTRCK";
			DCILog.debug(FIRMWARE_INFO_MESSAGE+"Standby Clk is SNTRCK!");
			boolean flag = doDwnload(clk2, pdRouter, conn);
			wu = flag;
		}else if(snfree){
			snfree = false;
			initClkCond = "SNFREE";
			DCILog.debug(FIRMWARE_INFO_MESSAGE+"Standby Clk is SNFREE!");
			boolean flag = doDwnload(clk2, pdRouter, conn);
			wu = flag;
		}else{

			// No usable condition: with counter starting at 0, the call retries four times, each
			// after 10 seconds plus the next 25 second wait, and the fifth check without a flag
			// shows the warning. Retries recurse, so the innermost call's result is returned.
			if(counter > 3){
				DCILog.debug(FIRMWARE_WARNING_MESSAGE + "Standby Clk is not in SNHOLD/SNTRCK/SNFREE state to upload. Please try later.");
			JOptionPane.showMessageDialog(null,"Standby Clk is not in SNHOLD/SNTRCK/SNFREE state to upload. Please try later.", "Warning",
					JOptionPane.WARNING_MESSAGE);
			return wu;
			}

		// here the counter variable is used to print the retry count of rtrv-cond command to the logging screen. 
			
			try{
				Thread.sleep(10000);
			}catch (InterruptedException e){
				e.printStackTrace();
			}
			counter++;
			
			DCILog.debug("Sending RTRV-CND command to device...."+counter);
			
			wu = downldToStdByClk(pdRouter, conn);
		}
			
		return wu;
	}
	
	/**
	 * Loads clkFw onto folder aaid as the standby clock, restarts it, reconnects, reclaims and
	 * then verifies the clock condition, returning true on failure. retVal1 starts at 0, the value
	 * of JOptionPane.YES_OPTION, so a new revision loads without a prompt and an existing one
	 * loads only after the user answers yes; answering no returns false without loading anything.
	 */
	public boolean doDwnload(String aaid, IPDRouter pdRouter, IConnectionContext conn){
		boolean wu = true;
		boolean firmware_continue=true;
		int retVal1 = 0;
		String cpuType=fileSystemCheck(aaid);
		String cpuSupport=checkFirmwareCPUSupport("CLK",clkFw);
		DCILog.debug("FirmwareUpload cpuType: "+cpuType);
		DCILog.debug("FirmwareUpload cpuSupport: "+cpuSupport);
		if(cpuType.equals("OLDCPU") && cpuSupport.equals("NEW_CPU")){
			firmware_continue=false;
			DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Cpu type is OLD CPU and supported cpu is NEW CPU. Firmware download stopped.");
			JOptionPane.showMessageDialog(null,"Cpu type is OLD CPU and supported cpu is NEW CPU. Firmware download stopped", "Error",JOptionPane.ERROR_MESSAGE);
		}else if(cpuType.equals("NEWCPU") && cpuSupport.equals("OLD_CPU")){
			firmware_continue=false;
			DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Cpu type is NEW CPU and supported cpu is OLD CPU. Firmware download stopped.");
			JOptionPane.showMessageDialog(null,"Cpu type is NEW CPU and supported cpu is OLD CPU. Firmware download stopped", "Error",JOptionPane.ERROR_MESSAGE);
		}else if(cpuSupport.equals("UNKNOWN_CPU")){
			firmware_continue=false;
			DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Supported cpu is UNKNOWN. Firmware download stopped.");
			JOptionPane.showMessageDialog(null,"Supported cpu is UNKNOWN. Firmware download stopped", "Error",JOptionPane.ERROR_MESSAGE);
		}
		// checkIfFwExists runs even when the CPU check has already stopped the download, and on a
		// match it leaves the session inside aaid.
		boolean stbyFwExists = checkIfFwExists(aaid);
		DCILog.debug("Is standy clock firmware already exists  : "+stbyFwExists);
		
		if(stbyFwExists){
			retVal1 = JOptionPane.showConfirmDialog(
				null,
				"The Revision "+clkRev+" already exists on the Standby Clock. Do you wish to continue?",
				"Confirmation", JOptionPane.YES_NO_OPTION);
		}
		if(retVal1 == JOptionPane.YES_OPTION){
			if(firmware_continue){
				DCILog.debug("Standby Clock download started.. @ " +getCurrentTimeStamp());
			try{
			// Disable KeepAlive Timer during download
			router.getConnectionInfo().setString("KeepAliveEnabled", "DISABLED");
			DCILog.debug("FTP status in Standby Clock.. "+ftp.connected());
		    ftp.setConnectMode(FTPConnectMode.ACTIVE);
		    ftp.chdir("/" + aaid);
		    //changing to card folder
		    reply = ftp.getLastValidReply();
		    code = reply.getReplyCode();
		    ftp.setType(FTPTransferType.BINARY);
		    reply = ftp.getLastValidReply();
		    code = reply.getReplyCode();
		    DCILog.debug("FTP Reply code......"+code);
		    if(code.equals("200")){
		    	// The three minute timeout is set before the put so a slow transfer does not end
		    	// early.
		    	ftp.setTimeout(180000);
		    	reply = ftp.getLastValidReply();		  
		    	code = reply.getReplyCode();
		    	ftp.setConnectMode(FTPConnectMode.ACTIVE);
		    	reply = ftp.getLastValidReply();
		    	code = reply.getReplyCode();
		    	source = new FileInputStream(clkFw);
		    	int size = source.available();
				  filesize = size;
				  DCILog.debug("filesize. for Standby....."+filesize);
				  mon = new UploadTHProgressDialogCommand(size,ftp);
				  ftp.setProgressMonitor(mon , 1024);
				  while(true){
					  if(ftp.connected()){	  
						  ftp.put(source, "main.hxb");
					
					reply = ftp.getLastValidReply();
					code = reply.getReplyCode();
					if(code.equals("226")){
						break;
					}
				  }else{
					  break;
				  }
				}
			source.close();
			}
		    if(code.equals("226")){
		    	if(ftp.connected()){
		    		// As in the other download methods, the reply to backup only changes the
		    		// dialog text.
		    		ftp.quote("backup",null);
		    		reply = ftp.getLastValidReply();
		    		code = reply.getReplyCode();
		    		Dimension size = new Dimension(290, 100);
		    		myDialog = new FirmwareMessageDialog(new JFrame(), size);
		    		myDialog.show();
		    		if(code.equals("200")){
		    			myDialog.setValue(BACKUP_MESSAGE);
		    		}
		    	}
		    }else{
		    	JOptionPane.showMessageDialog(null,"There was an error while uploading to  "+clk2+"!", "Error",JOptionPane.ERROR_MESSAGE);
		    	return true;
		    }
		    int tries = 0;
		    DCILog.debug("Time..before reboot.."+getCurrentTimeStamp());
		    do{
		    	if(rebootFlag){
		    		break;
		    	}
		    	
		    	tries++;

		    	reboot();			
		    	
		    	try{
		    		Thread.currentThread().sleep(30000);
		    	}catch(Exception e){}

		    	// After 13 boot commands without a 200 reply the card counts as not restarted;
		    	// rebootFlag stays false, so the reconnect block is skipped and wu stays true.
		    	if(tries > 12){
		    		myDialog.dispose();
		    		
		    		wu = true;
		    		JOptionPane.showMessageDialog(null,"Restarting "+aaid+" was unsuccessful!", "Error",JOptionPane.ERROR_MESSAGE);
		    		break;
		    	} 
		    }while(true);

		    DCILog.debug("Time..after reboot.."+getCurrentTimeStamp());
		    // wu becomes false here and goes back to true on any later failure in reconnect,
		    // chdir, reclaim or verification.
		    if(rebootFlag){
		    	rebootFlag = false;
		    	wu = false;
		    	myDialog.dispose();
		    	disconnect();
		    	int numOfTries = 1;
		    	while (!ftpReconnect) {
		    		DCILog.debug("Reconnecting FTP.....numOfTries ..."+numOfTries);
		    		reconnectToFTP();
		    		try{
		    			Thread.currentThread().sleep(30000);
		    		}catch(Exception e){}
		    		numOfTries++;
		    		if(numOfTries > 10)
		    			break;
		    	}
		    	if (!ftpReconnect) {
		    		wu = true;
		    		DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Failed to reconnect to ftp server. Firmware upload process aborted.");
		    		JOptionPane.showMessageDialog(null,
		    				"Failed to reconnect to ftp server. Firmware upload process aborted.",
		    				"Error",
		    				JOptionPane.ERROR_MESSAGE);
		    	}
		    	else {
		    		ftp.setTimeout(180000);

		    		ftp.setConnectMode(FTPConnectMode.ACTIVE);
		    		ftp.chdir("/" + aaid);
		    		reply = ftp.getLastValidReply();
		    		code = reply.getReplyCode();
		    		if(code.equals("250")){
		    			boolean flag = reclaim();
		    			if(flag){
		    				Dimension size = new Dimension(440, 100);
		    				bootDialog = new FirmwareMessageDialog(new JFrame(), size);
		    				bootDialog.show();

		    				bootDialog.setValue("          The "+aaid+" card is being restarted and RECLAIM request sent. Please wait...");
		    				int attempts = 0;
		    				DCILog.debug(FIRMWARE_INFO_MESSAGE+"Issued DIR command to check the RECLAIM completion status.");
		    				// Allow more reclaim polls for larger firmware files
		    				int retryLimit = 60;
		    				DCILog.debug("File size... "+filesize);
		    				DCILog.debug("retryLimit = "+retryLimit);
		    				// Same size-based poll limit as downldToActiveClk: over 1,600,000
		    				// bytes 200 polls, over 1,228,800 bytes 150, otherwise 60; the debug
		    				// lines above log the value before this adjustment.
		    				if(filesize > 1600000)
		    					retryLimit = 200;
		    				else
		    					if(filesize > 1228800)
		    						retryLimit = 150;

		    				do{
		    					if(checkReclaimStatus){
		    					
		    						break;
		    					}
		    					try {
		    						Thread.sleep(60000);
		    					}catch (Exception e) {}
		    					sendDir();
		    					DCILog.debug("Reclaiming to  "+clk1+" card.... "+attempts+"  @  : "+getCurrentTimeStamp());

		    					attempts++;
		    					if(attempts > retryLimit){
		    						bootDialog.dispose();
		    						JOptionPane.showMessageDialog(null,"Reclaim to "+aaid+"failed! Firmware upload process aborted.", "Error",JOptionPane.ERROR_MESSAGE);
		    						DCILog.debug(FIRMWARE_ERROR_MESSAGE+"Reclaim to"+clk1+"failed! Firmware upload process aborted.");
		    						wu = true;
		    						break;
		    					}
		    					DCILog.debug("Fimrware Sucesss with reclaim..for standby. @ "+getCurrentTimeStamp());
		    				}while(true);
		    			}else{
		    				wu = true;
		    			}
		    		}
		    	else{
		    		wu = true;
		    		}
		    	}
		    }
		    if(!wu){
		    	int numtries = 0;
		    	// istateVal is fixed at "1" here, so every successful reclaim is followed by the
		    	// RTRV-COND verification loop below.
		    	String istateVal="1";
		    	DCILog.debug("istateVal............"+istateVal);
		    	if(istateVal.equals("1")){			    		
		    		boolean dwnldStatus = false;
		    		int numTries = 0;
		    		DCILog.debug("getClkCondAfterDwnload............");
		    		dwnldStatus = getClkCondAfterDwnload(pdRouter, conn);
		    		DCILog.debug("dwnldStatus............"+dwnldStatus);

		    		// The reclaim dialog is replaced by a smaller one for the verification phase.
		    		bootDialog.dispose();
		    		Dimension size = new Dimension(290, 100);
		    		bootDialog = new FirmwareMessageDialog(new JFrame(), size);
		    		bootDialog.show();
		    		
		    		// Check the clock condition for up to 60 minutes
		    		bootDialog.setValue(" Download to Standby Clock being verified...  ");
		    		// getClkCondAfterDwnload is called once before the loop and then up to 60 more
		    		// times, each followed by a minute's sleep; on the 60th failure wu and
		    		// dwnldStatus are both set true, so the next pass breaks out.
		    		do{
		    			if(dwnldStatus){
		    				break;
		    			}
		    			else{
		    				numTries++;
		    				dwnldStatus = getClkCondAfterDwnload(pdRouter, conn);
		    				DCILog.debug(" Download to Standby Clock being verified... Tries : "+numTries+" : "+dwnldStatus); 
		    				try{
		    					Thread.sleep(60000);
		    				}catch (Exception e) {}
		    			}
		    			
		    			if(numTries >=60){
		    				bootDialog.dispose();
		    				wu = true;
		    				dwnldStatus = true;
		    				DCILog.debug("Verification to Standby Clock failed! Firmware upload process aborted.");
		    				JOptionPane.showMessageDialog(null,"Verification to Standby Clock failed! Firmware upload process aborted.", "Error",JOptionPane.ERROR_MESSAGE);
		    				
		    			}
		    		}while(true);

		    	}
		    	if(istateVal.equals("0")){
		    		bootDialog.dispose();
					wu = true;
					DCILog.debug("Verification to Standby Clock failed! Firmware upload process aborted.");
		    		JOptionPane.showMessageDialog(null,"Verification to Standby Clock failed! Firmware upload process aborted.", "Error",JOptionPane.ERROR_MESSAGE);
		    	}else if(istateVal.equalsIgnoreCase("FWREV_LES_THAN_4.1.3")){
		    		boolean dwnldStatus = false;
		    		int numTries = 0;
		    		dwnldStatus = getClkCondAfterDwnload(pdRouter, conn);
		    		bootDialog.dispose();
		    		Dimension size = new Dimension(290, 100);
		    		bootDialog = new FirmwareMessageDialog(new JFrame(), size);
		    		bootDialog.show();
		    		bootDialog.setValue(" Download to Standby Clock being verified...  ");
		    		do{
		    			if(dwnldStatus){
		    				break;
		    			}
		    			numTries++;
		    			dwnldStatus = getClkCondAfterDwnload(pdRouter, conn);
		    			try{
		    				Thread.sleep(60000);
		    			}catch (Exception e) {}
		    			if(numTries >=60){
		    				wu = true;
		    				dwnldStatus = true;
		    				bootDialog.dispose();
		    				JOptionPane.showMessageDialog(null,"Verification to Standby Clock failed! Firmware upload process aborted.", "Error",JOptionPane.ERROR_MESSAGE);
		    				
		    			}
		    		}while(true);
		    	}
		    }
		}catch (FTPException ftpe){
			// FTP failures close the session and the progress bar; the dialog is suppressed when
			// the message says the client has not yet connected.
			wu = true;
			disconnect();
			mon.closeProgressBar();
			if(ftpe.getMessage().indexOf("The FTP client has not yet connected to the server") < 0){
				JOptionPane.showMessageDialog(null,"There was an error while uploading to  "+clk2+"!", "Error",JOptionPane.ERROR_MESSAGE);
			}
		}catch (Exception e){
			e.printStackTrace();
			wu = true;
			disconnect();
			mon.closeProgressBar();
			if(e.getMessage().indexOf("The FTP client has not yet connected to the server") < 0){
				JOptionPane.showMessageDialog(null,"There was an error while uploading to  "+clk2+"!", "Error",JOptionPane.ERROR_MESSAGE);
			}
		}
		finally {
			// source may be null or already closed here; either error is ignored.
			try {
				source.close();
				
			} catch (Exception e) {
				
			}
			
		}
}else{
	wu = true;
}
	// A successful run closes the dialog and lowers checkReclaimStatus for the next poll loop.
	if(!wu){
		checkReclaimStatus = false;
		bootDialog.dispose();
	}
}else{
		wu = false;
	}
		return wu;
	}
	
	/**
	 * Sends one more RTRV-COND, waits five seconds and reports whether the standby clock is again
	 * in the condition recorded in initClkCond. The flags it reads are not lowered here, so once
	 * sntrck or snfree is raised every later call answers at once; sntrck is tested first, so with
	 * both raised and initClkCond set to SNFREE the answer is false.
	 */
	public boolean getClkCondAfterDwnload(IPDRouter pdRouter, IConnectionContext conn){
		boolean flag = false;
		IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
		
		lcmd_msg.setString("Command","RTRV-COND");
		lcmd_msg.setString("TID","");
		lcmd_msg.setString("AID","CLK");
		
		ClockCondListener fwl = new ClockCondListener(this, lcmd_msg, pdRouter);
		DCILog.debug("FirmwareUpload Info : "+fwl.getTLCommand());
		conn.register(fwl);
		
		try{
			Thread.sleep(5000);
		}catch (Exception e) {}
		if(sntrck){
			if(initClkCond.equalsIgnoreCase("SNTRCK")){
				flag = true;
				return flag;
			}
		}else if(snfree){
			if(initClkCond.equalsIgnoreCase("SNFREE")){
				flag = true;
				return flag;
			}
		}
		
		return flag;
		
	}
	
	/**
	 * Disposes the boot dialog when its button is pressed.
	 * @param e
	 * */
	public void actionPerformed(ActionEvent e) {
		
		bootDialog.dispose();
	}
			
	/**
	 * Sends the boot command; only a 200 reply raises rebootFlag, and any exception is ignored, so
	 * the caller's loop tries again after its sleep.
	 */
	private void reboot(){
		
		try {
			ftp.quote("boot",null);
		    reply = ftp.getLastValidReply();
		    code = reply.getReplyCode();
		    if(code.equals("200")){
				rebootFlag =  true;
			}
		} catch (Exception e) {
		} 
	}

	/**
	 * Sends reclaim and succeeds only on a 200 reply; exceptions are logged and count as failure.
	 */
	public boolean reclaim(){
		
		boolean success = true;
		try {
		    ftp.quote("reclaim",null);
		    reply = ftp.getLastValidReply();
		    code = reply.getReplyCode();
		    if(code.equals("200")){
		    	success = true;
		    }else{
		    	success = false;
		    }
		   
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
			DCILog.debug(FIRMWARE_ERROR_MESSAGE+" Reclaim request failed.");
		}
		return success;
	}
	
	/**
	 * Swaps the active and standby clocks with SW-DX-EQPT. It first polls RTRV-COND every minute,
	 * with no limit, until stByWarmUp is lowered, then waits in five second steps, also with no
	 * limit, until actClkSet records a reply. If that reply was not COMPLD it resends the command
	 * up to 11 more times a minute apart, without waiting for each reply, and returns whether
	 * COMPLD was seen.
	 */
	private boolean switchActClk(IPDRouter pdRouter, IConnectionContext conn){
		
		while(stByWarmUp){
			sendRtrvCond(pdRouter, conn);
			try{
				Thread.currentThread().sleep(60000);
			}catch(Exception e){}
		}		
		
		IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
		
		lcmd_msg.setString("Command","SW-DX-EQPT");
		lcmd_msg.setString("TID","");
		lcmd_msg.setString("AID","CLK");
		
		SwitchClkListener fwl = new SwitchClkListener(this, lcmd_msg, pdRouter);
		DCILog.debug("FirmwareUpload Info : "+fwl.getTLCommand());
		conn.register(fwl);	
		
		do{
			if(actvClkSet){
				break;
			}
			else{
				try{
					Thread.currentThread().sleep(5000);
				}catch(Exception e){}
			}
		}while(true);

		int numTries = 0;
		do{
			if(swtClk){
				break;
			}
			else{
				IStringMessage lcmd_msg1 = MessagePool.getStringMessage("TL1CommandMessage");
				
				lcmd_msg1.setString("Command","SW-DX-EQPT");
				lcmd_msg1.setString("TID","");
				lcmd_msg1.setString("AID","CLK");
				
				SwitchClkListener fwl1 = new SwitchClkListener(this, lcmd_msg1, pdRouter);
				DCILog.debug("FirmwareUpload Info : "+fwl1.getTLCommand());
				conn.register(fwl1);
				numTries++;
				try{
					Thread.currentThread().sleep(60000);
				}catch(Exception e){}
				if(numTries > 10){
					break;
				}
			}
		}while(true);		
		
		// Restored so the next switch again waits for a warm-up report.
		stByWarmUp = true;
		return swtClk;
	}
	
	/**
	 * Sends RTRV-COND for AID CLK through a SwitchClkListener, the listener type also used for the
	 * switch command, whereas downldToStdByClk uses ClockCondListener for the same command.
	 */
	private void sendRtrvCond(IPDRouter pdRouter, IConnectionContext conn){

		IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
		
		lcmd_msg.setString("Command","RTRV-COND");
		lcmd_msg.setString("TID","");
		lcmd_msg.setString("AID","CLK");
		
		SwitchClkListener fwl = new SwitchClkListener(this, lcmd_msg, pdRouter);
		DCILog.debug("FirmwareUpload Info : "+fwl.getTLCommand());
		conn.register(fwl);	

	}
	
	/**
	 * Parses the response line by line with ":," as delimiters: the first token is the AID and the
	 * second a discriminator; for EQPT or T1 the condition keyword is the fourth token, otherwise
	 * the third. Returns true at the first CLKWARM line whose AID's last four characters occur in
	 * clk2, e.g. AID "CLK-B" gives "LK-B", found in clk2 "CLK-B". An AID shorter than four
	 * characters throws.
	 */
	public boolean checkClkWarmUp(String aData){
		boolean flag = false;
		String inputLine = aData;
		String keyword = null;
		String warmUpClk = "";
		String daid = null;
		String discrim = null;
		String cond = null;

		ResponseData rsp = new ResponseData(inputLine);	 
		while( rsp.hasMoreLines() ){
			ResponseData line = new ResponseData(rsp.getLine(), ":,");
			daid = line.nextToken();
			daid.trim();
			discrim = line.nextToken();
			if (discrim.equalsIgnoreCase("EQPT") || discrim.equalsIgnoreCase("T1")){
				cond = line.nextToken();
				keyword = line.nextToken();
			}
			else{
				cond = line.nextToken();
				keyword = cond;
			}
			if (keyword.equalsIgnoreCase("CLKWARM")){
				warmUpClk = daid.substring(daid.length() - 4, daid.length());
				if (clk2.indexOf(warmUpClk) >= 0){
					flag = true;
					return flag;
				}
			}
		}
		return flag;
	}
		
	/**
	 * Same parsing as checkClkWarmUp, but raises a flag for each matching condition instead of
	 * returning, so one response can raise several and downldToStdByClk's order decides between
	 * them. The matching direction differs: CLKWARM and SNHOLD need the AID's last four characters
	 * inside clk2, while CLKOFFL, CLKFAIL and SNFREE need clk2 inside those four characters. Flags
	 * are only raised here, never lowered.
	 */
	public void getClkCondition(String aData){	

		String inputLine = aData;
		String keyword = null;
		String stdbyClk = "";
		String daid = null;
		String discrim = null;
		String cond = null;

		ResponseData rsp = new ResponseData(inputLine);	 
		while( rsp.hasMoreLines() ){
			ResponseData line = new ResponseData(rsp.getLine(), ":,");
			daid = line.nextToken();
			daid.trim();
			discrim = line.nextToken();
			if (discrim.equalsIgnoreCase("EQPT") || discrim.equalsIgnoreCase("T1")){
				cond = line.nextToken();
				keyword = line.nextToken();
			}
			else{
				cond = line.nextToken();
				keyword = cond;
			}
			if (keyword.equalsIgnoreCase("CLKWARM")){
				stdbyClk = daid.substring(daid.length() - 4, daid.length());
				if (clk2.indexOf(stdbyClk) >= 0){
					clkWarm = true;
				}
			}

			if (keyword.equalsIgnoreCase("SNHOLD")){
				stdbyClk = daid.substring(daid.length() - 4, daid.length());
				if (clk2.indexOf(stdbyClk) >= 0){
					snHold = true;
				}
			} 
			if (keyword.equalsIgnoreCase("CLKOFFL")){
				stdbyClk = daid.substring(daid.length() - 4, daid.length());
				if (stdbyClk.indexOf(clk2) >= 0){
					clkOffl = true;
				}
			}				
			if (keyword.equalsIgnoreCase("CLKFAIL")){
				stdbyClk = daid.substring(daid.length() - 4, daid.length());
				if (stdbyClk.indexOf(clk2) >= 0){
					clkFail = true;
				}
			}
			// Example: for AID "CLK-1-A" the last hyphen is at index 5, so characters 2 to 4,
			// "K-1", are taken; clk2 "CLK-1" is not inside them, but the fallback finds it in the
			// full AID and sntrck is raised.
			if (keyword.equalsIgnoreCase("SNTRCK")){
				if(daid.lastIndexOf("-") > 3){
					stdbyClk = daid.substring(daid.length() - 5, daid.length() - 2);
				}else{
				stdbyClk = daid.substring(daid.length() - 4, daid.length());
				}
				if (stdbyClk.indexOf(clk2) >= 0){
					sntrck = true;
				}
				else
					if (daid.indexOf(clk2) >= 0){
						sntrck = true;
					}
			}						
			if (keyword.equalsIgnoreCase("SNFREE")){
				stdbyClk = daid.substring(daid.length() - 4, daid.length());
				if (stdbyClk.indexOf(clk2) >= 0){
					snfree = true;
				}
			}
		}
	}
	
	/**
	 * Writes the static stByWarmUp, so it affects switchActClk in every instance; false releases
	 * its warm-up wait.
	 */
	public void setWarmupFlag(boolean flag){
		stByWarmUp = flag;
	}
	
	/**
	 * Records a switch reply: COMPLD, compared ignoring case, counts as switched, and any reply
	 * raises actvClkSet, which releases switchActClk's wait.
	 */
	public void actClkSet(String aData){
		String success = aData;
		if (success.equalsIgnoreCase("COMPLD")){
			swtClk = true;
		}else{
			swtClk = false;
		}
		actvClkSet = true;
	}
	
	/**
	 * 
	 * @param ame
	 * @return true if the envelope violates the protocol
	 * */
	private boolean protocolViolation(IMessageEnvelope ame){
		
		// A missing return address is a violation; otherwise each message overwrites the verdict,
		// so only the last message's id decides. Example: ids "Other" then "FirmwareMessage" pass,
		// the reverse order fails, and an envelope with no messages passes.
		boolean invalid = false;
		
		if(ame.getReturnAddress() == null)
		invalid = true;
		if(!invalid){
			Iterator it = ame.getMessages();
			while(it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				if(id.equals("FirmwareMessage"))
					invalid = false;
				else
					invalid = true;
			}
		}
		if(invalid){
			DCILog.error("FirmwareUpload::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null );
			DCILog.debug(ame.showEnvelopeContents());
		}
		return(invalid);
	}
	
	/**
	 * Reports completion with a pooled FirmwareCompleteMessage; unlike the envelopes built in
	 * startFirmwareUpload it carries no ConnectionName, and router must already have been set by
	 * execute.
	 */
	public void returnSuccess(){
		
		IMessageEnvelope envelope = MessagePool.getMessageEnvelope("FirmwareDataUpdateCommand");
		IStringMessage message = MessagePool.getStringMessage("FirmwareCompleteMessage");
		message.setString("Results", "Success");
		envelope.addMessage(message);
		router.update(envelope);
	}
	
	/**
	 * Same envelope as returnSuccess, with Results set to Failure and the given text as
	 * AlarmMessage.
	 */
	public void returnFailure(String msg){
		
		IMessageEnvelope envelope = MessagePool.getMessageEnvelope("FirmwareDataUpdateCommand");
		IStringMessage message = MessagePool.getStringMessage("FirmwareCompleteMessage");
		message.setString("Results", "Failure");
		message.setString("AlarmMessage", msg);
		envelope.addMessage(message);
		router.update(envelope);
	}
	
	/**
	 * Sends QUIT; any exception, including one from a client that was never created, is swallowed,
	 * so callers can disconnect at any point.
	 */
	public void disconnect(){
		
		// Cleared even when quit() throws.
		ftpReconnect =false;
		try {
			ftp.quit();
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Treats a device reply line as a transfer error: a null line, or one containing any of the
	 * listed phrases, returns true and is logged. Matching is by substring, so "Field" matches any
	 * line containing that text; "FTP load not complete" returns true.
	 */
	private boolean transferError(String line){
		
		boolean retvalue = false;
		if(line == null)
			return true;
		
		if(line.indexOf("No filename") >= 0)
			retvalue = true;
		if(line.indexOf("Could not find four numbers") >= 0)
			retvalue = true;
		if(line.indexOf("Field") >= 0)
			retvalue = true;
		if(line.indexOf("No username") >= 0)
			retvalue = true;
		if(line.indexOf("Unable to reach Host") >= 0)
			retvalue = true;
		if(line.indexOf("FTP error loading file") >= 0)
			retvalue = true;
		if(line.indexOf("Not enough memory") >= 0)
			retvalue = true; 
		if(line.indexOf("Error reading file") >= 0)
			retvalue = true;
		if(line.indexOf("FTP load not complete") >= 0)
			retvalue = true;
		if(line.indexOf("FTP disconnection failed") >= 0)
			retvalue = true;
		if(line.indexOf("Invalid file") >= 0)
			retvalue = true;
		if(line.indexOf("Error erasing flash") >= 0)
			retvalue = true;
		if(line.indexOf("Programming failed") >= 0)
			retvalue = true;
			
		if(retvalue)
			DCILog.error("FirmwareUpload::transferError", "UploadTimeHubFirmwareError", line, null, null );
		return retvalue;
	}
	
	
	/**
	 * Pulls progDlg back to the front whenever a watched window loses activation; the other window
	 * callbacks do nothing.
	 */
	public void windowDeactivated(WindowEvent e) {
        progDlg.toFront();
    }

	
	public void windowClosed(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowGainedFocus(WindowEvent e) {
	}

	public void windowLostFocus(WindowEvent e) {
	}

	public void windowStateChanged(WindowEvent e) {
	}

	public void windowClosing(WindowEvent e) {
	}
	/**
	 * Builds a new SimpleDateFormat on each call, so no formatter instance is shared between
	 * threads; the pattern gives year-month-day and 24-hour time for the debug lines.
	 */
	private static String getCurrentTimeStamp() {
	     SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	     Date now = new Date();
	     return sdfDate.format(now);
	}
 }
