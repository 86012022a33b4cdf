package com.telvenix.dci.tp.ui.dialogs;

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
import com.telvenix.dci.tp.upload.FileHeader;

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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * This handles getting together and displaying data needed to perform firmware
 * uploads.
 */
public class FirmwareFileChooserAccessory implements ActionListener, PropertyChangeListener, IObserver, IDCI
{
	// Labels used by the display...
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
	private static final Dimension MAX_SIZE = new Dimension(120, 24);
	/**
	 * Displayed file info longer than this many characters is cut by trimToSize.
	 */
	private static final int MAX_FIELD_LENGTH = 16;

	private IInterfaceManager myUtility = null;
	private String myAddress = "FIRMWARE_CONNECTION_LIST_RECEIVER";
	private boolean isDataValid = false;
	private ConnectionInfoMessageWrapper[] connections = null;
	private JPanel renderingPanel = null;
	private JComboBox connectionList = WidgetFactory.createComboBox();
	private JComboBox destinationList = WidgetFactory.createComboBox();
	private JTextField destinationModule = WidgetFactory.createEditField();
	private JLabel fileProductID = WidgetFactory.createDisplayFieldLabel("");
	private JLabel fileModuleID = WidgetFactory.createDisplayFieldLabel("");
	private JLabel fileVersionID = WidgetFactory.createDisplayFieldLabel("");	
	private SortedMap connectionMap = new TreeMap(new CaseInsensitiveComparator());
	private String version="";

	/**
	 * Construct the panel used while performing firmware upgrades.
	 * @param  utility	the interface manager.
	 */
	public FirmwareFileChooserAccessory(IInterfaceManager utility)
	{
		myUtility = utility;
		// Appends this object's identity hash so each instance has its own return address.
		// update() acts only on envelopes carrying this exact address.
		myAddress += super.hashCode(); // Make a unique address...

		JComponent[] sizeables = {connectionList, destinationList,
								  fileProductID, fileModuleID, fileVersionID,
								  destinationModule};
		for (int i = 0; i < sizeables.length; i++)
		{
			sizeables[i].setMaximumSize(MAX_SIZE);
		}

		// If the router answers synchronously, update() fills connectionList here, before
		// setupPanel places it. That works because the combo boxes already exist from field
		// initialization.
		mailEnvelope();
		setupPanel();
	}

	/**
	 * Enables or disables the module field depending on the chosen destination.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == destinationList)
		{
			int lSelected = destinationList.getSelectedIndex();
			// Index 0 is ALL_MODULES. The disabled field shows that label, which getDestination
			// turns into "ALL". Any other choice clears the field for a typed module.
			if (lSelected == 0)
			{
				destinationModule.setEnabled(false);
				destinationModule.setText(ALL_MODULES);
			}
			else
			{
				destinationModule.setText("");
				destinationModule.setEnabled(true);
			}
		}
	}

	/**
	 * Return the wrapper representation of the selected connection
	 * @return	the selected connection, may be null
	 */
	public ConnectionInfoMessageWrapper getSelectedConnection()
	{
		ConnectionInfoMessageWrapper lResult = null;
		int i = 0;
		int lIndex = connectionList.getSelectedIndex();
		if (lIndex > -1)
		{
			// Looks up the wrapper by name because connectionList may start with the current
			// connection, so its indices do not line up with connections. The selected entry must
			// equal some wrapper's name. Before the reply arrives the list is empty and the index
			// is -1, so connections is never read while still null.
			while (!connectionList.getItemAt(lIndex).equals(connections[i].getName()))
			{
				i++;
			}

			lResult = connections[i];
		}
		return lResult;
	}

	public String getDestination()
	{
		String lText = destinationModule.getText();
		if (ALL_MODULES.equals(lText))
		{
			// Any other text, including an empty field, is returned as typed.
			return "ALL";
		}
		return lText;
	}

	/**
	 * Returns the representation of the panel as rendered by the class.
	 * @return	the panel, will not be null.
	 */
	public JPanel getPanel()
	{
		return renderingPanel;
	}

	/**
	 * Format the rendering panel for proper display of data.  The providing
	 * class can then place it as needed.
	 */
	private void setupPanel()
	{
		renderingPanel = new JPanel();
		{
			BoxLayout lBox = new BoxLayout(renderingPanel, BoxLayout.Y_AXIS);
			renderingPanel.setLayout(lBox);
			renderingPanel.add(getConnectionPanel());
			renderingPanel.add(getDestinationPanel());
			renderingPanel.add(getFileInfoPanel());
		}
	}

