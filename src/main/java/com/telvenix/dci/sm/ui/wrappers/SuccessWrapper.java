package com.telvenix.dci.sm.ui.wrappers;

/**
 * This class wraps the <code>SuccessMessage</code>received from server
 *
 *
 */
@SuppressWarnings("serial")
public class SuccessWrapper extends MessageWrapper implements IMessageWrapper
{
}
