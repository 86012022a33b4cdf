/*
 * Routes TL commands over a serial link and passes responses back to the listeners that sent them,
 * delegating port work to a current state that starts closed. register gives each listener a CTAG
 * and sends its command, or queues the listener once too many are active. unregister frees a slot
 * and sends the oldest queued listener. notify parses a response, gives it to the first active
 * listener that accepts it, and gives it to every event listener. A listener with no command
 * becomes an event listener.
 */
package com.telvenix.dci.sm.comms.serialcontext;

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

/**
 * This class is responsible for managing the list of
TLListener objects.  This class will in turn receive all the TL
responses from the Port.  This class will also be responsible for
the CTAG...
 */

public class SerialContext implements IConnectionContext, IConnectionState, IDCI
{
	/**
	 * Every port operation is delegated to this state, and states replace it through changeState.
	 */
	private IConnectionState currentState;
	private static final int CTAG_LIMIT = 999;
	private static final int CTAG_START = 0;
	/**
	 * Holds the last CTAG handed out; it is pre-incremented, so the first listener gets 1 and
	 * later values cycle through 0 to 999.
	 */
	private int CTAGCounter = CTAG_START;
	/**
	 * register queues only when the active set already holds more than this many, so with 3 up to
	 * four commands are in flight at once.
	 */
	private int BUFFER_SIZE = 3;
	private Set currentListeners = Collections.synchronizedSet(new HashSet());
	/**
	 * Listeners are added at the front and taken from the back, so they are sent in arrival order.
	 */
	private LinkedList bufferList = new LinkedList();
	/**
	 * Event listeners get every response but are removed from the active set as soon as they
	 * register.
	 */
	private Set evtListeners = Collections.synchronizedSet(new HashSet());
	private boolean connectionOpen = false;

	public SerialContext()
	{
		this.currentState = new SerialClosed(this, new Port());
	}

    /*
     *  Opens the connection using the settings carried in the message.
     *
     */
     public boolean open(IStringMessage asm){
			 connectionOpen = false;

		   PortProperties openSettings = new PortProperties();

		   openSettings.put("ConnectionName",asm.getString("ConnectionName"));
		   openSettings.put("ConnectionType",asm.getString("ConnectionType"));
		   openSettings.put("Port",asm.getString("CommunicationsPort"));
		   openSettings.put("UserName",asm.getString("UserName"));
		   openSettings.put("Password",asm.getString("Password"));
		   openSettings.put("Baud",asm.getString("Baud"));
		   openSettings.put("Phone",asm.getString("Phone"));
		   openSettings.put("NetworkElementType",asm.getString("NetworkElementType"));
			 // A value of 0 makes register queue once one listener is active, so commands go out
			 // one at a time.
			 if (asm.getString("NetworkElementType").equals("TIMEHUB") || asm.getString("NetworkElementType").equals("TIMESOURCE 3x00")){
			 	 BUFFER_SIZE = 0;
			} 

			 boolean success = open(openSettings);
			 // connectionOpen is set only here; calling open(PortProperties) directly leaves it
			 // false.
			 if (success){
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
		// Each removal frees one slot, which the oldest queued listener takes.
		if (bufferList.size()>0){
			sendTLCommand((ITLListener)bufferList.removeLast());
		}	
	}

	public synchronized void register(ITLListener aRegisterTL)
	{
		System.out.println("currentListeners.size(): " + currentListeners.size());
		if(currentListeners.size() > BUFFER_SIZE)
		{
			bufferList.addFirst(aRegisterTL);
		}
		else
		{
			sendTLCommand(aRegisterTL);
		}
	}

	private synchronized void sendTLCommand(ITLListener aRegisterTL)
	{
		setCTAG(aRegisterTL);
		currentListeners.add(aRegisterTL);
		String tlcmd = aRegisterTL.getTLCommand();

		if(tlcmd != null){
			sendTLCommand(tlcmd.trim());
		}
		else{
			// A null command marks an event-only listener: it leaves the active set at once, which
			// also lets a queued listener be sent.
			evtListeners.add(aRegisterTL);
			this.unregister(aRegisterTL);
		}
	}

	private void setCTAG(ITLListener aRegisterTL)
	{
		// Example: at 999 the increment gives 1000, which is above CTAG_LIMIT, so the tag wraps to
		// 0.
		if(++CTAGCounter > CTAG_LIMIT)
		{	
			CTAGCounter = CTAG_START;
		}
		
		aRegisterTL.setCTAG(CTAGCounter);
	}

    /**
     *  This method is used to close the connection based on the connection setting.
     *
     * @param asm a StringMessage with connection setting
     */
     public void close(IStringMessage asm){

        connectionOpen = false;
        PortProperties closeSettings = new PortProperties();
        closeSettings.put("ConnectionName",asm.getString("ConnectionName"));

        /* cancel all pending requests */
        Object[] arrayOfBuffered;
        synchronized(this){
            // The queue is emptied under the lock first, so the unregister calls below find
            // nothing to send while closing.
            arrayOfBuffered = bufferList.toArray();
            bufferList.clear();
        }
        for(int i=0;i<arrayOfBuffered.length;i++){
            ((ITLListener)arrayOfBuffered[i]).cancelListener();
        }
        Object[] arrayOfListeners = currentListeners.toArray();
        // Iterates a copy because unregister changes the set.
        ITLListener currentTL;
        for(int i=0;i<arrayOfListeners.length;i++){
            currentTL = (ITLListener)arrayOfListeners[i];
            currentTL.cancelListener();
            this.unregister(currentTL);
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
		currentState.closePort();
	}

	public synchronized void sendTLCommand(String aTLout)
	{
		if(aTLout != null)
		{
			currentState.sendTLCommand(aTLout);
		}
	}

	public void changeState(IConnectionState aNewState)
	{
		currentState = aNewState;
	}

	public synchronized void notify(String aNotify)
	{
		String aString = aNotify;

		ITLListener currentTL;
		// Copies let unregister change the sets while the loops run.
		Object[] arrayOfListeners = currentListeners.toArray();
		Object[] evtOfListeners = evtListeners.toArray();
		IStringMessage message = Utility.responseToMessage(aString);

		for(int i = 0; i < arrayOfListeners.length; i++)
		{
			currentTL = (ITLListener)arrayOfListeners[i];

			// Only the first listener that accepts the response is unregistered, and the break
			// keeps later listeners from seeing it.
			if(currentTL.processResponse(message))
			{
				this.unregister(currentTL);
				break;
			}
		}

		// Event listeners see every response, whether or not an active listener matched it.
		for(int i = 0; i < evtOfListeners.length; i++)
		{
			currentTL = (ITLListener)evtOfListeners[i];
			currentTL.processResponse(message);
		}
	}

	public boolean isConnectionOpen(){
	 	return connectionOpen;
	 }	
}
