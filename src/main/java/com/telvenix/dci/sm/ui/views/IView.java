package com.telvenix.dci.sm.ui.views;

/**
 * INodeView inherits notifyViewOfUpdate from here and declares it again.
 */
public interface IView {

    /**
    * Sets up the notification between the message update and the view. This method should execute all or some
    * of this view's clickCommands. Also what happens if deleteNotify is true and this messageUpdate is deleted.
    * This viewer should remove itself as an notifyViewOfUpdate and delete the messageUpdate.
    */
    public void notifyViewOfUpdate();

}
