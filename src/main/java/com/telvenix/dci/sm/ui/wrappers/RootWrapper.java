package com.telvenix.dci.sm.ui.wrappers;

/**
 * This class wraps the <code>RootMessage</code>, a multi-interface root oject.
 *
 *
 */
@SuppressWarnings("serial")
public class RootWrapper extends NullMessageWrapper
{
}
