package com.telvenix.dci.sm.ui.wrappers;

/**
 * This class wraps the <code>FailureMessage</code>received from server
 *
 *
 */
@SuppressWarnings("serial")
public class FailureWrapper extends MessageWrapper implements IMessageWrapper
{
}
