package com.telvenix.dci.sm.comms.timescancomms;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.IConnectionState;
import com.telvenix.dci.sm.comms.PortProperties;
import com.telvenix.dci.sm.comms.abstractstate.AbstractOpen;
import com.telvenix.dci.sm.comms.port.BufferedTLReader;
import com.telvenix.dci.sm.comms.port.Port;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

import javax.swing.JOptionPane;

public class TimeScanOpen extends AbstractOpen 
{

	public TimeScanOpen(IConnectionState aParentConnectionState, Port aPort) 
	{
		super(aParentConnectionState, aPort);
	}

	/**
	 * The open method establishes a TCP/IP connection. It requires
	 * a valid host and port address.  It also requires a valid DN
	 * for the connection name.
	 * 
	 * @param portSettings container of the properties used to establish a connection.
	 * @return <code>true</code> - if the connection was establish successfully.
	 *         <code>false</code> - if the connection was not established successfully.
	 */
	public boolean open(PortProperties portSettings) 
	{
		// These literal keys equal IDCI HOST, PORT and CONNECTION_NAME, the keys the context
		// copies from the message; both sides must keep the same text.
		String host = portSettings.getString("Host");
		int port = portSettings.getInteger("Port");
		Socket currentSocket = null;
		boolean successful = true;
		try 
		{
			currentSocket = new Socket(host, port);
			try
			{
				// Interruption is ignored, so the pause is only cut short; the same holds for the
				// 500 ms pause after the DN line.
				Thread.sleep(100);
			}
			catch (InterruptedException ie) {}

			StringBuilder currentConn = new StringBuilder();
			// With a connection name of ShelfA this builds "DN=ShelfA;". writeBytes sends only the
			// low byte of each character.
			currentConn.append("DN=");
			currentConn.append(portSettings.getString("ConnectionName"));
			currentConn.append(";");
			String DN = currentConn.toString();
			
			BufferedTLReader in = new BufferedTLReader(new InputStreamReader(currentSocket.getInputStream()));
			// Reader, writer and socket all go into the same properties before the port opens with
			// them; the "TCP/IP" key equals IDCI TCPSOCKET.
			portSettings.put("PORT_READER", in);
			DataOutputStream out = new DataOutputStream(currentSocket.getOutputStream());
			boolean ascii = false;
			out.writeBytes(DN);
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException ie) {}
			portSettings.put("PORT_WRITER", out);
			portSettings.put("TCP/IP", currentSocket);
			// Only a successful port open moves on to Established; on failure this method returns
			// false without changing state.
			successful = currentPort.open(portSettings);
			if (successful) 
			{
				IConnectionState nextState = new TimeScanEstablished(parentState, currentPort);
				changeState(nextState);
			}
		} 
		catch (IOException e) 
		{
			// In this mode the dialog is followed by System.exit, so the logging below runs only
			// outside it.
			if (SynCraftConfig.getNms())
			{
				JOptionPane.showMessageDialog(null,"TimeScanOpen: Connection Closed", "Warning",JOptionPane.WARNING_MESSAGE);
				System.exit(0);
			}
			DCILog.warning(
			        "TimeScanOpen::open",
			        "OpenFailed",
			        e.getMessage(),
			        null,
			        null);
			DCILog.debug(e.toString());
			e.printStackTrace(Log.logData);
			successful = false;
		}
		return successful;
	}

	public void closePort() 
	{
	}
}
