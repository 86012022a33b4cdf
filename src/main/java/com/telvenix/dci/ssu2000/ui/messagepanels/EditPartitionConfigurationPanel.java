/*
 * Builds a read-mostly form for partition details from a partition message wrapper. One row shows
 * the current partition as a fixed label. The other row offers a combo box of "0" and "1" for the
 * partition used at the next reboot, preselected from the wrapper. initialize stores the wrapper
 * and builds the form only when it is non-null, so a null message leaves the panel empty.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.PartitionMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class EditPartitionConfigurationPanel
    extends AbstractEditPanel
    implements IEditPanel
{
	JPanel contentPanel = WidgetFactory.createTitlePanel("Partition Details");
	JPanel centerPanel = WidgetFactory.createNormalPanel();
	JComboBox alarmList;
	IMessageWrapper messageWrapper;
    /**
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView, com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
    {
        super.setupEditPanelCommon(aNodeView, aMessage);
        // Keeps the generic wrapper. createMainPanel casts it to PartitionMessageWrapper, so a
        // message of any other type fails there with ClassCastException.
        messageWrapper = aMessage;
        if (messageWrapper != null)
        {
            createMainPanel();
        }
    }

	private void createMainPanel()
	{
		PartitionMessageWrapper pmw = (PartitionMessageWrapper) messageWrapper; 
		super.add(contentPanel);
		contentPanel.setLayout(new BorderLayout());
        
        // Headings and the components in lMixedData pair up by position: heading 0 goes with the
        // current-partition label and heading 1 with the reboot combo.
        String lHeadings[] = {"Current Partition : ", "Next Reboot Partition : "};
        String stateList[] = {"0", "1"};
        
        // The combo carries the name "RebootPartition" and starts on the wrapper's reboot
        // partition. The current partition, by contrast, is only displayed and cannot be edited.
        JComboBox  partitionCombo =  WidgetFactory.createComboBox("RebootPartition",stateList , pmw.getRebootPartition());

        partitionCombo.setPreferredSize(new Dimension(50, 20));
        JComponent[] lMixedData = 
            { WidgetFactory.createDisplayFieldLabel(pmw.getCurrentPartition()), partitionCombo };
        JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);
        
        centerPanel.add(MessagePanelLayoutUtility.createCannedGridBagY(lHeaders, lMixedData, null), BorderLayout.CENTER);
		contentPanel.add(centerPanel);
		WidgetFactory.fixPreferredSizeTitledBorder(contentPanel);
		addHelpButtonVerifierListener();
	}

    /**
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#getTitle()
     */
    public String getTitle()
    {
        return "Edit Partition Details";
    }

}
