package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditTCPIPVerifier;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * @class  public class EditTCPIPPanel extends AbstractEditPanel  
 *              implements IEditPanel
 * @brief  This class is used to edit TCP/IP properties.
 *         In the verifier block we assign verifier to the components.
 */
public class EditTCPIPPanel 
    extends AbstractEditPanel    
    implements IEditPanel    
{
    /**
     * @field JPanel contentPanel
     * @brief for holding the edit TCP/IP components.
     */        
    JPanel contentPanel = WidgetFactory.createTitlePanel("TCP/IP");
   
    /**
     * @field JPanel centerPanel
     * @brief Grid of the TCP/IP labels and text fields.
     */     
    JPanel centerPanel=WidgetFactory.createNormalPanel();

    /**
     * @field JPanel editPanel
     * @brief Empty panel placed east of the TCP/IP fields.
     */        
    JPanel editPanel=WidgetFactory.createNormalPanel();

    /**
     * @field private JTextField hostIpTextField
     * @brief Host IP address field.
     */        
    private JTextField hostIpTextField;

    /**
     * @field private JTextField gatewayTextField
     * @brief Gateway address field.
     */        
    private JTextField gatewayTextField;

    /**
     * @field private JTextField maskTextField
     * @brief Subnet mask field.
     */            
    private JTextField maskTextField;

    /**
     * @field private JTextField telnetTextField
     * @brief Telnet timeout field.
     */            
    private JTextField telnetTextField;

    /**
     * @field private JTextField tl1TextField
     * @brief TL1 timeout field.
     */            
    private JTextField tl1TextField;
     
    /**
     * @field private JTextField keepAliveTextField
     * @brief Keep alive field.
     */            
    private JTextField keepAliveTextField;

    /**
     * @field private static IMessageWrapper messageWrapper
     * @brief Message holding the TCP/IP settings.
     */                
    private static IMessageWrapper messageWrapper;

    /**
     * @fn public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
     * @brief This function is used get the values from messagewrapper.
     * @param aNodeView
     * @param aMessage
     * @return void.
     */
    public void initialize(INodeView aNodeView,IMessageWrapper aMessage){     
        // Both fields are set from the same message. Text fields read their values from it and
        // verifiers check against it.
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = aMessage;
        // With a null message the panel gets no content.
        if( messageWrapper != null) {
            createMainPanel();            
        }
    }//end of initialize(-,-)
    
    /**
     * @fn private void createMainPanel()
     * @brief this method provide fuctionality for creating panel with components
     * in particular style. 
     * @param none.
     * @return void.
     */
    private void createMainPanel(){
        add(contentPanel);
        contentPanel.add(centerPanel); 
        // With rows fixed at 5, GridLayout computes the column count as (12 + 4) / 5 = 3. The 12
        // components fill four rows of three with 10 px horizontal and 2 px vertical gaps. A row
        // of three labels is followed by their three fields, so each label sits above its field.
        centerPanel.setLayout(new GridLayout(5, 3, 10,2));
        //Labels   
        centerPanel.add(WidgetFactory.createDisplayLabel("Host IP"));
        centerPanel.add(WidgetFactory.createDisplayLabel("Gateway"));
        centerPanel.add(WidgetFactory.createDisplayLabel("Mask"));

        //Text fields
        hostIpTextField = WidgetFactory.createEditField("HostIP",
                messageWrapper.getString("HostIP"));
        centerPanel.add(hostIpTextField );
        gatewayTextField = WidgetFactory.createEditField("Gateway",
                messageWrapper.getString("Gateway"));
        centerPanel.add(gatewayTextField );
        maskTextField = WidgetFactory.createEditField("Mask",
                messageWrapper.getString("Mask"));
        centerPanel.add(maskTextField );

        //Labels
        centerPanel.add(WidgetFactory.createDisplayLabel("Telnet Timeout"));
        centerPanel.add(WidgetFactory.createDisplayLabel("TL1 Timeout"));
        centerPanel.add(WidgetFactory.createDisplayLabel("Keep Alive"));  
        
        //Text fields
        telnetTextField = WidgetFactory.createEditField("TelnetTimeout",
                messageWrapper.getString("TelnetTimeout"));
        centerPanel.add(telnetTextField);

        tl1TextField = WidgetFactory.createEditField("TL1Timeout",
                messageWrapper.getString("TL1Timeout"));
        centerPanel.add(tl1TextField);

        keepAliveTextField = WidgetFactory.createEditField("KeepAlive",
                messageWrapper.getString("KeepAlive"));
        centerPanel.add(keepAliveTextField);
        
        // Verifiers for TextFields
        EditTCPIPVerifier hostIpCommand = new EditTCPIPVerifier(nodeView,messageWrapper,
                hostIpTextField,"HostIP"); 
        hostIpTextField.setInputVerifier(new Verifier(nodeView,hostIpCommand));

        EditTCPIPVerifier gatewayCommand = new EditTCPIPVerifier(nodeView,messageWrapper,
                gatewayTextField,"Gateway"); 
        gatewayTextField.setInputVerifier(new Verifier(nodeView,gatewayCommand));

        EditTCPIPVerifier maskCommand = new EditTCPIPVerifier(nodeView,messageWrapper,
                maskTextField,"Mask"); 
        maskTextField.setInputVerifier(new Verifier(nodeView,maskCommand));

      // Verifiers for TextFields
        EditTCPIPVerifier telnetCommand = new EditTCPIPVerifier(nodeView,messageWrapper,
              telnetTextField,"TelnetTimeout"); 
        telnetTextField.setInputVerifier(new Verifier(nodeView,telnetCommand));

        EditTCPIPVerifier tl1Command = new EditTCPIPVerifier(nodeView,messageWrapper,
              tl1TextField,"TL1Timeout"); 
        tl1TextField.setInputVerifier(new Verifier(nodeView,tl1Command));

        EditTCPIPVerifier keepAliveCommand = new EditTCPIPVerifier(nodeView,messageWrapper,
              keepAliveTextField,"KeepAlive"); 
        keepAliveTextField.setInputVerifier(new Verifier(nodeView,keepAliveCommand));

        // Empty spacer placed east of the field grid.
        contentPanel.add(editPanel,BorderLayout.EAST);
        // Called after every verifier is installed.
        addHelpButtonVerifierListener();
        // Every component in the grid gets a TrackFocusTrail listener, the labels included.
        Component[] compArray = centerPanel.getComponents();
        for(int i=0; i < centerPanel.getComponentCount(); i++){
             compArray[i].addFocusListener(new TrackFocusTrail());
        }
    }//end of createMainPanel()

    /**
     * @fn public String getTitle()
     * @brief To Get Title of a Panel.
     * @return String.
     */    
    public String getTitle() {
        return ("Edit TCP/IP Configuration");
    }//end of getTitle()
}//end of class EditTCPIPPanel
