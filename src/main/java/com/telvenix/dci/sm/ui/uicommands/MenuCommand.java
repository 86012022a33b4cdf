package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.WidgetTree;

/**
 * Base menu command.
 *
 */
public class MenuCommand implements IGUICommand {
    protected IInterfaceManager manager = null;
    protected WidgetTree tree = null;
    /**
     * Construct a new MenuCommand.
     */
    public MenuCommand() {
    }

    /**
     * Construct a new MenuCommand with an InterfaceManager.
     */
    public MenuCommand(IInterfaceManager aManager) {
        manager = aManager;
    }

    /**
     * Sets the interface manager.
     *
     * @param aManager the interface manager to set.
     */
    public void setInterfaceManager(IInterfaceManager aManager) {
        // aManager must not be null. The tree is read once here; the one-argument constructor sets
        // only the manager and leaves tree null.
        manager = aManager;
        tree = manager.getTree();
    }

    public IInterfaceManager getInterfaceManager() {
        return (manager);
    }
    /**
     * Execute.
     */
    public void execute() {
    		// Subclasses override this; the base version only prints to stderr.
    		System.err.println("MenuCommand.execute()");
    }

    /**
     * For stubbing the GUI
     */
    public void executeStub(String cmdName){
    		System.err.println(cmdName);
    }
}
