package com.telvenix.dci.sm.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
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
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;

/**
 * This class is owned by the PD and is used to collect the stored connection
 * information from the .conprops files below the connections directory.
 */
public class GetConnections implements ICommand, IDCI {

	/** a reference to the PDRouter to which this command is registered */
	private IPDRouter router = null;
	
	/** flag indicating error occurence */
	boolean no_error = true;

	/** the envelope returned to the sender */
	private IMessageEnvelope lme;

	/** 
	 * The callback method from the Router.  	
	 */
	public void execute(IMessageEnvelope me, IObjectMessage me_app) {
		// Without a return address nothing is sent back; the failure is only logged.
		if (!protocolViolation(me)) {
			router = (IPDRouter) me_app.getObject("PDRouter");
			// A fresh reply envelope is built on each call. It is sent even when no .conprops file
			// is found, so the sender always gets an answer, possibly empty.
			lme = MessagePool.getMessageEnvelope(me.getReturnAddress());
			String directory = "connections";
			getPropertyFiles(directory, lme);
			router.update(lme);
		}
	}

	/**
	 * check for errors in the incoming message.
	 * @ IN        - a copy of the message to be checked
	 */
	private boolean protocolViolation(IMessageEnvelope me) {
		boolean invalid = false;
		
		if (me.getReturnAddress() == null) {
			invalid = true;
		}
		if (invalid) {
			DCILog.error("GetConnections::protocolViolation", "ProtocolViolation", me.getAddress(), null, null);
			DCILog.debug(me.showEnvelopeContents());
		}
		return invalid;
	}
	
	/**
	 * This sets the values to the message object
	 * @param conn_props
	 * @param me
	 * @param strPath
	 */
	private void setValues(Conprops conn_props, IMessageEnvelope me, String strPath) {
		if (conn_props != null) {
			IStringMessage msg= MessagePool.getStringMessage("ConnectionInfoMessage");

			Enumeration prop_enum = conn_props.propertyNames();
			while( prop_enum.hasMoreElements()){
				String key = (String) prop_enum.nextElement(); // Key
				if(SynCraftConfig.SECURITY()){
					// With security enabled, the stored UserName and Password are left out of the
					// reply. Every other key is copied unchanged.
					if(!key.equals("Password") && 
					   !key.equals("UserName")){		
						msg.setString(key, conn_props.getProperty(key));  // Value
					}
				}else{	
					msg.setString(key, conn_props.getProperty(key));  // Value
				}
			}
			// This is set after the stored keys, so it overrides any ConnectionPath saved in the
			// file itself.
			msg.setString("ConnectionPath", strPath);
			me.addMessage(msg);
		}
	}
	
	/**
	 * Load the conprops properties file
	 * 
	 * @param conn_directory
	 * @return
	 */
	private Conprops loadConPropsFile(File conn_directory) {
		FileInputStream conn_file = null;
		Conprops conn_props = null;
		String filename = conn_directory.toString();
		no_error = true;
		try {
			conn_file = new FileInputStream(filename);
			conn_props = new Conprops();
			conn_props.load(conn_file);
			conn_file.close();
		} catch (IOException e) {
			// The failure is recorded in a field that is reset before each file is loaded,
			// so it applies to this file only.
			no_error = false;
			DCILog.warning("GetConnections::execute", "FileOpenFailure", filename, null, null);
		}
		
		return conn_props;
	}
	
	/**
	 * This Method used to get the all previous connection information by going through the 
	 * directory conatins files
	 * @param directory        - the directory path to get the conprops files
	 * @param me               - the instance of IMessageEnvelope
	 */
	private void getPropertyFiles(String directory, IMessageEnvelope me) {
		String strChildPath = "";		
		// the currently visited directory
		Conprops conn_props;
		File dira = new File(directory);
		// get file list within this directory
		File[] children = dira.listFiles();
		// listFiles returns null when the directory is missing or unreadable, and this branch then
		// adds nothing.
		if(children ==null){
			return;
		}
		// for each file
		for (int i = 0 ; i < children.length; i++){
			// if it is actually a directory
			if (children[i].isDirectory()) {
				// process it (recurse)
				getPropertyFiles(children[i].getPath(), me);
			} else {
				// if it is actually a file
				if (!children[i].isDirectory()) {
					// if it is an Conprops_file
					if (children[i].getName().endsWith(".conprops")) {
							strChildPath = children[i].getPath();
							// The path is cut at the last separator: "connections/site/a.conprops"
							// gives "connections/site".
							strChildPath = strChildPath.substring(0, strChildPath.lastIndexOf(File.separator));
							conn_props = loadConPropsFile(children[i]);
							if(no_error) {
								setValues(conn_props, me, strChildPath);
							}
					}
					
				}
			}
		}
	}
}
