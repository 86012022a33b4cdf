/*
 * Opens a connection to a network element from a single ConnectionInfoMessage, logs the user on,
 * builds the element's data tree and then keeps its data refreshed in the background. execute runs
 * on the caller's thread: it validates the envelope, opens or reuses the shared
 * ConnectionStateContext, registers listeners that talk to the element, and polls fields
 * (logon_in_process, logon_successful, initialCommands, password_failed) that change through
 * setLogonResponse, returnSuccess, returnFailure and passCmd. After a successful logon and a
 * 30-second pause, this object is started as a second thread whose run loop calls changed every 10
 * seconds to schedule a RemindTask on a Timer from the AUTO_REFRESH and REFRESH_INTERVAL settings.
 * RemindTask sends retrieval commands, and its return methods parse the replies into messages for
 * the router, sharing hMap_Inventory and the STATUS, DESCRIPTION and HW_PART tables with the outer
 * object.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IApplicationContext;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ILogonResponse;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.sm.ui.dialogs.EnterNewPasswordDialog;
import com.telvenix.dci.sm.utility.Utility;
import com.telvenix.dci.ssu2000.pd.datatree.NetworkElement;
import com.telvenix.dci.ssu2000.pd.listeners.ActUserListener;
import com.telvenix.dci.ssu2000.pd.listeners.LoginPasswordListener;
import com.telvenix.dci.ssu2000.pd.listeners.RadiusConnectivityListener;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvRefreshListener;
import com.telvenix.dci.ssu2000.pd.listeners.SetConfirmListener;
import com.telvenix.dci.ssu2000.pd.listeners.SetPassListener;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JFrame;

//-------------------------------------------------------------------------------
/**
  * Command Message Syntax:
  * <br><BR>
  * <blockquote><pre>
  *   &ltConnectionInfoMessage&gt
  * </pre></blockquote>
  * The OpenConnection Command takes a ConnectionInfoMessage which contains the
  * connection data for the Connection.
  *
  * When the connection cannot be opened or the logon fails, the OpenConnection
  * Command responds with an OpenConnectinFailure message.
  *
  */

public class OpenConnection extends Thread implements ICommand, ILogonResponse, ISSU2000, ISuccess, IDCI 
{

	/**
	 * Shared connection state fetched in execute; every listener is registered on it, and each
	 * failure path closes it.
	 */
	private IConnectionContext   	connectionContext		= null;
	private IApplicationContext     applicationContext      = null;
    private IPDRouter               router                  = null;
	private String			        connection_name         ;
	private String			        user, password;
	/**
	 * Starts true; cleared by setLogonResponse or by a polling loop in execute when it stops
	 * waiting, which is how those loops end.
	 */
	private boolean			        logon_in_process        = true;
	/**
	 * Read after the logon wait loops; the RADIUS path sets it true before its exchange and clears
	 * it on a timeout.
	 */
	private boolean			        logon_successful        = false;
	/**
	 * Holds the last status passed to setLogonResponse, or 1 after a RADIUS timeout; the value 1
	 * selects the LogonFailed1 log entry.
	 */
	private int				        logon_reason            = 0;
	/**
	 * Set by passCmd on cancel or by returnFailure; volatile, so a write from another thread is
	 * seen by execute's check after its wait loop.
	 */
	private volatile boolean	        password_failed         = false;
	private CommonUtils cu = null;
	/**
	 * Refresh timer; replaced with a new Timer each time changed reschedules, because a cancelled
	 * java.util.Timer cannot schedule again.
	 */
	public Timer timer; 
	public TimerTask task;
	/**
	 * Last REFRESH_INTERVAL value scheduled by changed; starts empty, so the first non-empty
	 * interval counts as a change.
	 */
	public String oldVal = "";
	public String choice;
	/**
	 * Set when AUTO_REFRESH is DISABLED, so that once refresh is enabled again changed reschedules
	 * even if the interval is unchanged.
	 */
	public boolean flag = false;
	public String neType = null;

	/**
	 * PassStatus read from the connection info after logon; passCmd and the wait loop after it
	 * only act when it does not contain "OK".
	 */
	public String pass = null;

	/**
	 * Count of pending password-change replies: set to 1 by execute, decremented by returnSuccess
	 * and returnFailure, and zeroed when the dialog is cancelled.
	 */
	public int initialCommands;
	/**
	 * The ConnectionInfoMessage taken from the request; run compares its ConnectionName with the
	 * router's current connection.
	 */
	public IStringMessage msg = null;

	/**
	 * Connection names compared on each run iteration and handed to each new RemindTask.
	 */
	public String connectionName1 = null;
	public String currentName1 = null;

	public String status = "";
	private String level = "";
	private boolean commandComplete = false;
	private String eventData = null;

	private IMessageEnvelope redEnvelope;
	/**
	 * Capacity of the parse arrays, set to 1000 for event data and 500 for alarm data.
	 */
	private int maxindex = 0;

	private String id;
	
	private final String TRANSACTION_TYPE = "2";

	/**
	 * Maps inventory AIDs to their descriptions; filled by returnInventoryData and read by the
	 * event parsers to fill the Description column.
	 */
	private HashMap<String, String> hMap_Inventory = new HashMap<String, String>();
	
