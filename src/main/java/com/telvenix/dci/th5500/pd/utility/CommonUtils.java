/*
 * Builds TL1 retrieve commands for the router's connection and provides helpers that parse and map
 * the device's responses. Each issue method does nothing unless the router's connection is open;
 * otherwise it fills a pooled "TL1CommandMessage" and either registers a listener carrying it with
 * the shared connection-state context or, in the delayed variant, passes it straight to the
 * network element. The static activeCommands map, shared by all instances, throttles that delayed
 * variant. Instance methods that use pdRouter need the router constructor.
 */
package com.telvenix.dci.th5500.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.Conprops;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.th5500.pd.listeners.RtrvEqptListener;
import com.telvenix.dci.th5500.pd.listeners.RtrvListener;
import com.telvenix.dci.th5500.pd.listeners.RtrvNtpListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.StringTokenizer;

public class CommonUtils implements ITIMEHUB5500{
	private IPDRouter pdRouter= null;
	private IConnectionContext connectionContext= null;
	/**
	 * Maps command code concatenated with AID to the System.currentTimeMillis() of its last send;
	 * being static it is shared by every instance, is touched only through the two static
	 * synchronized helpers, and entries are overwritten but never removed.
	 */
	private static HashMap activeCommands= new HashMap();
	
	
	public CommonUtils (IPDRouter arouter){
		pdRouter= arouter;
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}
	/**
	 * Leaves both fields null, so only methods that never touch pdRouter or connectionContext work
	 * on such an instance.
	 */
	public CommonUtils (){
		pdRouter= null;
		connectionContext=null;
	}
	
	/**
    * creates/issues a blank TL1 command, with TID, Command Code and AID fields populated
    */
	public void issueRtrvCommand(String acmd, String aaid) {

		if (pdRouter.isConnectionOpen() ) {
			
    		String tid= pdRouter.getTid();
			
			IStringMessage lmsg= MessagePool.getStringMessage("TL1CommandMessage");
			lmsg.setString("Command", acmd);
    		lmsg.setString("TID", tid);
    		lmsg.setString("AID", aaid);
    		
    		// Registering the listener with the connection context is the only hand-off; the
    		// message is not sent directly here.
    		ITLListener llistener=new RtrvListener( lmsg, pdRouter);
    		connectionContext.register(llistener);
    	}
    	
    }
    
    /**
     * creates/issues a TL1 command with a blank TID, and Command Code, AID and Parameter fields populated
     */
     public void issueRtrvCommand(String acmd, String aaid, String param) {

     	// Sets an empty TID, fills the Parameter field and uses an RtrvEqptListener instead of an
     	// RtrvListener.
     	if (pdRouter.isConnectionOpen() ) {
     		
         		pdRouter.getTid();
     		
     		IStringMessage lmsg= MessagePool.getStringMessage("TL1CommandMessage");
     		lmsg.setString("Command", acmd);
         		lmsg.setString("TID", "");
         		lmsg.setString("AID", aaid);
         		lmsg.setString("Parameter", param);
         		
         		ITLListener llistener=new RtrvEqptListener( lmsg, pdRouter);
         		connectionContext.register(llistener);
         	}
         	
         }
    /**
     * Registers no listener and calls processCommand directly; a repeat with the same command and
     * AID inside the 5000 ms window is skipped silently.
     */
    public void issueDelayedRtrvCommand(String acmd,String aaid){
    	 if (pdRouter.isConnectionOpen() ) {
    			String tid= pdRouter.getTid();
    			
    			IStringMessage lmsg= MessagePool.getStringMessage("TL1CommandMessage");
    			lmsg.setString("Command", acmd);
        		lmsg.setString("TID", tid);
        		lmsg.setString("AID", aaid);
        		if (!isCommandActive(acmd+aaid)){
        			   setActiveCommand(acmd+aaid);
        		    pdRouter.getNetworkElement().processCommand(lmsg);
        		}
        	}
    }
    /**
     * Records when a command was issued, so that the same command is not
     * issued again within 5 seconds.
     */
   
