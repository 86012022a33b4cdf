/*
 * Stands in as a test router: it keeps the network element, TID, connection info, connection flags
 * and serial that callers set and read back. Its update method captures incoming change envelopes
 * into public fields that tests can inspect. An envelope matches either by the message ID of its
 * first message or by the envelope address. A match either replaces testenvelope or is appended to
 * testenvelopes, and every match sets testcomplete. Nothing here clears testcomplete, datachanges
 * or the captured envelopes, so they accumulate across calls to update.
 */
package com.telvenix.dci.sm.pd.test;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;

import java.util.Iterator;

public class PDRouter	
				implements IPDRouter, IDCI
{
	
	/**
	 * Set only through setNetworkElement and returned as is by getNetworkElement; null until then.
	 */
	INetworkElement 	ne 					= null;	
	/**
	 * Null until setTid is called; read back by getTid.
	 */
	String				tid					= null;
	
	// Test Stuff
	public boolean				testcomplete 		= false;
	/**
	 * Holds only the most recent single-envelope match, so a later match of any single-envelope
	 * kind overwrites it.
	 */
	public IMessageEnvelope		testenvelope 		= null;
	/**
	 * Filled starting at index 1, because update increments datachanges before storing; slot 0
	 * stays null.
	 */
	public IMessageEnvelope		testenvelopes[]	 	= new IMessageEnvelope[20];
	/**
	 * Count of envelopes captured by address into testenvelopes, and also the index of the one
	 * written last.
	 */
	public int					datachanges			= 0;
	/**
	 * True by default, so every update logs the address and first message and also prints the
	 * message to standard output.
	 */
	boolean debug = true;	
	
	/**
	 * Returned by getConnectionInfo; null until setConnectionInfo is called.
	 */
	IStringMessage conninfo	= null;
	/**
	 * Both flags start false and change only through their setters; nothing in this class acts on
	 * them.
	 */
	boolean openConnection = false;
	boolean logonRequired = false;
	
	/**
	 * Compared with the message ID of the first message, not with the envelope address.
	 */
	public static final String INITIALCONFIGINFO_MESSAGE = "InitialConfigInfoMessage";
	/**
	 * Compared with the envelope address, unlike INITIALCONFIGINFO_MESSAGE.
	 */
	public static final String LEDINFO_COMMAND = "LEDInfo";
	
	/**
	 * Starts non-null, so getPRS50Serial does not return null before setPRS50Serial is called.
	 */
	String prs50Serial = "";
	
	/**
	 * Records incoming envelopes so the tests can check them and flags the test as complete.
	 */
	@Override
	public void update(IMessageEnvelope changeMessage)
	{
		// Only the first message of the envelope is examined; an envelope with no messages makes
		// next() throw NoSuchElementException.
		Iterator iterator = changeMessage.getMessages();	
		// The cast assumes the first message is an IStringMessage; any other type throws
		// ClassCastException.
		IStringMessage msg = (IStringMessage) iterator.next();
		
		if (debug)
		{		
			DCILog.debug("Test PDRouter:update: "+changeMessage.getAddress());
			DCILog.debug("First Message: "+msg.getObjectAsString());
			// TL1WindowCommand envelopes are logged but not echoed to standard output.
			if (!changeMessage.getAddress().equals("TL1WindowCommand"))
				System.out.println(msg.getObjectAsString());
		}
		
		// The checks below are independent ifs, not else-ifs, so one envelope can match both this
		// message-ID test and an address test and be handled by each.
		if (msg.getMessageID().equals(INITIALCONFIGINFO_MESSAGE))
		{
			testenvelope = changeMessage;
			testcomplete = true;

		}
		
		
		if (msg.getMessageID().equals("NotifyTL1CommandMessage"))
		{
		}
		
		if (msg.getMessageID().equals("NotifyTL1ResponseMessage"))
		{
		}

		
		// Each address in this group that matches stores the whole envelope into testenvelope,
		// replacing any earlier one.
		if (changeMessage.getAddress().equals("test catcher"))
		{
			testenvelope = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals(LEDINFO_COMMAND))
		{
			testenvelope = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("NewConnection"))
		{
			testenvelope = changeMessage;
			testcomplete = true;
		}
		
		// The S1A and S2A addresses listed here are collected rather than replaced: after S1A01
		// then S1A02 arrive, datachanges is 2, testenvelopes[1] holds the first envelope and
		// testenvelopes[2] the second.
		if (changeMessage.getAddress().equals("S1A01"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S1A02"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S1A03"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S1A03-01"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S1A04"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S1A04-01"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S1A05"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S1A06"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S1A06-01"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S1A06-02"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S1A06-03"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S1A07"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S1A07-01"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S1A07-02"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S1A07-03"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S1A08"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S1A09"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S1A10"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S1A11"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S1A12"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S2A01"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S2A02"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S2A03"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S2A04"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S2A05"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S2A06"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S2A07"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S2A08"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S2A09"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S2A10"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S2A11"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S2A12"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("S2A13"))
		{
			datachanges++;
			testenvelopes[datachanges] = changeMessage;
			testcomplete = true;
		}
		
		// Like test catcher, LEDInfo and NewConnection above, these addresses keep only the latest
		// envelope.
		if (changeMessage.getAddress().equals("COMM"))
		{
			testenvelope = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("SYS"))
		{
			testenvelope = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("ENG"))
		{
			testenvelope = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("INP-A"))
		{
			testenvelope = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("INP-B"))
		{
			testenvelope = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("PORT-A"))
		{
			testenvelope = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("PORT-B"))
		{
			testenvelope = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("OUT-A"))
		{
			testenvelope = changeMessage;
			testcomplete = true;
		}
		if (changeMessage.getAddress().equals("OUT-B"))
		{
			testenvelope = changeMessage;
			testcomplete = true;
		}		
		

		
	}

	@Override
	public void processCommand(IMessageEnvelope aMessageEnvelope)
	{

	}
	
	/**
	 * Returns the Network Element to which the PD should communicate.
	 */
	 @Override
	public INetworkElement getNetworkElement()
	{
		return ne;
	}
		
	/**
	 * Sets the NE to which the PD should communicate.
	 */
	 @Override
	public void setNetworkElement(INetworkElement aNE)
	{
		// Logged only when debug is on; the value is stored even when it is null.
		if (debug) DCILog.debug("Test PDRouter:setNetworkElement: "+aNE);
		ne = aNE;
	}

	/**
	 *	Informs the PDRouter of the current TID.
	 */
	 @Override
	public void setTid(String atid)
	{
		tid = atid;
	}


	 /**
	  * Return the Connection information for the current NetworkElement
	  */
	 @Override
	 public IStringMessage getConnectionInfo()
	 {
		 return conninfo;
	 }
	 
	 /**
	  * Sets the Connection Information for the NetworkElement.
	  */
	 @Override
	 public void setConnectionInfo(IStringMessage aConnInfo)
	 {
		 conninfo = aConnInfo;
	 }

	 /**
	  * Returns the Tid for the NetworkElement.
	  */
	 @Override
	 public String getTid()
	 {
		 return tid;
	 }

	 /**
	  * Returns the status of the connection to the NetWorkElement
	  */
	 @Override
	 public boolean isConnectionOpen()
	 {
		 return openConnection;
	 }
	 
	 /**
	  * Sets the status of the connection to the NetworkElement
	  */
	 @Override
	 public void setConnectionOpen(boolean avalue)
	 {
		 openConnection = avalue;
	 }

	 /**
	  *  Returns the value if the NetworkElement needs to login.
	  */
	 @Override
	 public boolean isLogonRequired()
	 {
		 return logonRequired;
	 }
	 
	 /**
	  *  Sets the value if the NetworkElement needs to login.
	  */
	 @Override
	 public void setLogonRequired(boolean avalue)
	 {
		 logonRequired = avalue;
	 }
	 
	 
	 @Override
	 public int getConnNumber()
	 {
		 // Always 0, whatever connection state has been set.
		 return 0;
	 }

	/**
	 * Sets the PRS50 serial number to the PDRouter.
	 * @param astr
	 */
	 @Override
	 public void setPRS50Serial(String astr)
	 {
		 prs50Serial = astr; 
	 }

	 /**
	 * Returns the PRS50 serial number from the PDRouter.
	 */
	@Override
	public String getPRS50Serial()
	{
		 return prs50Serial;
	}

}
