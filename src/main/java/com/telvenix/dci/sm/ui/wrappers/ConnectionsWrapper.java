package com.telvenix.dci.sm.ui.wrappers;

/**
 * This class wraps the <code>ConnectionsMessage</code>received from server
 *
 *
 */
@SuppressWarnings("serial")
public class ConnectionsWrapper extends NullMessageWrapper
{

}