     private static synchronized  void setActiveCommand(String acmd){
    	 long currentTime= System.currentTimeMillis();
    	 Long ct = new Long(currentTime);
    	 CommonUtils.activeCommands.put(acmd,ct);
    }
     /**
      * The key is the plain concatenation, e.g. "RTRV-ALM" plus "S0-1" gives "RTRV-ALMS0-1". With
      * a stored time of 10000, a check at 15000 is still active because the test is strictly
      * greater than st+5000; at 15001 it is not. An unknown key is inactive.
      */
     private static synchronized  boolean isCommandActive(String acmd){
    	 boolean active = false;
		 long currentTime= System.currentTimeMillis();
    	 Long setTime = (Long)CommonUtils.activeCommands.get(acmd);
    	 if(setTime==null) {
  			 active = false;
  		 }else{
  			long st = setTime.longValue();
  			 if (currentTime>(st+5000)) {
  				active = false;
  			 }else {
  				active = true;
  			 }
    	 }
    	 return active;
     }
    
   /**
    * Case-sensitive prefix test: "S0-1" and "S1-3" pass, "s0-1" and "S2-1" fail.
    */
   public boolean validAid(String astr){
    	if (astr.startsWith("S0")){
    		return(true);
    	}
    	else if (astr.startsWith("S1")){
    		return(true);
    	}
    	return (false);
    	
    }
    
   /*
    *Given a timeStamp and dateOffest, returns a new timestamp offset to dateOffset
    * TimeStamp format is Y-M-D,h-m-s and dateOffset is hh:mm
    * */
   public synchronized static String getNewTimeStamp(String timeStamp, String doff) {
   	String newTs = timeStamp;
   	try {
   		StringTokenizer tk= new StringTokenizer(timeStamp,",");    	
   		String dtoken=tk.nextToken();    	
   		String ttoken=tk.nextToken();

   		tk= new StringTokenizer(dtoken,"-");
   		String yy = tk.nextToken(); int mm = Integer.valueOf(tk.nextToken());
   		int dd = Integer.valueOf(tk.nextToken().trim());
           
   		tk= new StringTokenizer(ttoken,"-");
   		int hh = Integer.valueOf(tk.nextToken());
   		int mi = Integer.valueOf(tk.nextToken());
   		int ss = Integer.valueOf(tk.nextToken().trim());
           
   		if (yy.length()<4) {
   			yy = "20"+yy;
   		}         
   		tk= new StringTokenizer(doff,":");
   		String hoffStr = tk.nextToken();
   		// Only a leading "+" is stripped; the minutes token is parsed separately and added with
   		// its own sign.
   		if (hoffStr.startsWith("+")) {
   			hoffStr = hoffStr.substring(1); 
   		}
   		int hoff = Integer.valueOf(hoffStr);
   		int moff = Integer.valueOf(tk.nextToken());

   		Calendar cal = Calendar.getInstance();
   		// Month 0 becomes January so mm-1 is not negative; Calendar is lenient by default, so
   		// out-of-range values roll into the next field.
   		if (mm==0) mm = 1;
   		cal.set(Integer.parseInt(yy),mm-1,dd,hh,mi,ss);
   		cal.add(Calendar.HOUR_OF_DAY,hoff);
   		cal.add(Calendar.MINUTE,moff);
   		newTs = String.valueOf(cal.get(Calendar.YEAR))+"-"+
   			String.valueOf(cal.get(Calendar.MONTH)+1)+"-"+
   			String.valueOf(cal.get(Calendar.DAY_OF_MONTH))+","+
   			String.valueOf(cal.get(Calendar.HOUR_OF_DAY))+"-"+
   			String.valueOf(cal.get(Calendar.MINUTE))+"-"+
   			String.valueOf(cal.get(Calendar.SECOND));

   	} catch (Exception e) {
   		newTs = timeStamp;
   	}
   	return newTs;
   }
   