	/**
	 * Forces untrusted string to size permitted for component
	 * @param toTrim 	forces this string to be less than or equal to maxLength
	 * @param toSize	represents the size of the component We can't display
	 * @return a string less than or equal to maxLength
	 */
	private static String trimToSize(String toTrim, int toSize)
	{
		// If toTrim is over the max length allotted force it to be
		// displayed at the max size.
		if (toTrim != null && toTrim.length() > toSize)
		{
			// Keeps the first toSize characters, e.g. a 20-character name with toSize 16 shows
			// only its first 16. Null in gives null out.
			return toTrim.substring(0, toSize);
		}
		else if (toTrim != null)
		{
			return new String(toTrim);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Forces untrusted string to size permitted for component
	 * @param toTrim forces this string to be less than or equal to maxLength
	 * @return a string less than or equal to maxLength
	 */
	private static String trimToSize(String toTrim)
	{
		return trimToSize(toTrim, MAX_FIELD_LENGTH);
	}

	/**
	 * Sets the name of the file product...
	 * @param productID	the string to use
	 */
	private void setFileProduct(String productID)
	{
		fileProductID.setText(trimToSize(productID));
	}

	/**
	 * Sets the name of the module...
	 * @param moduleName	the string to use
	 */
	private void setFileModule(String moduleName)
	{
		fileModuleID.setText(trimToSize(moduleName));
	}

	/**
	 * Sets the version of the file
	 * @param version	the string to use
	 */
	private void setFileVersion(String version)
	{
		fileVersionID.setText(trimToSize(version));
	}

	/**
	 * Update the information when the file changes...
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		String lProperty = evt.getPropertyName();
		if ("SelectedFileChangedProperty".equals(lProperty))
		{
			//
			// Update the model
			//
			File lFile = (File)evt.getNewValue();
			// A null value (selection cleared) or a directory leaves the displayed fields
			// unchanged.
			if (lFile != null && !lFile.isDirectory())
			{
				updateFromFile(lFile);
			}
		}
	}

	/**
	 * When the specified file changes, need to update the displayed fields.
	 * @param aFile	the file to use to update from.
	 */
	private void updateFromFile(File aFile)
	{
		try
		{
			// Any exception here is swallowed, leaving the previous file's values on screen.
			FileHeader header = new FileHeader(aFile);
			if (header.isValid())
			{
				setFileProduct(header.getUnitName());
				setFileModule(header.getModuleName());
				setFileVersion(header.getVersion());
				// Reads the header a second time. The stored version changes only for valid files,
				// so after an invalid file getFwFileVersion still returns the last valid one.
				setFwFileVersion(aFile);
			}
			else
			{
				setFileProduct(INVALID_FILE);
				setFileModule(NOT_APPLICABLE);
				setFileVersion(NOT_APPLICABLE);
			}
		}
		catch (Exception e) {} // Ignore
	}

	/**
	 * stores the version information of the file
	 * @param aFile	the firmware file to read the version from
	 */
	public void setFwFileVersion(File aFile){
		try
		{
			FileHeader header = new FileHeader(aFile);
			version = header.getVersion();
		}
		catch (Exception e) {} // Ignore
	}

	/**
	 * returns the version information of the file
	 * @return String
	 */
	public String getFwFileVersion(){
		return version;
	}

	/**
	 * Makes a panel with the information relevant to the connection portion of
	 * the panel.
	 * @return	a panel containing the above described fields.  Should not be null.
	 */
	private JPanel getConnectionPanel()
	{
		JPanel lResult = new JPanel();
		lResult.setLayout(new BorderLayout());
		lResult.setBorder(new TitledBorder(CONNECTION_TITLE));
		lResult.add(new JLabel(CONNECTION_NAME_LABEL), BorderLayout.WEST);
		JPanel lTemp = new JPanel();
		lTemp.setLayout(new FlowLayout());
		lTemp.add(connectionList);
		lResult.add(lTemp, BorderLayout.EAST);
		return lResult;
	}

	/**
	 * Makes a panel with the information relevant to the destination portion of
	 * the panel.
	 * @return	a panel containing the above described fields.  Should not be null.
	 */
	private JPanel getDestinationPanel()
	{
		JPanel lResult = new JPanel();
		lResult.setLayout(new GridLayout(2, 1));
		lResult.setBorder(new TitledBorder(DESTINATION_TITLE));
		JPanel lTemp = new JPanel();
		JPanel lTemp2;
		{ // Destination part
			lTemp.setLayout(new BorderLayout());
			lTemp.add(new JLabel("Destination"), BorderLayout.WEST);
			lTemp2 = new JPanel();
			lTemp2.setLayout(new FlowLayout());
			lTemp2.add(destinationList);
			lTemp.add(lTemp2, BorderLayout.EAST);
		}
		lResult.add(lTemp);
		{ // module part
			lTemp = new JPanel();
			lTemp.setLayout(new BorderLayout());
			lTemp.add(new JLabel(DESTINATION_AID), BorderLayout.WEST);
			lTemp2 = new JPanel();
			lTemp2.setLayout(new FlowLayout());
			lTemp2.add(destinationModule);
			lTemp.add(lTemp2, BorderLayout.EAST);
		}
		lResult.add(lTemp);
		{ // configure components
			// ALL_MODULES is the only item and sits at index 0, which actionPerformed treats as
			// all modules. The listener is added after the selection so this setup fires no
			// action, and the field state is set directly below.
			destinationList.addItem(ALL_MODULES);
			destinationList.setSelectedIndex(0);
			destinationList.addActionListener(this);
			destinationList.setPreferredSize(MAX_SIZE);
			
			destinationModule.setEnabled(false);
			destinationModule.setPreferredSize(MAX_SIZE);
			destinationModule.setText(ALL_MODULES);
		}
		return lResult;
	}

	/**
	 * Makes a panel with the information relevant to the file information
	 * portion of the panel.
	 * @return	a panel containing the above described fields.  Should not be null.
	 */
	private JPanel getFileInfoPanel()
	{
		JPanel lResult = new JPanel();
		lResult.setLayout(new GridLayout(3, 2));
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
	 * Sets up the drop down list of connections...
	 */
	private void setupConnectionChooser()
	{
		String connectionName = null;
		//put the current connection at the top of the list.
		connectionList.removeAllItems();
		// The current connection goes first. The loop below skips the wrapper with the same name
		// so it is not listed twice.
		if (myUtility.getConnection() != null)
		{
			connectionList.addItem(myUtility.getConnection().toString());
			connectionName = myUtility.getConnection().toString();
		}
		int i = 0;
		while (i < connections.length)
		{
			if ((connectionName == null) || !connectionName.equals(connections[i].getName()))
			{
				connectionList.addItem(connections[i].getName());
			}
			i++;
		}
		connectionList.revalidate();
		connectionList.repaint();
	}

	/**
	 * Mails out the initialization envelope to figure out the connections
	 * currently present in the system.
	 */
	private void mailEnvelope()
	{
		// Registers before mailing so a reply delivered during mailEnvelope is not missed.
		// update() removes the observer after the first matching envelope.
		myUtility.getRouter().addObserver(this);
		// Retrieve here.
		IMessageEnvelope lEnvelope = new MessageEnvelope("GetConnections");
		lEnvelope.setReturnAddress(myAddress);
		myUtility.getRouter().mailEnvelope(lEnvelope);
	}

	/**
	 * Load up the necessary connection data onto the screen from the incoming
	 * data items (if present).
	 * @param	envelope	the envelope that is assigned to this reciever.
	 */
	private void setupConnectionData(IMessageEnvelope envelope)
	{
		orderConnections(envelope);
		setupConnectionChooser();
		// Stays false until the GetConnections reply has been processed. Check isValid() before
		// reading the selection.
		isDataValid = true;
	}

	/**
	 * Returns true if the data listed is valid.
	 * @return	true if the data is valid, false otherwise.
	 */
	public boolean isValid()
	{
		return isDataValid;
	}

	/**
	 * the update method will compare this receiver's address against the
	 * handle on the envelope, and if they match, will set forth to populate
	 * the screen with the data pieces found within it.
	 *
	 * @param	envelope	data attached to the receiver's address.
	 */
	public void update(IMessageEnvelope envelope)
	{
		if (myAddress.equals(envelope.getAddress()))
		{
			setupConnectionData(envelope);
			// The observer is removed here, so later envelopes no longer reach this accessory and
			// the list is filled only once.
			myUtility.getRouter().deleteObserver(this);
		}
	}

	/**
	 * Order the messages based on their name.
	 * @param	anEnvelope	the envelope containing the messages to order.
	 */
	private void orderConnections(IMessageEnvelope anEnvelope)
	{
		Iterator it = anEnvelope.getMessages();
		String lConnectionName;
		IStringMessage current;
		while (it.hasNext())
		{
			current = (IStringMessage)it.next();
			if ((current != null) && ("ConnectionInfoMessage".equals(current.getMessageID())))
			{
				lConnectionName = current.getString("ConnectionName");
				// Empty names are skipped, but a null name is not. The comparator then throws
				// inside put, and the catch logs it and drops that message.
				if (!"".equals(lConnectionName))
				{
					try
					{
						// Keys compare ignoring case, so "Link1" and "LINK1" share one entry and
						// the later message replaces the earlier one.
						connectionMap.put(lConnectionName, current);
					}
					catch (Exception e)
					{
						DCILog.debug("FirmwareFileChooserAccessory:orderConnections:" +
									 "Exception when adding connection name.\n" + e);
						e.printStackTrace(Log.logData);
					}
				}
			}
		}

		IStringMessage orderedMessage;
		ConnectionInfoMessageWrapper lWrapper = null;
		// Array order follows the map, so wrappers are sorted case-insensitively by name.
		connections = new ConnectionInfoMessageWrapper[connectionMap.size()];
		int j = 0;
		Iterator i = connectionMap.keySet().iterator();
		String keyName;
		while (i.hasNext())
		{
			keyName = (String)i.next();
			orderedMessage = (IStringMessage)connectionMap.get(keyName);
			lWrapper = new ConnectionInfoMessageWrapper();
			lWrapper.setWrapperMessage(orderedMessage);
			connections[j++] = lWrapper;
		}
	}

	/**
	 * This class is used to order the destinations in a case-insensitive order.
	 */
	class CaseInsensitiveComparator implements Comparator
	{
		public int compare (Object o1, Object o2)
		{
			// Keys must be Strings; anything else throws ClassCastException.
			return ((String)o1).compareToIgnoreCase((String)o2);
		}
	}
}
