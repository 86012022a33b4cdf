/*
 * Sends a short Command:TID:AID:CTAG; retrieval, uses the date and time in the final response to
 * reset the application time, and passes the response data to the NtpAidCommand that created the
 * listener. getTLCommand records the text and starts a one-shot timer with the inherited timeout,
 * but does not call notifyACWithCommand. processResponse keeps the wait alive for in-progress
 * replies and for REPT messages carrying another CTAG, and returns true after the final block.
 * actionPerformed re-registers the listener on the first expiry and unregisters it on the second.
 */
package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.th5500.pd.commands.NtpAidCommand;

import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.Timer;

public class RtrvFwAidListener extends TLListener {
    /**
     * Receives the Data field of the final response through returnNtpAids, whatever the status.
     */
    private NtpAidCommand cmd = null;

    public RtrvFwAidListener(NtpAidCommand ntpCmd, IStringMessage tl1Cmd, IPDRouter apdr) {
        cmd = ntpCmd;
        listName = "RtrvFwAidListener";
        tl1Command_Message = tl1Cmd;
        pdRouter = apdr;
        connNumber = pdRouter.getConnNumber();
        networkElement = pdRouter.getNetworkElement();
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
        // One retry: retryAttempts goes from 1 to 0 to -1 across successive expiries in
        // actionPerformed.
        retryAttempts = 1;
    }

    @Override
    public boolean processResponse(IStringMessage atl1rsp) {
        boolean done = false;
        // A REPT from another command restarts the timer, so unrelated reports arriving on the
        // link extend the wait instead of letting it expire.
        if (atl1rsp.getString("Status").equals("REPT") && !atl1rsp.getString("CTAG").equals(this_ctag)){
            timer.restart();
        }
        if (atl1rsp.getString("CTAG").equals(this_ctag)){
            timer.stop();
            // A response is not final when its CTAG is IP or its Status is RTRV, REPT or IP,
            // compared ignoring case.
            if(!atl1rsp.getString("CTAG").equalsIgnoreCase("IP")
                    && !atl1rsp.getString("Status").equalsIgnoreCase("RTRV")
                    && !atl1rsp.getString("Status").equalsIgnoreCase("REPT")
                    && !atl1rsp.getString("Status").equalsIgnoreCase("IP")){
                // Any exception from reading or parsing Date and Time, such as a missing field or
                // a short time string, is discarded. The response is still delivered to
                // NtpAidCommand; the time is simply not reset.
                try{
                    setTime(atl1rsp.getString("Date"),atl1rsp.getString("Time"));
                }catch(Exception e){}

                //Check to see if the command had issues
                if(!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")){
                    //There was a problem so send out a message but still return the response message
                    DCILog.warning("RtrvFwAidListener::processResponse", "CommandFailure", tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"),"");
                }
                // Only AID and Command are copied back. The response is not stored on the network
                // element or passed to notifyACWithResponse.
                atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
                atl1rsp.setString("Command",tl1Command_Message.getString("Command"));
                cmd.returnNtpAids(atl1rsp.getString("Data"));
                done =  true;
            }else{ //The response is still in progress
                timer.restart();
            }
        }
        return done;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The connection-open state is not checked here; a timeout is ignored only when connNumber
        // is nonzero and the router now reports a different connection number.
        if (connNumber == 0 || pdRouter.getConnNumber() == connNumber){
            if (retryAttempts > 0){
                //Resend the message
                ConnectionStateContext.getConnectionStateContext().unregister(this);
                ConnectionStateContext.getConnectionStateContext().register(this);
            }else{
                DCILog.error("RtrvFwAidListener::actionPerformed", "NoResponse", tl1Command, null, null);
                ConnectionStateContext.getConnectionStateContext().unregister(this);
            }
            retryAttempts--;
        }
    }

    @Override
    public String getTLCommand(){
        // No parameter block is appended: for example, C, T, A and CTAG 7 give C:T:A:7;.
        StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("AID"));
        lsb.append(":");
        lsb.append(this_ctag);
        lsb.append(";");
        tl1Command = lsb.toString();

        timer.start();
        return tl1Command;
    }

    /**
     * Expects the date as three dash-separated tokens (year, month, day) and the time as hh:mm:ss
     * read by fixed offsets, so 09:05:30 gives 09, 05 and 30. Fewer than three date tokens, or a
     * time shorter than eight characters, throws before the try block and is not caught here.
     */
    private void setTime(String aDate, String aTime){
        StringTokenizer dateToken = new StringTokenizer(aDate,"-");
        String year = dateToken.nextToken();
        String month = dateToken.nextToken();
        String day = dateToken.nextToken();
        String hour = aTime.substring(0,2);
        String minute = aTime.substring(3,5);
        String second = aTime.substring(6,8);

        int year2 = 0;
        int month2 = 0;
        int day2 = 0;
        int hour2 = 0;
        int minute2 = 0;
        int second2 = 0;

        String cstr = null;
        try{
            cstr = year;
            Integer year1 = new Integer(cstr);
            year2 = year1.intValue();
            //Make 2 digit years become 4 digits years
            if (year.length() < 4){
                if (year2 > 50){
                    year2 = 1900 + year2;
                }else {
                    year2 = 2000 + year2;
                }
            }

            cstr = month;
            Integer month1 = new Integer(cstr);
            month2 = month1.intValue();
            cstr = day;
            Integer day1 = new Integer(cstr);
            day2 = day1.intValue();
            cstr = hour;
            Integer hour1 = new Integer(cstr);
            hour2 = hour1.intValue();
            cstr = minute;
            Integer minute1 = new Integer(cstr);
            minute2 = minute1.intValue();
            cstr = second;
            Integer second1 = new Integer(cstr);
            second2 = second1.intValue();

            //Set the time
            ApplicationMain.appTime.resetTime(TimeUtil.getTime(year2,month2,day2,hour2,minute2,second2));
        } catch(NumberFormatException e ) {
            // A non-numeric field stops parsing before resetTime, so the time is left unchanged
            // and only a warning is logged.
            DCILog.warning("RtrvFwAidListener:setTime","BadDateFormat","TimeHub",aDate,aTime);
        }
    }
}
