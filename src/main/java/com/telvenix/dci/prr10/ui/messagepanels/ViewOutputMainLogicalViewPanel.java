/*
 * Builds a read-only panel from one fixed logical view description for the output main view. The
 * constructor stores the node proxy, message envelope and aid, then createPanel loads the
 * description and parses it through LogicalViewBuilder into a LogicalViewHandler. It then posts an
 * initial bus event carrying the envelope and adds the parsed panel. Any exception is logged at
 * debug level, leaving no panel added.
 */
package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.prr10.ui.wrappers.ILogicalViewWrapper;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewBuilder;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewErrorHandler;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewHandler;
import com.telvenix.dci.sm.utility.FileUtility;

import java.io.InputStream;

import javax.swing.JPanel;

public class ViewOutputMainLogicalViewPanel extends AbstractDisplayPanel {

    /**
     * Dotted prefix that the fixed file name is appended to before the file is looked up through
     * FileUtility.
     */
    private static final String PRR10FileLocation = 
        "com.telvenix.dci.prr10.ui.widgets.logicalview.";

    public static final String TITLE = "Output Logical View";
    
    private INodeProxy proxy = null;
    private IMessageEnvelope envelope = null;
    private String aid = null;
    
    public ViewOutputMainLogicalViewPanel(INodeView nodeView, 
            INodeProxy nodeProxy, 
            IMessageEnvelope envelope, 
            String aid,
            ILogicalViewWrapper msgWrapper){
        // Defaults the panel name to "ReadOnly".
        this(nodeView, nodeProxy, envelope, aid, msgWrapper, "ReadOnly");
    }

    public ViewOutputMainLogicalViewPanel(INodeView nodeView, 
            INodeProxy nodeProxy, 
            IMessageEnvelope envelope, 
            String aid,
            ILogicalViewWrapper msgWrapper, 
            String name){
        super(nodeView, msgWrapper, name);
        // The fields are set before createPanel, which reads proxy and envelope; aid is stored but
        // not used in building the file name.
        this.proxy = nodeProxy;
        this.envelope = envelope;
        this.aid = aid;

        createPanel();
    }
    
    private void createPanel(){
        
        try{
            
            StringBuilder filename = new StringBuilder();
            filename.append(PRR10FileLocation);
            // The file name is fixed:
            // "com.telvenix.dci.prr10.ui.widgets.logicalview.prr10OutputMainlogicalview.xml".
            filename.append("prr10OutputMainlogicalview.xml");
            
            InputStream file = 
                FileUtility.getInputStream(filename.toString());

            LogicalViewHandler handler = new LogicalViewHandler(proxy);
            LogicalViewErrorHandler errorHandler = new LogicalViewErrorHandler();
            boolean success = false;
            success = 
                LogicalViewBuilder.parsePanel(proxy, file, handler, errorHandler);
            
            JPanel lPanel = null;
            // A failed parse falls back to an empty JPanel, so a component is still added.
            if(success){
               lPanel = handler.getPanel(); 
            } else {
                lPanel = new JPanel();
            }
            
            // Published after parsing and regardless of its result, using the envelope given to
            // the constructor.
            LogicalViewInitialBusEvent event = new LogicalViewInitialBusEvent(envelope);
            event.initialize();
            proxy.getManager().getBus().notify(event);
            
            super.add(lPanel);
            // Clears the envelope reference after the event has been sent; no later code here
            // reads it.
            envelope = null;
            
        } catch (Exception exc){
            DCILog.debug(
            "ViewOutputMainLogicalViewPanel:createLogicalView() " +
            "- could not get xml file");
        }
    }

    /**
     * Public method getTitle gets the title for this panel.
     */
    @Override
    public String getTitle() {
        // Same title text as the detail logical view panel.
        return TITLE;
    }
}
