/*
 * Builds the general edit form for a port backed by an IJCCInputPortConfigurationWrapper: a port
 * name text field and a YES/NO enabled combo, laid out as two column panels that each start with a
 * heading label. The name field gets an input verifier built around
 * EditInputPortGeneralConfigVerifier. Each component in both columns gets a focus-trail listener
 * once all of them are in place.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditInputPortGeneralConfigVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.IJCCInputPortConfigurationWrapper;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditJCCInputPortGeneralConfigPanel extends
	     AbstractEditPanel implements IEditPanel{
	     private static final String[]
		    chooseOnOff = new String [] {"ON","OFF"};
	     private static final String[]
		    chooseFault = new String [] {"HIGH","LOW","OFF"};
	     private static final String[]
		    chooseYesNo = new String [] {"YES","NO"};
	     /**
	      * Column panels filled by createMainPanel; index 0 holds the port name column and index 1
	      * the enabled column.
	      */
	     private JPanel[] lTable = WidgetFactory.createColumns(2,2);
	     private JTextField portNameTextField;
	     private IJCCInputPortConfigurationWrapper messageWrapper;

	     public  void initialize(INodeView aNodeView,
	     			     IMessageWrapper aMessage)
	    {
		   super.setupEditPanelCommon(aNodeView, aMessage);
		   messageWrapper = (IJCCInputPortConfigurationWrapper)aMessage;
		    // A null wrapper skips layout entirely, and a wrapper of another type fails the cast
		    // above with a ClassCastException.
		    if (messageWrapper != null) {
			  createMainPanel();
		   }
	    }
	    private void createMainPanel()
  	    {
		   JPanel lCenterPanel = WidgetFactory.createNormalPanel();

		   JPanel lAttributePanel = WidgetFactory.createNormalPanel();
		   super.add(lCenterPanel);
		   // The empty column panels are attached first; the heading and then the field are
		   // appended to each one afterwards.
		   WidgetFactory.setColumns(lCenterPanel, lTable);

		   lTable[0].add(WidgetFactory.createColumnHeadLabel("Port Name"));
		   lTable[1].add(WidgetFactory.createColumnHeadLabel("Enabled"));
		   portNameTextField = WidgetFactory.createEditField("PortName",
							    messageWrapper.getPortName());
		   lTable[0].add(portNameTextField);

		   lTable[1].add(WidgetFactory.createComboBox("ENABLED",
		          chooseYesNo, messageWrapper.getEnabled()));

		   EditInputPortGeneralConfigVerifier portNameCommand =
			      new EditInputPortGeneralConfigVerifier(nodeView,
			      messageWrapper, portNameTextField, "PortName");

		   // As a Swing InputVerifier, this check runs when focus tries to leave the name field,
		   // using the wrapper and the "PortName" key given to the command.
		   portNameTextField.setInputVerifier(new Verifier(nodeView,
							       portNameCommand));
		   addHelpButtonVerifierListener();

		// This runs after both columns are filled, so the heading labels as well as the editors
		// get a TrackFocusTrail listener.
		for (int j = 0; j <= 1; j++)
		{
		Component[] compArray = lTable[j].getComponents();
		for (int i = 0; i < lTable[j].getComponentCount(); i++)
	    	compArray[i].addFocusListener(new AbstractEditPanel.TrackFocusTrail());
    		}
  	     }

	    public String getTitle()
	    {
		   return "Edit Port Configuration - General";
	    }
}
