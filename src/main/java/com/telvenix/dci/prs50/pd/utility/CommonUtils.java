/*
 * Provides helpers for a PRS50 session: issuing retrieve commands, parsing event notifications and
 * turning device codes into display words. issueRtrvCommand pauses briefly and registers a
 * RtrvListener with the shared connection context. issueDelayedRtrvCommand pauses longer and hands
 * the message straight to the network element, skipping it if the same command text went out
 * within the last five seconds. That check uses a map shared by all instances.
 * parseEventNotification keeps the condition type and text in instance fields, which getCondType
 * and getCondString return afterwards.
 */
package com.telvenix.dci.prs50.pd.utility;

import com.telvenix.dci.prs50.pd.listeners.RtrvListener;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;

import java.util.HashMap;

public class CommonUtils implements IPRS50 
{
  private IPDRouter pdRouter = null;
  private IConnectionContext connectionContext = null;
  /**
   * Static, so the five-second suppression spans every CommonUtils instance. Keys are command text
   * and values are send times in milliseconds.
   */
  private static HashMap activeCommands = new HashMap();
  
  /**
   * Written by parseEventNotification and kept between calls; both start as empty strings.
   */
  String condtype = "";
  String condstr = "";
  
  long sleepTime = 750;
  
  public CommonUtils(IPDRouter arouter) {
    pdRouter = arouter;
    connectionContext = ConnectionStateContext.getConnectionStateContext();
  }
  /**
   * Leaves router and context null, so the command and parsing methods need the router
   * constructor. removeEscape and the translate methods work without it.
   */
  public CommonUtils() {
    pdRouter = null;
    connectionContext = null;
  }

  public void issueRtrvCommand(String acmd) {
  
  	/* Short pause before the retrieve command is issued. */
  	 try{
  	     Thread.sleep(sleepTime);
  	 }catch(InterruptedException e){}
  	 
  	 // When the connection is closed, the request is dropped without notice.
  	 if(pdRouter.isConnectionOpen()) {
  	     IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
  	     lmsg.setString("Command", acmd);
  	     lmsg.setString("TID", pdRouter.getTid());
  	     lmsg.setString("AID", pdRouter.getPRS50Serial());
  	     ITLListener llistener = new RtrvListener(lmsg, pdRouter);
        connectionContext.register(llistener);
  	 }
   }
   
   /**
    * Unlike issueRtrvCommand, this sends through the network element directly after a 2-second
    * pause, with no listener registered.
    */
   public void issueDelayedRtrvCommand(String acmd) {
   
   	
   	 try{
   	     Thread.sleep(2000);
   	 }catch(InterruptedException e){}
   	 
   	 if(pdRouter.isConnectionOpen()) {
        String tid = pdRouter.getTid();
  	     IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
  	     lmsg.setString("Command", acmd);
  	     lmsg.setString("TID", tid);
  	     lmsg.setString("AID", pdRouter.getPRS50Serial());
        // A repeat of the same command text within five seconds is dropped. The timestamp is
        // refreshed only when the command actually goes out.
        if(!isCommandActive(acmd)) {
          setActiveCommand(acmd);
          pdRouter.getNetworkElement().processCommand(lmsg);
        }
  	 }
   }
   
   private static synchronized void setActiveCommand(String acmd) {
    long currentTime = System.currentTimeMillis();
    Long ct = new Long(currentTime);
     activeCommands.put(acmd, ct);
   }
   
   // A command counts as active for 5 seconds after it was issued.
   private static synchronized boolean isCommandActive(String acmd) {
     // Example: a command recorded at 10,000 ms is still active at 15,000 ms, since 15,000 is not
     // greater than 15,000. It is inactive from 15,001 ms on, and a command never recorded is
     // inactive.
     boolean active = false; 
     long currentTime = System.currentTimeMillis();
     Long setTime = (Long)activeCommands.get(acmd);
     if(setTime == null) {
       active = false;
     } else {
       long st = (long)setTime;
       if(currentTime > st + 5000) {
         active = false;
       } else
         active = true;
     }
     return active;
   }

   /**
    * Each line is split on ':' and ','. Of the first seven positional tokens, only the seventh,
    * the condition type, is kept; the rest of the line becomes the condition text. Only the last
    * line's values survive. With no lines, the previous condstr (initially "") is returned.
    */
   public String parseEventNotification(IStringMessage rspmsg)
   {
      String aid = null;
      String ntfcncde = null;
      String extra = null;
      String srveff = null;
      String ocrdat = null;
      String ocrtim = null;
      String wcondstr = null;
     
      String tid = pdRouter.getTid();
      ResponseData lrsp = new ResponseData(rspmsg.getString("Data"));
   
      while(lrsp.hasMoreLines()) {
         ResponseData line = new ResponseData(lrsp.getLine(),":,");
         aid = line.nextToken();
         ntfcncde = line.nextToken();
         extra = line.nextToken();
         srveff = line.nextToken();
         ocrdat = line.nextToken();
         ocrtim = line.nextToken();
         condtype = line.nextToken();
         wcondstr = line.nextToken();
         // The condition text may itself contain ':' or ',', and re-inserting each delimiter
         // restores it. For example, tokens "DOOR" and "OPEN" split on ',' become "DOOR,OPEN".
         while(line.hasMoreTokens()) {
            wcondstr += line.currentDelimiter();
            wcondstr += line.nextToken();
         }         
        condstr = removeEscape(wcondstr);
      }
      return condstr; 
   }
   
   /**
    * Ignores its argument and returns what the latest parseEventNotification stored, so call it
    * after that parse.
    */
   public String getCondType(IStringMessage rspmsg) {
      return condtype;
   }
   
   public String getCondString(IStringMessage rspmsg) {
      return condstr;
   }
   
   public String removeEscape(String astr)
   {
      StringBuffer sb1 = new StringBuffer(astr);
      StringBuffer sb2 = null;
      StringBuffer sb3 = null;
      
      // Strips a backslash-quote pair from both ends only when both are present, so \"LOW BATT\"
      // becomes LOW BATT. A string with only the leading pair comes back unchanged.
      if(astr.startsWith("\\\"")) {
         sb2 = sb1.replace(0,2,"");
         
         if(astr.endsWith("\\\"")) {
             sb3 = sb2.replace(sb2.length()-2,sb2.length(),"");
             return sb3.toString();
         }
         return astr;
      }
      else
         return astr;
   }
   
   /**
    * Codes match case-insensitively, and the trailing space in "* " and "A " is significant.
    * Unknown codes pass through unchanged.
    */
   public String translateAlarm(String orig)
   {
       if(orig == null)
         return null;
       if(orig.equalsIgnoreCase("*C"))
           return "CRITICAL";
       if(orig.equalsIgnoreCase("* "))
           return "MINOR";
       if(orig.equalsIgnoreCase("A "))
           return "OK";
       return orig;
   }
   
   /**
    * ENA, OK and FLT all map to YES, DIS maps to NO, and anything else is returned as given.
    */
   public String translateYesNo(String orig)
   {
       if(orig == null)
         return null;
       if(orig.equalsIgnoreCase("ENA"))
           return "YES";
       if(orig.equalsIgnoreCase("DIS"))
           return "NO";
       if(orig.equalsIgnoreCase("OK"))
           return "YES";
       if(orig.equalsIgnoreCase("FLT"))
           return "YES";
       return orig;
   }
}