   /** removeEscape(String) method
    * This method is designed to removes the escape sequence character
    * from the begining and the end of any given string(aid).
    * If either of the escape sequence characters are not found, this method
    * will simply return the original string.
    */
   public  String removeEscape(String astr) {
   	StringBuffer sb1 = new StringBuffer(astr);
   	StringBuffer sb2 = null;
   	StringBuffer sb3 = null;
   	// Both the leading and the trailing backslash-quote pair must be present, e.g. \"S0-1\"
   	// becomes S0-1; with only the leading pair the original string is returned.
   	if (astr.startsWith("\\\"")) {//Remove the initial escape characters.
   		sb2=sb1.replace(0,2, "");
			if (astr.endsWith("\\\"")) {//Remove the final escape characters.
				sb3 = sb2.replace(sb2.length()-2,sb2.length(), "");
				return sb3.toString();
			}else {
				return astr;
			}
		}else {
			return astr;
		}
	}
	
	
	/**
	 * Case-insensitive; short and three-letter forms share a result, e.g. "CR" and "CRT" both give
	 * "CRITICAL", and unknown codes come back unchanged.
	 */
	public String translateAlarm (String orig){
		if (orig==null) return null;
        if (orig.equalsIgnoreCase("CR")) return ("CRITICAL");
        if (orig.equalsIgnoreCase("MJ")) return ("MAJOR");
        if (orig.equalsIgnoreCase("MN")) return ("MINOR");        
        if (orig.equalsIgnoreCase("CL")) return ("OK");
        if (orig.equalsIgnoreCase("SA")) return "YES";
        if (orig.equalsIgnoreCase("NSA")) return "NO";
        if (orig.equalsIgnoreCase("CRT")) return ("CRITICAL");
        if (orig.equalsIgnoreCase("MAJ")) return ("MAJOR");
        if (orig.equalsIgnoreCase("MIN")) return ("MINOR");
        if (orig.equalsIgnoreCase("RPT")) return ("REPORT");
        if (orig.equalsIgnoreCase("NR")) return ("NOT REPORTED");
        if (orig.equalsIgnoreCase("NA")) return ("NON-ALARMED");
        if (orig.equalsIgnoreCase("IGN")) return ("IGNORE");
   		
   		return orig;
   	}
      /**
     * getDateOffset parses the dateoffset.config file and returns the
     * date offset
     *
     * @return the DATE_OFFSET value, or "0:0" if the file cannot be read
     */

  public static String getDateOffset() {
        String propfilename= "properties" + File.separator + "config" +
                 File.separator + "dateoffset.config";
    FileInputStream app_file;
    String dateOffsetValue;

    try {
    app_file = new FileInputStream(propfilename);
    Conprops app_props = new Conprops();
    app_props.load(app_file);

    // The relative path resolves against the working directory. The "0:0" fallback, a zero offset
    // in the hh:mm form getNewTimeStamp parses, applies only on IOException; a file without
    // DATE_OFFSET yields whatever Conprops returns for an absent key.
    dateOffsetValue = app_props.getProperty("DATE_OFFSET");
    }
    catch (IOException e) {
      dateOffsetValue = "0:0";
     }
    return dateOffsetValue;
      }

    /**
     * Same flow as the two-argument issueRtrvCommand, with the keyword added as Parm1.
     */
    public void issueRtrvCommandWithKeyword(String acmd, String aaid, String keyword) {

        if (pdRouter.isConnectionOpen()) {
            String tid = pdRouter.getTid();

            IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
            lmsg.setString("Command", acmd);
            lmsg.setString("TID", tid);
            lmsg.setString("AID", aaid);
            lmsg.setString("Parm1", keyword);
            ITLListener llistener = new RtrvListener(lmsg, pdRouter);
            connectionContext.register(llistener);
        }
    }

    /**
     * Adds orgAid as NTPAID and hands the message to an RtrvNtpListener.
     */
    public void issueRtrvCommandWithNtpKeyword(String acmd, String aaid, String keyword, String orgAid) {

        if (pdRouter.isConnectionOpen()) {
            String tid = pdRouter.getTid();

            IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
            lmsg.setString("Command", acmd);
            lmsg.setString("TID", tid);
            lmsg.setString("AID", aaid);
            lmsg.setString("NTPAID", orgAid);
            lmsg.setString("Parm1", keyword);
            ITLListener llistener = new RtrvNtpListener(lmsg, pdRouter);
            connectionContext.register(llistener);
        }
    }

