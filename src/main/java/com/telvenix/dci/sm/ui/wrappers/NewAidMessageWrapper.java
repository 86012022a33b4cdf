package com.telvenix.dci.sm.ui.wrappers;

/**
 * This class wraps the <code>NewAidMessage</code>received from server
 *
 *
 */
@SuppressWarnings("serial")
public class NewAidMessageWrapper extends MessageWrapper implements IMessageWrapper
{
}