	Thread	thr;
    /**
     * Requesting envelope kept so that passCmd, returnSuccess and returnFailure, which get no
     * envelope, can reply to its return address.
     */
    private IMessageEnvelope userEnvelope;

	//--------------------------------------------------------------------------
/**
  * Construct a OpenConnection command class.
  */
	public OpenConnection() {

    }

	//--------------------------------------------------------------------------
/**
  * Execute the Open Connection command.
  *
  * @param   ame    	Requesting IMessageEnvelope
  * @param   aom    	Object message used to pass in the Application Contexts
  * @return	void
  *
  */

	public void execute (IMessageEnvelope ame, IObjectMessage aom) {
		// Stored before validation, so later callbacks can reply to the requester.
		userEnvelope = ame;
        // An invalid envelope is only logged by protocolViolation; no reply is sent.
        if (protocolViolation(ame) == false) {

            //--Work around the message envelope to the ConnectionInfo Message
            router                      = (IPDRouter)aom.getObject("PDRouter");
 
            // protocolViolation has rejected envelopes with more than one message or with a
            // message of another ID, so the first message is the ConnectionInfoMessage.
            Iterator ti = ame.getMessages();
            msg = (IStringMessage)ti.next();

            connectionContext = ConnectionStateContext.getConnectionStateContext();
            neType = msg.getString("NetworkElementType");
            boolean success = false;
			// Clears the shared inventory tables so that entries from an earlier connection do not
			// carry over.
			this.resetTables();
			    
	  // With a connection already open, a request for the same name is reused as a success; a
	  // different name closes the old connection, shuts down its network element and opens the new
	  // one.
	  if (connectionContext.isConnectionOpen() == true) {
				
         IStringMessage currentConnectMsg = router.getConnectionInfo();
             // Placeholder compared against the requested name when the router has no connection
             // info, so the open-new-connection branch is taken.
             String currentName = "\0";            
             if (currentConnectMsg != null) {
                 currentName = currentConnectMsg.getString("ConnectionName");
             }
			 String connectionName = msg.getString("ConnectionName");
			 if (!connectionName.equals(currentName))
			 {
				connectionContext.close(msg); 

				INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");
				ne.shutdown();
				
				success = connectionContext.open(msg);
				router.setConnectionInfo(msg);
			 }
			 else
			 {
				 success = true;
			}
          } else {

			success = connectionContext.open(msg);
			router.setConnectionInfo(msg);
		}

	// The open (or reuse) succeeded; what follows is the logon, done either directly or through
	// RADIUS.
	if (success == true) {
			
            // Obtain the ConnectionName, UserName, and Password contained in the ConnectionInfo message of
            // the MessageEnvelope.

			router.getConnectionInfo().getString("CommSwRev");
			connection_name = msg.getString("ConnectionName");
			user = msg.getString("UserName");
			level = msg.getString("CurrentUser");
			// Credentials are copied into the router's connection info, where passCmd later reads
			// UserName.
			router.getConnectionInfo().setString("UserName", user);
			password = msg.getString("Password");
			router.getConnectionInfo().setString("Password", password);

			if (SynCraftConfig.isRadiusEnabled() == false) {

				// Register the listener that logs the user on to the NE.
			ActUserListener aul = new ActUserListener (this, router, user, password);
			// Listeners answer asynchronously, so each wait below is a fixed sleep rather than a
			// wait on a reply.
			connectionContext.register (aul);

				// Give the NE time to respond before checking the password status.
			try {
                Thread.sleep (5000);
            } catch (InterruptedException ae) {}
                
			// The PwdStatus check runs only when a user name or a password was supplied.
			if ((user != null && !user.equals("")) || (password != null && !password.equals("")))
			{
			String actUser = "";
				actUser = router.getConnectionInfo().getString("PwdStatus");
				// On COMPLD a LoginPasswordListener is registered, with this object given for both
				// of its callback arguments.
				if(actUser.equals("COMPLD")) {
					router.getConnectionInfo().setString("UserName", user);
					LoginPasswordListener lop = new LoginPasswordListener(this, this, router);
					connectionContext.register(lop);
				}
		}		


		// Wait for the Logon to process.
		try
		{
			Thread.sleep(5000);
		}
		catch (InterruptedException ae)
		{
		}

		// Taken once here and not updated again by this class, so the later checks for "OK" all
		// see this value.
		pass = router.getConnectionInfo().getString("PassStatus");

		try {
                Thread.sleep (5000);
            } catch (InterruptedException ae) {}
            // Polls every 500 ms; on the 17th pass loopcount exceeds 16, so the wait is about 8.5
            // s after the three 5-second sleeps. A timeout leaves logon_successful and
            // logon_reason as they were, so with no response the logon fails with reason 0 and
            // logs LogonFailed2.
            int loopcount = 0;
            while (logon_in_process)
            {
                try
                {
                    Thread.sleep (500);
                }
                catch (InterruptedException ae)
                {
                }
				if (++loopcount > 16)
                {
                    logon_in_process = false;
				}
			}
	if (logon_successful)
	{                    
		// Logon Successful.  Set the Connection Open Flag, update the ConncetionInfoMessage for this connection
		// and update the DataTree with implications to the DataTree object model and the UI, too.
		router.setConnectionOpen (true);
		router.setConnectionInfo (msg);

		// One password-change reply is expected before the data tree is built.
		this.initialCommands = 1;
		this.status = router.getConnectionInfo().getString("PwdStatus");
		// With PwdStatus DENY the password-change step is skipped.
		if(this.status.equals("DENY")) {
			//Do nothing
		} else {
			passCmd();
			// When pass lacks "OK", polls every 500 ms until initialCommands reaches 0 through
			// returnSuccess, returnFailure or a cancelled dialog.
			while (this.initialCommands > 0 && pass.indexOf("OK") < 0)
			{
				try
				{
					Thread.sleep (500);
				}
				catch (InterruptedException ae)
				{
				}
			}
			// A cancel or failed change has already closed the connection and replied, so nothing
			// more is done.
			if (password_failed) {
				return;
			}
		}

		// Now that a valid Connection has been established, build the data tree of the network element.
		NetworkElement ne  = new NetworkElement(connection_name, router);

		// A null envelope means the tree could not be built from the element.
		IMessageEnvelope lme = ne.buildDataTree();
		if (lme != null) 
		{
			// The built envelope is redirected to the requester before it goes to the router.
			lme.setAddress(ame.getReturnAddress());
			router.update(lme);
		}
		else 
		{
			// The build of the tree from the NE has failed.  Our connection state is back to
			// not open.
			router.setConnectionOpen(false);
			connectionContext.close(msg);

			// Prepare a failure message
			lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
			IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure");
			lme.addMessage(lsm);
			router.update(lme);
		}
			
		try
		{ 
			// Wait, then start the auto refresh thread
			Thread.currentThread();
                        // The timer must exist before the thread starts, since run and changed
                        // call timer.cancel; if the tree build failed the connection is already
                        // marked closed, so run's first check ends the loop at once.
                        Thread.sleep(30000);
                 	timer = new Timer();
			thr = new Thread(this);
			thr.start();
			return;
        	}

        	catch (InterruptedException ie)
        	{
			return;
		}
		
	}

		// Logon Failed
		router.setConnectionOpen (false);
        connectionContext.close (msg);

        // logon_reason 1 logs LogonFailed1 with "SSU2000"; any other value logs LogonFailed2.
        if (logon_reason == 1)
        {
			DCILog.criticalError("OpenConnection", "LogonFailed1", user, "SSU2000", null);
        }
		else
		{
			DCILog.criticalError("OpenConnection", "LogonFailed2", user, null, null);
		}
        // Prepare a failure message
            IMessageEnvelope lme = MessagePool.getMessageEnvelope (ame.getReturnAddress ());
            IStringMessage lsm = MessagePool.getStringMessage ("OpenConnectinFailure");
        lme.addMessage (lsm);
        router.update (lme);
        return;
	}

		// Radius authentication is used
		logon_successful = true;
		if (msg.getString("ConnectionType").equals("RS232")) {
			// Pass the prompt answer, the user name and the password to the Radius login one at a time
			RadiusConnectivityListener nrul = new RadiusConnectivityListener(this, router, "radius*\n");
			connectionContext.register(nrul);
			try {
				Thread.sleep(2000);
			} catch (InterruptedException ae) {}
			RadiusConnectivityListener urul = new RadiusConnectivityListener(this, router, "radius*" + user);
			connectionContext.register(urul);
			try {
				Thread.sleep(2000);
			} catch (InterruptedException ae) {}
			RadiusConnectivityListener prul = new RadiusConnectivityListener(this, router, "radius*" + password);
			connectionContext.register(prul);
			// Same 8.5-second limit as the direct logon; here a timeout also clears
			// logon_successful and sets logon_reason to 1.
			int loopcount = 0;
			while (logon_in_process)
			{
				try
				{
					Thread.sleep (500);
				}
				catch (InterruptedException ae)
				{
				}
				if (++loopcount > 16)
				{
					logon_successful = false;
					logon_in_process = false;
					logon_reason = 1;
				}
			}
			String status = router.getConnectionInfo().getString("PwdStatus");
			// A PwdStatus containing "timed out" overrides any success reported so far.
			if (status.indexOf("timed out") != -1) {
				logon_successful = false;
				Utility.setStatusText(router, "Login failed");
			}
			if (logon_successful) {
				// After a successful login a further "radius*2" answer is sent, and the wait
				// starts again with the counter reset; a timeout here fails the logon but leaves
				// logon_reason unchanged.
				RadiusConnectivityListener typerul = new RadiusConnectivityListener(this, router, "radius*2");
				connectionContext.register(typerul);
				loopcount = 0;
				logon_in_process = true;
				while (logon_in_process)
				{
					try
					{
						Thread.sleep (500);
					}
					catch (InterruptedException ae)
					{
					}
					if (++loopcount > 16)
					{
						logon_successful = false;
						logon_in_process = false;
					}
				}
			}
		}
		if (logon_successful)
		{
			router.setConnectionOpen (true);
			router.setConnectionInfo (msg);

			NetworkElement ne  = new NetworkElement(connection_name, router);
			// Here the return address goes to the NetworkElement before building, and only a
			// failed build causes a router update from this method.
			ne.setReturnAddress(ame.getReturnAddress());
			IMessageEnvelope lme = ne.buildDataTree();
			if (lme == null)
			{
				// The build of the tree from the NE has failed.  Our connection state is back to
				// not open.
				router.setConnectionOpen(false);
				connectionContext.close(msg);

				// Prepare a failure message
				lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
				IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure");
				lme.addMessage(lsm);
				router.update(lme);
			}

			try
			{
				// Wait, then start the auto refresh thread
				Thread.currentThread();
				// Same pause and thread start as in the direct logon path; an interrupt skips
				// starting the refresh thread.
				Thread.sleep(30000);
				timer = new Timer();
				thr = new Thread(this);
				thr.start();
			}
			catch (InterruptedException ie)
			{
			}
		}
		else
		{
			// Logon Failed
			router.setConnectionOpen (false);
			connectionContext.close (msg);

			if (logon_reason == 1)
			{
				DCILog.criticalError("OpenConnection", "LogonFailed1", user, "SSU2000", null);
			}
			else
			{
				DCILog.criticalError("OpenConnection", "LogonFailed2", user, null, null);
			}
			// Prepare a failure message
			IMessageEnvelope lme = MessagePool.getMessageEnvelope (ame.getReturnAddress ());
			IStringMessage lsm = MessagePool.getStringMessage ("OpenConnectinFailure");
			lme.addMessage (lsm);
			router.update (lme);
		}
	}
	//failure
	else {
		// The connection could not be opened, so the requester only gets the failure message.
		router.setConnectionOpen (false);
		connectionContext.close (msg);

	// Prepare the return Failure Message
		    IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress ());
    			IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure");
		    lme.addMessage(lsm);
		    router.update(lme);
	}
        }
}

