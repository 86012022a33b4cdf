/*
 * Builds TL1 command messages and turns device response codes into display text. Each issue method
 * checks that the router reports an open connection, takes a pooled TL1CommandMessage, and fills
 * it with the command, the router's TID and an AID. Most of them then wrap the message in a
 * listener and register it with the shared connection context; the delayed variant instead passes
 * it straight to the network element. The static map shared by every instance records when each
 * command+AID pair was last sent that way. The remaining methods parse notification lines, map
 * device codes to words and back, shift timestamps by an hours:minutes offset kept in a properties
 * file, and compare software revisions.
 */
package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.Conprops;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvListener;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvNtpListener;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvTODListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.StringTokenizer;

public class CommonUtils implements ISSU2000
{
	private IPDRouter pdRouter = null;
	private IConnectionContext connectionContext = null;
	/**
	 * Key is the command string concatenated with its AID, and the value is the Long millisecond
	 * time it was last sent by issueDelayedRtrvCommand; a later send of the same pair overwrites
	 * the stamp.
	 */
	private static HashMap  activeCommands = new HashMap();
	
	public static String offset; 
	/**
	 * Keeps the router and fetches the shared connection state context, which the issue methods
	 * register their listeners with.
	 */
	public CommonUtils (IPDRouter arouter)
	{
		pdRouter = arouter;
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

	/**
	 * Leaves router and context null, so only the static helpers and the translate methods are
	 * usable; the issue methods and the two parse methods all dereference pdRouter.
	 */
	public CommonUtils ()
	{
		pdRouter = null;
		connectionContext = null;
	}

	/**
	 * Returns without doing anything when the router reports the connection closed; otherwise a
	 * RtrvListener built around the filled message is registered with the connection context.
	 */
	public void issueRtrvCommand (String acmd, String aaid)
	{
		if (pdRouter.isConnectionOpen())
		{
			// With RADIUS enabled the calling thread blocks two seconds before the message is
			// built; an interrupt is only printed and the command still goes ahead.
			if (SynCraftConfig.isRadiusEnabled())
			{
				try {
					Thread.sleep(2000);
				} 
				catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			String tid = pdRouter.getTid();
			IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
			lmsg.setString("Command",acmd);
			lmsg.setString("TID",tid);
			lmsg.setString("AID",aaid);				
			ITLListener llistener = new RtrvListener(lmsg,pdRouter);
			connectionContext.register(llistener);
		}
	}

	/**
	 * Same as issueRtrvCommand but never applies the RADIUS delay.
	 */
	public void issueSnmpRtrvCommand (String acmd, String aaid)
	{
		if (pdRouter.isConnectionOpen())
		{
			String tid = pdRouter.getTid();
			IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
			lmsg.setString("Command",acmd);
			lmsg.setString("TID",tid);
			lmsg.setString("AID",aaid);				
			ITLListener llistener = new RtrvListener(lmsg,pdRouter);
			connectionContext.register(llistener);
		}
	}


	/**
	 * Sends through the network element's processCommand rather than through a listener, and drops
	 * the send when the same command+AID pair went out within the last five seconds. Example:
	 * RTRV-X for S1A0 sent at t=0 is stamped; a repeat at t=3 s is dropped, and one at t=6 s is
	 * sent and stamped again.
	 */
	public void issueDelayedRtrvCommand (String acmd, String aaid)
	{
		if (pdRouter.isConnectionOpen())
		{
			String tid = pdRouter.getTid();
			IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
			lmsg.setString("Command",acmd);
			lmsg.setString("TID",tid);
			lmsg.setString("AID",aaid);				
			if(isCommandActive(acmd+aaid) ==false)
			{
				setActiveCommand(acmd+aaid);
				pdRouter.getNetworkElement().processCommand(lmsg);
			} 
		}
	} 


	/**
	 * Overwrites any earlier stamp for the key; the map is locked separately because it is static
	 * while the method lock belongs to one instance.
	 */
	private synchronized void setActiveCommand(String acmd)
	{
		long currentTime =System.currentTimeMillis();
		Long ct = new Long(currentTime);
		synchronized (activeCommands) {
			activeCommands.put(acmd,ct);
		}
	}
		
	// A command counts as active for 5 seconds after it was issued
	private synchronized boolean isCommandActive(String acmd)
	{
		// A key that was never stamped counts as inactive.
		boolean active =false;
		long currentTime =System.currentTimeMillis();
		Long setTime;
		synchronized (activeCommands) {
			setTime = (Long)activeCommands.get(acmd);
		}
		
		if(setTime == null)
		{
			active =false;
		}
		else
		{
			long st = setTime.longValue();
			
			// The window is inclusive. Example: stamped at 10000 ms, a check at 15000 is not
			// greater than 15000, so it is still active; at 15001 it is inactive.
			if(currentTime> (st + (5 * 1000)) )
			{  
				active =false;
			}
			else
			{
				active =true;
			}
 		} 
		 
		return active;
	} 
	
	/**
	 * Splits the Data field into lines and each line into tokens on ':' and ','. The first six
	 * tokens are read only to move the tokenizer forward; the seventh onward is the condition
	 * text, which then has its escaped quotes stripped. Only the last line's result is returned,
	 * and null comes back when Data has no lines.
	 */
	public String parseEventNotification(IStringMessage rspmsg)
	{
		String aid = null;
		String ntfcncde = null;
		String condtype = null;
		String srveff = null;
		String ocrdat = null;
		String ocrtim = null;
		String condstr = null;
		String wcondstr = null;
		
		String tid = pdRouter.getTid();
		ResponseData lrsp = new ResponseData(rspmsg.getString("Data"));
		while(lrsp.hasMoreLines())
		{


			ResponseData line = new ResponseData(lrsp.getLine(),":,");
				
				aid = line.nextToken(); 
				ntfcncde = line.nextToken(); 
				condtype = line.nextToken(); 
				srveff = line.nextToken(); 
				ocrdat = line.nextToken(); 
				ocrtim = line.nextToken(); 
				condstr = line.nextToken();
				// The condition text can itself contain ':' or ',', so the remaining tokens are
				// joined back together using the delimiter ResponseData reports between them.
				while(line.hasMoreTokens())
				{
					condstr = condstr+line.currentDelimiter()+line.nextToken();
				}
				wcondstr = this.removeEscape(condstr);
		}	
		return wcondstr;
	}

	/**
	 * Keeps the third token of the last Data line. When that token is TC, SC or CL in any case,
	 * the second token is returned instead. Example: S1A0:MJ,TC,... gives MJ. Data must hold at
	 * least one line, because condtype is dereferenced after the loop.
	 */
	public String getCondType(IStringMessage rspmsg)
	{
		String aid = null;
		String ntfcncde = null;
		String condtype = null;
		String srveff = null;
		String ocrdat = null;
		String ocrtim = null;
		String condstr = null;
		String wcondstr = null;
		
		String tid = pdRouter.getTid();
		ResponseData lrsp = new ResponseData(rspmsg.getString("Data"));
		while(lrsp.hasMoreLines())
		{
				
				ResponseData line = new ResponseData(lrsp.getLine(),":,");
				aid = line.nextToken(); 
				ntfcncde = line.nextToken(); 
				condtype = line.nextToken(); 
		}
		if ((condtype.equalsIgnoreCase("TC")) || (condtype.equalsIgnoreCase("SC")) || (condtype.equalsIgnoreCase("CL") ) ) 
		{
			condtype = ntfcncde  ;
		}
		
		return condtype;
	}

	/**
	 * Removes a leading and a trailing backslash-quote pair only when both are present; otherwise
	 * the input comes back unchanged. Example: \"LOS\" becomes LOS, while \"LOS with no closing
	 * pair is returned as given.
	 */
	public String removeEscape(String astr)
	{
		StringBuffer sb1 = new StringBuffer(astr);
		StringBuffer sb2 = null;
		StringBuffer sb3 = null;
		if(astr.startsWith("\\\""))
		{
			
			sb2 = sb1.replace(0,2,"");
			// sb2 is the same buffer as sb1 with the first two characters already gone, so the
			// last two characters are cut from the shortened buffer.
			if(astr.endsWith("\\\""))
			{
				sb3 = sb2.replace(sb2.length()-2,sb2.length(),"");
				return sb3.toString();
			}
			else
			{	
				return astr;
			}	
		}
		else
		{
			return astr;
		}
	}
	
	/**
	 * Accepts an AID starting with S1 through S5 followed by A0 or A1. The test is case-sensitive
	 * and looks only at the first four characters, so S3A1-2 passes and s3a1 does not.
	 */
	public boolean validAid(String astr)
	{
		
		if(astr.startsWith("S1A0")) return true;
		if(astr.startsWith("S1A1")) return true;
		if(astr.startsWith("S2A0")) return true;
		if(astr.startsWith("S2A1")) return true;
		if(astr.startsWith("S3A0")) return true;
		if(astr.startsWith("S3A1")) return true;
		if(astr.startsWith("S4A0")) return true;
		if(astr.startsWith("S4A1")) return true;
		if(astr.startsWith("S5A0")) return true;
		if(astr.startsWith("S5A1")) return true;
		
		return false;				
	}	
		
	/**
	 * Case-insensitive. Two-letter and three-letter forms of the same level map to the same word,
	 * for example CR and CRT both give CRITICAL. Unknown codes come back unchanged, and null stays
	 * null.
	 */
	public String translateAlarm(String orig)
	{
		if (orig == null) return null;
		if (orig.equalsIgnoreCase("CR")) return "CRITICAL";
		if (orig.equalsIgnoreCase("MJ")) return "MAJOR";
		if (orig.equalsIgnoreCase("MN")) return "MINOR";
		if (orig.equalsIgnoreCase("CL")) return "OK";
		if (orig.equalsIgnoreCase("SA")) return "YES";
		if (orig.equalsIgnoreCase("NSA")) return "NO";
		if (orig.equalsIgnoreCase("CRT")) return "CRITICAL";
		if (orig.equalsIgnoreCase("MAJ")) return "MAJOR";
		if (orig.equalsIgnoreCase("MIN")) return "MINOR";
		if (orig.equalsIgnoreCase("RPT")) return "REPORT";
		if (orig.equalsIgnoreCase("IGN")) return "IGNORE";
		return orig;
	}

	public String translateClkMode(String orig)
	{
		if (orig == null) return null;
		if (orig.equalsIgnoreCase("WARM")) return "WARMUP";
		if (orig.equalsIgnoreCase("ACQ")) return "ACQUIRE";
		if (orig.equalsIgnoreCase("LOCK")) return "LOCKED";
		if (orig.equalsIgnoreCase("HOLD")) return "HOLDOVER";
		return orig;
	}

	/**
	 * SEL maps to ENABLED here but to SELECTED in translateSCMStat.
	 */
	public String translateMStat(String orig)
	{
		if (orig == null) return null;
		if (orig.equalsIgnoreCase("OK")) return "ENABLED";
		if (orig.equalsIgnoreCase("SEL")) return "ENABLED";
		if (orig.equalsIgnoreCase("DIS")) return "DISABLED";
		if (orig.equalsIgnoreCase("FLT")) return "FAULTED";
		return orig;
	}


	/**
	 * Accepts word forms, digit forms (1, 0, F) and ON/OFF. OK keeps its own text rather than
	 * becoming ENABLED.
	 */
	public String translatePState(String orig)
	{
		if (orig == null) return null;
		if (orig.equalsIgnoreCase("OK")) return "OK";
		if (orig.equalsIgnoreCase("DIS")) return "DISABLED";
		if (orig.equalsIgnoreCase("FLT")) return "FAULTED";
		if (orig.equalsIgnoreCase("1")) return "ENABLED";
		if (orig.equalsIgnoreCase("0")) return "DISABLED";
		if (orig.equalsIgnoreCase("F")) return "FAULTED";
		if (orig.equalsIgnoreCase("ON")) return "ENABLED";
		if (orig.equalsIgnoreCase("OFF")) return "DISABLED";
		return orig;
	}

	public String translateSCMStat(String orig)
	{
		if (orig == null) return null;
		if (orig.equalsIgnoreCase("OK")) return "ENABLED";
		if (orig.equalsIgnoreCase("SEL")) return "SELECTED";
		if (orig.equalsIgnoreCase("DIS")) return "DISABLED";
		if (orig.equalsIgnoreCase("FLT")) return "FAULTED";
		return orig;
	}

	/**
	 * Indexes a fixed 17-entry table covering 0 to 16. Any index outside that range lands in the
	 * catch and gives NA. Example: 4 gives 4-STU, 17 gives NA.
	 */
	public synchronized static String plqITUNames(int plq)
	{
		String[] ituNames = {"0","1","2-PRS","3-PRC/G.811","4-STU","5-ST2/Type II","6-Type I","7-Type V/G.812 Transit","8-ST3E/Type III","9-Type VI/G.812 Local","10-ST3/Type IV","11-G.813 Opt 1","12-SMC/G.813 Opt 2","13-ST4","14-Reserved","15-DUS","16"};
		try
		{
			return ituNames[plq];
		}
		catch(Exception e)
		{
			return new String ("NA");
		}
	}

	/**
	 * Parses the text as an integer. Codes 1 to 9 map to group names: 1 and 4 give STU, 2 and 3
	 * give PRC, 5 to 7 give SSU-A, and 8 and 9 give SSU-B. Any other number falls through to the
	 * ITU table, so 12 gives 12-SMC/G.813 Opt 2 and 20 gives NA. Empty text, non-numeric text and
	 * null all give NA.
	 */
	public synchronized static String getInputE1PQLNames(String pqlValue)
	{
		try
		{
			if(pqlValue.length()<=0) return new String("NA");
			int pql = Integer.parseInt(pqlValue);
			if (pql == 1 || pql == 4) return "STU";
			if (pql == 2 || pql == 3) return "PRC";
			if (pql == 5 || pql == 6 || pql == 7) return "SSU-A";
			if (pql == 8 || pql == 9) return "SSU-B";
			return plqITUNames(pql);
		}
		catch(Exception e)
		{
			return new String ("NA");
		}
	}

	/**
	 * Same scheme with a second set of names: 1 and 4 give STU, 2 and 3 give PRS, 5 and 6 give
	 * ST2, 7 gives TNC, 8 gives ST3E, and 9 and 10 give ST3. Other numbers go to the ITU table.
	 */
	public synchronized static String getInputPQLNames(String pqlValue)
	{
		try
		{
			if(pqlValue.length()<=0) return new String("NA");
			int pql = Integer.parseInt(pqlValue);
			if (pql == 1 || pql == 4) return "STU";
			if (pql == 2 || pql == 3) return "PRS";
			if (pql == 5 || pql == 6) return "ST2";
			if (pql == 7) return "TNC";
			if (pql == 8) return "ST3E";
			if (pql == 9 || pql == 10) return "ST3";
			return plqITUNames(pql);
		}
		catch(Exception e)
		{
			return new String ("NA");
		}
	}

	/**
	 * Reverse of getInputE1PQLNames, returning one code per name; PRC gives 3 even though 2 also
	 * maps to PRC. Unknown names and null give an empty string, not NA.
	 */
	public synchronized static String getInputE1PQLValue(String pqlName)
	{
		try
		{
			if (pqlName.equalsIgnoreCase("STU")) return "1";
			if (pqlName.equalsIgnoreCase("PRC")) return "3";
			if (pqlName.equalsIgnoreCase("SSU-A")) return "5";
			if (pqlName.equalsIgnoreCase("SSU-B")) return "8";
			return "";
		}
		catch(Exception e)
		{
			return new String ("");
		}
	}

	/**
	 * Reverse of getInputPQLNames with one code per name, for example PRS gives 2 and ST3 gives 9.
	 * Unknown names and null give an empty string.
	 */
	public synchronized static String getInputPQLValue(String pqlName)
	{
		try
		{
			if (pqlName.equalsIgnoreCase("PRS")) return "2";
			if (pqlName.equalsIgnoreCase("STU")) return "1";
			if (pqlName.equalsIgnoreCase("ST2")) return "5";
			if (pqlName.equalsIgnoreCase("TNC")) return "7";
			if (pqlName.equalsIgnoreCase("ST3E")) return "8";
			if (pqlName.equalsIgnoreCase("ST3")) return "9";
			return "";
		}
		catch(Exception e)
		{
			return new String ("");
		}
	}

	/**
	 * Empty text gives NA. Otherwise the text is parsed and passed to the int version; a
	 * NumberFormatException from non-numeric text, or an exception from null, is not caught here
	 * and reaches the caller.
	 */
	public synchronized static String plqITUNames(String pql)
	{
		if(pql.length()<=0) return new String("NA");
		return plqITUNames(Integer.parseInt(pql));
	}

	/**
	 * Expects timeStamp as date,time, with the date as y-m-d and the time as h-m-s, and doff as an
	 * optional sign followed by hours:minutes. It sets a Calendar in the default zone, adds the
	 * hours and then the minutes, and formats the result without zero padding. Example:
	 * 24-3-31,23-30-0 with +1:45 gives 2024-4-1,1-15-0. Any parse failure prints the stack trace
	 * and returns the input unchanged.
	 */
	public synchronized static String getNewTimeStamp(String timeStamp, String doff)
	{
		String newTs = timeStamp;
		
		try 
		{
			StringTokenizer tk = new StringTokenizer (timeStamp,",");
			String dtoken = tk.nextToken();
			String ttoken = tk.nextToken();


			tk = new StringTokenizer (dtoken,"-");
			String yy = tk.nextToken();
			int mm = Integer.valueOf(tk.nextToken()).intValue();
			int dd = Integer.valueOf(tk.nextToken().trim()).intValue();
	
			tk = new StringTokenizer(ttoken,"-");
			int hh = Integer.valueOf(tk.nextToken()).intValue();
			int mi = Integer.valueOf(tk.nextToken()).intValue();
			int ss = Integer.valueOf(tk.nextToken().trim()).intValue();
	
			// Short years are taken as 20xx
			if (yy.length() < 4)
				yy = "20"+yy;
			boolean neg = false;
			if (doff.startsWith("-")) neg = true;
			int hoff = 0;
			int moff = 0;
			// An empty offset leaves hoff and moff at zero, so the timestamp is only re-formatted.
			if (doff != null && !doff.equals(""))
			{
				tk = new StringTokenizer (doff, ":");
				String hoffStr = tk.nextToken();
				if (hoffStr.startsWith("+")) 
					hoffStr = hoffStr.substring(1);
				String moffStr = tk.nextToken();
				if (neg) neg = false;
				hoff = Integer.valueOf(hoffStr).intValue();
				moff = Integer.valueOf(moffStr).intValue();
				// A leading minus applies to the whole offset. For -2:30 the hours parse as -2 and
				// the minutes are negated here, so the shift is minus 2 h 30 min.
				if (doff.startsWith("-")) moff = -moff;
			}
			Calendar cal = Calendar.getInstance();
			if(mm == 0)
				mm = 1;
			// Calendar months are zero-based, hence mm-1; month 0 was mapped to 1 above, so it
			// lands on January.
			cal.set(Integer.parseInt(yy),mm-1, dd, hh, mi, ss);
			cal.add(Calendar.HOUR_OF_DAY, hoff);
			cal.add(Calendar.MINUTE, moff);
			newTs = String.valueOf(cal.get(Calendar.YEAR))+"-"+(String.valueOf(cal.get(Calendar.MONTH)+1)) +"-"+String.valueOf(cal.get(Calendar.DATE))+","+String.valueOf(cal.get(Calendar.HOUR_OF_DAY)) +"-"+String.valueOf(cal.get(Calendar.MINUTE))+"-"+ String.valueOf(cal.get(Calendar.SECOND));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			newTs = timeStamp;
		}
		return newTs;
	}

	/**
	 * Reads DATE_OFFSET from properties/config/dateoffset.config relative to the working
	 * directory. A missing or unreadable file gives 0:0; a file without the key gives whatever
	 * Conprops returns for it.
	 */
	public synchronized static String getDateOffset()
	{
		//  read date offset from config file
	    String propfilename = "properties" +File.separator+"config" +File.separator+"dateoffset.config";	    
	    try
	    {
	        FileInputStream app_file =
	                new FileInputStream(propfilename);
	        Conprops app_props = new Conprops();
	        app_props.load(app_file);
	        return app_props.getProperty ( "DATE_OFFSET" );
	    } 
	    catch (IOException e)
	    {
	    	return "0:0"; 
	    } 
	  }

	
	/**
	 * Writes a new file holding only DATE_OFFSET, which replaces the earlier contents. Any
	 * IOException is swallowed, so the caller cannot tell whether the write succeeded.
	 */
	public synchronized static void storeDateOffset(String doff) {
	//  write date offset to config file
	    String propfilename = "properties" +File.separator+"config" +File.separator+"dateoffset.config";
	    
	    try
	    {
	        FileOutputStream app_file =
	                new FileOutputStream(propfilename);
	        Conprops app_props = new Conprops();
	        app_props.setProperty ( "DATE_OFFSET", doff );
	        app_props.store( app_file, "Date-Offset" );
	    } 
	    catch (IOException e)
	    {
	    } 
	  }

	  /**
	   * Compares the device revision with B.00. It keeps the last letter.number pair in devSwRev,
	   * and the result is true only for part 14313292-000-5 with a letter part at or after B,
	   * compared as strings ignoring case, and a number of at least 0. Example: B.03 gives true
	   * for that part, A.10 gives false.
	   */
	  public synchronized static boolean isFrameCodingEnabled(String devSwRev,String devSwPart) 
	  {
		String swRev = devSwRev;
		String swRev1 = null;
		int swRev2 = 0;
		String ktswRev = "B.00";
		String buf = null;
		StringTokenizer tok = new StringTokenizer(swRev, ".");
		    
		// Parses a string of software revision
	    while(tok.hasMoreTokens()) 
	    {
	    	// Tokens are read in pairs, so for B.03 swRev1 is B and swRev2 is 3; when there are
	    	// several pairs, the last pair wins.
	    	swRev1 = tok.nextToken();
	        try 
	        {
	        	buf = tok.nextToken();
	        	swRev2 = Integer.parseInt(buf);
	        }
	        catch (Exception e) 
	        {
	        	// Revision number with a leading letter
	        	swRev2 = Integer.parseInt(buf.substring(1));
	        }
	    }
	    tok = new StringTokenizer(ktswRev, ".");
	    String ktswRev1 = tok.nextToken();
	    buf = tok.nextToken();
	    int ktswRev2 = Integer.parseInt(buf);
	    	// compare the software revision scheme and part number.
	    if (devSwPart.equals("14313292-000-5") && ((ktswRev1.compareToIgnoreCase (swRev1) <= 0) && (swRev2 >= ktswRev2))) 
	    	return true;
	    else return false;
	  }

	  
	  /**
	   * Like issueRtrvCommand, but the AID field is left empty, the given AID goes into NTPAID,
	   * and RtrvNtpListener takes the response. There is no RADIUS delay.
	   */
	  public void issueNtpRtrvCommand (String acmd, String aaid)
		{
			if (pdRouter.isConnectionOpen())
			{
				String tid = pdRouter.getTid();
				IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
				lmsg.setString("Command",acmd);
				lmsg.setString("TID",tid);
				lmsg.setString("AID","");
				lmsg.setString("NTPAID",aaid);
				
				ITLListener llistener = new RtrvNtpListener(lmsg,pdRouter);
				connectionContext.register(llistener);
			}
		}
	  
	  /**
	   * Same as issueSnmpRtrvCommand except that RtrvTODListener takes the response.
	   */
	  public void issueTODRtrvCommand (String acmd, String aaid)
		{
			if (pdRouter.isConnectionOpen())
			{
				String tid = pdRouter.getTid();
				IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
				lmsg.setString("Command",acmd);
				lmsg.setString("TID",tid);
				lmsg.setString("AID",aaid);
				
				ITLListener llistener = new RtrvTODListener(lmsg,pdRouter);
				connectionContext.register(llistener);
			}
		}
	  
	  /**
	   * Picks the entry whose last character, read as a digit, is smallest within 1 to 8; 0 and 9
	   * never qualify and ties keep the earlier entry. Example: {X3, Y1, Z1} gives Y1. With no
	   * qualifying entry the result is empty, and a last character that is not a digit throws
	   * NumberFormatException.
	   */
	  public String setTod(String[] tods){
		  int prior = 9;
		  String tod = "";
		  for(int i=0; i<tods.length;i++){
			  if(tods[i] != null && !tods[i].equals("")){
				String s = tods[i].substring(tods[i].length()-1,tods[i].length() );
				int val = Integer.parseInt(s);
				if(val> 0 && val < prior){
					prior = val;
					tod = tods[i];
				}
			  }
		  }
		  return tod;
	  }
	  
	  /**
	   * For text that is neither empty nor NONE, returns Clock followed by the part after the
	   * first hyphen, for example REF-2 gives Clock 2. Text without a hyphen has no second part
	   * and throws ArrayIndexOutOfBoundsException.
	   */
	  public String getNewClockString(String str1){
		  if(str1.length()>0 && !(str1.equalsIgnoreCase("NONE"))){
			 String [] strNew = new String[2];
			 strNew = str1.split("-");
			 str1 = "Clock "+ strNew[1];
			 strNew= null;
		 }
		 return str1;

	  }
	  
	  /**
	   * Returns the first run of text that contains no parenthesis, since the tokenizer skips
	   * leading delimiters: ABC(1) gives ABC and (X)Y gives X. Null or empty input gives an empty
	   * string.
	   */
	  public String removeBrackets(String strData){
		  StringTokenizer stk = null;
		  String strValue = "";
			 if( strData != null &&  ! strData.equals("")){
				 stk=  new StringTokenizer(strData,"()");
			     strValue = stk.nextToken();
			 }
			 stk = null;
		return strValue;
			 
	  }


}
