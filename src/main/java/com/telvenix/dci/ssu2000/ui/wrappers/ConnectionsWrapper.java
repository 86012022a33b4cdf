package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;

/**
 * The wrapper for the TL1 connections table.
 */
public class ConnectionsWrapper extends NullMessageWrapper {
}
