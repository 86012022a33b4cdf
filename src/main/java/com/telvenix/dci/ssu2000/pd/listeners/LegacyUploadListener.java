/*
 * Drives a LOAD-LEGACY firmware upload and passes its progress and final outcome to a
 * LegacyFirmwareUpload command. getTLCommand builds the command that is sent from the "Parameter"
 * field, shows auto customers a version built from Parm1 and Parm2, and starts a one-shot timer.
 * processResponse sorts each reply by looking for BUSY, then for this listener's CTAG, then for
 * FAILED, COMPLETED and finally the status value, in that order. Every branch that finishes the
 * upload resets the shared LegacyFirmwareUpload.upPercent counter and sets AUTO_REFRESH to ENABLED
 * in the router's connection info.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ssu2000.pd.commands.LegacyFirmwareUpload;

/**
 * This class listens for responses of the commands sent by
 * an Auto customer to retrieve upload legacy firmware and
 * to load an upgrade legacy file on to NE.
 * Commands include LOAD-LEGACY.
 *
 *@see TLListener
 */
public class LegacyUploadListener extends TLListener
{

    /**
     * Receives progress strings, status words and the final COMPLETED, FAILED or BUSY text through
     * returnUploadInfo.
     */
    LegacyFirmwareUpload fwupload;
    //--------------------------------------------------------------------
    /**
     * Constructor method.
     * Initializes the attributes required
     *
     * @param fwUpload the upload command receiving progress information
     * @param tl1Cmd tl1command
     * @param router interface to the PD router system
     * @see com.telvenix.dci.ssu2000.pd.commands.LegacyFirmwareUpload
     */
    public LegacyUploadListener(LegacyFirmwareUpload fwUpload, IStringMessage tl1Cmd, IPDRouter router)
    //--------------------------------------------------------------------
    {
        tl1Command_Message             =    tl1Cmd;
        pdRouter                       =    router;
        connNumber                     =    pdRouter.getConnNumber();
        fwupload                       =    fwUpload;
        networkElement                 =    pdRouter.getNetworkElement();
        timer = new javax.swing.Timer(timeout*1000, this);
        timer.setRepeats(false);
    }

    //-----------------------------------------------------------------------

    /**
     * process the returned response
     *
     * @param tl1Response  contains the infomations regarding the responded messge
     * @return true  if the response has been handled, false otherwise
     * @see com.telvenix.dci.sm.messaging.IStringMessage
     */
    public boolean processResponse(IStringMessage tl1Response)
    //---------------------------------------------------------------------
    {

        // BUSY is checked before the CTAG, so a reply with BUSY in either its comment or its SID
        // ends this upload even when it carries another CTAG.
        if ((tl1Response.getString("TL1Comment")).indexOf ("BUSY") < 0 &&
		    (tl1Response.getString("SID")).indexOf ("BUSY") < 0)
        {

            // A reply that is not busy and carries another CTAG is ignored and returns false,
            // leaving the timer running.
            if (tl1Response.getString ("CTAG").equals (this_ctag))
            {
                timer.stop();//used to stop the timer
                // FAILED and COMPLETED markers are looked for in the TL1 comment and in the SID,
                // and a match in either ends the upload.
                if ((tl1Response.getString("TL1Comment")).indexOf ("FAILED") < 0 &&
                    (tl1Response.getString("SID")).indexOf ("FAILED") < 0)
                {
                    if ((tl1Response.getString("TL1Comment")).indexOf ("COMPLETED") < 0 &&
                        (tl1Response.getString("SID")).indexOf ("COMPLETED") < 0)
                    {

                        // Reached only when neither marker is present; COMPLD and DENY are left
                        // for the code after this block, and every other status is handled here.
                        if (!tl1Response.getString ("Status").equalsIgnoreCase ("COMPLD") &&
                            !tl1Response.getString ("Status").equalsIgnoreCase ("DENY"))
                        {

                            // An in-progress reply forwards its Data as progress and gives the
                            // device a fresh timeout; Data that does not start with a backslash
                            // returns false so the upload continues.
                            if (tl1Response.getString ("Status").equalsIgnoreCase ("IP"))
                            {
                                fwupload.returnUploadInfo(tl1Response.getString("Data"));
                                timer.restart();
                                // Data starting with a single backslash is forwarded a second time
                                // and then falls through to the notify, AUTO_REFRESH and
                                // return-true steps below, which ends this listener.
                                if(tl1Response.getString("Data").startsWith("\\"))               	
                                	fwupload.returnUploadInfo(tl1Response.getString("Data"));
                                else
                                	return false;	
                            }
                            else if (tl1Command_Message.getString ("Command").equalsIgnoreCase ("LOAD-LEGACY"))
                            {
                                // Any other status for LOAD-LEGACY is passed to the upload as-is
                                // before it is reported to the auto customers.
                                fwupload.returnUploadInfo(tl1Response.getString("Status"));
                            }
                            //used to notify auto customer by passing the response to auto customer
                            notifyACWithResponse(tl1Response);					
                            // Re-enabling AUTO_REFRESH on the connection info is done in every
                            // branch that ends the upload.
                            pdRouter.getConnectionInfo().setString("AUTO_REFRESH", "ENABLED");
                            return true;
                        }
                        // A final COMPLD is reported to the upload as the word "COMPLETED", and a
                        // DENY is reported as the status itself.
                        timer.stop();
                        // upPercent is a static field of LegacyFirmwareUpload, so resetting it
                        // here affects the progress value that every instance shares.
                        LegacyFirmwareUpload.upPercent = 0;
                        if(tl1Response.getString ("Status").equalsIgnoreCase ("COMPLD"))
                        {
                        	fwupload.returnUploadInfo("COMPLETED");
                        }
                        else if(tl1Response.getString ("Status").equalsIgnoreCase ("DENY"))
                        {
                             fwupload.returnUploadInfo(tl1Response.getString ("Status"));              
                        }
                        pdRouter.getConnectionInfo().setString("AUTO_REFRESH", "ENABLED");
                        notifyACWithResponse(tl1Response);
                        return true;
                    }
                    // A COMPLETED marker is reported with the full text from the comment, or from
                    // the SID when only the SID has it; this branch does not notify the auto
                    // customers.
                    timer.stop();
                    LegacyFirmwareUpload.upPercent = 0;
                    if(((tl1Response.getString("TL1Comment")).indexOf("COMPLETED")) >= 0)
                    {
                        fwupload.returnUploadInfo(tl1Response.getString("TL1Comment"));
                    }
                    else if(((tl1Response.getString("SID")).indexOf("COMPLETED")) >= 0)
                    {
                        fwupload.returnUploadInfo(tl1Response.getString("SID"));
                    }
                    pdRouter.getConnectionInfo().setString("AUTO_REFRESH", "ENABLED");
                    return true;
                }
                // A FAILED marker is reported the same way as COMPLETED, with the comment checked
                // first, and again the auto customers are not notified.
                timer.stop();
                LegacyFirmwareUpload.upPercent = 0;
                if(((tl1Response.getString("TL1Comment")).indexOf("FAILED")) >= 0)
                {
                    fwupload.returnUploadInfo(tl1Response.getString("TL1Comment"));
                }
                else if(((tl1Response.getString("SID")).indexOf("FAILED")) >= 0)
                {
                     fwupload.returnUploadInfo(tl1Response.getString("SID"));
                }
                pdRouter.getConnectionInfo().setString("AUTO_REFRESH", "ENABLED");
                return true;
            }
            //returns false if ctag does not match
             return false;
        }
        // A busy reply stops the timer, passes the busy text on and, unlike the FAILED and
        // COMPLETED branches, also forwards the reply to the auto customers.
        timer.stop();
        LegacyFirmwareUpload.upPercent = 0;
        if(((tl1Response.getString("TL1Comment")).indexOf("BUSY")) >= 0)
        {
             fwupload.returnUploadInfo(tl1Response.getString("TL1Comment"));
        }
        else if(((tl1Response.getString("SID")).indexOf("BUSY")) >= 0)
        {
            fwupload.returnUploadInfo(tl1Response.getString("SID"));
        }
        notifyACWithResponse(tl1Response);
        pdRouter.getConnectionInfo().setString("AUTO_REFRESH", "ENABLED");
        return true;
    }

