/*
 * Shows the system input references as a three-column table of AID, spacer and status, with a
 * Refresh button below. The two-argument createPanel stores the node view, which the button
 * handler later uses to mail a RefreshRefStatusCommand back to that node's address. The
 * one-argument createPanel reuses whatever view was stored earlier.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.ISystemConfigWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CurrentReferencePanel implements ActionListener {

    private static final int COLUMN_COUNT = 3;
    private static final String TITLE = "System Input Reference";
    private static final String AID = "AID";
    private static final String SELECTION = "Status ";

    protected INodeView nodeView;

    public JPanel createPanel(ISystemConfigWrapper data, INodeView aNodeView) {
        this.nodeView = aNodeView;
        JPanel lResult = new JPanel();
        lResult.setBackground(Color.WHITE);
        lResult.setPreferredSize(new Dimension(250, 150));
        // Six grid rows per column: one header row from createColumnHeadLabels plus the five
        // reference rows added by the loop.
        JPanel[] columns = WidgetFactory.createColumns(COLUMN_COUNT, 6);
        WidgetFactory.setColumns(lResult, columns);
        createColumnHeadLabels(columns);
        // Exactly five references, indexes 0 to 4, are read from the wrapper; the middle column
        // only holds blank spacer labels.
        for (int i = 0; i < 5; i++) {
            columns[0].add(WidgetFactory.createDisplayFieldLabel(data.getINPREF_AID(i), JTextField.LEFT));
            columns[1].add(WidgetFactory.my_createDisplayLabel("  "));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(data.getINPREF_STATUS(i), JTextField.LEFT));
        }
        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.setBorder(WidgetFactory.createTitledBorder(CurrentReferencePanel.TITLE));
        lReturnPanel.setLayout(new BorderLayout());
        lReturnPanel.add(lResult, BorderLayout.NORTH);
        lReturnPanel.add(addrefresh(), BorderLayout.SOUTH);
        return lReturnPanel;
    }

    private JPanel addrefresh() {
        JPanel res = new JPanel();
        res.setPreferredSize(new Dimension(206, 30));
        res.setBackground(Color.WHITE);
        JButton ref = new JButton("Refresh");
        ref.addActionListener(this);
        res.add(ref);
        return res;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The refresh request goes through the manager's router with the node view's address as
        // return address, so nodeView must have been set by createPanel before the button is
        // pressed.
        IMessageEnvelope lEnvelope = new MessageEnvelope(
                "RefreshRefStatusCommand");
        String returnAddress = this.nodeView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);
        this.nodeView.getManager().getRouter().mailEnvelope(lEnvelope);

    }

    /**
     * The wrapper must be an ISystemConfigWrapper or the cast throws ClassCastException; the node
     * view comes from an earlier two-argument call.
     */
    public JPanel createPanel(IMessageWrapper aData) {
        return createPanel((ISystemConfigWrapper) aData, this.nodeView);
    }

    private void createColumnHeadLabels(JPanel[] columns) {
        columns[0].add(WidgetFactory.my_createDisplayLabel(AID));
        columns[1].add(WidgetFactory.my_createDisplayLabel("  "));
        columns[2].add(WidgetFactory.my_createDisplayLabel(SELECTION));
    }

    public String getTitle() {
        return TITLE;
    }
}
