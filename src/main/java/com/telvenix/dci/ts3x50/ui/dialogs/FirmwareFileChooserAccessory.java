/*
 * Builds a side panel for a firmware file chooser. The panel shows the connections reported by the
 * message router, a destination choice and the header details of the selected file. On
 * construction it registers as a router observer and mails a "GetConnections" request that carries
 * a return address unique to this instance. When the matching reply reaches update, its connection
 * messages are sorted case-insensitively, wrapped and loaded into the connection combo box, and
 * the observer is removed. File selections arrive through propertyChange, which parses the file
 * header into the three info labels, and callers then read getSelectedConnection, getDestination
 * and isValid.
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
import com.telvenix.dci.ts3x50.upload.FileHeader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class FirmwareFileChooserAccessory implements ActionListener, PropertyChangeListener, IObserver, IDCI {

	private static final String ALL_MODULES = "All like modules";
	private static final String SPECIFIC_MODULE = "Specific module";
	
	private static final String CONNECTION_TITLE = "Connection";
	private static final String CONNECTION_NAME_LABEL = "Name:";
	
	private static final String DESTINATION_TITLE = "Destination";
	private static final String DESTINATION_AID = "AID:";
	
	private static final String FILE_INFO_TITLE = "File Info";	
	private static final String FILE_INFO_PRODUCT = "Product:";
	private static final String FILE_INFO_MODULE = "Module:";
	private static final String FILE_INFO_VERSION = "Version:";
	
	
	private static final String INVALID_FILE = "Invalid File";
	private static final String NOT_APPLICABLE = "N/A";
	
	/**
	 * Largest size for each combo box, edit field and info label, so the vertical BoxLayout does
	 * not stretch them across the chooser's width.
	 */
	private static final Dimension MAX_SIZE = new Dimension(120,24); 
	/**
	 * Number of characters kept by trimToSize; longer header values are cut to this length.
	 */
	private static final int MAX_FIELD_LENGTH = 16;
	
	private IInterfaceManager myUtility = null;
	/**
	 * Base return address; the constructor appends a hash code, and update handles only replies
	 * sent to the full address.
	 */
	private String myAddress = "FIRMWARE_CONNECTION_LIST_RECEIVER";
	/**
	 * Stays false until a connection reply has been processed by setupConnectionData.
	 */
	private boolean isDataValid = false;
	
	/**
	 * Wrappers in the key order of connectionMap, filled by orderConnections and searched by name
	 * in getSelectedConnection; it is null until the reply arrives.
	 */
	private ConnectionInfoMessageWrapper [] connections = null;
	private JPanel renderingPanel = null;
	private JComboBox connectionList = null;
	private JComboBox destinationList = null;
	private JTextField destinationModule = null;
	private JLabel fileProductID = null;
	private JLabel fileModuleID = null;
	private JLabel fileVersionID = null;
	/**
	 * Maps each connection name to its message, ordered by CaseInsensitiveComparator. Names that
	 * differ only in case share one key, so the later message replaces the earlier one. The map is
	 * kept between replies, so its entries accumulate.
	 */
	private SortedMap connectionMap = null;	
	
	public FirmwareFileChooserAccessory(IInterfaceManager utility) {
		connectionList = WidgetFactory.createComboBox();
		destinationList = WidgetFactory.createComboBox();
		destinationModule = WidgetFactory.createEditField();
		fileProductID = WidgetFactory.createDisplayFieldLabel("");
		fileModuleID = WidgetFactory.createDisplayFieldLabel("");
		fileVersionID = WidgetFactory.createDisplayFieldLabel("");
		connectionMap = new TreeMap(new CaseInsensitiveComparator());
		myUtility = utility;
		// The class extends Object, so this is Object's hash code; a hash of 1234 gives
		// "FIRMWARE_CONNECTION_LIST_RECEIVER1234".
		myAddress += String.valueOf(super.hashCode());
		JComponent [] sizeables = {connectionList,destinationList,
								   fileProductID, fileModuleID,
								   fileVersionID, destinationModule};
		for (int i = 0 ; i< sizeables.length ; i++) {
			sizeables[i].setMaximumSize(MAX_SIZE);
		}
					   
		// The widgets are all created above, so a reply handled during this call still finds a
		// connection list to fill.
		mailEnvelope();
		setupPanel();
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Index 0 is the ALL_MODULES entry added in getDestinationPanel. Choosing it locks the AID
		// field to that text, which getDestination maps to "ALL"; any other index clears the field
		// so an AID can be typed.
		if (e.getSource() == destinationList) {
			int lSelected = destinationList.getSelectedIndex();
			if (lSelected == 0) {
				destinationModule.setEnabled(false);
				destinationModule.setText(ALL_MODULES);	
			} else {
				destinationModule.setText("");
				destinationModule.setEnabled(true);
			}
		}
	}
	
	/**
	 * Finds, by linear search, the wrapper whose name equals the selected combo entry. Returns
	 * null when nothing is selected, or when the entry matches no wrapper name, as with the
	 * current connection's toString text that setupConnectionChooser adds first. Before the reply
	 * the list is empty, so the index is -1 and connections is never read.
	 */
	public ConnectionInfoMessageWrapper getSelectedConnection() {
		int i = 0;
		int lIndex = connectionList.getSelectedIndex();
		if (lIndex > -1) {
			
			while ((i < connections.length) && !connectionList.getItemAt(lIndex).equals(connections[i].getName())) {
 				i++;
			}
			
			return (i < connections.length) ? connections[i] : null;
		} else {
			return null;
		}
	}
	
	/**
	 * Returns "ALL" whenever the field holds ALL_MODULES, even if that text was typed by hand;
	 * otherwise returns the typed text unchanged, so "3" stays "3".
	 */
	public String getDestination() {
		String lText = destinationModule.getText();
		if (ALL_MODULES.equals(lText)) {
			return "ALL";
		}
		
		return lText;
	}
		
	/**
	 * @return Returns the panel.
	 */
	public JPanel getPanel() {
		return renderingPanel;
	}
	
	private void setupPanel() {
		renderingPanel = new JPanel();
		BoxLayout lBox = new BoxLayout(renderingPanel,BoxLayout.Y_AXIS);
		renderingPanel.setLayout(lBox);
		renderingPanel.add(getConnectionPanel());
		renderingPanel.add(getDestinationPanel());
		renderingPanel.add(getFileInfoPanel());
	}
	
	/**
	 * Returns null for null, the first toSize characters of a longer string, or else a copy; with
	 * toSize 16, an 18-character version string keeps only its first 16 characters.
	 */
	private static String trimToSize(String toTrim, int toSize) {
		if ((toTrim != null) && (toTrim.length() > toSize)) {
			return toTrim.substring(0,toSize);
		} else if (toTrim != null) {
			return new String(toTrim);
		} else {
			return null;
		}
	}
	
	private static String trimToSize(String toTrim) {
		return trimToSize(toTrim,MAX_FIELD_LENGTH);
	}
	
	private void setFileProduct(String productID) {
		fileProductID.setText(trimToSize(productID));
	}
	
	private void setFileModule(String moduleName) {
		fileModuleID.setText(trimToSize(moduleName));
	}
	
	private void setFileVersion(String version) {
		fileVersionID.setText(trimToSize(version));
	}
	
	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only selected-file changes are handled; a null selection or a directory is ignored, so
		// the labels keep describing the last file chosen.
		String lProperty = evt.getPropertyName();
		if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(lProperty)) {
			File lFile = (File)evt.getNewValue();
			if (lFile != null && !lFile.isDirectory()) {
				updateFromFile(lFile);
			}
		}	
	}
	
	/**
	 * A readable but invalid header shows INVALID_FILE with N/A for module and version; an
	 * exception while reading leaves all three labels as they were.
	 */
	private void updateFromFile(File aFile) {
		try {
			FileHeader header = new FileHeader(aFile);
			if (header.isValid()) {
				setFileProduct(header.getUnitName());
				setFileModule(header.getModuleName());
				setFileVersion(header.getVersion());
			} else {
				setFileProduct(INVALID_FILE);
				setFileModule(NOT_APPLICABLE);
				setFileVersion(NOT_APPLICABLE);			
			}
		} catch (Exception e) {
			//Do Nothing
		}
	}
	
	private JPanel getConnectionPanel() {
		JPanel lResult = new JPanel();
		lResult.setLayout(new BorderLayout());
		lResult.setBorder(new TitledBorder(CONNECTION_TITLE));
		lResult.add(new JLabel(CONNECTION_NAME_LABEL),BorderLayout.WEST);
		JPanel lTemp = new JPanel();
		lTemp.setLayout(new FlowLayout());
		lTemp.add(connectionList);
		lResult.add(lTemp,BorderLayout.EAST);
		return lResult;
	}
	
	private JPanel getDestinationPanel() {
		JPanel lResult = new JPanel();
		lResult.setLayout(new GridLayout(2,1));
		lResult.setBorder(new TitledBorder(DESTINATION_TITLE));
		
		JPanel lTemp = new JPanel();
		lTemp.setLayout(new BorderLayout());	
		lTemp.add(new JLabel(DESTINATION_TITLE),BorderLayout.WEST);
		JPanel lTemp2 = new JPanel();
		lTemp2.setLayout(new FlowLayout());
		lTemp2.add(destinationList);
		lTemp.add(lTemp2,BorderLayout.EAST);
		lResult.add(lTemp);	
			
		lTemp = new JPanel();
		lTemp.setLayout(new BorderLayout());
		lTemp.add(new JLabel(DESTINATION_AID),BorderLayout.WEST);
		lTemp2 = new JPanel();
		lTemp2.setLayout(new FlowLayout());
		lTemp2.add(destinationModule);
		lTemp.add(lTemp2,BorderLayout.EAST);
		lResult.add(lTemp);
		// This is the only entry added to the list, so it is index 0; the field starts disabled
		// and showing ALL_MODULES to match that default.
		destinationList.addItem(ALL_MODULES); 
		destinationList.setSelectedIndex(0);
		destinationList.addActionListener(this);
		destinationList.setPreferredSize(MAX_SIZE);	
		destinationModule.setEnabled(false);
		destinationModule.setPreferredSize(MAX_SIZE);
		destinationModule.setText(ALL_MODULES);	
		return lResult;
	}
	
	private JPanel getFileInfoPanel() {
		JPanel lResult = new JPanel();
		lResult.setLayout(new GridLayout(3,2));
		lResult.setBorder(new TitledBorder(FILE_INFO_TITLE));
		lResult.add(new JLabel(FILE_INFO_PRODUCT));
		lResult.add(fileProductID);
		lResult.add(new JLabel(FILE_INFO_MODULE));
		lResult.add(fileModuleID);
		lResult.add(new JLabel(FILE_INFO_VERSION));
		lResult.add(fileVersionID);	
		return lResult;
	}
	
	/**
	 * Rebuilds the list with the router's current connection first, if there is one, followed by
	 * each wrapper name in sorted order. A name equal to that current connection's text is
	 * skipped, so it is not listed twice.
	 */
	private void setupConnectionChooser() {
		String connectionName = null;
		connectionList.removeAllItems();
		if (myUtility.getConnection() != null) {
			connectionList.addItem(myUtility.getConnection().toString()); 
			connectionName = myUtility.getConnection().toString();
		}
		for (int i = 0 ; i < connections.length ; i++) {
			if ((connectionName == null) || (!connectionName.equals(connections[i].getName()))) {
				connectionList.addItem(connections[i].getName()); 
			}
		}
		connectionList.revalidate();
		connectionList.repaint();
	}
	
	/**
	 * The observer is added before the request is mailed, so the reply cannot arrive before
	 * anything is listening for it.
	 */
	private void mailEnvelope() {
		myUtility.getRouter().addObserver(this);
		IMessageEnvelope lEnvelope = new MessageEnvelope("GetConnections");
		lEnvelope.setReturnAddress(myAddress);
		myUtility.getRouter().mailEnvelope(lEnvelope);
	}
	
	private void setupConnectionData(IMessageEnvelope envelope) {
		// The wrappers must be built before setupConnectionChooser reads connections, and the
		// valid flag is set only after the list is filled.
		orderConnections(envelope);
		setupConnectionChooser();
		isDataValid = true;
	}
	
	public boolean isValid() {
		return isDataValid;
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.context.IObserver#update(com.telvenix.dci.sm.messaging.IMessageEnvelope)
	 */
	@Override
	public void update(IMessageEnvelope envelope) {
		// Every routed envelope reaches this method, but only one addressed to this instance is
		// handled; the observer is then removed, so a single reply is processed.
		if (myAddress.equals(envelope.getAddress())) {
			setupConnectionData(envelope);
			myUtility.getRouter().deleteObserver(FirmwareFileChooserAccessory.this);
		}
	}
	
	/**
	 * Collects each non-null "ConnectionInfoMessage" with a non-empty "ConnectionName" into
	 * connectionMap. It then rebuilds connections from the whole map in key order, so the names
	 * "beta" and "Alpha" come out as Alpha, then beta.
	 */
	private void orderConnections(IMessageEnvelope anEnvelope) {
		Iterator it = anEnvelope.getMessages();
		while (it.hasNext()) {
			IStringMessage current = (IStringMessage)it.next();
			if ((current != null) && ("ConnectionInfoMessage".equals(current.getMessageID()))) {
				String lConnectionName = current.getString("ConnectionName");
				if (!"".equals(lConnectionName)) {
					try {
						connectionMap.put(lConnectionName,current);
					} catch (Exception e) {
						DCILog.debug("FirmwareFileChooserAccessory:orderConnections:Exception when adding connection name.\n" + e);
						e.printStackTrace(Log.logData);
					}
				}
			}
		}
		ConnectionInfoMessageWrapper lWrapper = null;
		connections = new ConnectionInfoMessageWrapper[connectionMap.size()];
		int j = 0;
		Iterator i = connectionMap.keySet().iterator();
		while (i.hasNext()) {
			String keyName = (String)i.next();
			IStringMessage orderedMessage = (IStringMessage)connectionMap.get(keyName);
			lWrapper = new ConnectionInfoMessageWrapper();
			lWrapper.setWrapperMessage(orderedMessage);
			connections[j++] = lWrapper;
		}
	}
		
	class CaseInsensitiveComparator implements Comparator {
		
		/* (non-Javadoc)
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		@Override
		public int compare(Object o1, Object o2) {
			// Compares ignoring case, so "Alpha" sorts before "beta", and "LINK" and "link"
			// compare equal and therefore share one map key.
			return ((String)o1).compareToIgnoreCase((String)o2);
		}	
	}
}
