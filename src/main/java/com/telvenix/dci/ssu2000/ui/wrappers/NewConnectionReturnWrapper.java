/*
 * Declares no members. It is a plain MessageWrapper that carries the ISSU2000 and IMessageWrapper
 * types.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class NewConnectionReturnWrapper extends MessageWrapper implements ISSU2000, IMessageWrapper {

}
