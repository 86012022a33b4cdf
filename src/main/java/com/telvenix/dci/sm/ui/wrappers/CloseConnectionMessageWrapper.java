package com.telvenix.dci.sm.ui.wrappers;

/**
 * This class wraps the <code>CloseConnectionMessage</code>received from server
 *
 *
 */
@SuppressWarnings("serial")
public class CloseConnectionMessageWrapper extends MessageWrapper implements IMessageWrapper
{
}
