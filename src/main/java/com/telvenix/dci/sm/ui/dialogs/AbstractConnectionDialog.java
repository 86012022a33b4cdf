package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * This class is used as a base class for more specific dialogs. It
 * instantiates a panel, <code>connectionInfoPanel</code> which houses the
 * Connection Properties dialog's panel. In subclass implmentations, if the
 * connectionInfoPanel needs to differ in some way from the parent's chooser
 * definition, the subclases should override the setupConnectionInfoPanel
 * method.
 */
@SuppressWarnings({ "hiding" })
abstract class AbstractConnectionDialog extends AbstractEditPanel implements IConnectionDialog, IEditPanel {

    protected IInterfaceManager theManager;

    protected ConnectionInfoPanel connectionInfoPanel;

    protected abstract void setupConnectionInfoPanel();

    // The hook runs before subclass constructors and field initializers. It may use only
    // theManager and must assign connectionInfoPanel before it is added below.
    public AbstractConnectionDialog(IInterfaceManager aManager) {
        super.setManager(aManager);
        // Set before the hook because EditConnectionChooserDialog reads theManager inside
        // setupConnectionInfoPanel.
        theManager = aManager;
        setupConnectionInfoPanel();
        super.add(connectionInfoPanel);

    }

    /**
     * @return Returns the manager.
     */
    public IInterfaceManager getManager() {
	return theManager;
    }

    public IStringMessage getConnectionInfoContents() {
	return connectionInfoPanel.getContents();
    }
    
    public void initialize(INodeView aView, IMessageWrapper aWrapper) {
    }


}
