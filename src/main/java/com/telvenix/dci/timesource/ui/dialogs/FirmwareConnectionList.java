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
 * <p>Title: FirmwareConnectionList</p>
 *
 * <p>Description: Provides a panel with a drop down list of the connections retrieved from the back end.</p>
 */
public class FirmwareConnectionList implements PropertyChangeListener,
                                                             IObserver,
                                                             IDCI {


  /**
   * CONNECTION_TITLE
   */
  private final static String CONNECTION_TITLE = "Connection List";

  /**
   * CONNECTION_NAME_LABEL
   */
  private final static String CONNECTION_NAME_LABEL = "Select Connection Name:";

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
   * The address tag that this FirmwareConnectionList is accepting messages
   * from.
   */
  private String myAddress = "FIRMWARE_CONNECTION_LIST_RECEIVER";

  /**
   * Is the connection data valid?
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
   * connectionMap
   */
  private SortedMap connectionMap = new TreeMap(new CaseInsensitiveComparator());


  /**
   * FirmwareConnectionList
   *
   * @param aSystemManager IInterfaceManager
   */
  public FirmwareConnectionList(IInterfaceManager aSystemManager) {
    myUtility = aSystemManager;
    // Appending this object's hash code gives each instance its own return address, so update()
    // ignores replies that were requested by another list.
    myAddress += this.hashCode();
    connectionList.setMaximumSize(MAX_SIZE);
    // The request goes out before the panel is built; connectionList already exists as a field, so
    // a reply handled at once can still fill it.
    mailEnvelope();
    setupPanel();

  }


  /**
   * getSelectedConnection
   *
   * @return ConnectionInfoMessageWrapper
   */
  public ConnectionInfoMessageWrapper getSelectedConnection() {
    // The combo index maps straight onto connections because setupConnectionChooser adds one item
    // per array entry, in array order.
    int lIndex = connectionList.getSelectedIndex();
    // -1 means nothing is selected, which includes the time before the reply arrives while
    // connections is still null.
    if (lIndex > -1) {
      return connections[lIndex];
    }
    return null;
  }






  /**
   * Returns the main component for this widget.
   *
   * @return A panel that contains the main widget components
   */
  public JPanel getPanel() {
    return renderingPanel;
  }
  public JComboBox getConnectionList() {
           return connectionList;
  }

  /**
   * Initializes the layout of the component.
   */
  private void setupPanel() {
    renderingPanel = new JPanel();
    BoxLayout lBox = new BoxLayout(renderingPanel, BoxLayout.Y_AXIS);
    renderingPanel.setLayout(lBox);
    renderingPanel.add(getConnectionPanel());
  }

  /**
   * Utility function used to format strings for display.
   *
   * @param toTrim    String
   * @param toSize    int
   * @return String
   */
  private static String trimToSize(String toTrim, int toSize) {
    // Cuts the text to its first toSize characters, so an 18 character name with toSize 16 keeps
    // 16. Shorter text comes back as a new copy, and null stays null.
    if ((toTrim!=null) && (toTrim.length() > toSize)) {
      return toTrim.substring(0, toSize);
    }
    else if (toTrim!=null) {
      return new String(toTrim);
    }
    else {
      return null;
    }
  }

  /**
   * Utility function used to format strings for display. Uses the predefined string length
   *
   * @param toTrim    String
   * @return String
   */
  private static String trimToSize(String toTrim) {
    return trimToSize(toTrim, MAX_FIELD_LENGTH);
  }


  /**
   * This method listens for any events published to the interface.
   * @param evt PropertyChangeEvent
   */
  public void propertyChange(PropertyChangeEvent evt) {
    String lProperty = evt.getPropertyName();
    File lFile = null;
    if ("SelectedFileChangedProperty".equals(lProperty)) {
      lFile = (File)evt.getNewValue();
    }
  }


  /**
   * Initializes the component that displays the connection name on file chooser.
   *
   * @return JPanel
   */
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
   * Sets up the connection drop down box with the connections that have been sent from the back end.
   *
   */
  private void setupConnectionChooser() {
    // Clearing first keeps combo indexes equal to array indexes, and a repeated call does not
    // duplicate the items.
    connectionList.removeAllItems();

    // add all connections in their sorted order.
    for (int i = 0; i < connections.length; i++) {
      connectionList.addItem(connections[i].getName());
    }

    connectionList.revalidate();
    connectionList.repaint();
  }

  /**
   * This will package up a message to retrieve the list of connections from the back end.
   */
  private void mailEnvelope() {
    // The observer is registered before the request is mailed, so a reply delivered during
    // mailEnvelope is not missed.
    myUtility.getRouter().addObserver(this);
    IMessageEnvelope lEnvelope = new MessageEnvelope("GetConnections");
    lEnvelope.setReturnAddress(myAddress);
    myUtility.getRouter().mailEnvelope(lEnvelope);
  }

  /**
   * This method for processing the return message that the envelope contains.
   * @param envelope IMessageEnvelope
   */
  private void setupConnectionData(IMessageEnvelope envelope) {
    // The connections array must be built before the chooser reads it. isDataValid turns true only
    // after the combo is filled.
    orderConnections(envelope);
    setupConnectionChooser();
    isDataValid = true;
  }

  /**
   * Returns the status of the data being populated in the chooser.
   *
   * @return boolean
   */
  public boolean isValid() {
    return isDataValid;
  }


  /**
   * This is a simple implementation of the Observer interface.
   * @param envelope IMessageEnvelope
   */
  public void update(IMessageEnvelope envelope) {
    // Only replies addressed to this instance are handled. The observer is removed after the first
    // one, so the list is filled once.
    if (myAddress.equals(envelope.getAddress())){
      setupConnectionData(envelope);
      myUtility.getRouter().deleteObserver(this);

    }

  }


  /**
   * This method will order the connections based on the alpha characters.
   *
   * @param anEnvelope IMessageEnvelope
   */
  private void orderConnections(IMessageEnvelope anEnvelope) {
    String lConnectionName = null;

    Iterator it = anEnvelope.getMessages();
    IStringMessage current = null;

    while (it.hasNext()) {
      current = (IStringMessage)it.next();
      if ((current != null) &&
          ("ConnectionInfoMessage".equals(current.
              getMessageID()))) {

        lConnectionName = current.getString("ConnectionName");
        // Empty names are skipped. A null name makes the comparator throw inside put, and the
        // catch logs it and drops that message.
        if (!"".equals(lConnectionName)) {
          try {
            // Keys compare without case, so "Alpha" and "ALPHA" are one entry and the later
            // message replaces the earlier one.
            connectionMap.put(lConnectionName, current);
          }

          catch (Exception e) {
            DCILog.warning(
                "FirmwareConnectionList::orderConnections",
                "AddConnectionFailed", // Could not add connection to dropdown list
                e.getMessage(), null, null);

             DCILog.debug(e.toString());
             e.printStackTrace(Log.logData);
          }
        }
      }
    }

    // now we have all the connections ordered, let's store them into the array to be displayed on the combo box.
    ConnectionInfoMessageWrapper lWrapper = null;
    // The array holds one entry per distinct name in key order. For example "beta", "Alpha",
    // "gamma" become Alpha, beta, gamma.
    connections = new ConnectionInfoMessageWrapper[connectionMap.size()];

    int j = 0;
    for (Iterator i = connectionMap.keySet().iterator(); i.hasNext();) {
      String keyName = (String) i.next();
      IStringMessage orderedMessage = (IStringMessage) connectionMap.get(keyName);

      lWrapper = new ConnectionInfoMessageWrapper();
      lWrapper.setWrapperMessage(orderedMessage);

      connections[j++] = lWrapper;
    }
  } //orderConnections

  class CaseInsensitiveComparator
      implements Comparator {

  public int compare(Object o1, Object o2) {
    // Keys must be Strings, since both arguments are cast before comparing.
    return ( ( (String) o1).compareToIgnoreCase( (String) o2));
  }
}
}//FirmwareConnectionList