    //-----------------------------------------------------------------------
    /**
     * Gets the TL1 command which is to be sent to the NE from this listener.
     * The patameters returned are formatted.
     *
     * @return String Containing formatted TL1 command to send to the NE.
     */
    public String getTLCommand()
    //-----------------------------------------------------------------------
    {
        // The text that is sent is "Command:TID:AID:ctag::Parameter;", for example
        // "LOAD-LEGACY:T1:A1:7::P;".
        StringBuffer commandBuffer = new StringBuffer(tl1Command_Message.getString("Command"));
        commandBuffer.append(":");
        commandBuffer.append(tl1Command_Message.getString("TID"));
        commandBuffer.append(":");
        commandBuffer.append((tl1Command_Message.getString("AID")));
        commandBuffer.append(":");
        commandBuffer.append(this_ctag);
        commandBuffer.append(":");
        commandBuffer.append(":");
        commandBuffer.append(tl1Command_Message.getString("Parameter"));
        commandBuffer.append(";");
        tl1Command = commandBuffer.toString();

        // The copy shown to auto customers puts Parm1 and Parm2 directly together with no
        // separator in place of Parameter, so it can differ from the text that is actually sent.
        StringBuffer notifyBuffer = new StringBuffer(tl1Command_Message.getString("Command"));
        notifyBuffer.append(":");
        notifyBuffer.append(tl1Command_Message.getString("TID"));
        notifyBuffer.append(":");
        notifyBuffer.append((tl1Command_Message.getString("AID")));
        notifyBuffer.append(":");
        notifyBuffer.append(this_ctag);
        notifyBuffer.append(":");
        notifyBuffer.append(":");
        notifyBuffer.append((tl1Command_Message.getString("Parm1"))+
                                  (tl1Command_Message.getString("Parm2")));
        notifyBuffer.append(";");

        String notifyStr = notifyBuffer.toString();
        // Only LOAD-LEGACY is announced to auto customers; for any other command the timer is
        // still started but nothing is announced.
        if(tl1Command_Message.getString("Command").equalsIgnoreCase("LOAD-LEGACY"))
        {
            notifyACWithCommand(notifyStr);
        }
        //start the timer
        timer.start();
        return tl1Command;
    }


}
