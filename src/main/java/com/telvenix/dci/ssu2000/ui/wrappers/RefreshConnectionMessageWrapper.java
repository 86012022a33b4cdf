/*
 * Adds nothing to MessageWrapper; its no-argument constructor only calls the inherited one.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class RefreshConnectionMessageWrapper extends MessageWrapper
{

    public RefreshConnectionMessageWrapper()
    {
        super();
    }

}
