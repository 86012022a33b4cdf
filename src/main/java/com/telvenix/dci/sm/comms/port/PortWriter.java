/*
 * Writes TL commands to a connection's output stream and logs each one, with login commands logged
 * only as ACT-USER. The PortProperties given at construction decide the RADIUS handling and
 * whether a newline follows the command.
 */
package com.telvenix.dci.sm.comms.port;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.PortProperties;
import com.telvenix.dci.sm.comms.sshcontext.SSHClient;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.TL1Log;
import com.telvenix.dci.sm.ui.dialogs.TimeHubRetrieveProgressDialog;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * <p> Description: PortWriter</p>
 */

public class PortWriter implements IDCI
{
    private DataOutputStream out = null;
    
    private PortProperties props = null;
    
    private String connectionName = null;
    
    public PortWriter(DataOutputStream aOut , PortProperties aProps)
    {
        super();
        out = aOut;
        props = aProps;
        connectionName = props.getString( "ConnectionName" );
    }
    
    public void sendTLCommand( String aTL ) 
    {
    	boolean isLogin = false;
        // Login commands are not logged in full
        if( aTL.indexOf( "ACT-USER" ) < 0 )
            TL1Log.send( aTL );
        else
            TL1Log.send( "ACT-USER" );
        try
        {
          // A 'radius*' marker flags a login and is cut off through the first '*', so
          // 'radius*ACT-USER:...' becomes 'ACT-USER:...'. Logging ran earlier on the unstripped
          // text.
          if( aTL.indexOf("radius*") != -1) {
        	   isLogin = true;
            aTL = aTL.substring(aTL.indexOf("*") + 1);
          }
           
          // With RADIUS on, a dropped SSH session is logged and disconnected, and the write below
          // is still attempted.
          if(SynCraftConfig.isRadiusEnabled()){
              Object socket = props .getObject("TCP/IP");
              if(socket instanceof SSHClient){
              SSHClient sshClient = (SSHClient)socket;
              if(!sshClient.isConnected()){
                DCILog.criticalError( "PortWriter::sendTLCommand" , "SendFailed" ,
					  "Software caused connection abort : socket write error" , null , null , connectionName );
				sshClient.disconnectNetworkElement();
                 
              }
              }
          }
          // A newline is appended only when RADIUS is on and the element type is one of the three
          // tested, the first of them only for login commands. Otherwise the text is written as
          // given.
          if(SynCraftConfig.isRadiusEnabled() && (((props.getString("NetworkElementType").equalsIgnoreCase("SSU2000")) && isLogin) 
        		  || (props.getString("NetworkElementType").equalsIgnoreCase("TIMESOURCE 3x50")) 
						|| (props.getString("NetworkElementType").equalsIgnoreCase("ePRTC"))) ){
                out.writeBytes(aTL); 
        		out.writeBytes("\n"); 
        		out.flush();
        	} else {
        		out.writeBytes(aTL);
        		out.flush();
        	}
        }
        catch( Exception e )
        {
            DCILog.warning( "PortWriter::sendTLCommand" , "SendFailed" , e.getMessage() , null , null , connectionName );
            // Only a message containing 'socket write error' past its first character escalates to
            // a critical error and closes any progress dialog stored under SelectionModel.
            if(e.getMessage() != null && e.getMessage().indexOf("socket write error") > 0){
				DCILog.criticalError( "PortWriter::sendTLCommand" , "SendFailed" ,e.getMessage() , null , null , connectionName );
				if (PROGRESS_DIALOG.containsKey("SelectionModel")) {
					TimeHubRetrieveProgressDialog dialog = (TimeHubRetrieveProgressDialog) PROGRESS_DIALOG
							.get("SelectionModel");
					dialog.setVisible(false);
					dialog.dispose();
					PROGRESS_DIALOG.remove("SelectionModel");
				}
            }
        }
    }
    

    public void close()
    {
        try
        {
            // Closes the stream handed in at construction; Port.closePort calls this after closing
            // the transport.
            out.close();
        }
        catch( IOException e )
        {
            DCILog.warning( "PortWriter::close" , "CloseFailed" , e.getMessage() , null , null , connectionName );
        }
    }

}
