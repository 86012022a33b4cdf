/*
 * Adds no members; a success message is handled entirely by the inherited MessageWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class SuccessWrapper extends MessageWrapper implements IMessageWrapper
{

}