/**
 * Empties the three shared tables that returnInventoryData fills.
 */
private void resetTables() {
	STATUS_TABLE.clear();
	DESCRIPTION_TABLE.clear();
	HW_PART_TABLE.clear();
}

public void passCmd() {
		// Runs only when PassStatus does not contain "OK"; otherwise it does nothing and execute's
		// wait loop is skipped.
		if (pass.indexOf("OK") < 0)
		{
					// The password has to be changed: show a Dialog that prompts the user
					// to enter a new password, with an OK and Cancel Button.
					EnterNewPasswordDialog newPwdDlg;
					// A new JFrame serves as the owner of the dialog.
					newPwdDlg = new EnterNewPasswordDialog(new JFrame());
					newPwdDlg.show();
					String newPwd = new String(newPwdDlg.getPassword());
					String userName = router.getConnectionInfo().getString("UserName");

					// The new password is sent with SET-USER and then confirmed with SET-PWD-CONFIRM.

                    // Set up the SET-USER parameters and issue the first one.
				if(newPwdDlg.getCloseStatus().equalsIgnoreCase("OK"))
				{
					// SET-USER carries PWD, the user name and the new password in Parm1 to Parm3;
					// SET-PWD-CONFIRM repeats the new password in Parm3. Both listeners are
					// registered one after the other without waiting between them.
					IStringMessage lcmd_msgPWD = MessagePool.getStringMessage("TL1CommandMessage");
					lcmd_msgPWD.setString("Command", "SET-USER");
					lcmd_msgPWD.setString("TID", router.getTid());
					lcmd_msgPWD.setString("AID", "");
					lcmd_msgPWD.setString("Parm1", "PWD");
					lcmd_msgPWD.setString("Parm2", userName);
					lcmd_msgPWD.setString("Parm3", newPwd);
				
                    SetPassListener cmdlPWD = new SetPassListener(this, lcmd_msgPWD, router);

					connectionContext.register(cmdlPWD);

					IStringMessage lcmd_ConfirmMsgPWD = MessagePool.getStringMessage("TL1CommandMessage");
					lcmd_ConfirmMsgPWD.setString("Command", "SET-PWD-CONFIRM");
					lcmd_ConfirmMsgPWD.setString("TID", router.getTid());
					lcmd_ConfirmMsgPWD.setString("AID", "");
					lcmd_ConfirmMsgPWD.setString("Parm3", newPwd);
					SetConfirmListener cmdlConfirmPWD = new SetConfirmListener(this, this, lcmd_ConfirmMsgPWD, router);
					connectionContext.register(cmdlConfirmPWD);
				}
				else 
				{
					// Cancelled: the password was not changed, so the connection is closed
					password_failed = true;
					// Zeroing the count releases execute's wait loop, and password_failed then
					// makes execute return without building the tree.
					initialCommands = 0;
					router.setConnectionOpen(false);
					connectionContext.close(msg);
					DCILog.criticalError("OpenConnection", "Cancelled password not changed", user, null, null);
					IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
					IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure");
					lme.addMessage(lsm);
					router.update(lme);
       				}
				}
}