    /* Parses the condition description from an event notification message.
    */
    public String parseEventNotification(IStringMessage rspmsg) {
        String aid = null;
        String aidType = null;
        String ntfcncde = null;
        String condtype = null;
        String srveff = null;
        String ocrdat = null;
        String ocrtim = null;
        String condstr = null;
        String wcondstr = null;


        pdRouter.getTid();
        // Each Data line is split on ':' and ','; tokens are read as aid, AID type, notification
        // code, condition type, service effect, date, time and condition text. Only the last
        // line's values survive the loop, so a response with no lines returns null.
        ResponseData lrsp = new ResponseData(rspmsg.getString("Data"));

        while (lrsp.hasMoreLines()) {
            ResponseData line = new ResponseData(lrsp.getLine(), ":,");

            aid = line.nextToken(); //aid
            aidType = line.nextToken(); //type-aid
            ntfcncde = line.nextToken(); //notif code
            condtype = line.nextToken();
            // A fourth token of CL, SC or TC means the line has no separate service-effect field:
            // that token becomes srveff and the notification code becomes the condition type, so
            // the date is read next.
            if (condtype.equals("CL") || condtype.equals("SC") || condtype.equals("TC")) {
                srveff = condtype;
                condtype = ntfcncde;
            } else {
            srveff = line.nextToken();
            }
            ocrdat = line.nextToken();
            ocrtim = line.nextToken();
            condstr = line.nextToken();
            // Skips empty tokens until text appears; if the line runs out, the empty string is
            // kept.
            while (condstr.equals("")) {
                if (line.hasMoreTokens()) {
                    condstr = line.nextToken();
                } else {
                    break;
                }
            }
            wcondstr = removeEscape(condstr);
        }
        return wcondstr;
    }

    /* Returns the AID type of the last line of a notification message.
    */
    public String getCondType(IStringMessage rspmsg) {
        String aid = null;
        String aidType = null;
        String ntfcncde = null;
        String condtype = null;

        pdRouter.getTid();
        // Tokenizes like parseEventNotification but returns the second token, the AID type, of the
        // last line, or null when there are no lines.
        ResponseData lrsp = new ResponseData(rspmsg.getString("Data"));

        while (lrsp.hasMoreLines()) {
            ResponseData line = new ResponseData(lrsp.getLine(), ":,");

            aid = line.nextToken(); //aid
            aidType = line.nextToken(); //type-aid
            ntfcncde = line.nextToken(); //notif code
            condtype = line.nextToken();
            if (condtype.equals("CL") || condtype.equals("SC") || condtype.equals("TC")) {
                condtype = ntfcncde;
                ntfcncde = "";
          }
        }
        return aidType;
    }

    /*
     *Returns true when the third dash-separated field of the model number is "02".
     */
     public static boolean isModelNo(String model )  {
     	String m = model;
        String revno = null;
     	boolean isRev02 = false;
     	// Only the third dash-separated token is checked: "ABC-1-02" and "X-Y-02-Z" give true,
     	// "ABC-1-2" and models with fewer than three parts give false.
     	StringTokenizer st = new StringTokenizer(m, "-");
     	int n = st.countTokens();

     	if ( n>=3 ) {
     		st.nextToken();
     		st.nextToken();
     		revno = st.nextToken();
     	}
     	if (revno != null) {
     		if (revno.equals("02")) {
     			isRev02 = true;
     			return isRev02;
     		}
         }
         return false;
        }

        /**
        * This method determines an actual number of the elements in the array.
        * We assume that all non-null Strings are located at the beginning array.
        */
        public static int getArray(String[] stringArray) {
                // Returns the index of the first null, or the full length when there is none;
                // {"a","b",null,"c"} gives 2, and a null or empty array gives 0.
                if(stringArray == null) return 0;
                int np=0;
                boolean nonulls=true;
                for(int i=0; i<stringArray.length; i++) {
                        np=i;
                        if(stringArray[np] == null) {
                                nonulls = false;
                                break;
                        }
                }
                if(nonulls) np = stringArray.length;
                return np;
        }
       /**
        * This method returns the index-th token of the string given the delimiters,
        * or an empty string if there is no such token.
        */
       public String getToken (int index, String theString, String delimiters) {
   	 		String result="";
	        // The index is zero-based and StringTokenizer skips empty tokens, so index 1 of "a::b"
	        // with ":" is "b"; an out-of-range index leaves "".
	        StringTokenizer st = new StringTokenizer(theString,delimiters);
	        int count = 0;
	        String token = null;
	        while(st.hasMoreTokens()) {
	          token = st.nextToken();
	          if(count == index && token != null) {
	              result = token;
	              break;
	          }
	          count++;
	        }
	        return result;
       }

