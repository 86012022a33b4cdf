package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ILogonResponse;
import com.telvenix.dci.sm.pd.utility.ISuccess;

/**
 * Sends RTRV-PWD-STATE and records the password state in the connection info.
 */
public class LoginPasswordListener extends TLListener implements ISSU2000
{
    private ILogonResponse parent = null;
    private ISuccess success = null;

    public LoginPasswordListener(ISuccess onSuccess,ILogonResponse logonResponse,IPDRouter router)
    {
        pdRouter = router;
        parent = logonResponse;
        success = onSuccess;
        // The timeout is set to 5 seconds before the timer is built, because the timer delay is
        // read from it.
        timeout = 5;
        timer = new javax.swing.Timer(timeout*1000, this);
        timer.setRepeats(false);
    }

    /**
     * process the returned response
     *
     * @param tl1Response  contains some infomations regading the responded messge
     * @return false if more response data is expected, true otherwise
     * @see com.telvenix.dci.sm.messaging.IStringMessage
     */

    public boolean processResponse(IStringMessage tl1Response)
    {
        if(tl1Response.getString("CTAG").equals(this_ctag))
        {
            timer.stop();

            // With More TRUE, the timer is rearmed and false keeps the listener waiting for the
            // rest.
            if(tl1Response.getString("More").equalsIgnoreCase("TRUE"))
            {
                timer.restart();
                return false;
            }

            //set the Password status
            String pwdExpStatus = "";
            // On COMPLD, PassStatus becomes Data. On any other status, PwdStatus records the
            // status and PassStatus is set to "".
            if(tl1Response.getString("Status").equalsIgnoreCase("COMPLD"))
            {
                pwdExpStatus = tl1Response.getString("Data");
                System.out.println("Password status_______"+pwdExpStatus);
            }
            else
            {
                //keep the status flag if unsuccessful for comparison by other listeners
                pdRouter.getConnectionInfo().setString("PwdStatus",tl1Response.getString("Status"));
            }
            pdRouter.getConnectionInfo().setString("PassStatus",pwdExpStatus);
            // The logon response is set to 0 whatever the status was.
            parent.setLogonResponse(0);
            return true;

        }
        // A response with another CTAG returns false, so the listener keeps waiting for its own reply.
        return false;
    }

    /**
     * Gets the TL1 command which is to be sent to the NE from this listener.
     * The patameters returned are formatted.
     *
     * @return String Containing formatted TL1 command to send to the NE.
     */

    public String getTLCommand()
    {
        // With an empty TID, the command is "RTRV-PWD-STATE:::ctag;".
        String aTid = "";
        String tl1cmd = "RTRV-PWD-STATE:"+aTid+"::"+this_ctag+";";
        return tl1cmd;
    }

    public String getConnectionName()
    {
        return parent.getConnectionName();
    }
}
