/*
 * Builds a panel with a combo box of connection names, which it fills from the router's reply to a
 * "GetConnections" request. The constructor registers this object as a router observer and mails
 * the request with its own return address. The first envelope addressed back to it is sorted by
 * name, ignoring case, into the connections array, and the combo box is filled in the same order.
 * Then the data is marked valid and the observer is removed. getSelectedConnection maps the combo
 * box index back to the wrapper at that position.
 */
package com.telvenix.dci.ts3x50.ui.dialogs;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class FirmwareConnectionList implements PropertyChangeListener, IObserver, IDCI {
    private static final String CONNECTION_TITLE = "Connection List";
    private static final String CONNECTION_NAME_LABEL = "Select Connection Name:";
    private static final String INVALID_FILE = "Invalid File";
    private static final String NOT_APPLICABLE = "N/A";
    private static final Dimension MAX_SIZE = new Dimension(120, 24);
    private static final int MAX_FIELD_LENGTH = 16;

    private IInterfaceManager myUtility = null;
    private String myAddress = "FIRMWARE_CONNECTION_LIST_RECEIVER";
    private boolean isDataValid = false;
    private ConnectionInfoMessageWrapper[] connections = null;
    private JPanel renderingPanel = null;
    private JComboBox connectionList = WidgetFactory.createComboBox();
    /**
     * Keys are compared without regard to case, so "alpha" and "Alpha" count as one entry and the
     * later message replaces the earlier one.
     */
    private SortedMap connectionMap = new TreeMap(new CaseInsensitiveComparator());

    public FirmwareConnectionList(IInterfaceManager utility) {
        myUtility = utility;
        // super.hashCode here is Object's identity hash, so the return address is tied to this
        // instance and replies meant for other instances fail the check in update.
        myAddress = myAddress + super.hashCode();
        connectionList.setMaximumSize(MAX_SIZE);
        mailEnvelope();
        setupPanel();
    }


    public ConnectionInfoMessageWrapper getSelectedConnection() {
        int lIndex = connectionList.getSelectedIndex();
        // The index is -1 when nothing is selected, including before data arrives and connections
        // is still null. Otherwise it matches connections, because setupConnectionChooser adds the
        // items in array order.
        if (lIndex > -1) {
            return connections[lIndex];
        }
        return null;
    }

    /**
     * getPanel Returns the rendering panel for the panel.
     */
    public JPanel getPanel() {
        return renderingPanel;

    }

    public JComboBox getConnectionList() {
        return (connectionList);
    }

    private void setupPanel() {
        renderingPanel = new JPanel();
        BoxLayout lBox = new BoxLayout(renderingPanel, BoxLayout.Y_AXIS);
        renderingPanel.setLayout(lBox);

        renderingPanel.add(getConnectionPanel());


    }

    /**
     * Cuts a string to at most toSize characters and returns null for null. Example: with size 16,
     * a 17-character name keeps its first 16 characters, and a shorter one is returned as a new
     * copy.
     */
    private static String trimToSize(String toTrim, int toSize) {
        if (toTrim != null && toTrim.length() > toSize) {
            return toTrim.substring(0, toSize);
        } else if (toTrim != null) {
            return new String(toTrim);
        }
        return null;
    }

    private static String trimToSize(String toTrim) {
        return trimToSize(toTrim, MAX_FIELD_LENGTH);
    }


    /* PropertyChangeListener methods ***************/
    public void propertyChange(PropertyChangeEvent evt) {
        String lProperty = evt.getPropertyName();

        // Reacts only to the selected-file change property; other property names are ignored.
        if ("SelectedFileChangedProperty".equals(lProperty)) {
            File lFile = (File) evt.getNewValue();

        }
    }

    private JPanel getConnectionPanel() {
        JPanel lResult = new JPanel();
        lResult.setLayout(new BorderLayout());
        lResult.setBorder(new TitledBorder(CONNECTION_TITLE));
        lResult.add(new JLabel(CONNECTION_NAME_LABEL), BorderLayout.NORTH);
        JPanel lTemp = new JPanel();
        lTemp.setLayout(new FlowLayout());
        lTemp.add(connectionList);
        lResult.add(lTemp, BorderLayout.CENTER);
        return lResult;
    }

    private void setupConnectionChooser() {
        connectionList.removeAllItems();
        // Needs connections to have been built by orderConnections; setupConnectionData calls them
        // in that order.
        for (int i = 0; i < connections.length; i++) {
            connectionList.addItem(connections[i].getName());
        }
        connectionList.revalidate();
        connectionList.repaint();
    }

    private void mailEnvelope() {
        // The observer is registered before the request is mailed, so the reply reaches update
        // even if the router delivers it while mailEnvelope is still running.
        myUtility.getRouter().addObserver(this);
        IMessageEnvelope lEnvelope = new MessageEnvelope("GetConnections");
        lEnvelope.setReturnAddress(myAddress);
        myUtility.getRouter().mailEnvelope(lEnvelope);
    }

    private void setupConnectionData(IMessageEnvelope envelope) {
        orderConnections(envelope);
        setupConnectionChooser();
        // isValid reports false until this point, so callers can tell whether the combo box holds
        // the router's list yet.
        isDataValid = true;
    }

    public boolean isValid() {
        return isDataValid;
    }

    /* IObserver Methods ****************************/
    public void update(IMessageEnvelope envelope) {
        if (myAddress.equals(envelope.getAddress())) {
            setupConnectionData(envelope);
            // Removing the observer after the first matching envelope means the list is loaded
            // once and later replies are not seen.
            myUtility.getRouter().deleteObserver(this);
        }
    }

    private void orderConnections(IMessageEnvelope anEnvelope) {
        IStringMessage lCurrent;

        Iterator it = anEnvelope.getMessages();
        while (it.hasNext()) {
            lCurrent = (IStringMessage) it.next();
            if (lCurrent != null) {
                if ("ConnectionInfoMessage".equals(lCurrent.getMessageID())) {
                    String lConnectionName = lCurrent.getString("ConnectionName");
                    // Empty names are skipped. A null name passes this test, but the comparator
                    // then throws inside put; that is caught, logged, and the entry is skipped.
                    if (!"".equals(lConnectionName)) {
                        try {
                            connectionMap.put(lConnectionName, lCurrent);
                        } catch (Exception e) {
                            DCILog.warning("FirmwareConnectionList::orderConnections", "AddConnectionFailed", e
                                    .getMessage(), null, null);
                            DCILog.debug(e.toString());
                            e.printStackTrace(Log.logData);
                        }
                    }
                }
            }
        }
        ConnectionInfoMessageWrapper lWrapper = null;
        IStringMessage orderedMessage;
        String keyName;

        // The array has one slot for each distinct key and is filled in ascending key order.
        // Example: "beta", "Alpha" and "gamma" become Alpha, beta, gamma.
        connections = new ConnectionInfoMessageWrapper[connectionMap.size()];
        int j = 0;
        for (Iterator i = connectionMap.keySet().iterator(); i.hasNext();) {
            keyName = (String) i.next();
            orderedMessage = (IStringMessage) connectionMap.get(keyName);
            lWrapper = new ConnectionInfoMessageWrapper();
            lWrapper.setWrapperMessage(orderedMessage);
            connections[j++] = lWrapper;
        }
    }

    class CaseInsensitiveComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            // Both arguments are cast to String, which holds because only connection names are
            // used as map keys.
            return ((String) o1).compareToIgnoreCase((String) o2);
        }
    }
}