           /**
       *Returns a new array holding the elements of a followed by those of b.
       *@param a array
       *@param b array
       *@return combination of two array
       */
      public static  String[] mergeArrays(String[] a, String[] b) {
        // Both arrays must be non-null; element references are copied into the new array.
        String c[] = new String[a.length + b.length];
        for (int i = 0; i < a.length; i++) {
          c[i] = a[i];
        }
        for (int j = 0; j < b.length; j++) {
          c[j + a.length] = b[j];
        }
       return (c);
      }
      /**
       * Matching ignores case but results are fixed upper-case names, e.g. "flash-amber" gives
       * "FLASHING_ORANGE" and "green" gives "GREEN"; other values return unchanged.
       */
      public String mapLedValue(String strValue) {
		 
		if(strValue.equalsIgnoreCase("AMBER")) {
			return("ORANGE");
		}else if(strValue.equalsIgnoreCase("FLASH-AMBER")) {
			return("FLASHING_ORANGE");
		}
		else if(strValue.equalsIgnoreCase("GREEN")) {
			return("GREEN");
		}else if(strValue.equalsIgnoreCase("FLASH-GREEN")) {
			return("FLASHING_GREEN");
		}else if(strValue.equalsIgnoreCase("RED")) {
			return("RED");
		}else if(strValue.equalsIgnoreCase("FLASH-RED")) {
			return("FLASHING_RED");
		} 
		  return(strValue);

	} 
   	 
 		/*	
			Returns the IMC version when both the IMC version and the version of
			the active clock are 6 or higher, otherwise an empty string.
     */
	public static String getTimeHubVersion(String imcVer, String clk1Ver,
    		String cl2Ver, String activeClk) {
    	// Null or empty versions count as 0 and force the empty result; non-numeric text makes
    	// parseInt throw NumberFormatException.
    	int imcVersion =0;
    	int clkVersion = 0;
    	if (imcVer!=null && !imcVer.equals("")) {
    		imcVersion =Integer.parseInt(imcVer);
    	}
    	// Any activeClk other than "CLK1", ignoring case, selects cl2Ver; imcVer "6" with clk1Ver
    	// "7" on CLK1 returns "6", while clk1Ver "5" returns "".
    	if (activeClk.equalsIgnoreCase("CLK1")) {
    		if (clk1Ver!=null && !clk1Ver.equals("")) {
    			clkVersion = Integer.parseInt(clk1Ver);
    		}
    	}else {
    		if (cl2Ver!=null && !cl2Ver.equals("")) {
    			clkVersion = Integer.parseInt(cl2Ver);
    		}
    	}
		if(imcVersion>=6 && clkVersion>=6) {
			return String.valueOf(imcVersion);
		}
		else {
			//This means one of the versions(imcversion or clkversion) is below 6
			 return "";
		}
      }
    /**
     * aid and firmwareno are parallel arrays. Each main or expansion PTP AID equal to an aid
     * entry, ignoring case, has that entry's firmware number stored in the connection info under
     * "MainPtpFirmware" or "ExPtpFirmware" plus the PTP AID.
     */
    public void getPtpFirmwareRev(String[] mainPtp,String[] expPtp,String[] aid,String[] firmwareno){
        String[] mnPtpFirmWr=new String[mainPtp.length];
        String[] exPtpFirmWr=new String[expPtp.length];
        for(int i=0;i<mainPtp.length;i++){
            // Entries starting with "OUT" are rewritten in the caller's array to "S0-" plus the
            // name, e.g. "OUT1" becomes "S0-OUT1", which later passes leave alone; since this
            // happens only in the main loop, an empty mainPtp leaves the expansion loop matching
            // the original names.
            for(int j=0;j<aid.length;j++){
                //OutputPorts
                if(aid[j]!=null && aid[j].startsWith("OUT"))
                    aid[j]="S0-"+aid[j];
                if(mainPtp[i]!=null && (mainPtp[i].equalsIgnoreCase(aid[j]))){
                        mnPtpFirmWr[i]=firmwareno[j];
                            pdRouter.getConnectionInfo().setString("MainPtpFirmware"+mainPtp[i],mnPtpFirmWr[i]);
                }
            }
        }
        for(int i=0;i<expPtp.length;i++){
            for(int j=0;j<aid.length;j++){
               if(expPtp[i]!=null && (expPtp[i].equalsIgnoreCase(aid[j]))){
                        exPtpFirmWr[i]=firmwareno[j];
                            pdRouter.getConnectionInfo().setString("ExPtpFirmware"+expPtp[i],exPtpFirmWr[i]);

                }
            }
        }
    }
}
