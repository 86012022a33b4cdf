/*
 * Edit panel for ePRTC system settings. initialize stores the ISystemConfigWrapper and builds a
 * titled form of three labelled combo boxes, each seeded from the wrapper's current ePRTC state,
 * remote connection type and PM autonomous message state. The panel listens to its own buttons, so
 * Ok reaches actionPerformed. That method confirms only a changed connection type, then submits
 * through ChangeDataCommand and OkCommand.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.ISystemConfigWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class EditEPRTCPanel extends AbstractEditPanel implements IEditPanel,ITS3X50, ActionListener {
    private ISystemConfigWrapper messageWrapper;
    
    private static final String TITLE = "Edit ePRTC";
    private static final String EPRTC_STATE_TITLE = "ePRTC:";
    private static final String CONNECTION_TITLE = "Remote Connection:";
    private static final String PM_AO_STATE_TITLE = "PM Autonomous Message State:";
    
    private static final String[] MONITOR_CHOICES = {"INH","ALW"};
    private static final String[] CONNECTION_CHOICES = {"SSH","TELNET"};
    
    /**
     * Held as fields because actionPerformed reads the remote connection selection after the form
     * is built; initialize must run first to fill them.
     */
    private JComboBox remoteConnectionJCombo;
    private JComboBox pmAOMessageStateJCombo;
    

    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView,aMessage);
        // The cast throws ClassCastException for any other wrapper type, before any widget is
        // built.
        messageWrapper = (ISystemConfigWrapper)aMessage;
        this.add(getConfigPanel());
    }

    private JPanel getConfigPanel() {

        int numberOfColumns = 2;
        int rowsToCreate = 3;
        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);

        JPanel[] lcolumns = WidgetFactory.createSpacedColumns(1,rowsToCreate,0,1);
        // Labels go into the single column of lcolumns and combos into columns[1], added in the
        // same order, so the Nth label pairs with the Nth combo.
        JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate,0,0);
        WidgetFactory.setColumns(lReturnPanel,lcolumns);
        WidgetFactory.setColumns(lReturnPanel,columns);
        
        lcolumns[0].add(WidgetFactory.my_createDisplayLabel(EPRTC_STATE_TITLE));
        lcolumns[0].add(WidgetFactory.my_createDisplayLabel(CONNECTION_TITLE));
        lcolumns[0].add(WidgetFactory.my_createDisplayLabel(PM_AO_STATE_TITLE));
        
        columns[1].add(WidgetFactory.createComboBox("eprtcState", MONITOR_CHOICES, messageWrapper.getEPRTCState()));
        
        this.remoteConnectionJCombo  = WidgetFactory.createComboBox("remoteConnectionType", CONNECTION_CHOICES, messageWrapper.getRemoteConnectionType());
        columns[1].add(this.remoteConnectionJCombo);
        
        this.pmAOMessageStateJCombo  = WidgetFactory.createComboBox("pmAOState", MONITOR_CHOICES, messageWrapper.getPMAOMessageState());
        columns[1].add(this.pmAOMessageStateJCombo);
        
        // actionPerformed reacts only to the action command "Ok", so this name and that check must
        // stay in step; passing this to addButtonListeners is what routes the button events there.
        Action okAction = WidgetFactory.createWidgetAction("Ok", null);
        setOKButtonAction(okAction);
        addButtonListeners(this);
        return lReturnPanel;
    }

    public String getTitle() {
        return TITLE;
    }

    public void actionPerformed(ActionEvent ae) {
        if (ae.getActionCommand().equals("Ok")) {
    		// Starts at 0, which equals JOptionPane.YES_OPTION, so an unchanged connection type
    		// skips the dialog and goes straight to submission.
    		int option = 0;
    		
    	    boolean isRemoteConnectionChanged = false;
    	    
    	    String newRemoteConnectionValue = (String)this.remoteConnectionJCombo.getSelectedItem();
    		
    		// Compared ignoring case, so a stored "ssh" with "SSH" selected counts as unchanged.
    		if ( ! messageWrapper.getRemoteConnectionType().equalsIgnoreCase(newRemoteConnectionValue) )
    			isRemoteConnectionChanged = true;
    		
    		// Changing the connection type drops the current session, so ask first
    		if (isRemoteConnectionChanged)
    			option = JOptionPane.showConfirmDialog(nodeView.getManager().getJFrame(),"Change in Remote Connection settings, will close the connection. \n User need's to change connection properties. Would you like to continue?",
    					"Confirmation",  JOptionPane.YES_NO_OPTION);
    		
    		// If the dialog was shown and answered No (1) or closed (-1), nothing is submitted.
    		if (option == JOptionPane.YES_OPTION)
            {
            	// The final local lets the anonymous Runnable reach the panel, since this inside
            	// run() would mean the Runnable; the command then runs on the event queue after
            	// this handler returns.
            	final EditEPRTCPanel editPanel = this;
                SwingUtilities.invokeLater(new Runnable() {
                    	public void run() {
                    		IClickCommand fireCommand = new ChangeDataCommand(editPanel);
                            OkCommand eCommand = new OkCommand(nodeView, fireCommand);
                            eCommand.execute();
                        }
                    });
            }
        }
    }
}
