package com.telvenix.dci.ssu2000.ui.wrappers;

/**
 * Common interface to all of the Card Message Wrapper Objects.
 */
public interface ICardMessageWrapper
{
	/**
	 * Get the AID of this message.
	 * 
	 * @return		The AID associated with this Card Message.
	 */
	public String getAID();
}
