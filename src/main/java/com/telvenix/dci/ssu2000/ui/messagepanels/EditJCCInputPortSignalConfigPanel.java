/*
 * Builds the signal edit form for an IJCCInputPortConfigurationWrapper with two columns. The
 * module type is shown read-only, and an ON/OFF combo keyed "Jcc400Hz" holds the wrapper's 400 HZ
 * value. initialize casts and stores the wrapper, then createMainPanel lays out the grid with an
 * apply-to radio panel under it.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IJCCInputPortConfigurationWrapper;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class EditJCCInputPortSignalConfigPanel extends AbstractEditPanel implements IEditPanel,ISSU2000
{

	/**
	 * Order must match lData and lMixedData, which createCannedGridBagY pairs by position.
	 */
	final String[] Headings = {"Module Type","400 HZ"};
	private String[] chooseOnOff = new String[]{"ON","OFF"};
    JPanel lCenterPanel = WidgetFactory.createNormalPanel();
    JPanel lPortQualityPanel = WidgetFactory.createNormalPanel();
    private static IJCCInputPortConfigurationWrapper messageWrapper;

    public  void initialize(INodeView aNodeView, IMessageWrapper aMessage)
    {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = (IJCCInputPortConfigurationWrapper)aMessage;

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
        // The layout is set before any child is added, so the default CENTER placement and the
        // SOUTH constraint below take effect.
        lCenterPanel.setLayout(new BorderLayout());
        JComboBox optionalSSMBit = null;
        String optionalSSMBitLabel = null;
        boolean useApply = false;
        useApply = true;
        String[] lHeadings = Headings;
        String[] lData = new String[]
         {
         // get data
         messageWrapper.getModuleType(),
         messageWrapper.getJCC400HZ()
        };

        // Only the 400 HZ value is editable, and the module type is display only.
        JComponent[] lMixedData = new JComponent[] // create components
        {
        WidgetFactory.createDisplayFieldLabel(lData[0]),
                WidgetFactory.createComboBox("Jcc400Hz", chooseOnOff, lData[1])
};

        JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);

        // layout components
        lPortQualityPanel.add(MessagePanelLayoutUtility.createCannedGridBagY( lHeaders,lMixedData, null),BorderLayout.CENTER);
        // With BorderLayout and no constraint, the grid goes into CENTER.
        lCenterPanel.add( lPortQualityPanel );

        if ( useApply )
        {
            lCenterPanel.add(createApplyPanel(messageWrapper.getModuleType() ),BorderLayout.SOUTH);
        }
    }
    /**
     * Labels and constants pair by index, with the module type spliced into the third label, e.g.
     * "All DS1 Inputs" sent as "ALL".
     */
    private JPanel createApplyPanel(String anInputType)
    {
        String[] panelOptions = new String[]{"This port","This module","All "+anInputType+" Inputs"};
        String[] panelConstants = new String[]{"ThisPort","ThisModule","ALL"};
        return WidgetFactory.createHorizontalRadioPanel( panelOptions, panelConstants, "This port", "Apply To", "ApplyTo");
    }

    /**
     * Same title string as EditInputPortSignalConfigPanel, so the two signal forms cannot be told
     * apart by title.
     */
    public String getTitle()
    {
        return "Edit Port Configuration - Input Signal Control";
    }
}