/**
  * Process a returned Success indicator.
  *
  */

public void returnSuccess() {
	// With initialCommands starting at 1, one call brings it to 0 and lets execute go on to build
	// the data tree.
	initialCommands--;

	IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
	IStringMessage lsm = MessagePool.getStringMessage("Success");
	lme.addMessage(lsm);
	router.update(lme);
}

public void returnFailure() {
	// Set before the decrement, so when execute's wait loop ends on a zero count the flag is
	// already set and execute returns.
	password_failed = true;
	initialCommands--;
	IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
                IStringMessage lsm = MessagePool.getStringMessage("Failure");
		lme.addMessage(lsm);
		router.update(lme);

	router.setConnectionOpen(false);
	connectionContext.close(lsm);
  
}

/**
 * Every 10 seconds, as long as the router's current connection has the requested name and is open,
 * calls changed to keep the refresh schedule in line with the settings; when either stops holding,
 * the loop ends and the refresh timer is cancelled.
 */
public void run() {
	do {
                IStringMessage currentConnectMsg = router.getConnectionInfo();
                // Placeholder used when the router has no connection info, so the names differ and
                // the loop ends.
                currentName1 = "\0";
                if (currentConnectMsg != null) {
 			currentName1 = currentConnectMsg.getString("ConnectionName");
                }
                connectionName1 = msg.getString("ConnectionName");
		if(currentName1.equals(connectionName1) && router.isConnectionOpen() == true)
		{
			changed();
			try {
				    Thread.sleep(10000);
			} catch (InterruptedException ie) {}
		}else {
			break;
		}
	} while (true); 
			
	timer.cancel();
}

