/*
 * Drives a device over an SSH shell with JSch. loginNetworkElement opens the session and shell
 * channel, waits for a login marker in the output and, when selection is on, picks a mode. The
 * excuteCommand variants and startFirmwareUploadProcess then write to and read from the same
 * channel, and each requires loginSucess and a connected channel first. Streams, session and the
 * login flag are per-instance state shared by all methods, while errorMsg is static and so holds
 * the last failure from any instance; disconnectNetworkElement closes the channel and then the
 * session.
 */
package com.telvenix.dci.sm.comms.sshcontext;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.ts3x50.pd.commands.FirmwareUpload;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UserInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class SSHClient {
		
	private String userName;	
	private String password;
	/**
	 * Defaults kept when a constructor does not set them: port 22, TL1 mode, a 30000 timeout and
	 * selection enabled.
	 */
	private int port=22;
	private String sshModeType="TL1";
	private String ipAddress;
	private InputStream channelInputStream;	
	private BufferedInputStream bin;
	private OutputStream channelOutputStream;
	private boolean loginSucess=false;
	/**
	 * Shared read buffer for both excuteCommand variants; startFirmwareUploadProcess replaces it
	 * with an array sized to each available chunk, and that array stays in use afterwards.
	 */
	private byte[] buffer = new byte[1024];
	private int bytesRead = 0;
	private String resposeData;
	private String version="";
	private int timeOutValue=30000;
	private Channel channel;
	private Session session;
	private boolean isSelectionRequired = true;
	/**
	 * Static, so every SSHClient instance overwrites the same message; loginNetworkElement clears
	 * it at the start of each attempt.
	 */
	private static String errorMsg = "";
	private FirmwareUpload fwUpload = null;
	
	
	public SSHClient(String ipAdress,int port,String userName,String password,String sshModeType,int timeOutValue) 
		{
			this.ipAddress = ipAdress;
			this.port = port;
			this.userName = userName;
			this.password = password;
			this.sshModeType =sshModeType;
			this.timeOutValue =timeOutValue;
			
		}
	
	
	public SSHClient(String ipAdress,int port,String userName,String password,int timeOutValue,boolean isSelectionRequired) 
	{
		this.ipAddress = ipAdress;
		this.port = port;
		this.userName = userName;
		this.password = password;
		this.timeOutValue =timeOutValue;
		this.isSelectionRequired = isSelectionRequired;
	}

	public SSHClient(String ipAdress,int port,String userName,String password) 
{
	this.ipAddress = ipAdress;
	this.port = port;
	this.userName = userName;
	this.password = password;

}
	
	/**
	 * Leaves port 22 and TL1 mode at their defaults, with selection enabled.
	 */
	public SSHClient(String ipAdress,String userName,String password) 
	{
		this.ipAddress = ipAdress;

		this.userName = userName;
		this.password = password;

	}


	public boolean loginNetworkElement()
	{		
		loginSucess =false;
		errorMsg="";
		try 
		{	
			JSch shell = new JSch();						
			session=shell.getSession(userName, ipAddress, port);
			MyUserInfo ui=new MyUserInfo();
			ui.setPassword(password);
			session.setUserInfo(ui);
			session.connect();						
			// The streams are taken from the channel before channel.connect() so they are in place
			// when the shell starts producing output; bin and bufferReader both wrap the same
			// channelInputStream.
			channel=session.openChannel("shell");
			channelInputStream =channel.getInputStream();
			bin = new BufferedInputStream(channelInputStream);
			BufferedReader bufferReader = new BufferedReader(new InputStreamReader(channelInputStream));
			channelOutputStream =channel.getOutputStream();
			channel.connect();				
			if(isConnected())				
			{	
			 // Blocks until a login marker or the upgrade-in-progress line appears; only that call
			 // sets loginSucess on the connected path.
			 getElementResponse(bufferReader);					
				if(isSelectionRequired){
					// TL1 sends 2 and ICS sends 1; any other mode sends nothing, but a second
					// response is still awaited in every case.
					if(sshModeType.equals("TL1"))
					send("2 \n");
					else if(sshModeType.equals("ICS"))
					send("1 \n");	
					getElementResponse(bufferReader);			 
				}
			}
			else
			{
				loginSucess =false;
				errorMsg = "Failed to connect to device with configured credentials";
				return loginSucess;
			}
		}
		 catch (InterruptedException e) 
		 {
			e.printStackTrace();
			disconnectNetworkElement();			
			loginSucess =false;
			errorMsg = "Failed to connect to device::"+e.getMessage();
			System.out.println("caught InterruptedException....."+e.getMessage());	

		}
		catch (JSchException e) 
		{		
			 e.printStackTrace();
			disconnectNetworkElement();
			loginSucess =false;
			errorMsg = "Failed to connect to device::"+e.getMessage();
			System.out.println("caught JSchException....."+e.getMessage());	
            // Only a failure that is not an authentication failure and whose message mentions a
            // connection timeout is also written to DCILog.
            if(e.getMessage().indexOf("Auth fail")==-1)
            {         	
              if(e.getMessage().indexOf("Connection timed out")!=-1)
              {
                DCILog.warning("TCPOpen::open", "OpenFailed", "Connection timed out: connect", null, null);	
              	DCILog.debug(e.toString());
              }
            }
		}
		catch (IOException e) 
		{
			e.printStackTrace();
			disconnectNetworkElement();
			loginSucess =false;
			errorMsg = "Failed to connect to device::"+e.getMessage();
			System.out.println("caught IOException....."+e.getMessage());	

		}
		catch (Exception e) 
		{
			e.printStackTrace();
			disconnectNetworkElement();
			loginSucess =false;
			errorMsg = "Failed to connect to device::"+e.getMessage();
			System.out.println("caught Exception....."+e.getMessage());	
			// A failure with no message is logged as a critical logon error for this user.
			if(e.getMessage()==null)
			{
		    	DCILog.criticalError("OpenConnection", "LogonFailed2", userName, null, null);	
			}
		}		
		return  loginSucess;
	}





	private void send(String command) throws IOException
	{		
		// Appends a shell echo of a zDonez marker to the caller's text before writing and
		// flushing.
		command =command + "; echo \"zDonez\"";		
		channelOutputStream.write(command.getBytes());
		channelOutputStream.flush();
	}

	// wait until the response comes
	private void getElementResponse( BufferedReader bufferReader) throws IOException, InterruptedException 
	{		
		String line = "";
		int i=0;
		
		// Reads whole lines until one contains a success marker ("TL1", "COMPLD", "Connecting to
		// port", "Privilege, Login Not Active" or "pid parent") or the upgrade-in-progress
		// message, which becomes errorMsg; success markers are tested first on each line.
		while (true){			
		    line = bufferReader.readLine();
		    System.out.println("Response..."+line);
		
		    if(line.contains("TL1") ||line.contains("COMPLD") || line.contains("Connecting to port") ||  line.contains("Privilege, Login Not Active") || line.contains("pid parent"))
		    {
		    	loginSucess =true;
		    	break;
		    }	
		    if(line.contains("Upgrade in progress by other User, wait for it to complete"))
		    {
		    	loginSucess =false;
		    	errorMsg =line;
		    	break;
		    }
		    i++;
		}
	}


	public void startFirmwareUploadProcess(String ftpServerIP,String ftpUserName,String ftpUserPassword,String fileLocation,FirmwareUpload firmwareUpload)
	{
		int noOfBytesRead=0;
		String result = "";
		StringBuffer responseBuffer = new StringBuffer();
		// Runs only after a successful login on a live channel; otherwise it returns without
		// notifying firmwareUpload.
		if(loginSucess && isConnected()){
			fwUpload = firmwareUpload;		
			try {
				while ( true ) 
				{
					// Reads exactly the bytes available now into a fresh array; when nothing is
					// available, the last chunk read is tested again by the end check below.
					if (channelInputStream.available() > 0) 
					{
						int responseLength = channelInputStream.available();
						buffer = new byte[responseLength];					
						noOfBytesRead = channelInputStream.read(buffer, 0, responseLength);	
						
						if (noOfBytesRead >= 0) 
						{
							result = new String(buffer, 0, noOfBytesRead);	
							responseBuffer.append(result);
							// every branch except the final-state one skips the end-of-session check
							if (result.indexOf("Enter:") != -1) 
							{
								channelOutputStream.write("\n".getBytes());
								channelOutputStream.flush();
								result =result.substring(0,result.indexOf("[Page:"));								
								continue;
							}
							else if (result.indexOf("username:") != -1) 
							{
								// Progress on a full run: username 5, server 5, password 15, host
								// prompt 10, filename 5, received 20 and started 20, giving 80
								// before a final message sets 100.
								fwUpload.upPercent = fwUpload.upPercent+5;
								fwUpload.returnUploadInfo(result,"");	
								channelOutputStream.write(ftpUserName.getBytes());
								channelOutputStream.write("\n".getBytes());
								channelOutputStream.flush();	
								continue;
							}
							else if (result.indexOf("server(ip):") != -1) 
							{
								fwUpload.upPercent = fwUpload.upPercent+5;
								fwUpload.returnUploadInfo(result,"");	
								channelOutputStream.write(ftpServerIP.getBytes());
								channelOutputStream.write("\n".getBytes());
								channelOutputStream.flush();	
								continue;
							}
							else if (result.indexOf("password:") != -1) 
							{
								// Prompts are tested in order, so a chunk holding both username:
								// and password: is answered only with the username.
								fwUpload.upPercent = fwUpload.upPercent+15;
								fwUpload.returnUploadInfo(result,"");	
								channelOutputStream.write(ftpUserPassword.getBytes());
								channelOutputStream.write("\n".getBytes());
								channelOutputStream.flush();
								continue;
							}
							else if (result.indexOf("Do you want to continue connecting?") != -1) 
							{
								fwUpload.upPercent = fwUpload.upPercent+10;
								fwUpload.returnUploadInfo(result,"");	
								channelOutputStream.write("y".getBytes());
								channelOutputStream.write("\n".getBytes());
								channelOutputStream.flush();
								continue;
							}		        
							else if (result.indexOf("filename") != -1) 
							{
								fwUpload.upPercent = fwUpload.upPercent+5;
								fwUpload.returnUploadInfo(result,"");	
								channelOutputStream.write(fileLocation.getBytes());
								channelOutputStream.write("\n".getBytes());
								channelOutputStream.flush();
								continue;
							}							
							else if(result.indexOf("Error:") != -1 || result.indexOf("ERROR") != -1 || result.contains("Syntax error.")  || result.contains("System is going to reboot") || result.contains("SCP FLASH UPGRADE Failed") || result.contains("SCP FLASH UPGRADE FINISHED: DOWNLOAD ERROR")  || result.contains("Upgrade finished successfully") || result.contains("System is going to reboot")|| result.contains("SCP file copy failed due to timeout"))	
							{
								// Error and success endings both force 100 percent and fall
								// through to the end-of-session test.
								fwUpload.upPercent = 100;
								fwUpload.returnUploadInfo(result,"");								
							}							
		                    else if(result.indexOf("Received upgrade file successfully")!= -1)
							{
								fwUpload.upPercent = fwUpload.upPercent+20;
								fwUpload.returnUploadInfo(result,"");		                     
								continue;
		                    }
							else if(result.indexOf("Upgrade Process Started")!= -1)
							{
								fwUpload.upPercent = fwUpload.upPercent+20;
								fwUpload.returnUploadInfo(result,"");	                      
								continue;
		                    }
							else
							{
								continue;
							}
						}
						
					}
					// A shell prompt character, a closed notice or a timeout exit in the last
					// chunk ends the loop, as does a dropped channel; in both cases the full
					// transcript goes to notifyFirmwareUpgradeResult.
					if(result.contains("#") || result.indexOf("closed")!= -1 || result.indexOf("Exit on Timeout")!= -1)
					{
						fwUpload.upPercent = 100;
						fwUpload.returnUploadInfo(result,"");
						break;
					}
					
					if(!isConnected())
					{
						break;
			
					}
					
				}
				fwUpload.notifyFirmwareUpgradeResult(responseBuffer.toString());
            
			} catch (Exception e) {
				e.printStackTrace();				
				fwUpload.upPercent = 100;
				responseBuffer.append("SCP FLASH UPGRADE Failed due to internal erroor::"+e.getMessage());
				fwUpload.notifyFirmwareUpgradeResult(responseBuffer.toString());
			}
		
		 }
	
		
	}
	
	public boolean isConnected()
	{
		// Checks only the channel; the session state is not consulted.
		if (channel != null && channel.isConnected())
			return true;
		else
			return false;
	}

	public String excuteCommand(String command,String cTag)
	{
		String commandResponse = ""; 
		command = command+"\n";
		// Without a login or a connected channel, nothing is sent and the empty string is
		// returned.
		if(loginSucess && isConnected())
		{
			try
			{			
				channelOutputStream.write(command.getBytes());
				while ((bytesRead = bin.read(buffer)) != -1)
				{	
					resposeData = new String(buffer,0,bytesRead);
					commandResponse =commandResponse+resposeData;
					System.out.print(resposeData);
					// Stops when the accumulated text contains the CTAG and the latest chunk
					// contains a semicolon; for CTAG 12, a reply ending in "M 12 COMPLD" and ";"
					// ends the read.
					if(commandResponse.contains(cTag)&& resposeData.contains(";"))
					{
						break;
					}	
				}
			}
			catch (Exception e)
			{
				// On an error the text gathered so far is returned.
				e.printStackTrace();
			}
		}
		return commandResponse;		
	}


	public String excuteCommand(String command)
	{

		// For example, RTRV-HDR becomes RTRV-HDR; for matching the echo, and RTRV-HDR; followed by
		// a newline is what gets written.
		if(!command.endsWith(";"))
		{
			command =command+";";
		}

		String commandResponse = ""; 
		String tcommand=command;
		command = command+"\n";
		if(loginSucess && isConnected())
		{
			try 
			{
				channelOutputStream.write(command.getBytes());
				while ((bytesRead = bin.read(buffer)) != -1)
				{		

					resposeData = new String(buffer,0,bytesRead);
					// Chunks that contain the echoed command, or are exactly a semicolon, are
					// dropped; the first kept chunk that contains a semicolon ends the read.
					if(resposeData.contains(tcommand)||resposeData.equals(";"))
					{
						continue;
					}
					else
					{
						commandResponse =commandResponse+resposeData;
						System.out.print(resposeData);
						if(resposeData.contains(";"))
						{
							break;
						}
					}		

				}
			}
			catch (Exception e)
			{	
				e.printStackTrace();
			}

		}

		return commandResponse;		

	}


	public void disconnectNetworkElement()
	{
		try
		{
			// Each close is guarded by null and connection checks, so calling this before login or
			// twice does nothing further.
			if (channel != null && channel.isConnected())
			{
				channel.disconnect();
			}

			if(session != null && session.isConnected())
			{
				session.disconnect();
			}		
		}		
		catch (Exception e)			 
		{
			e.printStackTrace();
		}		
	}

	public InputStream getChannelInputStream() {
		return channelInputStream;
	}


	public OutputStream getChannelOutputStream() {
		return channelOutputStream;
	}


	public String getSshModeType() {
		return sshModeType;
	}

	public String getIpAddress() {
		return ipAddress;
	}


	public boolean isLoginSucess() {
		return loginSucess;
	}

	public String getVersion() {
		return version;
	}
	public int getTimeOutValue() {
		return timeOutValue;
	}

	/**
	 * Returns the message of the most recent failed login from any instance, or empty if the
	 * latest attempt set no error.
	 */
	public static String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * Supplies the stored password to JSch, returns no passphrase, answers true to every prompt
	 * and prints messages to standard output, so login runs without user interaction.
	 */
	private static class MyUserInfo implements UserInfo
	{		
		private String password;

		public void setPassword(String password) {
			this.password = password;
		}	
		public String getPassphrase(){ return null; }
		public String getPassword(){return password;}
		public boolean promptPassword(String message){return true;}
		public boolean promptPassphrase(String message){return true;}	
		public boolean promptYesNo(String message){return true;}
		public void showMessage(String message){ System.out.println(message);}
	}

	

}
