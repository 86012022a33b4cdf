package com.telvenix.dci.sm.pd.commands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.Conprops;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

public class EditConnection implements ICommand,IDCI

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
		IMessageEnvelope lnewme = 
			MessagePool.getMessageEnvelope(ame.getReturnAddress());
		FileOutputStream connections_file = null;
		File condir = new File("connections");
		condir.mkdir();
		while (it.hasNext())
		{
			IStringMessage con_msg = (IStringMessage)it.next();
    	    // create the string message
    	    IStringMessage return_msg =
            	MessagePool.getStringMessage("EditConnectionReturn");
			no_error = true;
			File toBeDeleted = null;
			String originalName = con_msg.getString("OriginalConnectionName");
			String connectionName = con_msg.getString("ConnectionName");
			String filename = connectionName;
            String filePath = con_msg.getString("ConnectionPath");
			// OriginalConnectionName must be present, because equals is called on it.
			if (!originalName.equals(connectionName))
			{
				// the name of the connection chaged so the original properties
				// file is deleted once the new one is written
		        if(filePath != null && !filePath.equals(""))
		        {
		        	toBeDeleted = connectionFile(filePath, originalName);
		        }
			}
			else
			{
				// keep the same name
				filename = originalName;
			}
    		// With no name, nothing is written and no_error stays true, so the reply says Success.
    		if(filename != null && !filename.equals(""))
    		{
    			String strFileToEdit = null;
    			try
    			{
    		        if(filePath != null && !filePath.equals(""))
    		        {
    		        	strFileToEdit = filePath+File.separator+filename+".conprops";
    		        	File editFile = connectionFile(filePath, filename);
    		        	// A path outside the folder is treated like a missing file, so it takes
    		        	// the same warning and Failure path.
    		        	if (editFile == null)
    		        	{
    		        		throw new FileNotFoundException(strFileToEdit);
    		        	}
    		        	// Opening the stream truncates any existing file, so the file ends up
    		        	// holding only the keys of this message.
    		        	connections_file = new FileOutputStream(editFile);
    		        }
    			} 
    			catch (FileNotFoundException e) 
    			{
    				// The key copy and the store below are skipped, so a Failure reply carries
    				// only CommandReturnCode.
    				no_error = false;
    				DCILog.warning("EditConnection::execute",
    						"ConnFileNotFound",strFileToEdit,null,null);
    			}
        		if (no_error)
        		{
        			// Every key, including OriginalConnectionName and ConnectionPath, is written
        			// to the file and echoed in the reply.
        			Iterator msgit = con_msg.getSet().iterator();
        			Conprops conn_props = new Conprops();
        			while (msgit.hasNext())
        			{
        				String key = (String)msgit.next();
        				conn_props.put(key,con_msg.getString(key));
		                return_msg.setString(key,con_msg.getString(key));
        			}
        			try 
        			{
        				if(no_error && connections_file != null)
        				{
        					conn_props.store(connections_file,null);
        					connections_file.close();
        					if(toBeDeleted != null && !toBeDeleted.getCanonicalPath().equals(new File(strFileToEdit).getCanonicalPath()))
        					{
        						try
        						{
        							// Delete Connection file
        							if(!toBeDeleted.delete())
        							{
        								DCILog.debug("EditConnection: Could not delete file "+originalName);
        							}
        						}
        						catch(SecurityException se)
        						{
        							// Could not delete file due to security exception
        							DCILog.debug("EditConnection: Could not delete file "+originalName+" due to Security Exception:\n"+se.getMessage());
        						}
        					}
        				}
        			} 
        			catch (IOException e) 
        			{
        				no_error = false;
        				DCILog.warning("EditConnection::execute",
        						"ConnFileRepFailure",filename,null,null);
        			}
        		}
    		} 
    		if (no_error)
    		{
	    		return_msg.setString("CommandReturnCode","Success");
				// add the string message to the envelope
				lnewme.addMessage(return_msg);
    		}
    		else
    		{
    			return_msg.setString("CommandReturnCode","Failure");
				// add the string message to the envelope
				lnewme.addMessage(return_msg);
    		}
		}
		// send the message envelope to the router
		router.update(lnewme);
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
    	File file = new File(filePath+File.separator+name+".conprops");
    	try
    	{
    		// Canonical paths resolve ".." and links before the prefix test below.
    		String base = new File(filePath).getCanonicalPath();
    		if (!base.endsWith(File.separator))
    		{
    			// Without the trailing separator, a sibling such as conns2 would pass as lying
    			// inside conns.
    			base = base + File.separator;
    		}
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
		    // Every message must carry the ID ConnectionInfoMessage. Any count is accepted,
		    // including none.
		    if (!id.equals("ConnectionInfoMessage")) invalid = true;
		}
		if (invalid)
		{
			DCILog.error("EditConnection::protocolViolation",
					"ProtocolViolation",ame.getAddress(),
					null,null);
			DCILog.debug(ame.showEnvelopeContents());
		}
    	return invalid;
    }

    
}
