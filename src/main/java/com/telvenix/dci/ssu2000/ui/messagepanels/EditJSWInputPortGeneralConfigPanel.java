/*
 * Builds the general edit form for a port backed by an IJSWInputPortConfigurationWrapper. It has
 * three column panels: a port name text field, a YES/NO enabled combo and a HIGH/LOW/OFF external
 * fault combo, each under its heading label. The name field gets an input verifier built around
 * EditInputPortGeneralConfigVerifier, and the components of the first two columns get focus-trail
 * listeners.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditInputPortGeneralConfigVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.IJSWInputPortConfigurationWrapper;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditJSWInputPortGeneralConfigPanel extends
	     AbstractEditPanel implements IEditPanel{
	     private static final String[]
		    chooseOnOff = new String [] {"ON","OFF"};
	     private static final String[]
		    chooseFault = new String [] {"HIGH","LOW","OFF"};
	     private static final String[]
		    chooseYesNo = new String [] {"YES","NO"};
	     /**
	      * Column panels filled by createMainPanel, in index order: port name, enabled, external
	      * fault.
	      */
	     private JPanel[] lTable = WidgetFactory.createColumns(3,2);
	     private JTextField portNameTextField;
	     private IJSWInputPortConfigurationWrapper messageWrapper;

	     public  void initialize(INodeView aNodeView,
	     			     IMessageWrapper aMessage)
	    {
		   super.setupEditPanelCommon(aNodeView, aMessage);
		   messageWrapper = (IJSWInputPortConfigurationWrapper)aMessage;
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
		   // The empty columns are attached first; each then receives its heading followed by its
		   // editor.
		   WidgetFactory.setColumns(lCenterPanel, lTable);

		   lTable[0].add(WidgetFactory.createColumnHeadLabel("Port Name"));
		   lTable[1].add(WidgetFactory.createColumnHeadLabel("Enabled"));
		   lTable[2].add(WidgetFactory.createColumnHeadLabel("External Fault"));

		   portNameTextField = WidgetFactory.createEditField("PortName",
							    messageWrapper.getPortName());
		   lTable[0].add(portNameTextField);

		   lTable[1].add(WidgetFactory.createComboBox("ENABLED",
		          chooseYesNo, messageWrapper.getEnabled()));

		    // External fault offers HIGH, LOW or OFF and is given the wrapper's current external
		    // fault value.
		    lTable[2].add(WidgetFactory.createComboBox("ExternalFault", chooseFault,
				       messageWrapper.getExternalFault()));

		   EditInputPortGeneralConfigVerifier portNameCommand =
			      new EditInputPortGeneralConfigVerifier(nodeView,
			      messageWrapper, portNameTextField, "PortName");

		   // As a Swing InputVerifier, this check runs when focus tries to leave the name field,
		   // using the wrapper and the "PortName" key given to the command.
		   portNameTextField.setInputVerifier(new Verifier(nodeView,
							       portNameCommand));
		   addHelpButtonVerifierListener();

		// Covers columns 0 and 1, attaching a TrackFocusTrail listener to each heading label and
		// editor in them.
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
