/*
 * Defines no message list of its own: execute only forwards to the inherited execute, so
 * messagesToRequest keeps whatever value it already holds.
 */
package com.telvenix.dci.ssu2000.ui.views.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;

public class UI234130190000ViewHandler extends AbstractInputNodeViewHandler
                                       implements IViewHandler,ISSU2000 {

  public void execute(INodeProxy aProxy, INodeView aView) {

      super.execute(aProxy,aView);

    }

}
