package com.telvenix.dci.sm.ui.wrappers;

/**
 * This class wraps the <code>FilesMessage</code>received from server
 *
 *
 */
@SuppressWarnings("serial")
public class FilesWrapper extends NullMessageWrapper
{

}