public void changed() {
	// Three cases: DISABLED cancels the timer and sets flag; an unchanged interval, or
	// AUTO_REFRESH not ENABLED, returns when flag is clear; otherwise a new timer is scheduled.
	if(router.isConnectionOpen() == true && router.getConnectionInfo().getString("AUTO_REFRESH").equals("DISABLED")) {
		timer.cancel();
		flag = true;
		return;
	}else if((oldVal.equals(router.getConnectionInfo().getString("REFRESH_INTERVAL")) == true || 
		router.getConnectionInfo().getString("AUTO_REFRESH").equals("ENABLED") == false) && flag == false) {
		return;
	} else {
		timer.cancel();
		flag = false;
		int val;
		oldVal = router.getConnectionInfo().getString("REFRESH_INTERVAL");
		try {
			// A REFRESH_INTERVAL of "15" gives 15 * 60 * 1000 = 900000 ms for both the first delay
			// and the period; text that does not parse falls back to 5 minutes, 300000 ms.
			val = Integer.parseInt(oldVal);
		} catch(NumberFormatException ne) {
			val = 5;
		}
		timer = new Timer();
		task = task = new RemindTask(router, currentName1, connectionName1);	
        		// refresh every REFRESH_INTERVAL minutes
        		timer.schedule(task,val * 60 * 1000, val * 60 * 1000);

	}
}

/**
 * Returns true when the envelope has no return address, holds a message whose ID is not
 * ConnectionInfoMessage, or holds more than one message; an envelope with no messages passes. An
 * invalid envelope is logged with its contents.
 */
