/*
 * Builds the port quality form for an IJSWInputPortConfigurationWrapper. It shows the current PQL
 * read-only, a provisioned PQL combo over the shared ISSU2000 input PQL list, and a port priority
 * combo of "Mon" and 1 to 10. Both PQL values pass through CommonUtils.getInputPQLNames before
 * they are shown. initialize casts and stores the wrapper, then createMainPanel lays out the grid
 * with an apply-to radio panel below it.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.ui.wrappers.IJSWInputPortConfigurationWrapper;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class EditJSWInputPortQualityConfigPanel extends AbstractEditPanel implements IEditPanel
{

	/**
	 * Eleven priority choices, "Mon" followed by 1 to 10, paired with the wrapper's port priority
	 * string as given.
	 */
	final String[] choosePortPriority =
	 { "Mon", "1", "2", "3","4", "5", "6", "7","8", "9", "10" };
	/**
	 * Order matches lData and lMixedData index by index, since createCannedGridBagY pairs each
	 * heading with the component at the same position.
	 */
	final String[] Headings =
	 {
	   "Current PQL", "Provisioned PQL", "Port Priority"};
    JPanel lCenterPanel = WidgetFactory.createNormalPanel();
    JPanel lPortQualityPanel = WidgetFactory.createNormalPanel();
    private static IJSWInputPortConfigurationWrapper messageWrapper;

        public  void initialize(INodeView aNodeView, IMessageWrapper aMessage)
        {
            super.setupEditPanelCommon(aNodeView, aMessage);
            messageWrapper =
            (IJSWInputPortConfigurationWrapper)aMessage;

            // A null wrapper leaves the panel empty, and a wrapper of another type fails the cast
            // above with a ClassCastException.
            if (messageWrapper != null)
            {
            createMainPanel();
            }
            }

    private void createMainPanel()
    {
        super.add(lCenterPanel);
        super.add(lCenterPanel);
        lCenterPanel.setLayout(new BorderLayout());
        JComboBox optionalSSMBit = null;
        String optionalSSMBitLabel = null;
        boolean useApply = false;
        useApply = true;
        String[] lHeadings = Headings;
        // Both PQL values go through CommonUtils.getInputPQLNames so the form works with names;
        // the priority stays as the wrapper gives it.
        String[] lData = new String[]
         {
         // get data
         CommonUtils.getInputPQLNames(messageWrapper.getCurrentPQL()),
         CommonUtils.getInputPQLNames(messageWrapper.getProvisionedPQL()),
         messageWrapper.getPortPriority()
        };

        // Current PQL is a plain label. Only the provisioned PQL and the priority are editable,
        // keyed "ProvisionedPQL" and "PortPriority".
        JComponent[] lMixedData = new JComponent[] // create components
        {
                WidgetFactory.createDisplayFieldLabel(lData[0]),
                WidgetFactory.createComboBox("ProvisionedPQL",
                                             ISSU2000.ssu2000InputPQLList,
                                             lData[1]),

                WidgetFactory.createComboBox("PortPriority",
                                             choosePortPriority, lData[2])
        };
        JComponent[] lHeaders =
        MessagePanelLayoutUtility.getColumnHeads(lHeadings);

      // layout components
         lPortQualityPanel.add(MessagePanelLayoutUtility.createCannedGridBagY(
         lHeaders,lMixedData, null),BorderLayout.CENTER);
         // lCenterPanel uses BorderLayout, so adding without a constraint puts the grid in CENTER
         // and leaves SOUTH for the apply panel.
         lCenterPanel.add( lPortQualityPanel );

        if ( useApply )
        {
            lCenterPanel.add(createApplyPanel(messageWrapper.getModuleType() ),BorderLayout.SOUTH);
        }
    }


/**
 * Labels and constants pair by index, with the module type spliced into the third label, e.g. "All
 * DS1 Inputs" sent as "ALL".
 */
private JPanel createApplyPanel(String anInputType)
{
    String[] panelOptions =
    new String[]{"This port","This module","All "+anInputType+" Inputs"};

    String[] panelConstants = new String[]{"ThisPort","ThisModule","ALL"};

    return WidgetFactory.createHorizontalRadioPanel(
      panelOptions, panelConstants, "This port", "Apply To", "ApplyTo");
}

public String getTitle()
{
	return "Edit Port Configuration - Port Quality Control";
}


}
