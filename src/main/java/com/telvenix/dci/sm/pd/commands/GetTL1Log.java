package com.telvenix.dci.sm.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * This class is owned by the PD and is used to get the TL1 log from the
 * log directory.
 */
public class GetTL1Log implements ICommand, IDCI {

	/** a reference to the ConnectionContext to which this command is registered */
	private IConnectionContext connectionContext = null;

	/** a reference to the PDRouter to which this command is registered */
	private IPDRouter router = null;

	/** TL1 connection properties */
	Properties conn_props = null;

	/** 
	 * The callback method from the Router.  Reads the most recent TL1 log file
	 * and sends its contents back to the sender
	 */
	public void execute(IMessageEnvelope me, IObjectMessage me_app) {
		boolean no_error = true;
		File lastModified = null;
		if (!protocolViolation(me)) {
			router = (IPDRouter) me_app.getObject("PDRouter");
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(me.getReturnAddress());
			IStringMessage msg = MessagePool.getStringMessage("TL1LogDataMessage");
			
			File logname = null;
			long lastMod = 0;
			String logdir= "properties"+File.separator + "log";
			try{
				File log_directory = new File(logdir);
				// list returns null when the directory is missing. The NullPointerException at
				// logs.length is caught below and reported as FILE_ERROR.
				String [] logs=log_directory.list();
				FileInputStream log_file = null;
				
				String fileToOpen = "";
				// Only names like TL1Log*.log with no underscore qualify. fileToOpen tracks the
				// alphabetically greatest name. lastModified changes only when a name beats that
				// maximum, so it holds the most recently modified of the successively greater
				// names.
				for(int i=0; i<logs.length; i++){
					if( logs[i].startsWith("TL1Log") && 
						logs[i].endsWith(".log") &&
						logs[i].indexOf("_")== -1) {
							if(logs[i].compareTo(fileToOpen)>0) {
								fileToOpen = logs[i];	
								logname = new File(logdir+File.separator + logs[i]);
								System.out.println("file to open... "+logname);							
								if(lastModified == null || logname.lastModified() > lastModified.lastModified()){
									lastModified = logname;
								}
						
							}				
					}
				}
				
				if(fileToOpen.equals("")){
					msg.setString("LogData", "The TL1 log does not exist");
					msg.setString("Status", "FILE_NOT_FOUND");
				}
				else{
					log_file = new FileInputStream(lastModified);
					// The whole file is read into one array sized by its length, then decoded with
					// the platform default charset.
					byte [] bytes = new byte[(int)lastModified.length()];
					log_file.read(bytes);
					String logdata = new String(bytes);
					msg.setString("LogData", logdata);
					msg.setString("Status", "FILE_OK");
					log_file.close();
					msg.setString("LOGFILEPATH",lastModified.getAbsolutePath());
					msg.setString("CMDNAME","write.exe");
				}	
			}catch(Exception e){
				msg.setString("LogData","");
				msg.setString("Status", "FILE_ERROR");
				DCILog.warning("GetTL1Log::execute", "LogFileOpenFailure", String.valueOf(lastModified), e.getMessage(), null);
				DCILog.debug(e.toString());
				e.printStackTrace(Log.logData);
			}
			lme.addMessage(msg);
			router.update(lme);
		}
	}

	/**
	 * checks that the message has a ReturnAddress;
	 * if not, logs the failure and returns true.
	 * 
	 * @ IN        - a copy of the message to be checked
	 */
	private boolean protocolViolation(IMessageEnvelope me) {
		boolean invalid = false;
		
		if (me.getReturnAddress() == null) {
			invalid = true;
		}
		if (invalid) {
			DCILog.error("GetTL1Log::protocolViolation", "ProtocolViolation", me.getAddress(), null, null);
			DCILog.debug(me.showEnvelopeContents());
		}
		return invalid;
	}

}
