package com.telvenix.dci.ot21.upload;

import com.telvenix.dci.ot21.pd.commands.FirmwareUpload;
import com.telvenix.dci.sm.logging.DCILog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

public class FTPServer extends Thread
{
	Socket incoming;
	ServerSocket serverSocket = null;

	String user = null;
	String password = null;
	int port = 0;
	String remoteIP = null;
	String validuser = "ot21";
	String validpass = "";

	BufferedReader reader = null;
	PrintWriter writer = null;
	FirmwareUpload firmwareUpload = null;
	File servedFile = null;

	public FTPServer(FirmwareUpload firmupload, String validPassword, String file)
	{
		validpass = validPassword;
		servedFile = new File(file);
		firmwareUpload = firmupload;
		start();
	}

	public void run()
	{
		try	{
			//Open a server socket on port 21 and wait up to 30 seconds for a client
			serverSocket = new ServerSocket(21);
			serverSocket.setSoTimeout(30000);
			firmwareUpload.ftpStatus(true);
			incoming = serverSocket.accept();
		}
		catch (IOException e)
		{
			firmwareUpload.ftpStatus(false);
			try
			{
				if (serverSocket != null)
					serverSocket.close();
			}
			catch (IOException ignore)
			{}
			DCILog.error("FTPServer::run1","ServerSocketFailed", e.getMessage(), null, null);
			return;
		}

		//Prepare a reader and a writer to handle the TCP Transmission
		try
		{
			InputStream inputStream = incoming.getInputStream();
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			reader = new BufferedReader(inputStreamReader);
			writer = new PrintWriter(incoming.getOutputStream(), true);
		}
		catch (IOException ioe)
		{
			DCILog.error("FTPServer::run2","FTPServerFailed",ioe.getMessage(), null,null   );
			return;
		}
		respond("220 SynCraft OT21 FTP Server"); // send a welcome msg to the client

		//---------------------------------------------------------
	//	All communication with the FTP Client happen here
		boolean loginOK = false;
		while(true)
		{
			String request = null;
			boolean failure = false;
		//	Listen for a command on the given socket
			try
			{
				request = reader.readLine();
			}
			catch (IOException ex)
			{
				// the connection has been closed for some reason.
				respond("221 Service closing control connection.");
				try
				{
					incoming.close();
				}
				catch (IOException ignore)
				{}
			}
			if (request == null)
				break;

			String upcmd = request.trim().toUpperCase();

			//Process the User Command
			if(upcmd.startsWith("USER"))
			{
				user = request.substring(5);
				respond("331 Password");
			}

			//Process the Quit command to Exit
			else if (upcmd.startsWith("QUIT"))
			{
				respond("221 Goodbye.");
				break;
			}

			//Process the PASS Command
			else if (upcmd.startsWith("PASS"))
			{
				password = request.substring(5);
				loginOK = validpass.equals(password) && validuser.equals(user);

				if(loginOK)
					respond("230 User " + user + " logged in from " + incoming.getInetAddress().getHostName());
				else
					respond("530 Login incorrect.");
			}

			//Process the RETR file command
			else if (upcmd.startsWith("RETR"))
			{
				if(!loginOK)
				{
					respond("530 Not logged in.");
					continue;
				}
				failure = sendFile(request);
				if(failure)
					break;
			}
			else if (upcmd.startsWith("TYPE"))
			{
				respond("200 type set.");
			}
			else if (upcmd.startsWith("PORT"))
			{
				failure = getPortInfo(request);
				if(failure)
					break;
			}

		}
		//---------------------------------------------------------
		respond("221 Service closing control connection.");

		//Close all the streams and sockets
		try
		{
			incoming.close();
			serverSocket.close();
		}
		catch (IOException e)
		{
			DCILog.error("FTPServer::run2","FTPServerFailed",e.getMessage(), null, null);
		}
	}

	//---------------------------------------------------------------------------
	//Helper function to send a message to the FTP client
	void respond(String response)
	{
		//send acks to the outstream bw
		writer.write(response);
		writer.write("\r\n");
		writer.flush();
	}

	//---------------------------------------------------------------------------
	//Helper function to get port number on which client is listening
	//and the client's IP address.
	//The String must be in the format h1,h2,h3,h4,p1,p2.
	boolean getPortInfo(String request)
	{

		StringTokenizer st = new StringTokenizer(request, " ,");
		if(st.countTokens() != 7)
		{
			respond("500 Wrong number of Parameters.");
			DCILog.error("FTPServer::getPortInfo", "WrongNumberParameter", request, null,null);
			return true;
		}

		st.nextToken();

		StringBuffer sb = new StringBuffer();
		sb.append(st.nextToken()).append('.');
		sb.append(st.nextToken()).append('.');
		sb.append(st.nextToken()).append('.');
		sb.append(st.nextToken());

		try {
			remoteIP = InetAddress.getByName(sb.toString()).getHostName();
		}
		catch (UnknownHostException uhe)
		{
			respond("500 Bad IP address.");
			DCILog.error("FTPServer::getPortInfo", "BadPortIPAddress", remoteIP, uhe.getMessage(), null, null);
			return true;
		}

		try
		{
			int dp1 = Integer.parseInt(st.nextToken());
			int dp2 = Integer.parseInt(st.nextToken());
			//port number = integer p1 followed by a byte value of p2
			port = (dp1 << 8) + dp2;
		}
		catch (NumberFormatException e) {
			respond("500 Bad Port number.");
			DCILog.error("FTPServer::getPortInfo", "BadPortNumber", e.getMessage(), null, null);
			return true;
		}

		respond("200 PORT command successful.");
		return false;
	}

	//---------------------------------------------------------------------------
	//Helper function to send the file to the FTP client
	boolean sendFile(String request)
	{
		String retrFileName =	request.substring(5).trim();

		FileInputStream fileIn = null;
		OutputStream dataOut = null;
		int amount = 0;

	//	create the outbound buffer
		byte[] buffer=new byte[10*1024];

		try
		{
			File retrFile = new File(retrFileName);
			// Only the file chosen for this upload is served.
			if(!retrFile.canRead() || !retrFile.getCanonicalFile().equals(servedFile.getCanonicalFile()))
			{
				DCILog.error("FTPServer::sendFile", "CantReadFile", retrFileName,null,null);
				respond("553 Requested action not taken.");
				return true;
			}

			// open the socket for file transfer
			Socket dataSocket = new Socket(remoteIP,port);
			if(dataSocket == null)
			{
				DCILog.error("FTPServer::sendFile", "CantOpenSocket",null,null,null);
				respond("425 Can't open data connection. Try using passive (PASV) transfers.");
				return true;
			}

	//		Transfer the file
			respond("150 Binary mode connection for " + retrFileName + " (" + retrFile.length() + " bytes)" );

	//	get the outstream bw from the local socket
			dataOut = dataSocket.getOutputStream();
	//	open the inputstream for a file
			fileIn = new FileInputStream(retrFile);
	// 	begin file transfer
			amount=fileIn.read(buffer);
			while(amount!=-1)
			{
				dataOut.write(buffer, 0, amount);
				amount=fileIn.read(buffer);
			}

			dataOut.flush();
			respond("226 transfer complete");

			fileIn.close();
			dataOut.close();
			return false;
		}

		catch (IOException e)
		{
			try
			{
				if(fileIn != null)
					fileIn.close();
				if(dataOut != null)
					dataOut.close();
			}
			catch (IOException ignore){}

			DCILog.error("FTPServer::sendFile", "FTPTransferFailure", e.getMessage(),null,null);
			respond("426 Connection closed; transfer aborted.");
			return true;
		}

	}

}
