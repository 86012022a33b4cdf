/*
 * Shows a firmware-upload side panel with a combo box of host connections and labels describing
 * the selected firmware file's header. The constructor registers the accessory as a router
 * observer and mails a "GetConnections" envelope with a per-instance return address. update()
 * takes the matching reply once, sorts the connection messages case-insensitively into the
 * connections array, fills the combo box with the active connection first, marks the data valid
 * and unregisters. As a PropertyChangeListener it receives selected-file changes, reads each
 * chosen file's Dn1FileHeader and writes product, module, version and Ethernet capability into the
 * labels, each cut to 20 characters.
 */
package com.telvenix.dci.prr10.ui.dialogs;

import com.telvenix.dci.prr10.upload.Dn1FileHeader;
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

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Accessory component that can be plugged into a 
 * JFileChooser as an accessory to select a firmware file.
 * This accessory displays the current host connection and
 * detail information about the currently selected file.
 */
public class FirmwareFileChooserAccessory implements
        PropertyChangeListener, IObserver, IDCI {
	
	private static final String CONNECTION_TITLE = "Connection";
	private static final String CONNECTION_NAME_LABEL = "Name:";
	private static final String FILE_INFO_TITLE = "File Info";
	private static final String FILE_INFO_PRODUCT = "Product:";
	private static final String FILE_INFO_MODULE = "Module:";
	private static final String FILE_INFO_VERSION = "Version:";
	private static final String FILE_ETHERNET = "Ethernet:";
	private static final String INVALID_FILE = "Invalid File";
	private static final String NOT_APPLICABLE = "N/A";
	
	/**
	 * Caps the combo box and three of the value labels at 80x24 pixels; the Ethernet label is not
	 * in the constructor's list and stays uncapped.
	 */
	private static final Dimension MAX_SIZE = new Dimension(80,24);
	/**
	 * Longer label text is cut by trimToSize, so a 25-character version string shows only its
	 * first 20 characters.
	 */
	private static final int MAX_FIELD_LENGTH = 20;
	
	private IInterfaceManager myUtility = null;

	/**
	 * The constructor appends Object's identity hash, making the address specific to this instance
	 * so update() normally skips replies meant for other accessories.
	 */
	private String myAddress = "FIRMWARE_CONNECTION_LIST_RECEIVER";
	
	private boolean isDataValid = false;
	
	/**
	 * Stays null until the connection reply is processed; getSelectedConnection and
	 * setupConnectionChooser read it after that.
	 */
	private ConnectionInfoMessageWrapper[] connections = null;
	
    private JPanel renderingPanel = null;
    
    private JComboBox connectionList = WidgetFactory.createComboBox();
	private JLabel fileProductID = WidgetFactory.createDisplayFieldLabel("");
	private JLabel fileModuleID = WidgetFactory.createDisplayFieldLabel("");
	private JLabel fileVersionID = WidgetFactory.createDisplayFieldLabel("");
	private JLabel fileEthernet = WidgetFactory.createDisplayFieldLabel("");	
    /**
     * Names that differ only in case compare equal here, so "Alpha" and "ALPHA" share one entry
     * and the later message replaces the earlier.
     */
    private SortedMap connectionMap = 
    	new TreeMap(new CaseInsensitiveComparator());
    
	public FirmwareFileChooserAccessory(IInterfaceManager utility) {
		myUtility	= utility;		
		myAddress += super.hashCode();
        JComponent[] sizeables =
        	new JComponent[] {
	        		connectionList,
	        		fileProductID,
	        		fileModuleID,
	        		fileVersionID
        		};
        for (int i = 0; i < sizeables.length; i++) {
        	sizeables[i].setMaximumSize(MAX_SIZE);
        }
		// connectionList is built at field initialization, so filling it from a reply does not
		// depend on setupPanel having run.
		mailEnvelope();
		setupPanel();
	}
	
	/**
	 * Retrieves the currently selected connection 
	 * from the connection list.
	 * 
	 * @return The current selected conenction.
	 */
	public ConnectionInfoMessageWrapper getSelectedConnection() {
		int i = 0;
		// Index 0 may hold the active connection's toString() rather than a name from the reply;
		// the loop walks connections until a name equals the shown item, and an empty list (index
		// -1) yields null.
		int lIndex = connectionList.getSelectedIndex();
		if (lIndex > -1) {
			while (!connectionList.getItemAt(lIndex).equals(connections[i].getName())) {
				i++;
			}
			return connections[i];
		}
		return null;
	}
	
	/**
	 * Retrieves the panel to place into the FileChooser.
	 * 
	 * @return panel The panel with which to do stuff.
	 */
	public JPanel getPanel() {
		return renderingPanel;
	}
	
	private void setupPanel() {
		renderingPanel = new JPanel();
		BoxLayout lBox = 
			new BoxLayout(renderingPanel, BoxLayout.Y_AXIS);
		renderingPanel.setLayout(lBox);
		renderingPanel.add(getConnectionPanel());
		renderingPanel.add(getFileInfoPanel());
	}
	
	/**
	 * A null input stays null, a string no longer than toSize is returned as a new copy, and a
	 * longer one keeps only its first toSize characters.
	 */
	private static String trimToSize(String toTrim, int toSize) {
		if ((toTrim != null) && (toTrim.length() > toSize)) {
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
 	
	private void setFileProduct(String product) {
		fileProductID.setText(
				trimToSize(product));
	}
	
	private void setFileModule(String moduleName) {
		fileModuleID.setText(
				trimToSize(moduleName));
	}

	private void setFileVersion(String version) {
		fileVersionID.setText(trimToSize(version));
	}
	
	/**
	 * "Not Ethernet Capable" is exactly 20 characters and "Ethernet Capable" is 16, so neither
	 * text is truncated.
	 */
	private void setEthernet(boolean ethernet){
		String included;
		if (ethernet){
			included = "Ethernet Capable";
		}
		else{
			included = "Not Ethernet Capable";
		}
		fileEthernet.setText(trimToSize(included));
	}

	/**
	 * A null selection or a directory leaves the labels showing the previously chosen file.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String lProperty = evt.getPropertyName();
		if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(lProperty)) {
			File lFile = (File)evt.getNewValue();
			if (lFile != null && (!lFile.isDirectory())) {
				updateFromFile(lFile);
			}
		}
	}
	
	private void updateFromFile(File aFile) {
		try {
			Dn1FileHeader header = new Dn1FileHeader(aFile);
			// An invalid header blanks the product, shows N/A for module and version, and reports
			// the file as not Ethernet capable.
			if (header.isValid()) {
				setFileProduct(header.getUnitType());
				setFileModule(header.getName());
				setFileVersion(header.getVersion());
				setEthernet(header.getEthernet());			
			} else {
				setFileProduct("");
				setFileModule(NOT_APPLICABLE);
				setFileVersion(NOT_APPLICABLE);
				setEthernet(false);
			}
		}
		catch (Exception ex){
			// An unreadable file leaves the displayed info unchanged.
		}
	}
	
	private JPanel getConnectionPanel() {
		JPanel lResult = new JPanel();
		lResult.setLayout(new FlowLayout());
		lResult.setBorder(new TitledBorder(CONNECTION_TITLE));
        lResult.add(new JLabel(CONNECTION_NAME_LABEL));
        lResult.add(connectionList);
        return lResult;
	}

	private JPanel getFileInfoPanel() {
		JPanel lResult = new JPanel();
		// Four rows of two columns pair each caption with its value in the order added.
		lResult.setLayout(new GridLayout(4, 2));
		lResult.setBorder(new TitledBorder(FILE_INFO_TITLE));
		lResult.add(new JLabel(FILE_INFO_PRODUCT));
		lResult.add(fileProductID);
		lResult.add(new JLabel(FILE_INFO_MODULE));
		lResult.add(fileModuleID);
		lResult.add(new JLabel(FILE_INFO_VERSION));		
		lResult.add(fileVersionID);
		lResult.add(new JLabel(FILE_ETHERNET));
		lResult.add(fileEthernet);
		return lResult;
	}
	
	/**
	 * The active connection is listed first, and any reply entry with an exactly equal name is
	 * skipped, so it appears only once.
	 */
	private void setupConnectionChooser() {
		String connectionName = null;
		connectionList.removeAllItems();
		if (myUtility.getConnection() != null) {
			connectionList.addItem(myUtility.getConnection().toString());
			connectionName = myUtility.getConnection().toString();
		}
		for (int i = 0; i < connections.length; i++) {
			if ( connectionName == null
				 || !connectionName.equals(connections[i].getName())) {
		        connectionList.addItem(connections[i].getName());			
			}
		}
		connectionList.revalidate();
		connectionList.repaint();
	}
	
	private void mailEnvelope() {
		// The observer is added before the envelope goes out so the reply cannot arrive
		// unobserved.
		myUtility.getRouter().addObserver(this);		
		IMessageEnvelope lEnvelope = 
			new MessageEnvelope("GetConnections");
		lEnvelope.setReturnAddress(myAddress);
		myUtility.getRouter().mailEnvelope(lEnvelope);
	}
	
    /**
     * The array must be built before the combo box is filled from it, and the valid flag is set
     * only after both steps.
     */
    private void setupConnectionData(IMessageEnvelope envelope) {
    	orderConnections(envelope);		
    	setupConnectionChooser();
    	isDataValid = true;
    }	
	
	public boolean isValid() {
		return isDataValid;
	}	
	
	@Override
	public void update(IMessageEnvelope envelope) {
		// The observer is removed after the first matching reply, so later envelopes for this
		// address are ignored.
		if (myAddress.equals(envelope.getAddress())) {
			setupConnectionData(envelope);
			myUtility.getRouter().deleteObserver(this);
		}
	}
	
	/**
	 * Only non-null ConnectionInfoMessage entries with a non-empty ConnectionName are kept; if put
	 * throws, the error is logged and that message is skipped.
	 */
	private void orderConnections(IMessageEnvelope anEnvelope) {
		Iterator it = anEnvelope.getMessages();
        while (it.hasNext()) {
		  IStringMessage current = (IStringMessage)it.next();
		  if (current != null
		      && "ConnectionInfoMessage".equals(
	  		     current.getMessageID())) {
			  String lConnectionName = 
				  current.getString(
						  "ConnectionName");
			  if (!"".equals(lConnectionName)) {
				  try {
                      connectionMap.put(
                         lConnectionName, current);
				  } catch (Exception e) {
					  DCILog.debug(
					      "FirmwareFileChooserAccessory:orderConnections"
					      + ":Exception when adding connection name.\n" + e);
					  e.printStackTrace(Log.logData);
				  }		    
			  } 
		  }		 
		}
		ConnectionInfoMessageWrapper lWrapper = null;
		IStringMessage orderedMessage = null;
		// Iterating the sorted keys fills the array in name order, so replies for "gamma", "Alpha"
		// and "beta" become Alpha, beta, gamma.
		connections = new ConnectionInfoMessageWrapper[connectionMap.size()];
		int j = 0;
		String keyName;
		for (Iterator i = connectionMap.keySet().iterator(); i.hasNext();) {
			keyName = (String)i.next();
			orderedMessage = 
				(IStringMessage)connectionMap.get(keyName);
			lWrapper = new ConnectionInfoMessageWrapper();
			lWrapper.setWrapperMessage(orderedMessage);
			connections[j++] = lWrapper;
		}
		
	}	
	
	/**
	 * Utility class to allow case insensitive key value sorting of the 
	 * connection list.
	 */
	class CaseInsensitiveComparator implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			// Both keys are assumed to be Strings; compareToIgnoreCase returns 0 for "alpha" and
			// "ALPHA".
			return ((String)o1).compareToIgnoreCase((String) o2);
		}
	}	

}
