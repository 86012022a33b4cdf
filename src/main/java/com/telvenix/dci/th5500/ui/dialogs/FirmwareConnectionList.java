/*
 * Shows a combo box of known connection names, sorted case-insensitively, for picking a target
 * during firmware upload. On construction it registers with the manager's router and mails a
 * "GetConnections" envelope that carries a per-instance return address. update ignores envelopes
 * sent to other addresses. On the reply it builds the sorted connections array, fills the combo
 * box from it, marks the data valid and unregisters. A selection is mapped back to a connection by
 * index, so the array and the combo box must stay in the same order.
 */
package com.telvenix.dci.th5500.ui.dialogs;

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
 * Connection chooser used during firmware upload.
 */
public class FirmwareConnectionList implements PropertyChangeListener,
                                        IObserver, IDCI

{
  private static final String CONNECTION_TITLE =
    "Connection List";
  private static final String CONNECTION_NAME_LABEL =
    "Select Connection Name:";
  private static final String INVALID_FILE =
    "Invalid File";
  private static final String NOT_APPLICABLE = "N/A";
  private static final Dimension MAX_SIZE = new Dimension(120, 24);  
  private static final int MAX_FIELD_LENGTH = 16;
         
  private IInterfaceManager myUtility = null;                                             
  /**
   * The constructor adds the hash code as a suffix, so replies for one instance can be told apart
   * from replies for another.
   */
  private String myAddress = "FIRMWARE_CONNECTION_LIST_RECEIVER";
  private boolean isDataValid = false;
  /**
   * Null until the reply arrives. After that it holds wrappers in the same order as the combo box
   * items.
   */
  private ConnectionInfoMessageWrapper[] connections = null;
  private JPanel renderingPanel = null;
  
  private JComboBox        connectionList = WidgetFactory.createComboBox();  
  /**
   * Keys are connection names. The comparator treats names that differ only in case, such as "Lab"
   * and "LAB", as one key, so the later message replaces the earlier one.
   */
  private SortedMap connectionMap =
    new TreeMap(new CaseInsensitiveComparator());

  /**
   * Creates the dialog.
   *
   * @param utility The manager of the interface
   */
  public FirmwareConnectionList(IInterfaceManager utility)
  {
    myUtility = utility;
    myAddress = myAddress + super.hashCode();
    connectionList.setMaximumSize(MAX_SIZE);
    // The combo box is created at declaration, so it exists whether the reply or setupPanel comes
    // first.
    mailEnvelope();
    setupPanel();    
  }
  
  /**
   * return The selected connection, or null if none is selected.
   */
  public ConnectionInfoMessageWrapper getSelectedConnection()
  {
    // The index is -1 when nothing is selected. Otherwise it is valid for connections, because
    // both were filled from the same map iteration.
    int lIndex = connectionList.getSelectedIndex();
    if (lIndex > -1)
    {
      return connections[lIndex];
    }
    return null;
  }
  
  public JPanel getPanel()
  {
    return renderingPanel;
  }
  
  public JComboBox getConnectionList()
  {
    return connectionList;
  }
  
  private void setupPanel()
  {
    renderingPanel = new JPanel();
    BoxLayout lBox = new BoxLayout(renderingPanel, BoxLayout.Y_AXIS);
    renderingPanel.setLayout(lBox);
    renderingPanel.add(getConnectionPanel());
  }
  
  /**
   * Cuts a string to its first toSize characters, returns a copy when it is already short enough,
   * and returns null for null. For example, a 20-character name with size 16 keeps characters 0 to
   * 15.
   */
  private static String trimToSize(String toTrim, int toSize)
  {
    if ((toTrim != null) && (toTrim.length() > toSize))
    {
      return toTrim.substring(0, toSize);
    }
    
    if (toTrim != null)
    {
      return new String(toTrim);
    }
    
    return null;   
  }
  
  private static String trimToSize(String toTrim)
  {
    return trimToSize(toTrim, MAX_FIELD_LENGTH);
  }

  /**
   * change listeners from file chooser widget.
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    String lProperty = evt.getPropertyName();

    if ("SelectedFileChangedProperty".equals(lProperty))
    {
      File newValue = (File) evt.getNewValue();
    }   
  }

  private JPanel getConnectionPanel()
  {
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
   * Setup the combo box with connection data.
   */
  private void setupConnectionChooser()
  {
    connectionList.removeAllItems();
    for (int i = 0; i < connections.length; i++)
    {
      connectionList.addItem(connections[i].getName());
    }
    connectionList.revalidate();
    connectionList.repaint();
  }
  
  /**
   * Mail the envelope to the connection router
   */
  private void mailEnvelope()
  {
    // Registers before mailing, so the reply cannot arrive while no observer is listening.
    myUtility.getRouter().addObserver(this);

    IMessageEnvelope lEnvelope =
      new MessageEnvelope("GetConnections");
    lEnvelope.setReturnAddress(myAddress);
    myUtility.getRouter().mailEnvelope(lEnvelope);
  }
  
  /**
   * Set the connection list data
   */
  private void setupConnectionData(IMessageEnvelope envelope)
  {
    orderConnections(envelope);
    setupConnectionChooser();
    // Set only after the combo box is filled, so once isValid returns true a selection can be
    // resolved.
    isDataValid = true;
  }

public boolean isValid(){
	return isDataValid;
}

/**
 * define update() 
 */
  public void update(IMessageEnvelope anEnvelope)
  {
    // Every envelope the router delivers comes here. Only the one addressed to this instance is
    // handled, and the observer is removed afterwards so later replies are not processed.
    if (myAddress.equals(anEnvelope.getAddress()))
    {
      this.setupConnectionData(anEnvelope);
      myUtility.getRouter().deleteObserver(this);
    }
  }
  
  private void orderConnections(IMessageEnvelope anEnvelope)
  {
    Iterator it = anEnvelope.getMessages();
    IStringMessage current = null;
    String lConnectionName = null;

    while (it.hasNext())
    {
      current = (IStringMessage) it.next();
      if (current != null && "ConnectionInfoMessage".equals(
            current.getMessageID()))
      {
        lConnectionName = current.getString("ConnectionName");
        // Empty names are skipped. A null name makes the case-insensitive comparator throw, and
        // the catch logs it before moving on to the next message.
        if (!"".equals(lConnectionName))
        {
          try
          {
            connectionMap.put(lConnectionName, current);
          }
          catch (Exception e)
          {
            DCILog.warning("FirmwareConnectionList::orderConnections",
                                   "AddConnectionFailed", e.getMessage(),
                                    null, null);
            DCILog.debug(e.toString());
            e.printStackTrace(Log.logData);
          }
        }
      }
    }
    ConnectionInfoMessageWrapper lWrapper = null;
    IStringMessage orderedMessage = null;
    // Iterating the TreeMap's keys yields names in case-insensitive order, and connections[j]
    // follows that order. For example, "beta", "Alpha" and "gamma" land as Alpha, beta, gamma.
    connections = new ConnectionInfoMessageWrapper[connectionMap.size()];
    int j = 0;
    for (Iterator i = connectionMap.keySet().iterator(); i.hasNext();
          j++)
    {
      String keyName = (String)i.next();
      orderedMessage = (IStringMessage)connectionMap.get(keyName);
      lWrapper = new ConnectionInfoMessageWrapper();
      lWrapper.setWrapperMessage(orderedMessage);
      connections[j] = lWrapper;
    }
  }
  
  /**
   * Casts both arguments to String, so the map accepts only String keys.
   */
  class CaseInsensitiveComparator implements Comparator
  {
    public int compare(Object o1, Object o2)
    {
      return ((String)o1).compareToIgnoreCase((String)o2);
    }
  }
}
