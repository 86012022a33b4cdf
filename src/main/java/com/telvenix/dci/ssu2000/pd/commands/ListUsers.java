/*
 * Runs the user-list command for one connection. It first records the element's software revision
 * and part in the shared connection info. It then sends RTRV-USER and blocks until returnUserData
 * has stored whether the current user is an administrator, and for administrators it may also send
 * RTRV-PRMTR-SECU. returnUserData and returnSecurityInfo parse the TL1 reply text and send a
 * UserListMessage to the requester's return address through the router. The connection info acts
 * as shared state: execute writes CommSwRev and SoftwarePart, returnUserData writes CurrentUser,
 * USER_NAME and USER_LEVELS, and later steps and ModifyUser read them back.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvSecurityListener;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvUserListener;

import java.util.Arrays;
import java.util.StringTokenizer;

public class ListUsers implements ICommand,
                                  ISSU2000
{
  private IConnectionContext connectionContext = null;
  private IPDRouter apdr = null;
  /**
   * Kept so that returnUserData and returnSecurityInfo, which run later, can address their replies
   * to this request's return address.
   */
  private IMessageEnvelope userEnvelope;
  /**
   * Guards userDataReceived, the flag that execute waits on and returnUserData sets, so the write
   * and the wakeup are seen together.
   */
  private final Object userDataLock = new Object();
  private boolean userDataReceived = false;
  /**
   * Receives the same "Admin" or "Non-Admin" value that returnUserData publishes as CurrentUser.
   */
  String userLevel = "";
  /**
   * Ends up holding the middle token of the last three-token group in the software part string.
   */
  private String SoftPartNo; 
  
  /** This is the constructor for the ListUsers command. 
   */
  public ListUsers()
  {
  }
  
  @Override
  public void execute(IMessageEnvelope ame, IObjectMessage aom)
  {
    // Stored before the check because the reply callbacks read it from the field, not from a
    // parameter.
    userEnvelope = ame;

    if ( ! protocolViolation(ame) )
    {
      apdr         = (IPDRouter) aom.getObject("PDRouter");
      INetworkElement ne  = (INetworkElement) aom.getObject("NetworkElement"); 
      
      IConnectionContext lcc = ConnectionStateContext.getConnectionStateContext();
      
  
	   IStringMessage mes = userEnvelope.getStringMessage("TL1CommandMessage");
	   
	   String cmdToBeSent = "";
	
	   if(mes != null){
		   cmdToBeSent = mes.getString("COMMAND_TOBESENT");
	   }
	   
	   //Get software part and revision number
	   IStringMessage lscrmsgComm = ne.returnParmData("S1A02");
	
	   String commSwRev = lscrmsgComm.getString("SoftwareRevision");
	   String swPart = lscrmsgComm.getString("SoftwarePart");
	
	   // Saved in the connection info because returnUserData and returnSecurityInfo copy these
	   // values into their replies from there rather than asking the element again.
	   apdr.getConnectionInfo().setString("CommSwRev", commSwRev);
	   apdr.getConnectionInfo().setString("SoftwarePart", swPart);
	   
	   // The part is split on hyphens and read three tokens per pass, so for a value shaped like
	   // A-B-C the loop ends with SoftPartNo holding B.
	   StringTokenizer st = new StringTokenizer(swPart, "-");
	
	   while(st.hasMoreTokens())
	   {
	      st.nextToken();
	      SoftPartNo = st.nextToken();
	      st.nextToken();
	    }
	   
	   
	    // With RADIUS enabled the thread pauses two seconds before sending RTRV-USER; an interrupt
	    // during the pause is only logged and the sequence carries on.
	    if(SynCraftConfig.isRadiusEnabled()){
		       try{
		    	   Thread.sleep(2000);
		       }catch(InterruptedException e){
		    	   DCILog.debug("Error in ListUser class..."+e.getMessage());
		       }
	    }
      // Retrieve the user list first
      IStringMessage lcmd_msg = 
         MessagePool.getStringMessage("TL1CommandMessage");
      lcmd_msg.setString("Command", "RTRV-USER");
      lcmd_msg.setString("TID", apdr.getTid());
      lcmd_msg.setString("AID", "");
      RtrvUserListener rul = 
	 new RtrvUserListener(this, lcmd_msg, apdr);
      
      // The flag is cleared before the listener is registered, so a reply handled right after
      // registration still sets the flag that this run waits on.
      synchronized (userDataLock)
      {
	 userDataReceived = false;
      }
      lcc.register(rul);
   
      synchronized (userDataLock)
      {
	 // Waits until returnUserData has stored CurrentUser for this run, which is read just below,
	 // but no longer than the listener's 60 second timeout, after which no reply comes.
	 long waitUntil = System.currentTimeMillis() + 60000;
	 // Looping on the flag and recomputing the time left covers early wakeups. When the deadline
	 // passes or the thread is interrupted, execute returns without sending anything more, and the
	 // interrupt status is restored for the caller.
	 while (!userDataReceived)
	 {
	   long left = waitUntil - System.currentTimeMillis();
	   if (left <= 0)
	   {
	     return;
	   }
	   try
	   {
	     userDataLock.wait(left);
	   }
	   catch(InterruptedException ex)
	   {
	     Thread.currentThread().interrupt();
	     return;
	   }
	 }
      }
      
      // need to wait for the RtrvUser to succeed.  If not, we can't
      // get the rest of the data
      // Admin or Admin2
      String curUser = "";
      // This is the value returnUserData wrote just before waking this thread, so it reflects the
      // reply to this run's RTRV-USER.
      curUser = apdr.getConnectionInfo().getString("CurrentUser");
      

      if ( !curUser.startsWith("Admin") )
      {
	 // Not an administrator, so no command beyond this
	 return;
      }
      
      
      // When PwdStatus is DENY, in any letter case, no security parameters are requested even for
      // an administrator.
      if ( !apdr.getConnectionInfo().getString("PwdStatus").equalsIgnoreCase("DENY"))
      {
	// Security parameters are requested when RADIUS is off, or when it is on and the configured
	// SSU version check is SSUNew (ignoring case).
	if(!(SynCraftConfig.isRadiusEnabled()) || (SynCraftConfig.isRadiusEnabled() && SynCraftConfig.getSsuVersionCheck().equalsIgnoreCase("SSUNew"))){
	  IStringMessage lcuruser_msg = 
	  MessagePool.getStringMessage("TL1CommandMessage");
	  lcuruser_msg.setString("Command", "RTRV-PRMTR-SECU");
	  lcuruser_msg.setString("TID", apdr.getTid());
	  lcuruser_msg.setString("AID", "");
		
	  RtrvSecurityListener rcul = 
	  new RtrvSecurityListener(this, lcuruser_msg, apdr);
	      
	  // Registering does not wait for the reply; returnSecurityInfo handles it later on another
	  // call.
	  lcc.register(rcul);
	}  
 
      }
      
    }
  }
  
  /**
   * Only a missing return address counts as a violation, since every reply is sent there; the
   * envelope is logged and execute then does nothing.
   */
  private boolean protocolViolation(IMessageEnvelope ame)
  {
    boolean invalid = false;

    if ( ame.getReturnAddress() == null )
    {
      invalid = true;
    }

    if (invalid)
    {
      DCILog.error("ListUsers::protocolViolation",
                    "ProtocolViolation",
                    ame.getAddress(),
                    null,
                    null);
      DCILog.debug(ame.showEnvelopeContents());
    }

    return invalid;
  }
  
  /**
   * Takes the RTRV-USER reply text and turns each line into one slot of six parallel arrays. It
   * then publishes CurrentUser, wakes execute, and sends the arrays with the stored connection
   * details to the requester.
   */
  public void returnUserData(String adata)
  {
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
    IStringMessage lsm   = MessagePool.getStringMessage("UserListMessage");

    // There are at least thirty slots, growing to fit more lines, and unused slots stay null in
    // the arrays that are sent and stored.
    String lusers[]  = new String[30];
    String llevels[] = new String[30];
    String PswState[] = new String[30];
    String LockOut[] = new String[30];
    String UserState[] = new String[30];
    String DayLeft[] = new String[30];

    ResponseData rsp = new ResponseData(adata);
    

    // After the loop, index is the last filled slot, so -1 means no lines and 0 means exactly one
    // user.
    int index = -1;
    
    while ( rsp.hasMoreLines() )
    {
      ResponseData line = new ResponseData(rsp.getLine(), ":,");
      index++;
      // When the 31st line arrives (index 30) every array grows by one slot, and each later line
      // grows them by one more, keeping all six the same length.
      if (index == lusers.length)
      {
        lusers = Arrays.copyOf(lusers, index + 1);
        llevels = Arrays.copyOf(llevels, index + 1);
        UserState = Arrays.copyOf(UserState, index + 1);
        PswState = Arrays.copyOf(PswState, index + 1);
        DayLeft = Arrays.copyOf(DayLeft, index + 1);
        LockOut = Arrays.copyOf(LockOut, index + 1);
      }
      // Tokens are split on colon and comma, so for a line such as "bob:3" the name is bob and the
      // level is 3.
      lusers[index]  = line.nextToken();
      llevels[index] = line.nextToken();
      
      // A line with more than two tokens supplies, in order, user state, password state, days left
      // and lockout; a line with only name and level gets "N" in all four.
      if(line.hasMoreTokens()){
          UserState[index]  = line.nextToken();
          PswState[index] = line.nextToken();
          DayLeft[index] = line.nextToken();
          LockOut[index] = line.nextToken();
      }else{
    		  UserState[index] = "N";
    		  PswState[index] = "N";
    		  DayLeft[index] = "N";
    		  LockOut[index] = "N";
      }
    }

    lsm.setStringArray("Users",  lusers);
    lsm.setStringArray("Levels", llevels);
    lsm.setStringArray("UserState", UserState);
    lsm.setStringArray("LockOut", LockOut);
    lsm.setStringArray("DaysLeft", DayLeft);
    lsm.setStringArray("PswState", PswState);
    
    // Only names and levels are kept on the connection, in matching order, so ModifyUser can find
    // a user's stored level by position.
    apdr.getConnectionInfo().setStringArray("USER_NAME", lusers);
    apdr.getConnectionInfo().setStringArray("USER_LEVELS", llevels);
    // If there's only one user in the system and its level is
    // not Admin (4), the current user is not an admin
    String curUser = "Admin";
    
    // Example: a single line with level 3 gives index 0 and "Non-Admin". No lines (index -1) or
    // two or more lines stay "Admin" whatever the levels, and short-circuiting keeps llevels[0]
    // unread when there are no lines.
    if ( index == 0 && ! llevels[0].equals("4") )
    {
      curUser = "Non-Admin";
    }
 
    userLevel = curUser;

    apdr.getConnectionInfo().setString("CurrentUser", curUser);
    // The flag is set only after CurrentUser is written, because execute reads that value as soon
    // as it wakes; the rest of this reply may be built while execute is already running again.
    synchronized (userDataLock)
    {
      userDataReceived = true;
      userDataLock.notifyAll();
    }
    lsm.setString("CurrentUser", curUser);
    
    String commSwRev = apdr.getConnectionInfo().getString("CommSwRev");
    lsm.setString("CommSwRev", commSwRev);
    
    String logonUser = apdr.getConnectionInfo().getString("UserName");
    lsm.setString("UserName", logonUser);

    String swPart = apdr.getConnectionInfo().getString("SoftwarePart");
    lsm.setString("SoftwarePart", swPart);
    
    String PwdStat = apdr.getConnectionInfo().getString("PwdStatus");
    lsm.setString("PwdStatus", PwdStat);
    
    //Get and store SSU Version
    String SsuVer = apdr.getConnectionInfo().getString("SSUVersion");
    lsm.setString("SSUVersion", SsuVer);
   
    lme.addMessage(lsm);
    apdr.update(lme);
  }

  /**
   * Takes the RTRV-PRMTR-SECU reply text. Each line overwrites the three SECU fields, so only the
   * last line's values are sent, together with the stored CurrentUser and connection details.
   */
  public void returnSecurityInfo(String adata)
  {
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
    IStringMessage lsm   = MessagePool.getStringMessage("UserListMessage");
    
    ResponseData rsp = new ResponseData(adata);

    while ( rsp.hasMoreLines() )
    {
      ResponseData line = new ResponseData(rsp.getLine(), ":,");

      lsm.setString("SecuThreshold", line.nextToken());
      lsm.setString("SecuRecovery", line.nextToken());
      lsm.setString("SecuAging", line.nextToken());
    }
   
    
    String commSwRev = apdr.getConnectionInfo().getString("CommSwRev");
    lsm.setString("CommSwRev", commSwRev);
    
    String curUser = apdr.getConnectionInfo().getString("CurrentUser");
    lsm.setString("CurrentUser", curUser);

    String swPart = apdr.getConnectionInfo().getString("SoftwarePart");
    lsm.setString("SoftwarePart", swPart);
    
    String PwdStat = apdr.getConnectionInfo().getString("PwdStatus");
    lsm.setString("PwdStatus", PwdStat);
    
    lme.addMessage(lsm);
    apdr.update(lme);
  }
}
