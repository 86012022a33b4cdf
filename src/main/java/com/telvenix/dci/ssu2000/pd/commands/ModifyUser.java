/*
 * Applies user edits from one or more UserMessage entries by sending TL1 SET-USER commands, each
 * through a CommandListener given this object as its ISuccess. When PwdStatus is not DENY, it
 * sends a level change (ACC) only in an administrator session and only when the chosen level
 * differs from the one ListUsers stored for that user; if a password is given it then sends PWD
 * followed by SET-PWD-CONFIRM. With DENY it sends a single MOD carrying name, password and level.
 * It reads USER_NAME, USER_LEVELS and CurrentUser, which ListUsers put in the connection info, and
 * every result goes to the requesting envelope's return address.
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
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.ssu2000.pd.listeners.CommandListener;

import java.util.Iterator;
import java.util.StringTokenizer;

public class ModifyUser implements ICommand,
                                   ISSU2000,
                                   ISuccess
{
  private IConnectionContext connectionContext = null;
  private IPDRouter apdr = null;
  /**
   * Kept so that returnSuccess and returnFailure, called later, can reply to this request's return
   * address.
   */
  private IMessageEnvelope userEnvelope;

  public ModifyUser()
  {
  }

  @Override
  public void execute(IMessageEnvelope ame, IObjectMessage aom)
  {
    userEnvelope = ame;
    if ( ! protocolViolation(ame) )
    {
      apdr        = (IPDRouter) aom.getObject("PDRouter");
      INetworkElement ne  = (INetworkElement) aom.getObject("NetworkElement"); 
      IConnectionContext lcc = ConnectionStateContext.getConnectionStateContext();

      Iterator it = ame.getMessages();
      while ( it.hasNext() )
      {
        String userName = null;
        String password = null;
        IStringMessage msg = (IStringMessage) it.next();
        // With RADIUS enabled the name and password are wrapped in double quotes for the TL1
        // parameters; the level lookup and the empty-password test still use the unquoted values.
        if(SynCraftConfig.isRadiusEnabled()){
        	userName = "\""+msg.getString("UserName")+"\"";
        	password = "\""+msg.getString("UserPassword")+"\"";
        }else{
        	userName = msg.getString("UserName");
            password = msg.getString("UserPassword");
        }

        //Get software part and revision number
        IStringMessage lscrmsgComm = ne.returnParmData("S1A02");

        String commSwRev = lscrmsgComm.getString("SoftwareRevision");
        // Stored in the connection info the same way ListUsers does, so later replies carry the
        // current revision.
        apdr.getConnectionInfo().setString("CommSwRev", commSwRev);

        String commSwPart = lscrmsgComm.getString("SoftwarePart");


        StringTokenizer st = new StringTokenizer(commSwPart, "-");
        String SoftPartNo = null;

        while(st.hasMoreTokens())
        {
          st.nextToken();
          SoftPartNo = st.nextToken();
          st.nextToken();
        }
        //check whether the user level is different
        String strUser[] = apdr.getConnectionInfo().getStringArray("USER_NAME");
        boolean isChange = false;
        String strUserLevel = "";
        int intIndex = 0;
        // Names match case-insensitively and the loop does not stop, so the last match wins; if
        // nothing matches, intIndex stays 0 and the first stored level is compared.
        for (int j = 0; j < strUser.length; j++)
        {
            if (msg.getString("UserName").equalsIgnoreCase(strUser[j]))
            {
                intIndex = j;
            }
        }
        String strNewUserLevel = msg.getString("UserLevel");
        String strOldUserLevel[] = apdr.getConnectionInfo().getStringArray("USER_LEVELS");
        // The level arrays line up with the name arrays because ListUsers filled both from the
        // same reply lines. Example: a new level "3" against a stored " 3 " trims to equal, so no
        // ACC is sent.
        if (isStringDifferent(strNewUserLevel, strOldUserLevel[intIndex]))
        {
            strUserLevel = strNewUserLevel;
            isChange = true;
        }

       if ( !apdr.getConnectionInfo().getString("PwdStatus").equalsIgnoreCase("DENY"))
       {

            String curUser="";

            curUser = apdr.getConnectionInfo().getString("CurrentUser");
            // ACC needs both an administrator session (CurrentUser starting with "Admin") and a
            // changed level.
            if ( curUser.startsWith("Admin") && isChange )
            {
                    // Only send the ACC if the userLevel selected from the list does not match
                IStringMessage lcmd_msgACC = 
                 MessagePool.getStringMessage("TL1CommandMessage");
                lcmd_msgACC.setString("Command", "SET-USER");
                lcmd_msgACC.setString("TID", apdr.getTid());
                lcmd_msgACC.setString("AID", "");
                lcmd_msgACC.setString("Parm1", "ACC");
                lcmd_msgACC.setString("Parm2", userName);
                lcmd_msgACC.setString("Parm3", strUserLevel);
                String us1 = msg.getString("UserName");
                String user = apdr.getConnectionInfo().getString("UserName");
                    CommandListener cmdlACC = new CommandListener(this, lcmd_msgACC, apdr);
                    
                    lcc.register(cmdlACC);
                // With RADIUS enabled the thread pauses two seconds after ACC; an interrupt is
                // printed and the flow continues.
                if(SynCraftConfig.isRadiusEnabled()){
                  try{
                      Thread.sleep(2000);
                  }catch(InterruptedException e){
                      e.printStackTrace();
                  }
                }
            }   
        
            // An empty password skips both PWD and SET-PWD-CONFIRM, so only a level change, if
            // any, goes out.
            if ( ! msg.getString("UserPassword").equals(""))
            {
                IStringMessage lcmd_msgPWD = 
                    MessagePool.getStringMessage("TL1CommandMessage");
                lcmd_msgPWD.setString("Command", "SET-USER");
                lcmd_msgPWD.setString("TID", apdr.getTid());
                lcmd_msgPWD.setString("AID", "");
                lcmd_msgPWD.setString("Parm1", "PWD");
                lcmd_msgPWD.setString("Parm2", userName);
                lcmd_msgPWD.setString("Parm3", password);
                CommandListener cmdlPWD = new CommandListener(this, lcmd_msgPWD, apdr);
                lcc.register(cmdlPWD);
               //need confirm
               
                try
                {
                   // Registering does not wait for the reply, so this fixed three-second sleep is
                   // the only spacing between PWD and its confirm; an interrupt just cuts it
                   // short.
                   Thread.sleep(3000);
                }
                catch(InterruptedException ex)
                {
                }
                
                IStringMessage lcmd_ConfirmMsgPWD = 
                    MessagePool.getStringMessage("TL1CommandMessage");
                lcmd_ConfirmMsgPWD.setString("Command", "SET-PWD-CONFIRM");
                lcmd_ConfirmMsgPWD.setString("TID", apdr.getTid());
                lcmd_ConfirmMsgPWD.setString("AID", "");
                // The confirm carries only the password, in Parm3, with no Parm1 or Parm2.
                lcmd_ConfirmMsgPWD.setString("Parm3", password);
                CommandListener cmdlConfirmPWD = new CommandListener(this, lcmd_ConfirmMsgPWD, apdr);
                lcc.register(cmdlConfirmPWD);
            }

        }//if pwd != deny
       else// pwd = deny
       {
        
                   
            IStringMessage lcmd_msg = 
                MessagePool.getStringMessage("TL1CommandMessage");
            // Under DENY one MOD command sets password and level together, and it skips the
            // administrator and level-change checks.
            lcmd_msg.setString("Command", "SET-USER");
            lcmd_msg.setString("TID", apdr.getTid());
            lcmd_msg.setString("AID", "");
            lcmd_msg.setString("Parm1", "MOD");
            //Parm2 - UserName
            lcmd_msg.setString("Parm2", userName);
            //Parm3 - Password
            lcmd_msg.setString("Parm3", password);
            //Parm4 - User Level
            lcmd_msg.setString("Parm4", msg.getString("UserLevel"));
            CommandListener cmdl = new CommandListener(this, lcmd_msg, apdr);
            lcc.register(cmdl);
        }//else with pwd = deny
        }//while messages
    }
  }

  /**
   * The envelope is rejected when the return address is missing or when any message is not a
   * UserMessage. The message IDs are checked only when a return address exists, and a rejected
   * envelope is logged and nothing is sent.
   */
  private boolean protocolViolation(IMessageEnvelope ame)
  {
    boolean invalid = false;

    if ( ame.getReturnAddress() == null )
    {
      invalid = true;
    }

    if ( ! invalid )
    {
      Iterator it = ame.getMessages();
      // Need to check the incoming messages here to be sure
      // they match command expectations
      while ( it.hasNext() )
      {
        IStringMessage msg = (IStringMessage) it.next();
        String id = msg.getMessageID();
        if ( ! id.equals("UserMessage") )
        {
          invalid = true;
        }
      }
    }

    if (invalid)
    {
      DCILog.error("ModifyUser::protocolViolation",
                    "ProtocolViolation",
                    ame.getAddress(),
                    null,
                    null);
      DCILog.debug(ame.showEnvelopeContents());
    }

    return invalid;
  }

  /**
   * Each registered CommandListener is given this object, so one request can produce several
   * Success or Failure replies, one per command that reports back.
   */
  @Override
  public void returnSuccess()
  {
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
    IStringMessage lsm = MessagePool.getStringMessage("Success");
    lme.addMessage(lsm);
    apdr.update(lme);
  }

  @Override
  public void returnFailure()
  {
    IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
    IStringMessage lsm = MessagePool.getStringMessage("Failure");
    lme.addMessage(lsm);
    apdr.update(lme);
  }
  /**
   * Method to ensure that strings are different. If the new string is null, then this will return false. If only the
   * old string is null, the strings differ when the new string is not blank. If both are non-null,
   * then a case-insensitive comparison occurs between the trimmed strings.
   *
   * @param  anew    The new string from the UI.
   * @param  aold    The old already chosen string.
   * @return boolean The state of whether the strings are different.
   */
    private boolean isStringDifferent(String anew,String aold)
    {
        boolean comp = false;

        if (anew != null && aold == null)
        {
            if (anew.trim().length() > 0)
            {
                comp = true;
            }
        }
        if (anew == null && aold != null)
        {
            comp = false;
        }
        if (anew != null && aold != null)
        {
            String a1new = anew.trim();
            String a1old = aold.trim();
            // Example: "Admin " against "admin" trims and compares equal, giving false; "" against
            // null gives false; "4" against null gives true.
            if (!a1new.equalsIgnoreCase(a1old))
            {
                comp = true;
            }
        }
        return comp;
    }
}
