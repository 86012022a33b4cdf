/*
 * Renders the logical view of an input from a proxy, an AID and a message envelope given to the
 * constructor. draw() creates a wrapper only while the envelope is non-null. initialize() gives
 * the proxy, envelope, AID and wrapper to ViewInputLogicalViewPanel, then sets the envelope to
 * null.
 */
package com.telvenix.dci.tsg3800.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.tsg3800.ui.messagepanels.ViewInputLogicalViewPanel;
import com.telvenix.dci.tsg3800.ui.wrappers.ILogicalViewWrapper;
import com.telvenix.dci.tsg3800.ui.wrappers.LogicalViewMessageWrapper;

public class InputLogicalViewRenderer extends AbstractRendererPanel implements IRenderer, IComponent {
    
    private IMessageEnvelope envelope = null;
    private String aid;
    private INodeProxy proxy = null;
    
	
	
	public InputLogicalViewRenderer(INodeProxy aProxy, String aid, IMessageEnvelope envelope) {
		this.proxy = aProxy;
		this.aid = aid;
		this.envelope = envelope;
	}

    public void draw(INodeView aNodeView) {
		currentMessage = getMessage();
		
		super.draw(aNodeView);
	}

    protected void initialize() {
	    super.add(new ViewInputLogicalViewPanel(nodeView, proxy, envelope, this.aid, (ILogicalViewWrapper)currentMessage));
	    // Nulling the envelope means a second draw gets null from getMessage() and passes that as
	    // currentMessage.
	    envelope = null;
	}
    
    //Getting the logical view wrapper
    private ILogicalViewWrapper getMessage() {
    	// The returned wrapper wraps a fixed StringMessage rather than anything read from the
    	// envelope, which the panel receives separately.
    	if (this.envelope == null) { return null; }
    	StringMessage lMessage = new StringMessage("LogicalViewStub");
    	ILogicalViewWrapper lReturnWrapper = new LogicalViewMessageWrapper();
    	lReturnWrapper.setWrapperMessage(lMessage);
        return lReturnWrapper;
    }

}
