package com.telvenix.dci.tsg3800.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.tsg3800.pd.listeners.PerfFilterListener;
import com.telvenix.dci.tsg3800.pd.utility.CommonUtils;

import java.util.Iterator;

/**
 * The GetInputPorts command is a ICommand which returns the Input Ports
 * available for Reference Port Selection and Quality Level Selection.
 * <p>
 *
 * The command input:<br>
 * {@link GetInputPortsMessage GetInputPortsMessage}<br>
 * {@link IOMessage IOMessage}
 * <p>
 *
 * The command output:<br>
 * {@link InputPortsMessage InputPortsMessage}
 *
 * @see com.telvenix.dci.sm.context.ICommand Interface ICommand
 */

public class GetInputPorts implements ICommand, ITSG3800
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private boolean commandComplete = false;
	private String eventData = null;
	private IMessageEnvelope redEnvelope;
	/**
	 * Four card slots with at most three ports each fill at most 12 of these 13 entries. The same
	 * index is shared by aids and valid.
	 */
	private String[] aids = new String[13];
	private boolean[] valid = new boolean[13];
	private String type = null;
	private CommonUtils cu = new CommonUtils();
    int potentialCount = 0;
    int respondCount = 0;
    boolean commandInProcess = true;
    INetworkElement ne = null;

    // Static variables
    private static String[] MTIEAids = null;
    private static String[] TDEVAids = null;
    private static String[] PhaseAids = null;
    private static String[] FreqAids = null;
    private static long MTIETime = 0;
    private static long TDEVTime = 0;
    private static long PhaseTime = 0;
    private static long FreqTime = 0;
    private static int MTIEIndex = 0;
    private static int TDEVIndex = 0;
    private static int PhaseIndex = 0;
    private static int FreqIndex = 0;
	private static INetworkElement oldNE = null;
    
    // Non-static variables
    String[] validAids = new String[13];
	int vindex = 0;

	/**
	 * Execute command English.
	 * Input:
	 * <UL>
	 * <LI>envelope GetInputPortsMessage</LI>
	 * <LI>IO Message</LI>
	 * </UL>
	 *<p>
	 *Retrieves the Reference Input Ports available for the Reference Selection and
	 *Quality Level Selection for each of the measurement types; MTIE, TDEV, Phase,
	 *and Frequency.  Since the actual Port numbers may vary from connection to
	 *connection, each time this command is issued and Inputs are valid it determines
	 *the Inputs configured and which Ports are in use and builds the lists.  The
	 *first time a particular measurement type list is built, it is saved on a class
	 *static and a set interval is set for determining if it should be rebuilt.  An
	 *interval is set for each measurement type since how often each can be requested.
	 *MTIE and Frequency are every 30 minutes, TDEV is every 30 minutes, and Phase
	 *is every 5 minutes.  For all subsequent requests, the static list is returned.
	 *<p>
	 *The command is processed by retrieving status information and returning the Input
	 *Ports list.
	 **/
	public void execute( IMessageEnvelope ame, IObjectMessage aom )
	{
		redEnvelope = ame;
		
		// Verify the input messages for the command
		if( !protocolViolation( ame ) )
		{
			// Initialize the class' attributes
			router = (IPDRouter) aom.getObject( "PDRouter" );
			ne = (INetworkElement) aom.getObject( "NetworkElement" );
            // This is a reference comparison. Any other network element object, including the
            // first after startup, empties all four caches and resets their timestamps, so each
            // type is rebuilt on its next request.
            if (ne == oldNE)
            {
            	oldNE = ne;
            }
            else
            {
                MTIEAids = null;
                TDEVAids = null;
                PhaseAids = null;
                FreqAids = null;
                MTIETime = 0;
                TDEVTime = 0;
                PhaseTime = 0;
                FreqTime = 0;
                MTIEIndex = 0;
                TDEVIndex = 0;
                PhaseIndex = 0;
                FreqIndex = 0;
            	oldNE = ne;
            }
			connectionContext = ConnectionStateContext.getConnectionStateContext();

			// Loop through each of the command input messages
			Iterator it = ame.getMessages();
			while( it.hasNext() )
			{
				IStringMessage msg = (IStringMessage)it.next();
				// Each input message gets its own reply envelope, so a multi-message request
				// produces one InputPortsMessage per message.
				IMessageEnvelope lme = MessagePool.getMessageEnvelope( redEnvelope.getReturnAddress() );
				IStringMessage lsm = MessagePool.getStringMessage( "InputPortsMessage" );

				type = msg.getString( "Type" );

				// Determine if the list is already built or needs to be
				if ( newListNeeded(type) )
				{
                    // The index starts at -1 so the first increment lands on slot 0. Afterwards
                    // index + 1 is the number of candidate AIDs.
                    int index = -1;
                    
                    // Step 1: Determine the available facility cards.
                    IStringMessage configinfo = ne.getInitialConfigInfo();
                    String[] status = configinfo.getStringArray("Status");
                    String[] conaids = configinfo.getStringArray("AID");
                    
                    // Only entries 6 through 9 of the configuration arrays are examined as
                    // facility cards. Cards whose status is not OK, compared case-insensitively,
                    // contribute nothing.
                    for (int i = 6; i < 10; i++)
                    {
                        if (status[i] != null && status[i].equalsIgnoreCase("OK"))
                        {
                            IStringMessage tempMsg = ne.returnParmData(conaids[i]);
                            // A "Ports" value of "1" adds the card AID with "-1". A value of "3"
                            // adds "-1", "-2" and "-3", so card X yields. Any
                            // other value adds nothing.
                            if(tempMsg.getString("Ports").equals("1"))
                            {
                                index++;
                                aids[index] = conaids[i] + "-1";
                            }
                            if(tempMsg.getString("Ports").equals("3"))
                            {
                            	index++;
                                aids[index] = conaids[i] + "-1";
                            	index++;
                                aids[index] = conaids[i] + "-2";
                            	index++;
                                aids[index] = conaids[i] + "-3";
                            }
                        }
                    }
				
                    // returnResponse ends the wait once its response count reaches this number.
                    potentialCount = index + 1;
                    respondCount = 0;
                    valid = new boolean[13];
					// The flag is cleared first so the wait loop is skipped when no ports were
					// found. It is set again as soon as any listener is registered.
					commandInProcess = false;
					for (int i = 0; i <= index; i++)
					{
						IStringMessage lcmd_msg = MessagePool.getStringMessage( "TL1CommandMessage" );
						lcmd_msg.setString( "AID", aids[i] );

						// Create and register the listener for response back Command Completed or Denied
						PerfFilterListener pfl = new PerfFilterListener( this, i, type, lcmd_msg, aom );
						connectionContext.register( pfl );
						commandInProcess = true;
					}
                    
					// Wait up to 1 and a half minutes for all responses before proceeding
					int loopCount = 0;
					// The wait is at most 180 polls of 500 ms, which is 90 seconds. It ends
					// earlier when returnResponse clears the flag. Any port that has not answered
					// by then counts as invalid.
					while(commandInProcess)
                    {
                       // An interrupt is ignored, and the wait simply continues.
                       try{Thread.sleep(500);}catch(InterruptedException e){}
                       loopCount++;
                       if (loopCount > 180) commandInProcess = false; 
                    }
 
                    // Slot 0 of validAids is left empty because sort overwrites or drops it.
                    // vindex ends as the count plus one, so two valid ports give vindex 3 with
                    // entries in slots 1 and 2.
                    vindex = 1;
                    validAids = new String[13];
                    for (int i = 0; i < 13; i++)
                    {
						if (valid[i])
						{
							vindex++;
							validAids[vindex-1] = aids[i];
						}
                    }
                    
                    // Any type other than MTIE, TDEV or Phase is cached as Frequency.
                    // protocolViolation admits only "Frequency" as the fourth type.
                    if (type.equals("MTIE"))
                    {                           
                        // The static holds the same array object as the instance field, not a
                        // copy.
                        MTIEAids = validAids;
                        MTIETime = System.currentTimeMillis();
                        MTIEIndex = vindex;
                    }
                    else if (type.equals("TDEV"))
                    {
						TDEVAids = validAids;
						TDEVTime = System.currentTimeMillis();
						TDEVIndex = vindex;
                    }
                    else if (type.equals("Phase"))
                    {
						PhaseAids = validAids;
						PhaseTime = System.currentTimeMillis();
						PhaseIndex = vindex;
                    }
                    else
                    {
						FreqAids = validAids;
						FreqTime = System.currentTimeMillis();
						FreqIndex = vindex;
                    }
				} // end if newListNeeded(type)

				// Create and initialize the message to return AIDs
                lsm.setStringArray( "Aids", sort(validAids,vindex) );

				// Add message to the OUT envelope and return
				lme.addMessage( lsm );
				router.update( lme );
			}
		} // end if protocolViolation
	} // end execute

	/**
	 * Perform general protocol verification on the message envelope left at input
	 * queue.
	 **/
	private boolean protocolViolation( IMessageEnvelope ame )
	{
		// A single bad message rejects the whole envelope. Every message must be a
		// GetInputPortsMessage with one of the four known types.
		boolean invalid = false;

		// The ame does have a return address
		if( ame.getReturnAddress() == null )
		{
			invalid = true;
		}

		// The ame does have a valid command message id
		if( !invalid ) 
		{
			Iterator it = ame.getMessages();
			while( it.hasNext() )
			{
				IStringMessage msg = (IStringMessage)it.next();
				String id  = msg.getMessageID();
				if( !id.equals( "GetInputPortsMessage" ))
				{
					invalid = true;
				}
				
				String type = msg.getString( "Type" );
				if( !type.equals( "MTIE" ) && !type.equals( "TDEV" ) && !type.equals( "Phase" ) && !type.equals( "Frequency" ) )
				{
					invalid = true;
				}
			}
		}
		
		if( invalid )
		{
			DCILog.error( "GetInputPorts::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null );
			DCILog.debug( ame.showEnvelopeContents() );
		}

		return( invalid );
	}

	/**
	 * Record a response for the perf data command on the given port index.
	 *  
	 */
	public void returnResponse( boolean hasData, int index )
	{
		// Listeners call this with the index they were created with. The wait ends only when the
		// count matches potentialCount exactly.
		valid[index] = hasData;
		respondCount++;
		if (respondCount == potentialCount)
		{
			commandInProcess = false;
		}
	}

    /**
     * Sort the list moving the Reference AID to the Head of the list.
     *   
     */
    private String[] sort(String[] aaids, int alen)
    {
        String[] saids = null;

    	// With alen 1 no port was valid, so an empty array is returned before the reference AID is
    	// queried.
    	if (alen == 1)
    	{
    		return new String[0];
    	}
        saids = new String[alen];
        for (int i = 0; i < alen; i++)
        {
            saids[i] = aaids[i];
        }
        
        IStringMessage lmsg = ne.returnParmData("SYS");
        String refaid = lmsg.getString("Reference AID: ");

        int maxindex = alen;
        // A reference AID beginning with "INP" and longer than three characters is put at the head
        // of the list. Its later duplicate is removed by shifting the following entries left. For
        // example, [_, A, R, B] with reference R becomes [R, A, B]. If R is not in the list it is
        // still prepended, and the length stays alen.
        if (refaid.startsWith("INP") && refaid.length() > 3)
        {
            saids[0] = refaid;
            boolean reffound = false; 
            for (int i = 1; i < alen; i++)
            {
                if (reffound)
                {
                    saids[i-1] = saids[i];
                }
                
                if (saids[i].equals(refaid))
                {
                    reffound = true;
                }
            }
            if (reffound) maxindex--;
        }
        else
        {
            // When there is no usable reference AID, the empty slot 0 is dropped by shifting
            // everything one place left.
            for (int i = 1; i < alen; i++)
            {
                saids[i-1] = saids[i];
            }
            maxindex--;
        }
            
        String[] sortedAids = new String[maxindex];
        for (int i = 0; i < maxindex; i++)
        {
            sortedAids[i] = saids[i];
        }

        return sortedAids;
    }

    /**
     * Check if a new AID list needs to be built.
     *      
     * @param atype The test type.
     */       
    private boolean newListNeeded( String atype )
    {
    	boolean retvalue = false;
        // The timestamps start at 0, so the first request for each type always builds a new list.
        long currentTime = System.currentTimeMillis();
        
        // Lists expire after 30 minutes, the Phase list after 5 minutes
        if (atype.equals("MTIE"))
        {
            // 1800000 ms is 30 minutes. The Phase limit of 300000 ms is 5 minutes.
            if (currentTime > (MTIETime + 1800000L))
            {
            	retvalue = true;
            }
            else
            {
                // The cached list is loaded into the instance fields that execute passes to sort.
                validAids = MTIEAids;
                vindex = MTIEIndex;
            }
        }
        else if (atype.equals("TDEV"))
        {
            if (currentTime > (TDEVTime + 1800000L))
            {
            	retvalue = true;
            }
            else
            {
                validAids = TDEVAids;
                vindex = TDEVIndex;
            }
        }
        else if (atype.equals("Phase"))
        {
            if (currentTime > (PhaseTime + 300000L))
            {
            	retvalue = true;
            }
            else
            {
                validAids = PhaseAids;
                vindex = PhaseIndex;
            }
        }
        else
        {
            if (currentTime > (FreqTime + 1800000L))
            {
            	retvalue = true;
            }
            else
            {
                validAids = FreqAids;
                vindex = FreqIndex;
            }
        }
        
        return retvalue;
    }	
}
