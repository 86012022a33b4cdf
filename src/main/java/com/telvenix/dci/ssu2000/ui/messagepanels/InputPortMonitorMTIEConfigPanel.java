/*
 * Shows the MTIE alarm and clear limits of an input port monitoring wrapper as a read-only grid.
 * It has one row per level and alarm or clear state, and one column per interval from T10 to
 * T100K. The mask type is worked out from the wrapper's underlying message and shown beside the
 * first row only. Everything is read in the constructor and laid out in a flow-laid center panel.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MaskUtility;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class InputPortMonitorMTIEConfigPanel extends AbstractDisplayPanel implements ISSU2000, IDCI
{
    public InputPortMonitorMTIEConfigPanel( INodeView aNodeView, IInputPortMonitoringConfigWrapper aMessageWrapper )
    {
        super( aNodeView, aMessageWrapper, "EditInputPortMonitorMTIEConfigPanel" );
        JPanel       lCenterPanel = WidgetFactory.createNormalPanel();

        lCenterPanel.setLayout( new FlowLayout() );
        super.add( lCenterPanel );
        
        // The mask type comes from the raw message rather than a wrapper getter, and it appears
        // once, in the last column of the Level 1 Alarm row.
        String lMaskType = MaskUtility.getMTIEmask( aMessageWrapper.getWrapperMessage());
        // Empty cells are left null: the row label column and a spacer before the mask column
        String[] lHeadings = new String[]{ null, "T10", "T100", "T1K", "T10K", "T100K", null, "Mask Definition" };
        
        // This row has eight entries so it reaches the mask column: the null at index 6 fills the
        // spacer column under the null heading, and the mask text lands at index 7 under "Mask
        // Definition".
        String[] lLevel1Alarm = new String[]{ "Level 1 Alarm",  aMessageWrapper.getLevel1AlarmT10(),
                aMessageWrapper.getLevel1AlarmT100(),
                aMessageWrapper.getLevel1AlarmT1K(),
                aMessageWrapper.getLevel1AlarmT10K(),
                aMessageWrapper.getLevel1AlarmT100K(),
                null,
                lMaskType };
        String[] lData1 = lLevel1Alarm;
        // The other rows stop after six entries, a label plus five intervals, so they supply
        // nothing for the spacer and mask columns.
        String[] lData2 = { "Level 1 Clear",  aMessageWrapper.getLevel1ClearT10(),
                              aMessageWrapper.getLevel1ClearT100(),
                              aMessageWrapper.getLevel1ClearT1K(),
                              aMessageWrapper.getLevel1ClearT10K(),
                              aMessageWrapper.getLevel1ClearT100K()};
        String[] lData3 = { "Level 2 Alarm",  aMessageWrapper.getLevel2AlarmT10(),
                                              aMessageWrapper.getLevel2AlarmT100(),
                                              aMessageWrapper.getLevel2AlarmT1K(),
                                              aMessageWrapper.getLevel2AlarmT10K(),
                                              aMessageWrapper.getLevel2AlarmT100K()};
        String[] lData4 = { "Level 2 Clear",  aMessageWrapper.getLevel2ClearT10(),
                                              aMessageWrapper.getLevel2ClearT100(),
                                              aMessageWrapper.getLevel2ClearT1K(),
                                              aMessageWrapper.getLevel2ClearT10K(),
                                              aMessageWrapper.getLevel2ClearT100K()};
        // Rows display top to bottom as Level 1 alarm, Level 1 clear, Level 2 alarm, Level 2
        // clear.
        String[][] lData  = new String[][]{ lData1 , lData2, lData3, lData4 };

        // Unlike the error counts panel, the null headings go straight to getColumnHeads.
        JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads( lHeadings );
        JComponent[][] lReadData = MessagePanelLayoutUtility.getReadData( lData, true );

        lCenterPanel.add( MessagePanelLayoutUtility.createCannedGridBagX( lHeaders, lReadData, null ));
    }


    @Override
    public String getTitle()
    {
        return "MTIE Alarm Limits (nS)";
    }
}
