package com.telvenix.dci.sm.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

public class DeleteConnection implements ICommand,IDCI
{
    private IPDRouter router = null;

    @Override
    public void execute (IMessageEnvelope ame, IObjectMessage aom)
    {
    	if(!protocolViolation(ame))
		{
    		router = (IPDRouter)aom.getObject("PDRouter");
    		
    		boolean no_error = false;
    		Iterator it = ame.getMessages();
    		File condir = new File("connections");
    		// This creates a connections folder in the working directory if it is missing. The
    		// files themselves are resolved against ConnectionPath.
    		condir.mkdir();
    		// Each connection message gets its own reply envelope. An empty request passes
    		// protocolViolation and gets no reply at all.
    		while (it.hasNext())
    		{
    			IStringMessage con_msg = (IStringMessage)it.next();
    			no_error = true;
    			String filename = con_msg.getString("ConnectionName");
                String filePath = con_msg.getString("ConnectionPath");

                File connections_file = null;
                // A missing or empty ConnectionPath leaves the file null, and the reply then says
                // Failure.
                if(filePath != null && !filePath.equals(""))
                {
                	connections_file = connectionFile(filePath, filename);
                }
        	    // open a message envelope in order to acknowledge to the message was successfully processed
        	    IMessageEnvelope lme =
                    MessagePool.getMessageEnvelope(ame.getReturnAddress());
                    
        	    // create the string message
        	    IStringMessage return_msg =
                	MessagePool.getStringMessage("DeleteConnectionReturn");

        	    // load the return string message with any properties that were
        	    // already set in the original message
    			Iterator msgit = con_msg.getSet().iterator();
    			while (msgit.hasNext())
    			{
    				String key = (String)msgit.next();
    				return_msg.setString(key,con_msg.getString(key));
    			}
        	    if(connections_file != null)
        	    {
        		    // A connection file that does not exist is reported as Failure, not as already
        		    // deleted.
        		    if(connections_file.exists())
        		    {
        			    if(connections_file.delete())
        			    {
        				    return_msg.setString("CommandReturnCode","Success");
        			    }
        			    else
        			    {
        				    return_msg.setString("CommandReturnCode","Failure");
        			    }
        		    }
        		    else
        		    {
        			    return_msg.setString("CommandReturnCode","Failure");
        		    }
        	    }
        	    else
        	    {
        		    return_msg.setString("CommandReturnCode","Failure");
        	    }
    	    	// add the string message to the envelope
    		    lme.addMessage(return_msg);
    	    	// return the envelope
    			router.update(lme);
    		}
        }
    }
    
    /**
     * Resolves the properties file of a connection inside the given folder.
     *
     * @param  filePath  The folder holding the connection files
     * @param  name      The connection name
     * @return the connection file, or null if it would lie outside the folder
     */
    private static File connectionFile(String filePath, String name)
    {
    	// For example, path "conns" and name "a" give conns/a.conprops with a slash separator.
    	File file = new File(filePath+File.separator+name+".conprops");
    	try
    	{
    		String base = new File(filePath).getCanonicalPath();
    		// The trailing separator stops a sibling folder that shares the prefix, such as conns2
    		// beside conns, from matching.
    		if (!base.endsWith(File.separator))
    		{
    			base = base + File.separator;
    		}
    		// A name that resolves outside filePath, through ".." or a link, gives null, and the
    		// caller treats that as Failure.
    		return file.getCanonicalPath().startsWith(base) ? file : null;
    	}
    	catch (IOException e)
    	{
    		// A path that cannot be resolved is treated the same as one outside the folder.
    		return null;
    	}
    }

    /**
     * method protocol violation
     * performs basic protocol validity tests against the incoming msg 
     *  
     * @param  ame  The incoming message under test
     * @return true if there is a protocol violation in the incoming message
     */
    private boolean protocolViolation(IMessageEnvelope ame)
    {
    	boolean invalid = false;
    	
		Iterator it = ame.getMessages();
		while (it.hasNext())
		{
		    IStringMessage msg = (IStringMessage)it.next();
		    String id = msg.getMessageID();
		    // Unlike CloseConnection, any number of messages is accepted, including none, and the
		    // return address is not checked.
		    if (!id.equals("ConnectionInfoMessage")) invalid = true;
		}
		if (invalid)
		{
			DCILog.error("DeleteConnection::protocolViolation",
					"ProtocolViolation",ame.getAddress(),
					null,null);
			DCILog.debug(ame.showEnvelopeContents());
		}
    	return invalid;
    }
}
