package com.telvenix.dci.timesource.ui.dialogs;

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
import com.telvenix.dci.timesource.upload.FileHeader;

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
* <p>Title: FirmwareFileChooserAccessory</p>
*
* <p>Description: This is the FileChooserAccessory that shows the connection, the destination
*                 and the header information of the selected firmware file.</p>
*
*/
public class FirmwareFileChooserAccessory
  implements ActionListener, PropertyChangeListener, IObserver, IDCI {

  /**
  * Destination All like modules
  */
 private final static String ALL_MODULES = "All like modules";

 /**
  * Destination Specific module
  */
 private final static String SPECIFIC_MODULE = "Specific module";

  /**
   * CONNECTION_TITLE
   */
  private final static String CONNECTION_TITLE = "Connection";

  /**
   * CONNECTION_NAME_LABEL
   */
  private final static String CONNECTION_NAME_LABEL = "Name:";

  /**
   * DESTINATION_TITLE
   */
  private final static String DESTINATION_TITLE = "Destination";

  /**
   * DESTINATION_AID
   */
  private final static String DESTINATION_AID = "AID:";

  /**
   * FILE_INFO_TITLE
   */
  private final static String FILE_INFO_TITLE = "File Info";

  /**
   * FILE_INFO_PRODUCT
   */
  private final static String FILE_INFO_PRODUCT = "Product:";

  /**
   * FILE_INFO_MODULE
   */
  private final static String FILE_INFO_MODULE = "Module:";

  /**
   * FILE_INFO_VERSION
   */
  private final static String FILE_INFO_VERSION = "Version:";

  /**
   * Text shown for an invalid file
   */
  private final static String INVALID_FILE = "Invalid File";

  /**
   * Not applicable
   */
  private final static String NOT_APPLICABLE = "N/A";

  /**
   * MAX_SIZE
   */
  private static final Dimension MAX_SIZE = new Dimension(120, 24);

  /**
   * The maximum length of the string to display when updating the fileInfo data readouts
   */
  private static final int MAX_FIELD_LENGTH = 16;

  /**
   * The manager interface that this widget is working for.
   */
  private IInterfaceManager myUtility = null;

  /**
   * The address tag that this FirmwareFileChooserAccessory is accepting messages
   * from.
   */
  private String myAddress = "FIRMWARE_CONNECTION_LIST_RECEIVER";

  /**
   * Are the File Chooser options valid?
   */
  private boolean isDataValid = false;

  /**
   * The list of connections to populate the combo box.
   */
  private ConnectionInfoMessageWrapper[] connections = null;

  /**
   * The top level component for this widget.
   */
  private JPanel renderingPanel = null;

  /**
   * The combo box with the connection types for the connection area.
   */
  private JComboBox connectionList = WidgetFactory.createComboBox();

  /**
   * The combo box with the connection types for the destination area.
   */
  private JComboBox destinationList = WidgetFactory.createComboBox();

  /**
   * A text field for the specific module number
   */
  private JTextField destinationModule = WidgetFactory.createEditField();

  /**
   * A label for product.
   */
  private JLabel fileProductID = WidgetFactory.createDisplayFieldLabel("");

  /**
   * A label for module.
   */
  private JLabel fileModuleID = WidgetFactory.createDisplayFieldLabel("");

  /**
   * A label for version.
   */
  private JLabel fileVersionID = WidgetFactory.createDisplayFieldLabel("");

  /**
   * connectionMap
   */
  private SortedMap connectionMap = new TreeMap(new CaseInsensitiveComparator());

  /**
   * FirmwareFileChooserAccessory
   *
   * @param aSystemManager IInterfaceManager
   */
  public FirmwareFileChooserAccessory (IInterfaceManager aSystemManager) {
    myUtility = aSystemManager;
    // The address starts with the same text as in FirmwareConnectionList. The hash code suffix
    // keeps replies for each instance apart.
    myAddress += this.hashCode();
    JComponent[] sizeables = {connectionList, destinationList, fileProductID, fileModuleID, fileVersionID, destinationModule};
    for (int i = 0; i < sizeables.length; i++) {
      sizeables[i].setMaximumSize (MAX_SIZE);
    }
    mailEnvelope();
    setupPanel();
  }

  /**
   * Handles a change of the destination drop down: the first entry locks the AID field
   * to all like modules, any other entry clears and enables it.
   *
   * @param e ActionEvent
   */
  public void actionPerformed (ActionEvent e) {
    if (e.getSource() == destinationList) {
      int lSelected = destinationList.getSelectedIndex();
      // Index 0 is the "All like modules" entry. The field text and its locked state change
      // together because getDestination tests that text.
      if (lSelected == 0) {
        destinationModule.setEnabled(false);
        destinationModule.setText(ALL_MODULES);
      }
      else {
        // Any other entry empties the field so the user can type a module number.
        destinationModule.setText("");
        destinationModule.setEnabled(true);
      }
    }
  }


  /**
   * getSelectedConnection
   *
   * @return ConnectionInfoMessageWrapper
   */
  public ConnectionInfoMessageWrapper getSelectedConnection () {
    int i = 0;
    int lIndex = connectionList.getSelectedIndex();
    if (lIndex>-1) {

      // The combo order differs from connections because the current connection is listed first,
      // so the entry is found by name, not by index.
      while (i < connections.length && !connectionList.getItemAt(lIndex).equals(connections[i].getName())) {
        i++;
      }
        return  i < connections.length ? connections[i] : null;
      }
      return null;
  }

  /**
   * Returns the destination for use in the system. This is "ALL" if the AID field shows
   * all like modules, otherwise the text of the AID field.
   *
   * @return String
   */
  public String getDestination () {
    String lText = destinationModule.getText();
    // Any field text equal to ALL_MODULES, whether set here or typed, is sent as "ALL"; other
    // text, including an empty field, is returned as is.
    if (ALL_MODULES.equals(lText)) {
      return "ALL";
    }
    else {
      return lText;
    }
  }



  /**
   * Returns the main component for this widget.
   *
   * @return A panel that contains the main widget components
   */
  public JPanel getPanel () {
    return renderingPanel;
  }


  /**
   * Initializes the layout of the component.
   */
  private void setupPanel () {
    renderingPanel = new JPanel();
    BoxLayout lBox = new BoxLayout(renderingPanel, BoxLayout.Y_AXIS);
    renderingPanel.setLayout(lBox);
    renderingPanel.add(getConnectionPanel());
    renderingPanel.add(getDestinationPanel());
    renderingPanel.add(getFileInfoPanel());
  }

  /**
   * Utility function used to format strings for display.
   *
   * @param toTrim  String
   * @param toSize  int
   * @return        String
   */
  private static String trimToSize (String toTrim, int toSize) {
    // With MAX_FIELD_LENGTH 16, a 20 character version string shows only its first 16 characters.
    // Null stays null.
    if ( (toTrim != null) && (toTrim.length() > toSize)) {
      return toTrim.substring(0, toSize);
    }
    else if (toTrim != null) {
      return new String(toTrim);
    }
    else {
      return null;
    }
  }

  /**
   * Utility function used to format strings for display. Uses the predefined string length
   *
   * @param toTrim  String
   * @return        String
   */
  private static String trimToSize (String toTrim) {
    return trimToSize(toTrim, MAX_FIELD_LENGTH);
  }


  /**
   * Displays the product value from the file header, trimmed to the MAX_FIELD_LENGTH.
   *
   * @param productID String
   */
  private void setFileProduct (String productID) {
    fileProductID.setText(trimToSize(productID));
  }

  /**
  * Displays the module name value from the file header, trimmed to the MAX_FIELD_LENGTH.
  *
  * @param moduleName String
  */
 private void setFileModule (String moduleName) {
   fileModuleID.setText(trimToSize(moduleName));
 }

 /**
  * Displays the version name value from the file header, trimmed to the MAX_FIELD_LENGTH.
  *
  * @param version String
  */
 private void setFileVersion (String version) {
   fileVersionID.setText(trimToSize(version));
 }

 /**
  * This method listens for any events published to the interface.
  * @param evt PropertyChangeEvent
  */
 public void propertyChange (PropertyChangeEvent evt) {
   String lProperty = evt.getPropertyName();
   File lFile = null;
   if ("SelectedFileChangedProperty".equals(lProperty)) {
     lFile = (File) evt.getNewValue();
     // A cleared selection or a directory leaves the previous file info on screen.
     if (lFile != null && !lFile.isDirectory()) {
       updateFromFile(lFile);
     }
   }
 }

  /**
   * Parses the file by passing it off to the FileHeader class, and then it updates the UI.
   *
   * @param aFile  File
   */
   private void updateFromFile (File aFile) {
     try {
       // If reading the header throws, the three labels keep their previous text.
       FileHeader header = new FileHeader(aFile);
       if (header.isValid()) {
         // valid... load some stuff
         setFileProduct(header.getUnitName());
         setFileModule(header.getModuleName());
         setFileVersion(header.getVersion());
       }
       else {
         // invalid... single placeholder
         setFileProduct(INVALID_FILE);
         setFileModule(NOT_APPLICABLE);
         setFileVersion(NOT_APPLICABLE);
       }
     }
     catch (Exception e) {
     }
  }


  /**
   * Initializes the component that displays the connection name on file chooser.
   *
   * @return JPanel
   */
  private JPanel getConnectionPanel () {
    JPanel lResult = new JPanel();
    lResult.setLayout(new BorderLayout());
    lResult.setBorder(new TitledBorder(CONNECTION_TITLE));
    JPanel lTemp = null;

    lResult.add(new JLabel(CONNECTION_NAME_LABEL), BorderLayout.WEST);
    lTemp = new JPanel();
    lTemp.setLayout(new FlowLayout());
    lTemp.add(connectionList);
    lResult.add(lTemp, BorderLayout.EAST);
    return lResult;
  }

  /**
   * Initializes the component that displays the destination for the upload.
   *
   * @return JPanel
   */
  private JPanel getDestinationPanel () {
    JPanel lResult = new JPanel();
    // Two rows: the destination choice above and the AID field below.
    lResult.setLayout(new GridLayout(2, 1));
    lResult.setBorder(new TitledBorder(DESTINATION_TITLE));
    JPanel lTemp = null;
    JPanel lTemp2 = null;

    lTemp = new JPanel();
    lTemp.setLayout(new BorderLayout());
    lTemp.add(new JLabel(DESTINATION_TITLE), BorderLayout.WEST);
    lTemp2 = new JPanel();
    lTemp2.setLayout(new FlowLayout());
    lTemp2.add(destinationList);
    lTemp.add(lTemp2, BorderLayout.EAST);
    lResult.add(lTemp);

    lTemp = new JPanel();
    lTemp.setLayout(new BorderLayout());
    lTemp.add(new JLabel(DESTINATION_AID), BorderLayout.WEST);
    lTemp2 = new JPanel();
    lTemp2.setLayout(new FlowLayout());
    lTemp2.add(destinationModule);
    lTemp.add(lTemp2, BorderLayout.EAST);
    lResult.add(lTemp);

    // The listener is added after the first item is added and selected, so those steps do not call
    // actionPerformed. Lines 769 to 771 set the locked "all modules" state by hand to match index
    // 0.
    destinationList.addItem(ALL_MODULES);
    destinationList.setSelectedIndex(0);
    destinationList.addActionListener(this);
    destinationList.setPreferredSize(MAX_SIZE);
    destinationModule.setEnabled(false);
    destinationModule.setPreferredSize(MAX_SIZE);
    destinationModule.setText(ALL_MODULES);

    return lResult;
  }

  /**
   * Initializes the component that displays the file's information, and actually displays
   * the information.
   *
   * @return JPanel
   */
  private JPanel getFileInfoPanel () {
    JPanel lResult = new JPanel();
    // GridLayout fills row by row, so each label must be added just before its value.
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
   * Sets up the connection drop down box with the connections that have been sent from the back end.
   *
   */
  private void setupConnectionChooser () {

    String connectionName = null;
    // Clearing first keeps a second call from duplicating entries.
    connectionList.removeAllItems();
    // Put the current connection on the top of the list.
    if (myUtility.getConnection() != null) {
      connectionList.addItem(myUtility.getConnection().toString());
      connectionName = myUtility.getConnection().toString();
    }
    // add all other connections after the current one.
    for (int i = 0; i < connections.length; i++) {
      // Skips the current connection by exact name so it is not listed twice. With no current
      // connection, all names appear in sorted order.
      if (connectionName==null || !connectionName.equals(connections[i].getName())) {
         connectionList.addItem(connections[i].getName());
      }
    }

    connectionList.revalidate();
    connectionList.repaint();
  }


  /**
   * This will package up a message to retrieve the list of connections from the back end.
   */
  private void mailEnvelope () {
    // The observer is registered before mailing so an immediate reply is not lost.
    myUtility.getRouter().addObserver(this);
    IMessageEnvelope lEnvelope = new MessageEnvelope("GetConnections");
    lEnvelope.setReturnAddress(myAddress);
    myUtility.getRouter().mailEnvelope(lEnvelope);
  }

  /**
   * This method for processing the return message that the envelope contains.
   * @param envelope IMessageEnvelope
   */
  private void setupConnectionData (IMessageEnvelope envelope) {
    // connections must be built before the chooser reads it, and isValid turns true only after
    // both steps.
    orderConnections(envelope);
    setupConnectionChooser();
    isDataValid = true;
  }

  /**
   * Returns the status of the data being populated in the chooser.
   *
   * @return boolean
   */
  public boolean isValid () {
    return isDataValid;
  }

  /**
   * This is a simple implementation of the Observer interface.
   * @param envelope IMessageEnvelope
   */
  public void update (IMessageEnvelope envelope) {
    // Handles only the reply to this instance's address, then stops observing so the lists are
    // filled once.
    if (myAddress.equals(envelope.getAddress())) {
      setupConnectionData(envelope);
      myUtility.getRouter().deleteObserver(this);
    }
  }

  /**
   * This method will order the connections based on the alpha characters.
   *
   * @param anEnvelope IMessageEnvelope
   */
  private void orderConnections (IMessageEnvelope anEnvelope) {
    String lConnectionName = null;

    Iterator it = anEnvelope.getMessages();
    IStringMessage current = null;

    while (it.hasNext()) {
      current = (IStringMessage) it.next();
      if ( (current != null) &&
          ("ConnectionInfoMessage".equals(current.
          getMessageID()))) {

        lConnectionName = current.getString("ConnectionName");
        // Empty names are skipped. A null name makes the comparator throw, and the message is
        // logged and dropped.
        if (!"".equals(lConnectionName)) {
          try {
            // Names equal except for case share one key, and the later message wins.
            connectionMap.put(lConnectionName, current);
          }

          catch (Exception e) {
            DCILog.debug("FirmwareFileChooserAccessory:orderConnections:Exception when adding connection name.\n"+e);
            e.printStackTrace(Log.logData);
          }
        }
      }

    }

    // now we have all the connections ordered, let's store them into the array to be displayed on the combo box.
    ConnectionInfoMessageWrapper lWrapper = null;
    // One slot per distinct name, filled in case-insensitive alphabetical order.
    connections = new ConnectionInfoMessageWrapper[connectionMap.size()];

    int j = 0;
    for (Iterator i = connectionMap.keySet().iterator(); i.hasNext(); ) {
      String keyName = (String) i.next();
      IStringMessage orderedMessage = (IStringMessage) connectionMap.get(
          keyName);

      lWrapper = new ConnectionInfoMessageWrapper();
      lWrapper.setWrapperMessage(orderedMessage);

      connections[j++] = lWrapper;
    }
  } //orderConnections

  class CaseInsensitiveComparator
      implements Comparator {

    public int compare (Object o1, Object o2) {
      // Keys must be Strings, since both arguments are cast before comparing.
      return ( ( (String) o1).compareToIgnoreCase((String) o2));
    }
  }
}
