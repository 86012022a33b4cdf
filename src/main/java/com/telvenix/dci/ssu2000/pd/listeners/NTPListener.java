/*
 * Tracks a batch of up to five NTP TL1 commands and finishes once the expected number of replies
 * has arrived. Each command is added with addTL1Command and then built with getTLCommand, which
 * records the CTAG in use at that moment in the next free slot. processResponse matches a reply
 * against all recorded CTAGs, counts down the outstanding total and returns true when it reaches
 * zero.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

public class NTPListener extends TLListener
{
    /**
     * Parallel five-slot arrays: cmd holds the added commands, ctag holds the CTAG of each built
     * command, and success marks which slots have been answered with COMPLD.
     */
    private IStringMessage cmd[] = new IStringMessage[5];
    private String ctag[] = new String[5];
    private boolean success[] = new boolean[5];
    /**
     * Number of replies still expected; it starts as the constructor argument and drops by one for
     * each matched reply.
     */
    private int cmdcount = 0;

    public NTPListener(int commandCount,IPDRouter router)
    {
        pdRouter = router;
        connNumber = pdRouter.getConnNumber();
        cmdcount = commandCount;

        for(int i=0;i<cmd.length;i++)
        {
            cmd[i] = null;
            ctag[i] = null;

            // Slots below commandCount start as unanswered, and the spare slots above it start as
            // true so that only real commands can count as outstanding.
            if(i < cmdcount)
            {
                //means component has to be set
                success[i] = false;
            }
            else
            {
                success[i] = true;
            }
        }

        networkElement = pdRouter.getNetworkElement();
        timer = new javax.swing.Timer(timeout*1000, this);
        timer.setRepeats(false);
    }

    //----------------------------------------------------------------------------

    public void addTL1Command(IStringMessage tl1Cmd)
    {

        // The newest command also becomes tl1Command_Message, which getTLCommand builds from, so
        // each addTL1Command must be followed by its own getTLCommand call.
        tl1Command_Message = tl1Cmd;
        for(int i=0;i<cmd.length;i++)
        {
            if(cmd[i] == null)
            {
                cmd[i] = tl1Cmd;
                // Setting i to the array length ends the loop after the first free slot is filled;
                // when all five slots are taken the command is not stored in cmd.
                i= cmd.length;
            }
        }

    }

    //----------------------------------------------------------------------------

    /**
     * process the returned response
     *
     * @param tl1Response  contains some infomations regading the responded messge
     * @return <code>true</code> once all commands have been answered, <code>false</code> otherwise
     * @see com.telvenix.dci.sm.messaging.IStringMessage
     */

    public boolean processResponse(IStringMessage tl1Response)
    {
        int index = 0;

        for(int i=0;i<cmd.length;i++)
        {
            // A reply whose CTAG matches any recorded slot counts; a repeated reply with the same
            // CTAG is counted again.
            if(tl1Response.getString("CTAG").equals(ctag[i]))
            {
              timer.stop();
              index = i;
              cmdcount--;
              if(tl1Response.getString("Status").equalsIgnoreCase("COMPLD"))
              {
                success[index] = true;
              }
              else
              {
                DCILog.warning("NTPListener::processResponse","CommandFailure",tl1Command,
                          tl1Response.getString("Status"),
                          tl1Response.getString("ErrCode"));
              }
              notifyACWithResponse(tl1Response);
              // For example, with commandCount 2 the first matching reply leaves 1 and returns
              // false, and the second leaves 0 and returns true.
              if(cmdcount == 0)
                return true;
              else
                return false;
            }
        }

        //return false if ctag does not match
        return false;

    }

    //----------------------------------------------------------------------------

    public String getTLCommand()
    {
        //set the outgoing ctag
        for(int i=0;i<ctag.length;i++)
        {
            // Pairs the current this_ctag with the first empty slot so that processResponse can
            // recognize the reply to this command.
            if(ctag[i] == null)
            {
                ctag[i] = this_ctag;
                i = ctag.length;
            }
        }


        StringBuffer commandBuffer = new StringBuffer(tl1Command_Message.getString("Command"));
        String parm = null;
        commandBuffer.append (":");
        commandBuffer.append (tl1Command_Message.getString("TID"));
        commandBuffer.append (":");
        commandBuffer.append ((tl1Command_Message.getString("AID")));
        commandBuffer.append (":");
        commandBuffer.append (this_ctag);
        commandBuffer.append ("::");
	// The parameters written are those up to the highest non-empty one; in the Parm3 case Parm4 is
	// empty and still appended, so Parm1 "a", Parm2 "b", Parm3 "c" gives "::a,b,c,;", and "::" is
	// always written even when there are no parameters.
	if( !((tl1Command_Message.getString("Parm4")).equalsIgnoreCase("")) )
	{
	  commandBuffer.append (tl1Command_Message.getString("Parm1"));
		commandBuffer.append ( ","+tl1Command_Message.getString("Parm2"));
	  commandBuffer.append ( ","+tl1Command_Message.getString("Parm3"));
	  commandBuffer.append ( ","+tl1Command_Message.getString("Parm4"));

	}
	else if( !((tl1Command_Message.getString("Parm3")).equalsIgnoreCase("")) )
	{
	  commandBuffer.append (tl1Command_Message.getString("Parm1"));
	  commandBuffer.append ( ","+tl1Command_Message.getString("Parm2"));
	  commandBuffer.append ( ","+tl1Command_Message.getString("Parm3"));
          commandBuffer.append ( ","+tl1Command_Message.getString("Parm4"));
	}
        else if( !((tl1Command_Message.getString("Parm2")).equalsIgnoreCase("")) )
	{
	  commandBuffer.append (tl1Command_Message.getString("Parm1"));
	  commandBuffer.append ( ","+tl1Command_Message.getString("Parm2"));
        }
        else if( !((tl1Command_Message.getString("Parm1")).equalsIgnoreCase("")) )
	{
	  commandBuffer.append (tl1Command_Message.getString("Parm1"));
	}
        commandBuffer.append(";");
        tl1Command = commandBuffer.toString();

        // Each built command is announced to auto customers and restarts the single shared timer.
        notifyACWithCommand(tl1Command);
        timer.start();
        return tl1Command;


    }

}
