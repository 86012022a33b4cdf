/*
 * Builds the "Display Selection" strip used to choose which system events to retrieve: a fixed
 * query-type combo box, an AID combo box and a Retrieve button. The AID list starts empty and is
 * refilled by setByMessage from the AID fields of a received message envelope. Callers read the
 * current choices through getQueryType and getAID, usually from the command the button runs.
 * setCommand has to be called before createPanel, because createPanel builds the button from
 * whatever action is held at that moment.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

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

/**
 * Provides an interface for selecting and retrieving system events
 */
public class SystemEventsQuerySubPanel
{
    /**
     * Always added to the AID list by setByMessage, so the list is never empty once a message has
     * been applied.
     */
    public static final String ALL_AIDS = "All AIDs";

    private static final String TITLE = "Display Selection";

    private static final String SELECT = "Retrieve";

    /**
     * Query types in the order they appear in the combo box; getQueryType returns one of these
     * strings verbatim.
     */
    private static final String[] QUERY_SELECTORS = {"ALL",
                                                     "Equipment",
                                                     "Input",
                                                     "AlarmMessage"};

    private JComboBox             querySelector  = WidgetFactory.createComboBox(QUERY_SELECTORS);

    private JComboBox             aidSelector    = WidgetFactory.createComboBox();

    /**
     * Stays null until setCommand runs; createPanel wraps this value in the button as it is at
     * that time.
     */
    private Action                theAction      = null;

    /**
     * Replaces any earlier action, but a button already built by createPanel keeps the action it
     * was given.
     */
    public void setCommand(IExecuteCommand aCommand)
    {
        theAction = new GenericExecuteAction(aCommand, SELECT);
    }

    /**
     * Returns the selected entry, or null when the combo box reports no selection (index -1).
     */
    public String getQueryType()
    {
        String lResult = null;
        int lIndex = querySelector.getSelectedIndex();
        if (lIndex > -1)
        {
            lResult = (String)querySelector.getItemAt(lIndex);
        }
        return lResult;
    }

    /**
     * Same pattern as getQueryType; returns null until a model with a selection is in place.
     */
    public String getAID()
    {
        String lResult = null;
        int lIndex = aidSelector.getSelectedIndex();
        if (lIndex > -1)
        {
            lResult = (String)aidSelector.getItemAt(lIndex);
        }
        return lResult;
    }

    /**
     * Collects the distinct non-null "AID" values of every message, plus ALL_AIDS, into a TreeSet,
     * so the combo box shows them in natural String order rather than arrival order. For example,
     * AIDs "X-2" and "A-1" give "A-1", "All AIDs", "X-2", because '-' sorts before 'l'. ALL_AIDS
     * is therefore not always first.
     */
    public void setByMessage(IMessageEnvelope aMessageEnvelope)
    {
        SortedSet sort = new TreeSet();
        Iterator it = aMessageEnvelope.getMessages();
        sort.add(ALL_AIDS);

        while (it.hasNext())
        {
            IStringMessage lMessage = (IStringMessage)it.next();
            // Messages without an AID are skipped; the contains check and the set itself both drop
            // duplicates.
            if (lMessage.getString("AID") != null &&
                !sort.contains(lMessage.getString("AID")))
            {
                sort.add(lMessage.getString("AID"));
            }
        }

        // Copies into a String[] so the new model holds Strings, which getAID casts back.
        String[] lNewCombo = new String[sort.size()];
        Object[] lAidsListed = sort.toArray();
        for (int i = 0; i < lAidsListed.length; i++)
        {
            lNewCombo[i] = (String)lAidsListed[i];
        }
        // Installing a new model discards the previous entries and selection; DefaultComboBoxModel
        // selects the first sorted entry.
        aidSelector.setModel(new DefaultComboBoxModel(lNewCombo));
    }

    /**
     * Each call builds a new panel around the same two combo boxes, so a combo box can sit in only
     * the latest panel returned.
     */
    public JPanel createPanel()
    {
        JPanel lResult = WidgetFactory.createTitlePanel(TITLE);
        lResult.setLayout(new FlowLayout(FlowLayout.LEADING, 20, 20));
        lResult.add(querySelector);
        lResult.add(aidSelector);
        lResult.add(new JButton(theAction));
        return lResult;
    }

    /**
     * Adapts an IExecuteCommand to a Swing Action whose NAME becomes the button text.
     */
    private class GenericExecuteAction
        extends AbstractAction
    {
        IExecuteCommand theCommand;

        public GenericExecuteAction(IExecuteCommand aCommand, String aName)
        {
            theCommand = aCommand;
            putValue(NAME, aName);
        }

        public void actionPerformed(ActionEvent e)
        {
            // Runs the command with no arguments; the command reads the selections back through
            // this panel's getters.
            theCommand.execute();
        }
    }
}
