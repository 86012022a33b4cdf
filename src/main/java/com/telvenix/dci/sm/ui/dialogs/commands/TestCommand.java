package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;

// this is for testing purposes only
public class TestCommand implements IDialogCommand {

  private IUIRouter uiRouter = null;

  public TestCommand(IUIRouter router) {
    uiRouter = router;
  }

  /**
   * Passes the envelope straight on to the UI router, unchanged.
   */
  public void execute(IMessageEnvelope envelope) {
    uiRouter.mailEnvelope(envelope);
  }

  public void execute() {
    // no need to do anything here
  }
}
