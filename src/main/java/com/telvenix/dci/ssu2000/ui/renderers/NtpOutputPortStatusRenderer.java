/*
 * Shows the port status of one NTP output module beside a service warning and offers commit and
 * refresh. draw goes on only when the port configuration message is present. initialize casts that
 * message to the port status wrapper and places the warning on the left, an empty spacer in the
 * middle and the port status panel on the right. It then appends the button row. Apply mails a
 * commit command and Refresh mails a port configuration reload, both carrying the module's AID.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.messagepanels.ViewNtpPortStatusPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputPortStatusWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NtpOutputPortStatusRenderer extends AbstractRendererPanel implements IRenderer, ActionListener {

	private INtpOutputPortStatusWrapper messageData;
	private static final String REFRESH_LABEL =  G11nFactory.getPhrase("renderers.input.refresh");

    
    /**
     * check if message is in map.  if so, draw
     */
    public void draw(INodeView aNodeView) {

        // The lookup uses the port configuration message ID, but initialize casts the result to
        // INtpOutputPortStatusWrapper. That message must therefore implement the port status
        // wrapper, or the cast throws.
        currentMessage = aNodeView.getMessageWrapperByMessageID("NtpOutputPortConfigMessage");

        if (currentMessage == null) {
            return; 
        }

        super.draw(aNodeView);
    }

    /**
     * Places the alert text beside the port status panel, followed by the apply/refresh buttons.
     */
    protected void initialize() {

    	messageData = (INtpOutputPortStatusWrapper) currentMessage;
    	
    	JPanel panel = new JPanel();
    	panel.setLayout(new BorderLayout());
    	
    	JPanel portPanel = new ViewNtpPortStatusPanel(nodeView, messageData).getPanel();
    	
    	panel.add(alertPanel(), BorderLayout.WEST);
    	// BorderLayout gives spare width to CENTER. A wider window therefore widens this blank
    	// panel, and the warning and status panels stay at the edges.
    	panel.add(WidgetFactory.createNormalPanel(), BorderLayout.CENTER);
    	panel.add(portPanel, BorderLayout.EAST);
    	
    	super.add(panel);
    	
        AddApply();
    }
    
    private JPanel alertPanel() {
    	JPanel pResult = WidgetFactory.createTitlePanel("");
        // The banner has the same content as the module configuration one, but <P> breaks come
        // every few words so it fits the narrow west column.
        String lbText = "<html>" +
        " <FONT SIZE= 3>" +
        " <B>ALERT :</B> For all changes made in this<P>window to take effect, user must hit<P>the \"APPLY\" button under the NTP<P>Configuration menu shown below. <P><P>" +
        "<B>NOTE :</B> In order to not disrupt NTP service,<P>users should make all changes to<P>all menus first and hit \"APPLY\" only once.<P>Each execution of \"APPLY\" will cause the<P>NTP card to stop service for 30 seconds<P>as the card reconfigures to its new setting.";

        JLabel lb = new JLabel(lbText);
        pResult.add(lb);
        return pResult;
    }

   private void AddApply()
    {
        JPanel appPanel = new JPanel();
        appPanel.setPreferredSize(new Dimension(206,30));
        appPanel.setBackground(Color.WHITE);     
        
        JButton app = new JButton("Apply");
        app.addActionListener(this);
        appPanel.add(app);
        
        // Disabling the button after it has been added still takes effect. Only Apply is disabled,
        // so Refresh keeps working in read-only mode.
        if (SynCraftConfig.ReadOnly())
        {
          app.setEnabled(false);
        }
        
        JButton refreshButton = new JButton(REFRESH_LABEL);
        refreshButton.addActionListener(new ActionListener() {			
			public void actionPerformed(ActionEvent ev) {
				doRefresh();				
			}
		});
        
        appPanel.add(refreshButton);
        
        super.add(appPanel);
    }
    
    /**
     * Only Apply is registered with this listener. It sends NtpCommitCommand with MessageType and
     * AID, the same shape as the module configuration commit.
     */
    public void actionPerformed(ActionEvent ev)
    {     
        IMessageEnvelope lEnvelope = new MessageEnvelope("NtpCommitCommand");
        IStringMessage message = new StringMessage("NtpCommitCommand");
        message.setString("MessageType","NtpCommitCommand");
        message.setString("AID",messageData.getAID() );

        // address of this view.
        String returnAddress = nodeView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);
        lEnvelope.addMessage(message);
        nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
   }
    
    /**
     * Asks for the port configuration again with a RefreshNtpOutPortConfig envelope. The pooled
     * TL1CommandMessage carries the AID, and the envelope's return address is this view.
     */
    public void doRefresh()
    {
        IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshNtpOutPortConfig");
        String returnAddress = nodeView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);
 	   IStringMessage linv_msg = MessagePool.getStringMessage("TL1CommandMessage");
 	   linv_msg.setString("AID", messageData.getAID());
 	   lEnvelope.addMessage(linv_msg);
 	   nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
    }
}
