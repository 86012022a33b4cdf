package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IInputConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JPanel;

/**
 * Read-only view of one input's configuration. The rows shown depend on the framing type, and the
 * panel is built once, in the constructor.
 */
public class
    ViewInputSSUConfigPanel
    extends AbstractDisplayPanel
    implements IPanel
{
    /*
        Strings for setting up commands and the title
    */
    private static final String COMMAND_NAME = "EditInputSSUConfigPanel";
    private static final String TITLE = "Input Configuration";
    private static final String BYPASS_INPUT = "BYPASSED";
    private static final String BYPASS_MESSAGE =
    "Bypass is currently set.  Bypass must be set to NO in order to configure input.";

    //Message to display data from
    private IInputConfigWrapper messageWrapper = null;

    /*
        Strings for the labels
    */
    private static final String G_AID = "AID: ";
    private static final String G_ENABLED = "Enabled: ";
    private static final String G_BYPASSED = "Bypass: ";
    private static final String G_TIM = "TIM: ";
    private static final String G_TERM = "Termination: ";
    private static final String G_PQL = "Provision PQL: ";
    private static final String G_FRAME = "Framing: ";
    private static final String G_ZS = "Zero Suppression: ";
    private static final String G_CRC = "CRC: ";
    private static final String G_SSM = "SSM: ";
    private static final String G_BIT = "Bit: ";

    //------------------------------------------------------------------
    //Constructors
    //------------------------------------------------------------------
    public
        ViewInputSSUConfigPanel(INodeView            aView,
                                 IInputConfigWrapper aMessage,
                                 String               aName)
    {        
        super(aView,aMessage,aName);
        // Set before createConfigPanel, which reads every field through it.
        this.messageWrapper = aMessage;
        this.createConfigPanel();
    }

    //------------------------------------------------------------------
    public
        ViewInputSSUConfigPanel(INodeView            aView,
                                 IInputConfigWrapper aMessage)
    {
        // Without a name, COMMAND_NAME is passed to the superclass as the name.
        this(aView, aMessage, COMMAND_NAME);
    }

    //------------------------------------------------------------------

    //------------------------------------------------------------------
    //Private Methods
    //------------------------------------------------------------------
    private void 
        createConfigPanel()
    {
        messageWrapper.getEnabled();

        JPanel lMessagePanel = null;

        super.add(this.getViewPanel());

    }

    //------------------------------------------------------------------
    //Depending on the framing type will determine which options will be displayed,
    //I.e. the CRC and Bit are only applicable when using E1 framing.
    //
    private JPanel
        getViewPanel()
    {
        JPanel lReturnPanel = WidgetFactory.createTitlePanel("");

        JPanel[] lColumns;

        boolean esf = false;
        boolean d4 = false;
        boolean f2048 = false;
        boolean e1 = false;
        // rows must equal the number of entries each column receives, spacers included. The seven
        // fixed entries up to Framing plus the three after the optional block give 10. E1 adds
        // four optional rows for 14, ESF two for 12, D4 one for 11, and 2048K none for 10. Adding
        // or removing a pair below means changing rows for every framing it applies to.
        int rows = 14;

        String frameType = new String();
        // Matched ignoring case. A framing value that is none of ESF, D4 or 2048K, even an empty
        // one, is shown as E1. A null one throws a NullPointerException on the check below.
        frameType = messageWrapper.getFraming();

        //Check to see if ESF framing is specified
        if (frameType.equalsIgnoreCase("ESF")){
            esf = true;
            rows = 12;
        }
        //Check to see if D4 framing is specified
        else if (frameType.equalsIgnoreCase("D4")){
            d4 = true;
            // From the optional group, D4 shows Zero Suppression only.
            rows = 11;
        }
        //Check to see if 2048K framing is specified
        else if (frameType.equalsIgnoreCase("2048K")){
            f2048 = true;
            rows = 10;
        }
        //Otherwise treat it as E1 framing
        else{
            e1 = true;
            rows = 14;
        }

        //Create the rows needed in the display panel - depending on the framing option
        // selected will dictate how many rows
        lColumns = WidgetFactory.createColumns(2, rows);

        // The columns are set on the panel before they are filled, and everything below appends to
        // them in order.
        WidgetFactory.setColumns(lReturnPanel, lColumns);

        /*
            Build up the columns of labels and fields
            in the left and right columns.
        */
        {
            // ALWAYS INCLUDED 
            // AID
            // Enabled
            // Bypass
            // TIM

            // OPTIONALLY INCLUDED
            // Zero Suppression (depending on framing)
            // CRC (depending on framing)
            // SSM (depending on framing)
            // Bit (depending on framing)

            //ALL FRAMING OPTIONS INCLUDED
            // Termination
            // PQL

            //AID
            lColumns[0].add(WidgetFactory.createDisplayLabel(G_AID));
            lColumns[1].add(WidgetFactory.createDisplayFieldLabel(
            messageWrapper.getAid()));

            //Enabled
            lColumns[0].add(WidgetFactory.createDisplayLabel(G_ENABLED));
            lColumns[1].add(WidgetFactory.createDisplayFieldLabel(        
            messageWrapper.getEnabled()));

            //Bypass
            lColumns[0].add(Box.createRigidArea(new Dimension(1,10)));//add a space
            // Spacers go into both columns so a label and its value always land on the same row.
            // Each spacer also counts as one of rows.
            lColumns[1].add(Box.createRigidArea(new Dimension(1,10)));//add a space
            lColumns[0].add(WidgetFactory.createDisplayLabel(G_BYPASSED));
            lColumns[1].add(WidgetFactory.createDisplayFieldLabel(            
            messageWrapper.getBypass()));

            //TIM
            lColumns[0].add(WidgetFactory.createDisplayLabel(G_TIM));
            lColumns[1].add(WidgetFactory.createDisplayFieldLabel(            
            messageWrapper.getTIM()));

            //Framing
            lColumns[0].add(Box.createRigidArea(new Dimension(1,10)));//add a space
            lColumns[1].add(Box.createRigidArea(new Dimension(1,10)));//add a space
            lColumns[0].add(WidgetFactory.createDisplayLabel(G_FRAME));
            lColumns[1].add(WidgetFactory.createDisplayFieldLabel(            
            messageWrapper.getFraming()));

            //The Display Panel rows differ depending on the framing type
            //I.e. ESF framing will not have CRC or Bit included for display

            //Zero Suppression
            if (esf || d4 || e1){            
                // Zero Suppression is left out only for 2048K.
                lColumns[0].add(WidgetFactory.createDisplayLabel(G_ZS));
                lColumns[1].add(WidgetFactory.createDisplayFieldLabel(
                messageWrapper.getZs()));
            }

            //CRC
            if (e1){            
                lColumns[0].add(WidgetFactory.createDisplayLabel(G_CRC));
                lColumns[1].add(WidgetFactory.createDisplayFieldLabel(            
                messageWrapper.getCrc()));
            }

            //SSM
            if (esf || e1){            
                // SSM appears for ESF and E1, not for D4 or 2048K.
                lColumns[0].add(WidgetFactory.createDisplayLabel(G_SSM));
                lColumns[1].add(WidgetFactory.createDisplayFieldLabel(            
                messageWrapper.getSsm()));
            }

            //Bit
            if (e1){            
                lColumns[0].add(WidgetFactory.createDisplayLabel(G_BIT));
                lColumns[1].add(WidgetFactory.createDisplayFieldLabel(            
                messageWrapper.getBit()));
            }

            //Termination
            lColumns[0].add(Box.createRigidArea(new Dimension(1,10)));//add a space
            lColumns[1].add(Box.createRigidArea(new Dimension(1,10)));//add a space
            lColumns[0].add(WidgetFactory.createDisplayLabel(G_TERM));
            lColumns[1].add(WidgetFactory.createDisplayFieldLabel(            
            messageWrapper.getTerm()));

            //PQL
            lColumns[0].add(WidgetFactory.createDisplayLabel(G_PQL));
            lColumns[1].add(WidgetFactory.createDisplayFieldLabel(            
            messageWrapper.getPql()));
        }

        return(lReturnPanel);
    }

    //------------------------------------------------------------------

    //------------------------------------------------------------------
    //Public Methods
    //------------------------------------------------------------------
    public
        String getTitle()
    {
        return(TITLE);
    }

    //------------------------------------------------------------------
}