private boolean protocolViolation(IMessageEnvelope ame) {
	boolean invalid = false;
        int mcount = 0;

        if (ame.getReturnAddress() == null) {
            invalid = true;
        }

        // Only a ConnectionInfoMessage is accepted
        if (invalid == false) {
            Iterator ti = ame.getMessages();
            while (ti.hasNext()) {
                mcount++;
                IStringMessage msg = (IStringMessage)ti.next();
                String id = msg.getMessageID();
                if (id.equals("ConnectionInfoMessage") == false) {
                    invalid = true;
                }
            }

            // Check for multiple messages
            if (mcount > 1) {
                invalid = true;
            }
        }

        if (invalid == true) {
			DCILog.error("OpenConnection::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
            DCILog.debug(ame.showEnvelopeContents());
        }

        return (invalid);
    }

//--------------------------------------------------------------------------
/**
*
  * Return the name of this Connection.
*
  *
  * @return	String	The name of the connection
  */

	public String getConnectionName()
{
	// Null until execute reaches the successful-open branch.
	return(connection_name);
}


	//--------------------------------------------------------------------------
/**
*
  * Process the return of an ILogonResponse.
*
  * @param   astat    	an int containing the status of the Login.
                        zero indicates success and non-zero failure.
  */

	public void 	setLogonResponse (int astat)

	{
        // Clearing logon_in_process ends whichever polling loop in execute is waiting; astat 0
        // counts as success and any other value as failure, and it is kept as logon_reason.
        logon_in_process = false;
			if (astat == 0)
                {
				logon_successful = true;
				Utility.setStatusText(router, "Connected");
			}
                else
			{
				logon_successful = false;
				Utility.setStatusText(router, "Login failed");
			}
        logon_reason = astat;
    }


/**
 * Sends the periodic retrieval commands and parses their replies, using the outer object's
 * connection context, router, connection name and inventory map.
 */
public class RemindTask extends TimerTask {  
	private CommonUtils cu = null;
	private IPDRouter myrouter = null;
	private NetworkElement myConnection_name = null;
	
	String current = null;
	String name = null;
    private String[] aid = null;

		/**
		 * The names are fixed when the task is created, and changed creates a task only after run
		 * has found them equal.
		 */
		RemindTask(IPDRouter router, String currentName, String connectionName) {
			myrouter = router;
			cu = new CommonUtils(myrouter);
			current = currentName;
			name = connectionName;
		}
  
		// Refresh the NE data while still connected to the same NE
		public void run () {  
			// Because the names are always equal here, whether the connection is open is what
			// decides if a refresh is sent.
			if(current.equals(name) && router.isConnectionOpen() == true) {
				this.sendCommand();
			} else {
				return;
			}
		}
	
		public void sendCommand() {
			// Requests a garbage collection before each refresh round.
			Runtime.getRuntime().gc();
			String swpart = myrouter.getConnectionInfo().getString("SoftwarePart");
        		// Keeps the three characters at indices 9 to 11 of SoftwarePart; a string shorter
        		// than 12 characters throws StringIndexOutOfBoundsException and the round stops.
        		swpart = swpart.substring(9,12);
			// Count is passed to RTRV-EVENT as its count parameter.
			String countIndex = router.getConnectionInfo().getString("Count");

     		ITLListener linv_listener;
			IStringMessage linv_msg;

	        try {
        	        // The 2-second pauses between commands apply only when RADIUS is enabled.
        	        if (SynCraftConfig.isRadiusEnabled() == true) {
                	        Thread.sleep(2000);
	                }
        	} catch (InterruptedException  ie) {}

            // RTRV-CONF for all AIDs is sent first; each reply is handled by an
            // RtrvRefreshListener that holds this task.
            IStringMessage linv_msg_1 = MessagePool.getStringMessage("TL1CommandMessage");
       		linv_msg_1.setString("Command", "RTRV-CONF");
       		linv_msg_1.setString("TID", "");
       		linv_msg_1.setString("AID", "ALL");
            ITLListener linv_listener_1 = new RtrvRefreshListener (myrouter, connection_name, this, linv_msg_1);
            connectionContext.register (linv_listener_1);
            try {
		    	if (SynCraftConfig.isRadiusEnabled() == true) {
                        	Thread.sleep(2000);
		    	}
            } catch (InterruptedException  ie) {}

			// The alarm retrieval command depends on the SSU version
			if(router.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {

				// Legacy units get RTRV-ALARM with type Alm; all others get RTRV-ALM-ALL with type
				// ALM-ALL.
				linv_msg = MessagePool.getStringMessage("TL1CommandMessage");
            	        linv_msg.setString("Command", "RTRV-ALARM");
        	        linv_msg.setString("TID", "");
        	        linv_msg.setString("AID", "");
                	linv_msg.setString("Type", "Alm");

			linv_listener = new RtrvRefreshListener(myrouter, connection_name, this, linv_msg);
				connectionContext.register (linv_listener);

				try {
		    			if (SynCraftConfig.isRadiusEnabled() == true) {
                        			Thread.sleep(2000);
		    			}
            			} catch (InterruptedException  ie) {}
			} else {

				linv_msg = MessagePool.getStringMessage("TL1CommandMessage");
            	        linv_msg.setString("Command", "RTRV-ALM-ALL");
        	        linv_msg.setString("TID", "");
        	        linv_msg.setString("AID", "");
                	linv_msg.setString("Type", "ALM-ALL");

				linv_listener = new RtrvRefreshListener(myrouter, connection_name, this, linv_msg);
				connectionContext.register (linv_listener);

				try {
		    			if (SynCraftConfig.isRadiusEnabled() == true) {
                        			Thread.sleep(2000);
		    			}
            			} catch (InterruptedException  ie) {}
			}

			String typ = router.getConnectionInfo().getString("Type");
			// RTRV-EVENT is sent only when the connection info has a non-blank Type.
			if (!typ.trim().equals("")) {
           			linv_msg = MessagePool.getStringMessage("TL1CommandMessage");
           			linv_msg.setString("Command", "RTRV-EVENT");
       				linv_msg.setString("TID", "");
				linv_msg.setString("Count", countIndex);
            			linv_msg.setString("Type", typ);
        			linv_listener= new RtrvRefreshListener (myrouter, connection_name, this, linv_msg);
				connectionContext.register (linv_listener);

			        try {
			    		if (SynCraftConfig.isRadiusEnabled() == true) {
                    			Thread.sleep(2000);
			    		}
	           		} catch (InterruptedException  ie) {}
			}

				cu.issueRtrvCommand("RTRV-INV" , "");

			if (!swpart.equals("001") && !swpart.equals("003") && swpart.equals("005")) {
	        }

			// LED states are retrieved only when LEDInfo is "Y".
			if (router.getConnectionInfo().getString("LEDInfo").equals("Y")) {
        			cu.issueRtrvCommand("RTRV-LED" , "ALL");
    		    }

			if (swpart.equals("002") || swpart.equals("003") || swpart.equals("004") || swpart.equals("005")) {
		        if (!swpart.equals("002")) {
				}
				if (!swpart.equals("004")) {
				}
			}

		    if (!swpart.equals("001") && !swpart.equals("003") && swpart.equals("005")) {}
        }
	
	public void returnEventData(String adata)
	    {
                // Parses up to 1000 lines into parallel arrays, one row per line, and sends them
                // as an EventDataMessage to the connection name; unused rows stay null.
                eventData = adata;
                commandComplete = true;
		IStringMessage lsm = null;

		String strDesc[] = null;
		String ntfcncde[] = null;
		String condtype[] = null;
		String srveff[] = null;
		String ocrdat[] = null;
		String ocrtm[] = null;
		String condstr[] = null;

		maxindex = 1000;
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(connection_name);
		lsm = MessagePool.getStringMessage("EventDataMessage");

		aid = new String[maxindex];

		strDesc = new String[maxindex];
		ntfcncde = new String[maxindex];
		condtype = new String[maxindex];
		srveff = new String[maxindex];
		ocrdat = new String[maxindex];
		ocrtm = new String[maxindex];
		condstr = new String[maxindex];

	       		ResponseData rsp = new ResponseData (eventData);
	       		int index = -1;
			// Lines past the 1000th are dropped, since index + 1 must stay below maxindex.
			while(rsp.hasMoreLines() && (index + 1 < maxindex)) {   
                		ResponseData line = new ResponseData (rsp.getLine (), ":,");
				index++;
	          		aid[index] = line.nextToken();
				// For an AID such as "5-02" the description is looked up under "5"; an empty AID
				// leaves strVal[0] null, so no description is found for it.
				String[] strVal = new String[2];
				if (aid[index] != null && !aid[index].equals("")) {
					strVal = aid[index].split("-");
				}
				if(hMap_Inventory.containsKey(strVal[0])) {
					strDesc[index] = hMap_Inventory.get(strVal[0]);
				}
				String str = line.nextToken();

				// If the second token is a severity (CR, MJ, MN, CL or NA) it is the notification
				// code, followed by condition type and service effect; otherwise it is the
				// condition type, the next token is the notification code, and service effect
				// becomes "-".
				if(!(str.equalsIgnoreCase("CR") || str.equalsIgnoreCase("MJ") || str.equalsIgnoreCase("MN") || 
					str.equalsIgnoreCase("CL") || str.equalsIgnoreCase("NA"))) {
		    	    		condtype[index] = str;
		    	    		ntfcncde[index] = cu.translateAlarm(line.nextToken());
		    	    		srveff[index] = "-";
				} else {	    
		    	    		ntfcncde[index] = cu.translateAlarm(str);
		    	    		condtype[index] = line.nextToken();
		    	    		srveff[index] = line.nextToken();
				}
	          		ocrdat[index] = line.nextToken();
	          		ocrtm[index] = line.nextToken();
				
				String tcondstr = line.nextToken();
				// The remaining tokens are rejoined with their own delimiters; if the result
				// splits on ",:" into exactly two parts, only the second is kept, so "x,:y"
				// becomes "y", while other split counts keep the whole text.
				while(line.hasMoreTokens()) {
					tcondstr = tcondstr + line.currentDelimiter() +  line.nextToken();
				}
				String[] strCondstr = null;
				strCondstr = tcondstr.split(",:");

				if(strCondstr.length == 2) {
					tcondstr = strCondstr[1].toString();
				} else if(strCondstr.length == 1) {
					tcondstr = strCondstr[0].toString();
				}
				strCondstr = null;
			
				condstr[index] = cu.removeEscape(tcondstr);
			}
			
			// Runs before the arrays are copied into the message, so renamed port AIDs are the
			// ones sent.
			updateAidName("Event");
			
			lsm.setStringArray("AID", aid);
			lsm.setStringArray("Description", strDesc);
			lsm.setStringArray("NotificationCode", ntfcncde);
			lsm.setStringArray("ConditionType", condtype);
			lsm.setStringArray("ServiceEffecting", srveff);
			lsm.setStringArray("OCRDate", ocrdat);
			lsm.setStringArray("OCRTime", ocrtm);
			lsm.setStringArray("ConditionString", condstr);
			
			String doff = CommonUtils.getDateOffset();

			// A null date offset is sent as "0:0".
			if (doff == null) {
				lsm.setString("DATE_OFFSET", "0:0");
			}
			else {
				lsm.setString("DATE_OFFSET", doff);
			}

			lme.addMessage(lsm);
			router.update(lme);
        	} //returnEventData

         	public void returnInventoryData(IStringMessage arspmsg) {
			// Each reply line holds AID, status, description and hardware part; every line whose
			// AID is longer than one character records its description and part.
			String adata = arspmsg.getString("Data");

			String strDesc = "";

			ResponseData rsp = new ResponseData (adata);
			String status = "";
			while(rsp.hasMoreLines()) {
	    			ResponseData line = new ResponseData(rsp.getLine (), ":,");
	    			String laid = line.nextToken();
				// SSU AID
				if(laid.length() == 1) {
		    			continue;
				}
	    			status = line.nextToken();
	    			strDesc = line.nextToken();
				if(strDesc != null) {
					hMap_Inventory.put(laid, strDesc);
				}
				
	    			// RMVD entries are added to the status and description tables, OK removes
	    			// them, and any other status leaves both tables as they were.
	    			if (status.equalsIgnoreCase("RMVD") == true) {
                        		STATUS_TABLE.put(laid, status);
                        		DESCRIPTION_TABLE.put(laid, strDesc);
	    			}
				else if (status.equalsIgnoreCase("OK") == true) { 
					if (STATUS_TABLE.containsKey(laid)) {
                            			STATUS_TABLE.remove(laid);
                            			DESCRIPTION_TABLE.remove(laid);
					}
	    			}
	    			HW_PART_TABLE.put(laid, line.nextToken());
			} //while
			strDesc = null;
			// The full reply is also handed to the network element to update its own data.
			myrouter.getNetworkElement().setDataFromRtrvCmd(arspmsg);
        	} //returnInventoryData
		
	public void returnEventAlmData(String adata) { 
                // Same parsing as returnEventData but capped at 500 lines, sent as an
                // EventsAndAlarmsMessage; no date and time fields are read, so every token after
                // the service effect goes into the condition string.
                eventData = adata;
                commandComplete = true;
		IStringMessage lsm = null;

		String strDesc[] = null;
		String ntfcncde[] = null;
		String condtype[] = null;
		String srveff[] = null;
		String ocrdat[] = null;
		String ocrtm[] = null;
		String condstr[] = null;

		maxindex = 500;
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(connection_name);
		      lsm = MessagePool.getStringMessage("EventsAndAlarmsMessage");

		aid = new String[maxindex];
		strDesc = new String[maxindex];
		ntfcncde = new String[maxindex];
		condtype = new String[maxindex];
		srveff = new String[maxindex];
		condstr = new String[maxindex];

	       ResponseData rsp = new ResponseData (eventData);
	       	int index = -1;
			
		while(rsp.hasMoreLines() && (index + 1 < maxindex)) {   
                		ResponseData line = new ResponseData (rsp.getLine (), ":,");
				index++;
	          		aid[index] = line.nextToken();
				String[] strVal = new String[2];
				if (aid[index] != null && !aid[index].equals("")) {
					strVal = aid[index].split("-");
				}
				if(hMap_Inventory.containsKey(strVal[0])) {
					strDesc[index] = hMap_Inventory.get(strVal[0]);
				}
				
				String str = line.nextToken();

				if(!(str.equalsIgnoreCase("CR") || str.equalsIgnoreCase("MJ") || str.equalsIgnoreCase("MN") || 
					str.equalsIgnoreCase("CL") || str.equalsIgnoreCase("NA"))) {
		    			condtype[index] = str;
		    			ntfcncde[index] = cu.translateAlarm(line.nextToken());
		    			srveff[index] = "-";
				} else {
		    			ntfcncde[index] = cu.translateAlarm(str);
		    			condtype[index] = line.nextToken();
		    			srveff[index] = line.nextToken();
				}

				String tcondstr = line.nextToken();
				while(line.hasMoreTokens()) {
					tcondstr = tcondstr + line.currentDelimiter() +  line.nextToken();
				}
				String[] strCondstr = null;
				strCondstr = tcondstr.split(",:");

				if(strCondstr.length == 2) {
					tcondstr = strCondstr[1].toString();
				} else if(strCondstr.length == 1) {
					tcondstr = strCondstr[0].toString();
				}
				strCondstr = null;

				condstr[index] = cu.removeEscape(tcondstr);
			}
			
			updateAidName("Alm");
			
			lsm.setStringArray("AID", aid);
			lsm.setStringArray("Description", strDesc);
			lsm.setStringArray("NotificationCode", ntfcncde);
			lsm.setStringArray("ConditionType", condtype);
			lsm.setStringArray("ServiceEffecting", srveff);
			lsm.setStringArray("ConditionString", condstr);

			String doff = CommonUtils.getDateOffset();

			if (doff == null) {
				lsm.setString("DATE_OFFSET", "0:0");
			}
			else {
				lsm.setString("DATE_OFFSET", doff);
			}

			lme.addMessage(lsm);
			router.update(lme);
			
        	} //returnEventAlmData
		
		
		// Replace port AIDs with the matching "AID and port name" entries of the connection info
		private void updateAidName(String type) {
			// AIDs ending in -01 to -04 are replaced with the first entry of the alarm or event
			// name list that starts with that AID, such as an entry beginning "3-02" for AID
			// "3-02"; a missing list leaves every AID unchanged.
			String[] nameAids = null;
			if(type.equals("Alm")) {
				nameAids = router.getConnectionInfo().getStringArray("AlarmAidandPortName");
			} else {
				nameAids = router.getConnectionInfo().getStringArray("EventAidandPortName");
			}
			if(nameAids == null) {
				return;
			}
			for(int i = 0; i < aid.length; i++) {
				if(aid[i] == null || aid[i] == "") {
					continue;
				}
				if(aid[i].endsWith("-01") || aid[i].endsWith("-02") || aid[i].endsWith("-03") || aid[i].endsWith("-04")) {
					for(int j = 0; j < nameAids.length; j++) {
						if(nameAids[j] == null || nameAids[j] == "") {
							continue;
						}
						if(nameAids[j].startsWith(aid[i])) {
							aid[i] = nameAids[j];
							break;
						}
					}
				}
			}
		}	
 
	}  //RemindTask	
    } //OpenConnection
