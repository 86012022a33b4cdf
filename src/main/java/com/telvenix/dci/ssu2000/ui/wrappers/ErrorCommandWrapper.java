/*
 * Exposes an error message's fields as named string getters, each reading one fixed field from the
 * IStringMessage given to the constructor. Unlike the MessageWrapper subclasses, it holds the
 * message itself instead of inheriting access.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.wrappers.IErrorMessageWrapper;

public class ErrorCommandWrapper implements IErrorMessageWrapper, ISSU2000{
	/**
	 * Package-private and set by the constructor; every getter dereferences it, so a null message
	 * fails with NullPointerException on the first getter call.
	 */
	IStringMessage message;
	
	public ErrorCommandWrapper (IStringMessage aMessage)
	{
		message = aMessage;
	}

	public String getErrorId ()
	{
		return message.getString("ErrorID");
	}
	
	public String getException ()
	{
		return message.getString("Exception");
	}

	public String getErrorLocation ()
	{
		return message.getString("ErrorLocation");
	}

	public String getErrorLevel ()
	{
		return message.getString("ErrorLevel");
	}

	public String getAdditionalInfo ()
	{
		return message.getString("AdditionalInfo");
	}

	public String getOptionalInfo ()
	{
		return message.getString("OptionalInfo");
	}

}
