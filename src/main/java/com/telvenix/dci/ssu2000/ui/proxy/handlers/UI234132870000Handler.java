/*
 * A model handler whose execute override does nothing with its proxy or envelope arguments; the
 * class holds no fields, so every instance behaves the same.
 */
package com.telvenix.dci.ssu2000.ui.proxy.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;

public class UI234132870000Handler extends AbstractProxyHandler implements IModelHandler, ISSU2000
{
    public UI234132870000Handler()
    {
    }

	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope)
	{
	}

}
