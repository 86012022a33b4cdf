/*
 * Shows a logical view image only while every AID it covers has an initial configuration in the
 * current initial bus event. initialize stores the image and its AID list. Each new envelope first
 * clears the removed flag, then marks the image removed and shrinks it to 1 by 1 for any AID whose
 * entry is null, a NullMessageWrapper, or not an initial config.
 */
package com.telvenix.dci.tsg3800.ui.viewhandlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewImage;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.tsg3800.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.tsg3800.ui.wrappers.IInitialConfigWrapper;

import java.awt.Dimension;
import java.util.Vector;

/**
 *  Hides a logical view image unless every one of its AIDs has a valid
 *  initial configuration.
 *
 */
public class LogicalViewImageHandler implements INavigationHandler, IComponent {

    private INodeProxy observer;
    private LogicalViewImage imageObject;
    /**
     * Raw Vector of AIDs taken from the image; each element is cast to String when read.
     */
    private Vector aids;

    protected IMessageEnvelope previousEnvelope = null;

    public LogicalViewImageHandler() {
    }

    public void initialize(INodeProxy observer, ILogicalViewObject object) {
        this.observer = observer;
        this.imageObject = (LogicalViewImage)object;
        this.aids = this.imageObject.getAIDs();
    }

    public void notifyOfLogicalViewInitialBusEvent(IBusEvent event) {
        LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
        IMessageEnvelope envelope = initialEvent.getCurrentMessage();

        // Only react to a message that has not been handled yet
        if (envelope != previousEnvelope) {
            // Cleared before the loop, so a configuration that now covers all AIDs shows the image
            // again. An empty AID list leaves the image shown. The loop does not stop at the first
            // failing AID, but the outcome is the same.
            imageObject.setRemoved(false);
            for(int i=0; i<aids.size(); i++) {
                IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID((String)aids.elementAt(i));
                if (isValidWrapper(lConfigWrapper)) {
                    if (!(lConfigWrapper instanceof IInitialConfigWrapper)) {
                        imageObject.setRemoved(true);
                        imageObject.setPreferredSize(new Dimension(1,1));
                    }
                } else {
                    imageObject.setRemoved(true);
                    imageObject.setPreferredSize(new Dimension(1,1));
                }
            }
            previousEnvelope = envelope;
        }
    }

    private boolean isValidWrapper(IMessageWrapper wrapper) {
        if (wrapper != null && !(wrapper instanceof NullMessageWrapper)) {
            return true;
        }
        else {
            return false;
        }
    }
}
