/*
 * Background thread that drains the command queue filled by SimPort. Every 100 ms it wakes,
 * removes each queued command/CTAG pair oldest first (the sender appends at the end and this side
 * removes index 0), and asks the dictionary for a matching reply, which is logged and passed to
 * the connection context. The queue is the same Vector object that SimPort writes to, so the two
 * threads share it.
 */
package com.telvenix.dci.sm.comms.simcontext.simport;

import com.telvenix.dci.sm.comms.simcontext.AbstractGenTstElement;
import com.telvenix.dci.sm.comms.simcontext.SimConnectionStateContext;
import com.telvenix.dci.sm.logging.TL1Log;

import java.util.Vector;

public class SimPortReader  extends Thread
{
	private AbstractGenTstElement simDictionary;
	private SimConnectionStateContext simContext;
	Vector queue;

	boolean keeprunning = true;

	/**
	 * This is the constructor.
	 * 
	 * @param aqueue -
	 *            the queue from which the TL1 data is read
	 * @param aDictionary
	 *            a complete dictionary of TL1 responses/events
	 * @param theContext
	 *            the context to return responses to
	 */
	public SimPortReader(Vector aqueue, AbstractGenTstElement aDictionary,
			SimConnectionStateContext theContext)
	{
		simDictionary = aDictionary;
		simContext = theContext;
		queue = aqueue;
	}

	/**
	 * this is the matcher - it tries to find the TL1 string in the dictionary
	 * and report back the results if found
	 * 
	 * @param aString
	 *            the TL1 command to be matched
	 * @param aCTAG
	 *            the CTAG of the command
	 */
	public void Match(String aString, String aCTAG)
	{
		// A null result means no dictionary entry matched, and nothing is logged or delivered.
		String lTemp = simDictionary.Match(aString, aCTAG);

		if (lTemp != null) // Matched ?
		{
			// Now log the response
			TL1Log.receive(lTemp);
			// notify the parser that there is data available
			simContext.notify(lTemp);
		}
	}

	@Override
	public void run()
	{
		while (keeprunning)
		{
			// An interrupt only cuts the pause short; the loop still drains the queue and stops
			// only when keeprunning is false.
			try
			{
				// wait for a short time
				Thread.sleep(100);

			}
			catch (InterruptedException e)
			{
				// we have nothing to do in the event of interruption
			}

			// is anything queued ?
			while (queue.isEmpty() == false)
			{
				// remove the TL1 command
				String[] cmd = (String[]) queue.remove(0);
				// and ask the matcher to recognize the pattern.  Include the CTAG in the match
				Match(cmd[0], cmd[1]);
			}
		}

	}

}
