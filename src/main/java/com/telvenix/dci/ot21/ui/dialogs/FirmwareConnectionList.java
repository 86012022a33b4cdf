/*
 * Fetches the known connections over the message router and shows their names in a combo box for
 * the user to pick from. The constructor registers as an observer and mails a GetConnections
 * request with a return address unique to the instance. update accepts only the reply sent to that
 * address: it sorts the ConnectionInfoMessage entries by name without regard to case, fills the
 * wrapper array and the combo box, marks the data valid and unregisters. Until that reply arrives,
 * the combo box is empty and isValid returns false.
 */
package com.telvenix.dci.ot21.ui.dialogs;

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

/**
 * This class provides a list of connections for interfaces to select from.
 */
public class FirmwareConnectionList
implements PropertyChangeListener, IObserver, IDCI {
    private static final String CONNECTION_TITLE = "Connection List";
    
    private static final String CONNECTION_NAME_LABEL =
        "Select Connection Name:";
    
    private static final String INVALID_FILE = "Invalid File";
    
    private static final String NOT_APPLICABLE = "N/A";

    private static final Dimension MAX_SIZE = new Dimension(120, 24);
    
    private static final int MAX_FIELD_LENGTH = 16;
    
    private IInterfaceManager myUtility = null;
    
    private String myAddress = "FIRMWARE_CONNECTION_LIST_RECEIVER";
    
    private boolean isDataValid = false;
    
	/**
	 * Filled by orderConnections in sorted name order, and null until the reply to GetConnections
	 * has been handled.
	 */
	private ConnectionInfoMessageWrapper[] connections = null;
    
    private JPanel renderingPanel = null;
    
    /**
     * Handed out through getConnectionList, so callers place and read this same box rather than a
     * copy.
     */
    private JComboBox connectionList = WidgetFactory.createComboBox();

    // sort connections by name, ignoring case
	private SortedMap connectionMap =
	    new TreeMap(new CaseInsensitiveComparator());
	
	/**
	 * 
	 * @param utility The utility required to make calls or get data from the remote device
	 */
	public FirmwareConnectionList(IInterfaceManager utility) {
		super();
		myUtility = utility;
		// Appending the identity hash makes the return address differ between instances, for
		// example FIRMWARE_CONNECTION_LIST_RECEIVER followed by 12345, so update ignores replies
		// meant for another list.
		myAddress += super.hashCode();
        connectionList.setMaximumSize(MAX_SIZE);
		mailEnvelope();
        setupPanel();
	}
	
	/**
	 * Retrieves the connection that is currently selected in the list
	 * 
	 * @return The currently selected connection.  Null is returned if no connection is selected
	 */
	public ConnectionInfoMessageWrapper getSelectedConnection() {
	    // The selected text is matched against each wrapper's name. An entry found among no
	    // wrappers, such as a current connection whose string form matches no name, yields null
	    // just as having no selection does.
	    int lIndex = connectionList.getSelectedIndex();
	    if (lIndex > -1) {
	        Object lSelected = connectionList.getSelectedItem();
	        for (int i = 0; i < connections.length; i++) {
	            if (lSelected.equals(connections[i].getName())) {
	                return connections[i];
	            }
	        }
	        return null;
	    } else {
	        return null;
	    }
	}
	/**
	 * Retrieve this panel for subsequent rendering
	 * 
	 * @return The panel that can be rendered
	 */
	public JPanel getPanel() {
	    return renderingPanel;
	}
    
    public JComboBox getConnectionList(){
                
        return connectionList;
        
    }
    
    private void setupPanel() {
        renderingPanel = new JPanel();
        BoxLayout lBox = new BoxLayout(renderingPanel, BoxLayout.Y_AXIS);
        renderingPanel.setLayout(lBox);
        renderingPanel.add(getConnectionPanel());	 
        }
    
    /**
     * Returns at most toSize characters: with the default limit of 16, an 18-character name keeps
     * its first 16, shorter text comes back as a new equal string, and null stays null.
     */
    private static String trimToSize(String toTrim, int toSize) {
        if (toTrim != null && toTrim.length() > toSize) {
            return toTrim.substring(0, toSize);
        } else if (toTrim != null) {
            return new String(toTrim);
        } else {
            return null;
        }   
    }
    
    private static String trimToSize(String toTrim) {
        return trimToSize(toTrim, MAX_FIELD_LENGTH);
    }

	public void propertyChange(PropertyChangeEvent evt) {
	    // find out which property changed
	    String lProperty = evt.getPropertyName();
	    // was it the action of choosing a new file?
	    if ("SelectedFileChangedProperty".equals(lProperty)) {
	        // get the new value of the file
	        File newValue = (File)evt.getNewValue();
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

	/**
	 * Rebuilds the box from scratch: the current connection, when there is one, goes first, then
	 * every sorted name except one equal to it. For example, current connection beta and names
	 * Alpha, beta, Gamma give the order beta, Alpha, Gamma.
	 */
	private void setupConnectionChooser() {
        // add the connections
	    String connectionName = null;
        connectionList.removeAllItems();
    	// add the current connection if we are not offline
    	if (myUtility.getConnection() != null) {
    		connectionList.addItem(myUtility.getConnection().toString());
    		connectionName = myUtility.getConnection().toString();
    	}
    	// add the rest of the connections, but don't add the current
    	// one again
    	for(int i = 0; i < connections.length; i++) {
    		if (connectionName == null || !connectionName.equals(connections[i].getName())) {
    			connectionList.addItem(connections[i].getName());
    		}
    	}
        connectionList.revalidate();
        connectionList.repaint();
    }
    
    private void mailEnvelope() {
        // Registering before mailing means the observer is already listening when the reply is
        // routed back to myAddress.
        myUtility.getRouter().addObserver(this);
        IMessageEnvelope lEnvelope = new MessageEnvelope("GetConnections");
        lEnvelope.setReturnAddress(myAddress);
        myUtility.getRouter().mailEnvelope(lEnvelope);
    }
    
    private void setupConnectionData(IMessageEnvelope envelope) {
        orderConnections(envelope);
        setupConnectionChooser();
        // Set only after both the array and the combo box are filled, so a true isValid means the
        // list is ready to use.
        isDataValid = true;
    }

    public boolean isValid() {
        return isDataValid;
    }
    
	public void update(IMessageEnvelope envelope) {
	    if (myAddress.equals(envelope.getAddress())) {
		    setupConnectionData(envelope);
            // The observer is removed after the first matching reply, so the sorted map and the
            // array are built once per instance.
            myUtility.getRouter().deleteObserver(this);
		}
	}

    class CaseInsensitiveComparator
    implements Comparator {
        /**
         * The cast means map keys must be strings. Names that differ only in case compare as
         * equal, so put keeps the first key and replaces its message with the later one.
         */
        public int compare(Object o1, Object o2) {
            return ((String) o1).compareToIgnoreCase(((String) o2));
        }
    }
    
    private void orderConnections(IMessageEnvelope anEnvelope) {
        Iterator it = anEnvelope.getMessages();
        IStringMessage current = null;
        while (it.hasNext()) {
        	current = (IStringMessage) it.next();
		    if ((current != null) &&
		    	("ConnectionInfoMessage".equals(current.getMessageID()))){
		    	String lConnectionName = current.getString("ConnectionName");
		    	// Empty names are skipped. Any exception from put is logged as a warning with its
		    	// stack trace, and that message is left out of the list.
		    	if (!"".equals(lConnectionName)) {
		    	    try {
                        connectionMap.put(lConnectionName, current);
                    } catch (Exception e) {
				        DCILog.warning("FirmwareConnectionList::orderConnections",
				                "AddConnectionFailed", e.getMessage(), null, null);
				        DCILog.debug(e.toString());
				        e.printStackTrace(Log.logData);
				    }
                }
		    }
        }
        // Walks the keys in comparator order, so connections[j] holds the j-th name alphabetically
        // ignoring case: alpha sorts before Beta, although plain string order would put Beta
        // first. The array is sized to the map, so every slot is filled.
        ConnectionInfoMessageWrapper lWrapper = null;
        connections =
            new ConnectionInfoMessageWrapper[connectionMap.size()];
        int j = 0;
        Iterator i = connectionMap.keySet().iterator();
        while (i.hasNext()) {
            String keyName = (String) i.next();
            IStringMessage orderedMessage = (IStringMessage)
                connectionMap.get(keyName);
        	lWrapper = new ConnectionInfoMessageWrapper();
        	lWrapper.setWrapperMessage(orderedMessage);
        	connections[j++] = lWrapper;
        }        
    }

}
