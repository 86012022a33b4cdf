/*
 * Supplies the selection controls for a system events query: a combo of query types, a combo of
 * AIDs and a Retrieve button. setByMessage fills the AID list from a response envelope, and
 * setCommand fixes what the button runs. createPanel places the three controls in a titled panel.
 * Callers read the chosen values back through getQueryType and getAID.
 */
package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class SystemEventsQuerySubPanel {
    public static final String ALL_AIDS = "All AIDs";

    private static final String TITLE = "Display Selection";

    private static final String SELECT = "Retrieve";

    private static final String[] QUERY_SELECTORS = { "ALL", "EQPT", "MSG" };

    private JComboBox querySelector;

    private JComboBox aidSelector;

    /**
     * Null until setCommand runs; createPanel reads it when building the button, so setCommand
     * must come first for the button to carry a command, and later calls do not reach a button
     * already made.
     */
    private Action theAction;

    public SystemEventsQuerySubPanel() {
        theAction = null;
        querySelector = WidgetFactory.createComboBox(QUERY_SELECTORS);
        aidSelector = WidgetFactory.createComboBox();
    }

    public void setCommand(IExecuteCommand aCommand) {
        theAction = new GenericExecuteAction(aCommand, SELECT);
    }

    public String getQueryType() {
        String lResult = null;
        int lIndex = querySelector.getSelectedIndex();
        // An index of -1 means nothing is selected, and null is returned then.
        if (lIndex > -1) {
            lResult = (String) querySelector.getItemAt(lIndex);
        }
        return lResult;
    }

    public String getAID() {
        String lResult = null;
        int lIndex = aidSelector.getSelectedIndex();
        if (lIndex > -1) {
            lResult = (String) aidSelector.getItemAt(lIndex);
        }
        return lResult;
    }

    public void setByMessage(IMessageEnvelope aMessageEnvelope) {
        // A TreeSet drops duplicate AIDs and keeps them in natural String order, so ALL_AIDS is
        // sorted among them rather than forced first; for example "1-A" sorts before "All AIDs"
        // because '1' precedes 'A'.
        SortedSet sort = new TreeSet();
        Iterator it = aMessageEnvelope.getMessages();
        sort.add(ALL_AIDS);
        while (it.hasNext()) {
            IStringMessage lMessage = (IStringMessage) it.next();
            if (lMessage.getString("AID") != null) {
                if (!sort.contains(lMessage.getString("AID"))) {
                    sort.add(lMessage.getString("AID"));
                }
            }
        }
        String[] lNewCombo = new String[sort.size()];
        Object[] lAidsListed = sort.toArray();
        for (int i = 0; i < lAidsListed.length; i++) {
            lNewCombo[i] = (String) lAidsListed[i];
        }
        // Swapping in a new model replaces the previous entries and their selection.
        aidSelector.setModel(new DefaultComboBoxModel(lNewCombo));
    }

    public JPanel createPanel() {
        JPanel lResult = WidgetFactory.createTitlePanel(TITLE);
        // LEADING aligns the controls to the start edge, with 20-pixel gaps between and around
        // them.
        lResult.setLayout(new FlowLayout(FlowLayout.LEADING, 20, 20));
        lResult.add(querySelector);
        lResult.add(aidSelector);
        lResult.add(new JButton(theAction));
        return lResult;
    }

    private class GenericExecuteAction extends AbstractAction {
        IExecuteCommand theCommand;

        public GenericExecuteAction(IExecuteCommand aCommand, String aName) {
            theCommand = aCommand;
            // Action.NAME supplies the button's text.
            putValue(NAME, aName);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            theCommand.execute();
        }
    }
}
