package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * Wrapper for the message that is returned by the command to initiate the log.
 * 
 * For most messages, there is a 1:1 relationship between the subclass and the
 * message. However, for some messages (such as this one), the precise fields
 * used by the wrapper can vary.
 */

public class InitLogResultWrapper extends MessageWrapper implements
		IMessageWrapper {

}
