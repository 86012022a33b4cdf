/*
 * Builds the white input panel on a GridBagLayout, placing one input view and its connector for
 * each of five named ports in a fixed row order. Each view is paired with a handler that is
 * initialized with the node proxy and registered on it, so the proxy can route updates to that
 * view. The same GridBagConstraints object is reused for every placement, so any field not reset
 * before a call carries over from the previous one.
 */
package com.telvenix.dci.ts3x50.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.ts3x50.ui.viewhandlers.LogicalViewConnHandler;
import com.telvenix.dci.ts3x50.ui.viewhandlers.LogicalViewInputAidHandler;
import com.telvenix.dci.ts3x50.ui.viewhandlers.LogicalViewSysAidHandler;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * Class that defines the main logical input panel for the Logical Input View. 
 * This class extends the JPanel class and implements the ITS3X50 interface.
 *
 */
public class LogicalInputPanel extends JPanel implements ITS3X50{

    private INodeProxy proxy;



    /**
     * Each port takes a four-row band starting at row 2 + position * 4, so position 0 spans rows 2
     * to 5 and position 4 spans rows 18 to 21; the input view fills columns 0 to 8 and its
     * connector columns 9 to 11.
     */
    private void createInputPortView(INodeProxy proxy,GridBagLayout gbl,GridBagConstraints gbc,int position,String portName){
        LogicalConnectorView lcView=new LogicalConnectorView(LogicalConnectorView.INPUT_BLANK,position);
        gbc.gridx=9;
        gbc.gridy=2 + (position * 4);
        gbc.gridwidth=3;
        gbc.gridheight=4;
        gbl.setConstraints(lcView,gbc);
        this.add(lcView);

        // The input view is given its connector so that its config updates can change the
        // connector image.
        LogicalInputView inputView=new LogicalInputView(portName,position,lcView);
        // Setting anchor here also leaves it NORTHWEST for every later placement through the
        // shared constraints, including the next port's connector.
        gbc.anchor=GridBagConstraints.NORTHWEST;
        gbc.gridx=0;
        gbc.gridy=2 + (position * 4);
        gbc.gridwidth=9;
        gbc.gridheight=4;
        gbl.setConstraints(inputView,gbc);
        this.add(inputView);

        LogicalViewInputAidHandler handler=new LogicalViewInputAidHandler();
        handler.initialize(proxy,inputView);
        proxy.setComponentHandler(handler);
    }

    /**
     * Adds the mode view in columns 0 to 8 and a turn-blank connector in columns 9 to 11, both
     * starting at row 18 with a height of 20 rows, each registered with its own handler on the
     * proxy.
     */
    public void createStaticViews(INodeProxy proxy,GridBagLayout gbl,GridBagConstraints gbc){
        LogicalModeView modeView=new LogicalModeView();
        gbc.gridx=0;
        gbc.gridy=18;
        gbc.gridwidth=9;
        gbc.gridheight=20;
        gbl.setConstraints(modeView,gbc);
        this.add(modeView);
        LogicalViewSysAidHandler handler=new LogicalViewSysAidHandler();
        handler.initialize(proxy,modeView);
        proxy.setComponentHandler(handler);

        LogicalConnectorView lcView=new LogicalConnectorView(LogicalConnectorView.INPUT_TURN_BLANK,4);
        gbc.gridx=9;
        gbc.gridy=18;
        gbc.gridwidth=3;
        gbc.gridheight=20;
        gbl.setConstraints(lcView,gbc);
        this.add(lcView);
        LogicalViewConnHandler turnHandler=new LogicalViewConnHandler();
        turnHandler.initialize(proxy,lcView);
        proxy.setComponentHandler(turnHandler);
    }

    public LogicalInputPanel(INodeProxy proxy){
        this.setBackground(Color.WHITE);
        GridBagLayout gbl=new GridBagLayout();
        GridBagConstraints gbc=new GridBagConstraints();

        this.setLayout(gbl);

        // The call order sets each port's position argument, which decides its grid row and is
        // stored by its input view.
        this.createInputPortView(proxy,gbl,gbc,0,"GPS");
        this.createInputPortView(proxy,gbl,gbc,1,"SPAN-A");
        this.createInputPortView(proxy,gbl,gbc,2,"SPAN-B");
        this.createInputPortView(proxy,gbl,gbc,3,"RO-A");
        this.createInputPortView(proxy,gbl,gbc,4,"RO-B");

    }

}
