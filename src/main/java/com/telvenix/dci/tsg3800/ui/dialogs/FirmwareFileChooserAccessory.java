/*
 * Builds the side panel of a firmware file chooser: a combo box of connections and labels showing
 * the product, module, version and Ethernet flag read from the selected file's header. On
 * construction it registers as a router observer and mails a "GetConnections" envelope with a
 * return address unique to this instance. When the reply reaches update, the connections are
 * sorted case-insensitively, wrapped, loaded into the combo box, and the observer is removed. As
 * the chooser's property listener, it re-reads the file header whenever the selected file changes.
 */
package com.telvenix.dci.tsg3800.ui.dialogs;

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
import com.telvenix.dci.tsg3800.upload.Dn1FileHeader;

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
 * This class will control the fileChooser accessory that displays
 * file data in the firmware upload panel.
 *
 */
public class FirmwareFileChooserAccessory implements PropertyChangeListener, IObserver, IDCI
{

    private static final String CONNECTION_TITLE  = "Connection";
    private static final String CONNECTION_NAME_LABEL  = "Name:";

    private static final String FILE_INFO_TITLE    = "File Info";
    private static final String FILE_INFO_PRODUCT  = "Product:";
    private static final String FILE_INFO_MODULE   = "Module:";
    private static final String FILE_INFO_VERSION  = "Version:";
    private static final String FILE_ETHERNET      = "Ethernet:";
    private static final String INVALID_FILE       = "Invalid File";
    private static final String NOT_APPLICABLE     = "N/A";


    /**
     * Applied as the maximum size of the combo box and the product, module and version labels; the
     * Ethernet label is not limited.
     */
    private static final Dimension MAX_SIZE = new Dimension(80,24);
    /**
     * Field texts longer than this are cut to their first 20 characters.
     */
    private static final int MAX_FIELD_LENGTH = 20;
    private IInterfaceManager myUtility = null;
    /**
     * The constructor appends this instance's hash code, so each accessory only accepts replies
     * sent to its own address.
     */
    private String myAddress = "FIRMWARE_CONNECTION_LIST_RECEIVER";
    /**
     * False until the connection reply has been ordered and loaded into the combo box.
     */
    private boolean isDataValid = false;
    private ConnectionInfoMessageWrapper[] connections = null;

    private JPanel renderingPanel = null;
    private JComboBox connectionList = WidgetFactory.createComboBox();
    private JLabel fileProductID = WidgetFactory.createDisplayFieldLabel("");
    private JLabel fileModuleID = WidgetFactory.createDisplayFieldLabel("");
    private JLabel fileVersionID = WidgetFactory.createDisplayFieldLabel("");
    private JLabel fileEthernet =  WidgetFactory.createDisplayFieldLabel("");

    /**
     * Because keys compare without case, "Alpha" followed by "ALPHA" share one entry: the later
     * message replaces the value and the first key "Alpha" is kept.
     */
    private SortedMap connectionMap = new TreeMap(new CaseInsensitiveComparator());

    /**
     * The observer is registered and the request mailed before the panel is built; the combo box
     * already exists as a field, so a reply can fill it at any time.
     */
    public FirmwareFileChooserAccessory(IInterfaceManager utility)
    {
        myUtility = utility;
        myAddress += String.valueOf(super.hashCode());
        JComponent[] sizeables = {connectionList,
                                  fileProductID,
                                  fileModuleID,
                                  fileVersionID
        };
        for (int i = 0; i < sizeables.length; i++)
        {
            sizeables[i].setMaximumSize(MAX_SIZE);
        }
        mailEnvelope();
        setupPanel();
    }


    /**
     * Compares the combo box's selected text with each wrapper's name in order and returns the
     * first match, or null when nothing is selected or no name matches.
     */
    public ConnectionInfoMessageWrapper getSelectedConnection()
    {
        int lIndex = connectionList.getSelectedIndex();
        if (lIndex > -1)
        {
            Object lSelected = connectionList.getSelectedItem();
            for (int i = 0; i < connections.length; i++)
            {
                if (lSelected.equals(connections[i].getName()))
                    return connections[i];
            }
        }
        return null;
    }

    public JPanel getPanel()
    {
        return renderingPanel;
    }


    private void setupPanel()
    {
        renderingPanel = new JPanel();
        BoxLayout lBox = new BoxLayout(renderingPanel, BoxLayout.Y_AXIS);
        renderingPanel.setLayout(lBox);
        renderingPanel.add(getConnectionPanel());
        renderingPanel.add(getFileInfoPanel());
    }


    /**
     * Cuts the text to toSize characters, so a 25-character string with size 20 keeps its first
     * 20. Shorter text is returned as a copy, and null stays null.
     */
    private static String trimToSize(String toTrim, int toSize)
    {
        if ((toTrim != null) && (toTrim.length() > toSize))
            return toTrim.substring(0, toSize);
        else if (toTrim != null)
            return new String(toTrim);
        return null;
    }

    private static String trimToSize(String toTrim)
    {
        return trimToSize(toTrim, MAX_FIELD_LENGTH);
    }

    private void setFileProduct(String product)
    {
        fileProductID.setText(trimToSize(product));
    }

    private void setFileModule(String moduleName)
    {
        fileModuleID.setText(trimToSize(moduleName));
    }


    private void setFileVersion(String version)
    {
        fileVersionID.setText(trimToSize(version));
    }

    /**
     * "Not Ethernet Capable" is exactly 20 characters, so neither text is shortened by trimToSize.
     */
    private void setEthernet(boolean ethernet)
    {
        String included = "Not Ethernet Capable";
        if (ethernet)
        {
            included = "Ethernet Capable";
        }
        fileEthernet.setText(trimToSize(included));
    }


