/*
 * Sends a batch of up to six TL1 commands through one listener and counts down their responses.
 * addTL1Command queues a message and makes it current. Each getTLCommand call records the current
 * CTAG in the next free slot, then builds text from the current message. processResponse matches a
 * response against every recorded CTAG and returns true only when the expected number of responses
 * has arrived.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

public class SNMPListener extends TLListener
{
	/**
	 * Six parallel slots; index i links a queued command, the CTAG it was sent with and its result
	 * flag.
	 */
	private IStringMessage [] cmd=new IStringMessage[6];
	private String [] ctag=new String[6];
	private boolean [] success=new boolean[6];
	/**
	 * Responses still expected; processResponse returns true when this reaches 0.
	 */
	private int cmdcount=0;

	public SNMPListener(int acmdcount,IPDRouter pdr)
	{
		pdRouter = pdr;

		connNumber = pdRouter.getConnNumber();
		
		cmdcount=acmdcount;
		for (int i=0;i<cmd.length;i++)
		{
			cmd[i]=null;
			ctag[i]=null;
			success[i]=false;
		}
		networkElement = pdRouter.getNetworkElement();

		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	public void addTL1Command(IStringMessage tl1Cmd)
	{
		tl1Command_Message=tl1Cmd;
		for (int i=0;i<cmd.length;i++)
		{
			if (cmd[i]==null)
			{
				cmd[i]=tl1Cmd;
				// Setting i to the length ends the loop after the first free slot. With all six
				// slots full, the message is only kept as the current one.
				i=cmd.length;
			}
		}
	}

	public boolean processResponse(IStringMessage tl1Rsp)
	{
		for (int i=0;i<cmd.length;i++)
		{
			// Null slots never equal a response CTAG, because String.equals(null) is false.
			if (tl1Rsp.getString("CTAG").equals(ctag[i]))
			{
				timer.stop();
				// With cmdcount 3, the first two matches return false and the third returns true.
				cmdcount--;
	   			if (!tl1Rsp.getString("Status").equalsIgnoreCase("COMPLD"))
				{
					success[i]=false;
				}

				notifyACWithResponse(tl1Rsp);

				if(cmdcount==0)
					return true;
				else
	   				return false;
			}
		}
		return false;
	}

	public String getTLCommand()
	{
		for (int i=0;i<ctag.length;i++)
		{
			if (ctag[i]==null)
			{
				ctag[i]=this_ctag;
				// Ends the loop after filling the first empty CTAG slot.
				i=ctag.length;
			}
		}

		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
        String parm = null;
	    lsb.append(":");
	    lsb.append(tl1Command_Message.getString("TID"));
	    lsb.append(":");
	    lsb.append(tl1Command_Message.getString("AID"));
	    lsb.append(":");
	    lsb.append(this_ctag);
	    lsb.append("::");
	    // The list is cut after the last non-empty parameter: Parm1 "a", Parm2 "b" and the rest
	    // empty give "a,b". An empty middle value stays as an empty field, as in "a,,c".
	    if (!tl1Command_Message.getString("Parm4").equalsIgnoreCase(""))
	    {
		    lsb.append( tl1Command_Message.getString("Parm1"));
		    lsb.append( "," + tl1Command_Message.getString("Parm2"));
		    lsb.append( "," + tl1Command_Message.getString("Parm3"));
		    lsb.append( "," + tl1Command_Message.getString("Parm4"));
	    }
	    else if (!tl1Command_Message.getString("Parm3").equalsIgnoreCase(""))
	    {
		    lsb.append( tl1Command_Message.getString("Parm1"));
		    lsb.append( "," + tl1Command_Message.getString("Parm2"));
		    lsb.append( "," + tl1Command_Message.getString("Parm3"));
	    }	    
	    else if (!tl1Command_Message.getString("Parm2").equalsIgnoreCase(""))
	    {
		    lsb.append( tl1Command_Message.getString("Parm1"));
		    lsb.append( "," + tl1Command_Message.getString("Parm2"));
	    }
	    else if (!tl1Command_Message.getString("Parm1").equalsIgnoreCase(""))
	    {
		    lsb.append( tl1Command_Message.getString("Parm1"));
	    }
	    // With all four parameters empty, the command ends in "::;".
	    lsb.append(";");
	    tl1Command = lsb.toString();
		
	    notifyACWithCommand(tl1Command);
	    timer.start();
	    return tl1Command;

	}

}
