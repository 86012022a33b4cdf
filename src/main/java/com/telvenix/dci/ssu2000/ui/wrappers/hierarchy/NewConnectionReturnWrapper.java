package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * 
 * This class extends {@link MessageWrapper} and implements
 * {@link IMessageWrapper}.
 * 
 * @see MessageWrapper, {@link ISSU2000}, {@link IMessageWrapper}
 */

public class NewConnectionReturnWrapper extends MessageWrapper implements
		ISSU2000, IMessageWrapper {

}
