package com.telvenix.dci.sm.ui.wrappers;

/**
 * This class wraps the <code>ConnectionInfoMessage</code>received from server
 *
 *
 */
@SuppressWarnings("serial")
public class ConnectionInfoMessageWrapper extends MessageWrapper implements IMessageWrapper
{

	/**
	 * The method returns  the Connection Name.
	 *
	 * @return String to Connection name value
	 */
	public String getName()
	{
		// Each getter returns one field of the wrapped message by its key. The key must match the
		// sender's field name exactly.
		return super.getString ("ConnectionName");
	}

	/**
	 * The method returns  the Connection Type
	 *
	 * @return String to Connection Type value
	 */
	public String getType()
	{
		return super.getString ("ConnectionType");
	}

	/**
	 * The method returns  the Host.
	 *
	 * @return String to Host value
	 */
	public String getHost()
	{
		return super.getString ("Host");
	}

	/**
	 * The method returns  the port.
	 *
	 * @return String to port value
	 */
	public String getPort()
	{
		// The port is returned as text and is not checked. Callers must parse it themselves.
		return super.getString ("Port");
	}

	/**
	 * The method returns  the COM Port.
	 *
	 * @return String to COM Port value
	 */
	public String getCommPort()
	{
		return super.getString ("CommunicationsPort");
	}


	/**
	 * The method returns  the BaudRate.
	 *
	 * @return String to BaudRate value
	 */
	public String getBaudRate()
	{
		return super.getString ("Baud");
	}

	/**
	 * The method returns  the UserName.
	 *
	 * @return String to UserName value
	 */
	public String getUsername()
	{
		return super.getString ("UserName");
	}

	/**
	 * The method returns  the Password.
	 *
	 * @return String to Password value
	 */
	public String getPassword()
	{
		// The password comes back exactly as it is stored in the message.
		return super.getString ("Password");
	}

	/**
	 * The method returns  the Phone number.
	 *
	 * @return String Phone number
	 */
	public String getPhone()
	{
		return super.getString ("Phone");
	}

	/**
	 * The method returns  the Radius is Enabled .
	 *
	 * @return true, if enabled;false otherwise
	 */
	public boolean isRadisEnabled()
	{
		// Only "Y", in any case, gives true. A null field, "N" or any other value gives false.
		String radius = super.getString ("RadiusEnabled");
		if (radius!=null && radius.equalsIgnoreCase("Y"))
		{
			return true;
		}
		else if (radius!=null && radius.equalsIgnoreCase("N"))
		{
			return false;
		}
		return false;
	}

	/**
	 * The method returns  the Element Type.
	 *
	 * @return String to Element Type value
	 */
	public String getElementType()
	{
		return super.getString ("NetworkElementType");
	}

}
