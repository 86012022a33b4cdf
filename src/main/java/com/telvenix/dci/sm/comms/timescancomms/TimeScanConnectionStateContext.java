/*
 * Keeps one TimeScan connection's current state object and the TL1 listeners that are waiting for
 * replies. Open, close and send calls are passed to the current state. That state starts as a
 * closed state on a new Port and is given this context as its parent. Once the active limit is
 * reached, new listeners wait in a queue, and the oldest one is sent each time an active listener
 * is removed. Incoming responses go through notify, which gives the parsed message to active
 * listeners until one reports it is done.
 */
package com.telvenix.dci.sm.comms.timescancomms;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.IConnectionState;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.comms.PortProperties;
import com.telvenix.dci.sm.comms.port.Port;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.utility.Utility;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class TimeScanConnectionStateContext implements IConnectionContext,
		IConnectionState, IDCI
{
	private IConnectionState currentState;
	/**
	 * Tags run from 0 to CTAG_LIMIT. The counter is incremented before use, so the first tag is 1,
	 * and 999 becomes 1000, which wraps to 0.
	 */
	private static final int CTAG_LIMIT = 999;
	private static final int CTAG_START = 0;
	private int CTAGCounter = CTAG_START;

	private boolean connectionOpen;

	/**
	 * register queues a listener once more than four are active, so five can be active at once and
	 * the sixth waits.
	 */
	private int BUFFER_SIZE = 4;
	/**
	 * The currentListeners Set holds a list of instances that
	 * are waiting for a response.  As responses are received they can
	 * then be notified.
	 */
	private Set currentListeners;
	/**
	 * Filled with addFirst and drained with removeLast, so queued listeners are sent in the order
	 * they arrived.
	 */
	private LinkedList bufferList;
	
	public TimeScanConnectionStateContext()
	{
		super();
		currentListeners = Collections.synchronizedSet(new HashSet());
		bufferList = new LinkedList();
		connectionOpen = false;
		currentState = new TimeScanClosed(this, new Port());
	}
	
	public boolean open(IStringMessage asm)
	{
		// Reset first so that a failed reopen leaves the flag false.
		connectionOpen = false;
		PortProperties openSettings = new PortProperties();
		openSettings.put(CONNECTION_NAME, asm.getString(CONNECTION_NAME));
		openSettings.put(CONNECTION_TYPE, asm.getString(CONNECTION_TYPE));
		openSettings.put(HOST, asm.getString(HOST));
		openSettings.put(PORT, asm.getString(PORT));
		openSettings.put(NETYPE, asm.getString(NETYPE));
		boolean success = open(openSettings);
		if (success)
		{
			connectionOpen = true;
		}
		return success;
	}

	public boolean open(PortProperties openSettings)
	{
		return currentState.open(openSettings);
	}
	
	public synchronized void unregister(ITLListener aRemovable)
	{
		currentListeners.remove(aRemovable);
		// Removing a listener frees one slot, so at most one queued listener is sent here. This
		// runs even when aRemovable was not in the set.
		if (bufferList.size() > 0)
		{
			sendTLCommand((ITLListener) bufferList.removeLast());
		}
	}

	public synchronized void register(ITLListener aRegisterTL)
	{
		if (currentListeners.size() > BUFFER_SIZE)
		{
			bufferList.addFirst(aRegisterTL);
			return;
		}
		sendTLCommand(aRegisterTL);
	}

	private synchronized void sendTLCommand(ITLListener aRegisterTL)
	{
		// The tag is set before getTLCommand is read. A null command still leaves the listener
		// active and waiting for a response.
		setCTAG(aRegisterTL);
		currentListeners.add(aRegisterTL);
		String tlcmd = aRegisterTL.getTLCommand();
		if (tlcmd != null)
			sendTLCommand(tlcmd);
	}

	private void setCTAG(ITLListener aRegisterTL)
	{
		if (++CTAGCounter > CTAG_LIMIT)
		{
			CTAGCounter = CTAG_START;
		}
		aRegisterTL.setCTAG(CTAGCounter);
	}

	public void close(IStringMessage asm)
	{
		connectionOpen = false;
		PortProperties closeSettings = new PortProperties();
		closeSettings.put(CONNECTION_NAME, asm.getString(CONNECTION_NAME));
		Object[] arrayOfBuffered;
		synchronized (this)
		{
			// The queue is emptied before the loop below because each unregister call would
			// otherwise send a queued listener while the connection is closing.
			arrayOfBuffered = bufferList.toArray();
			bufferList.clear();
		}
		for (int i = 0; i < arrayOfBuffered.length; i++)
		{
			((ITLListener) arrayOfBuffered[i]).cancelListener();
		}
		Object[] arrayOfListeners = currentListeners.toArray();
		ITLListener currentTL;
		for (int i = 0; i < arrayOfListeners.length; i++)
		{
			currentTL = (ITLListener) arrayOfListeners[i];
			currentTL.cancelListener();
			unregister(currentTL);
		}
		currentListeners.clear();
		close(closeSettings);
	}
	
	public void close(PortProperties portProperties)
	{
		closePort();
	}

	public void closePort()
	{
		if (currentState != null) 
		{
			currentState.closePort();
		}
	}

	public void sendTLCommand(String aTLout) 
	{
		if (currentState != null)
		{
			currentState.sendTLCommand(aTLout);
		}
		else
		{
			System.out.println("TimeScanConnectionStateContext:currentState NULL: ");
		}
	}

	/**
	 *@see IConnectionState#changeState(IConnectionState)
	 */
	public void changeState(IConnectionState aNewState) 
	{
		currentState = aNewState;
	}

	/**
	 * Notifies the listeners of the response. This routine will
	 * copy the current list of listeners to ensure that
	 * we do not get thread clashes. The result of the processresponse
	 * used to determine if a listener has answered its quest or is still
	 * waiting. If the listener no longer needs to be in the list then
	 * the unregister method is called to perform this task.
	 */
	public synchronized void notify(String aNotify) 
	{
		// The copy lets unregister change the set during the loop. At most one listener finishes
		// per response: the loop stops at the first true, and HashSet order decides which listener
		// is asked first.
		Object[] arrayOfListeners = currentListeners.toArray();
		ITLListener currentTL;
		IStringMessage message = Utility.responseToMessage(aNotify);
		boolean success;
		for (int i = 0; i < arrayOfListeners.length; i++) 
		{
			currentTL = (ITLListener) arrayOfListeners[i];
			success = currentTL.processResponse(message);
			if (success == true) 
			{
				unregister(currentTL);
				break;
			}
		}
		return;
	}
	
	/**
	 * Set only by open(IStringMessage) and close(IStringMessage). Calls to the PortProperties
	 * overloads leave it unchanged.
	 */
	public boolean isConnectionOpen()
	{
		return connectionOpen;
	}
}