    /**
     * Reacts only to selected-file changes. A cleared selection (null) or a directory leaves the
     * previously shown values in place.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        String lProperty = evt.getPropertyName();
        if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(lProperty))
        {
            File lFile = (File) evt.getNewValue();
            if (lFile == null || lFile.isDirectory())
                return;
            updateFromFile(lFile);
        }
    }


    /**
     * A valid header fills all four fields. An invalid header shows a blank product, N/A for
     * module and version, and not Ethernet capable. Any exception while reading is swallowed, so
     * the fields keep their previous values.
     */
    private void updateFromFile(File file)
    {
        // id the file type
        try
        {
            Dn1FileHeader header = new Dn1FileHeader(file);
            if (header.isValid())
            {
                setFileProduct(header.getUnitType());
                setFileModule(header.getName());
                setFileVersion(header.getVersion());
                setEthernet(header.getEthernet());
            }
            else
            {
                setFileProduct("");
                setFileModule(NOT_APPLICABLE);
                setFileVersion(NOT_APPLICABLE);
                setEthernet(false);
            }
        } catch (Exception e)
        {
        }
    }



    private JPanel getConnectionPanel()
    {
        JPanel lResult = new JPanel();
        lResult.setLayout(new FlowLayout());
        lResult.setBorder(new TitledBorder(CONNECTION_TITLE));
        lResult.add(new JLabel(CONNECTION_NAME_LABEL));
        lResult.add(connectionList);
        return lResult;
    }

    private JPanel getFileInfoPanel()
    {
        JPanel lResult = new JPanel();
        // Four rows of label and value pairs, filled left to right in the order they are added.
        lResult.setLayout(new GridLayout(4,2));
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
     * Lists the interface manager's current connection first, then the sorted names, skipping a
     * name equal to the current one so it is not shown twice. With current "B" and names A, B, C
     * the list reads B, A, C.
     */
    private void setupConnectionChooser()
    {
        String connectionName = null;
        connectionList.removeAllItems();
        if (myUtility.getConnection() != null)
        {
            connectionList.addItem(myUtility.getConnection().toString());
            connectionName = myUtility.getConnection().toString();
        }
        for (int i = 0; i < connections.length; i++)
        {
            if ((connectionName == null) || (!connectionName.equals(connections[i].getName())))
                connectionList.addItem(connections[i].getName());
        }
        connectionList.revalidate();
        connectionList.repaint();
    }


    /**
     * The observer is added before the envelope is mailed, so a reply delivered during
     * mailEnvelope still reaches update.
     */
    private void mailEnvelope()
    {
        IMessageEnvelope lEnvelope = null;
        myUtility.getRouter().addObserver(this);
        lEnvelope = new MessageEnvelope("GetConnections");
        lEnvelope.setReturnAddress(myAddress);
        myUtility.getRouter().mailEnvelope(lEnvelope);
    }


    private void setupConnectionData(IMessageEnvelope envelope)
    {
        orderConnections(envelope);
        setupConnectionChooser();
        isDataValid = true;
    }


    /**
     * Reports whether the connection reply has been received and loaded.
     */
    public boolean isValid()
    {
        return isDataValid;
    }



    /**
     * Envelopes for other addresses are ignored. After the first matching reply the accessory
     * stops observing, so later replies do not reload the list.
     */
    public void update(IMessageEnvelope envelope)
    {
        if (myAddress.equals(envelope.getAddress()))
        {
            setupConnectionData(envelope);
            myUtility.getRouter().deleteObserver(this);
        }
    }



    /**
     * The first pass fills the sorted map; the second pass turns the map into an array of wrappers
     * in key order.
     */
    private void orderConnections(IMessageEnvelope envelope)
    {
        // iterate and end up with connection name key, connection info message value.
        Iterator it = envelope.getMessages();
        while (it.hasNext())
        {
            IStringMessage current = (IStringMessage) it.next();
            // Only non-null ConnectionInfoMessage entries with a non-empty ConnectionName are
            // kept; a put that throws is logged and that message is skipped.
            if ((current != null) && ("ConnectionInfoMessage".equals(current.getMessageID())))
            {
                String lConnectionName = current.getString("ConnectionName");
                if (!"".equals(lConnectionName))
                {
                    try
                    {
                        connectionMap.put(lConnectionName, current);
                    }
                    catch (Exception e)
                    {
                        DCILog.debug("FirmwareFileChooserAccessory:orderConnections:Exception when adding connection name.\n" + e);
                        e.printStackTrace(Log.logData);
                    }
                }
            }
        }
        // iterate over the ordered messages now and end the process by creating an array of the wrappers
        ConnectionInfoMessageWrapper lWrapper = null;
        // One slot for each distinct key. j fills the array in the map's sorted order, so
        // connections stays alphabetical without regard to case.
        connections = new ConnectionInfoMessageWrapper[connectionMap.size()];
        int j = 0;
        for (Iterator i = connectionMap.keySet().iterator(); i.hasNext();)
        {
            String keyName = (String) i.next();
            IStringMessage orderedMessage = (IStringMessage) connectionMap.get(keyName);

            lWrapper = new ConnectionInfoMessageWrapper();
            lWrapper.setWrapperMessage(orderedMessage);
            connections[j++] = lWrapper;
        }
    }

    /**
     * Casts both keys to String; only connection names are stored as keys.
     */
    class CaseInsensitiveComparator implements Comparator {
        public int compare(Object o1, Object o2) {
                     return ((String)o1).compareToIgnoreCase((String)o2);
        }
    }


}
