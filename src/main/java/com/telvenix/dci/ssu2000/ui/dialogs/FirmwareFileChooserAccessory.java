package com.telvenix.dci.ssu2000.ui.dialogs;

import com.telvenix.dci.sm.SynCraftConfig;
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
import com.telvenix.dci.ssu2000.upload.Dn1FileHeader;
import com.telvenix.dci.ssu2000.upload.IFirmwareFileHeader;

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

/*******************************************************************************
 * A class to render the accessory panel for the firmware download file chooser.
 * Allows for selection of a destination connection, a particular module on
 * that connection, and displays information about the selected file.
 *******************************************************************************
 */
public class FirmwareFileChooserAccessory implements ActionListener,
                                                     PropertyChangeListener,
                                                     IObserver,
                                                     IDCI
{
   /**
    * This text is both the display value of the first destination choice and the marker
    * getDestination() turns into "ALL". Keep both uses the same.
    */
   private static final String ALL_MODULES =
                                         "All like modules";

   // Internal strings
   private static final String SPECIFIC_MODULE =
                                          "Specific module";
   private static final String CONNECTION_TITLE =
                                          "Connection";
   private static final String CONNECTION_NAME_LABEL =
                                          "Name:";
   private static final String DESTINATION_TITLE =
                                          "Destination";
   private static final String DESTINATION_AID =
                                         "AID:";
   private static final String FILE_INFO_TITLE =
                                          "File Info";
   private static final String FILE_INFO_PRODUCT =
                                          "Product:";
   private static final String FILE_INFO_MODULE =
                                          "Module:";
   private static final String FILE_INFO_VERSION =
                                          "Version:";
   private static final String INVALID_FILE =
                                          "Invalid File";
   private static final String NOT_APPLICABLE =
                                          "N/A";
   /**
    * Cap for the combo boxes, labels and AID field (120 x 24 pixels), used as maximum and
    * preferred size.
    */
   private static final Dimension MAX_SIZE = new Dimension(120,24);
  /**
   * Header labels show at most 16 characters.
   */
  private static final int MAX_FIELD_LENGTH = 16;

   // the interface manager used to request the connection list
   private IInterfaceManager myUtility = null;
   /**
    * The hash code is appended in the constructor, so each instance has its own return address.
    * update() only acts on envelopes sent to that address.
    */
   private String myAddress = "FIRMWARE_CONNECTION_LIST_RECEIVER";
   private boolean isDataValid = false;
   private ConnectionInfoMessageWrapper[] connections = null;

   // rendering components
   private JPanel renderingPanel = null;
   private JComboBox connectionList = WidgetFactory.createComboBox();
   private JComboBox destinationList = WidgetFactory.createComboBox();
   private JTextField destinationModule = WidgetFactory.createEditField();
   private JLabel fileProductID = WidgetFactory.createDisplayFieldLabel("");
   private JLabel fileModuleID = WidgetFactory.createDisplayFieldLabel("");
   private JLabel fileVersionID = WidgetFactory.createDisplayFieldLabel("");
   /**
    * Keys compare case-insensitively. Names that differ only in case share one entry, and the
    * later message replaces the earlier one.
    */
   private SortedMap connectionMap = new TreeMap(new CaseInsensitiveComparator());

   /***************************************
    * Constructor
    ***************************************
    */
   public FirmwareFileChooserAccessory(IInterfaceManager utility)
   {
      myUtility = utility;
      myAddress = myAddress + super.hashCode();
   	  JComponent[] sizeables = {connectionList,
   			  	   			   destinationList,
   			  	   			   fileProductID,
   			  	   			   fileModuleID,
   			  	   			   fileVersionID,
   			  	   			   destinationModule};
   	  // A maximum size keeps the Y-axis BoxLayout from stretching these widgets to the panel
   	  // width.
   	  for (int i = 0; i < sizeables.length; i++)
   	  {
   		  sizeables[i].setMaximumSize(MAX_SIZE);
   	  }

      // kick off request for connections
      mailEnvelope();

      // initialize rendering components
      setupPanel();
   }

   /***************************************
    * Implements interface to handle events on the combo box
    ***************************************
    * @param e the action event on the combo box
    */
   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() == destinationList)
      {
         int lSelected = destinationList.getSelectedIndex();

         // Index 0 is ALL_MODULES, added first in getDestinationPanel(). It locks the field with
         // the marker text. Any other choice clears the field so an AID can be typed.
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

   /***************************************
    * Retrieves the selected connection from the combo box
    ***************************************
    * @return the currently selected connection
    */
   public ConnectionInfoMessageWrapper getSelectedConnection()
   {
      // The combo holds names, so the wrapper is found by matching the selected name against
      // connections in order. Returns null when nothing is selected, which includes the time
      // before the reply has filled the list.
      int i = 0;
      int lIndex = connectionList.getSelectedIndex();

      if (lIndex > -1)
      {
    	  for(; !(connectionList.getItemAt(lIndex).equals(connections[i].getName())); i++);

    	  return (connections[i]);
      }
      else
      {
         return null;
      }
   }

   /***************************************
    * Retrieves the selected destination from the text box
    ***************************************
    * @return the destination (AID)
    */
   public String getDestination()
   {
      String lText = destinationModule.getText();
      // Maps the display marker to "ALL". Any other text, including an empty field, is returned as
      // typed.
      if (ALL_MODULES.equals(lText))
      {
         return "ALL";
      }
      else
      {
         return lText;
      }
   }

   /***************************************
    * Retrieves the JPanel that is the rendering component for this dialog
    ***************************************
    * @return the rendering component
    */
   public JPanel getPanel()
   {
      return renderingPanel;
   }

   /***************************************
    * Initializes the rendering component for this dialog
    ***************************************
    */
   private void setupPanel()
   {
      renderingPanel = new JPanel();
      BoxLayout lBox = new BoxLayout(renderingPanel,BoxLayout.Y_AXIS);
      renderingPanel.setLayout(lBox);
      renderingPanel.add(getConnectionPanel());
      renderingPanel.add(getDestinationPanel());
      renderingPanel.add(getFileInfoPanel());
   }

   /*********************************************
    * Trims the given string to the given length,
    * and returns the resulting string. If passed in string
    * is null, returns null. If passed in string is not longer
    * than the given length, returns copy of original. If
    * original is longer, returns substring from (0,toSize).
    *********************************************
    * @param toTrim string to trim
    * @param toSize max allowed length of string
    * @return trimmed string
    */
   private static String trimToSize(String toTrim, int toSize)
   {
	   // A 20-character string comes back as its first 16 characters with the default size. A
	   // shorter string comes back whole. null stays null.
	   if((toTrim!= null) && (toTrim.length() > toSize))
	   {
		   return toTrim.substring(0,toSize);
	   }
	   else if (toTrim != null)
	   {
		   return new String(toTrim);
	   }

	   return null;
   }

   /****************************************************
    * Trims the given string to MAX_FIELD_LENGTH.
    ****************************************************
    * @param toTrim input to check/trim
    * @return trimmed string
    */
   private static String trimToSize(String toTrim)
   {
	   return trimToSize(toTrim, MAX_FIELD_LENGTH);
   }

   /****************************************************
    * Sets the value in the file product description label, trimmed
    * to appropriate length.
    ****************************************************
    * @param productID product name
    */
   private void setFileProduct(String productID)
   {
	   fileProductID.setText(trimToSize(productID));
   }

   /****************************************************
    * Sets the value in the module description label, trimmed
    * to appropriate length.
    ****************************************************
    * @param moduleName moduleName
    */
   private void setFileModule(String moduleName)
   {
	   fileModuleID.setText(trimToSize(moduleName));
   }

   /****************************************************
    * Sets the value in the version label, trimmed
    * to appropriate length.
    ****************************************************
    * @param version file version
    */
   private void setFileVersion(String version)
   {
	   fileVersionID.setText(trimToSize(version));
   }

   /***************************************
    * This method gets called when a bound property is changed.
    ***************************************
    * @param evt A PropertyChangeEvent object describing the event source
    *   and the property that has changed.
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      String lProperty = evt.getPropertyName();

      // Only selected-file changes matter. A null value (selection cleared) or a directory leaves
      // the labels showing the previous file.
      if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(lProperty))
      {
    	  File lFile = (File)evt.getNewValue();

    	  if (( lFile != null )
    			&& !lFile.isDirectory())
    	  {
    		  updateFromFile(lFile);
    	  }
      }
   }

   /*******************************************************
    * Updates the product, module, and version labels
    * based on the selected file.
    *******************************************************
    * @param aFile the selected file
    */
   private void updateFromFile(File aFile)
   {
	   try
	   {
		   IFirmwareFileHeader header = new Dn1FileHeader(aFile);

		   // An unreadable header puts the marker text in the product label and N/A in the other
		   // two, so earlier values are not left on screen.
		   if (! header.isValid())
		   {
			   setFileProduct(INVALID_FILE);
			   setFileModule(NOT_APPLICABLE);
			   setFileVersion(NOT_APPLICABLE);

			   return;
		   }

		   setFileProduct(header.getUnitCodeDescription());
		   setFileModule(header.getModuleCodeDescription());
		   setFileVersion(header.getVersion());
	   }
	   catch(Exception e)
	   { /* errors reading the header leave the labels unchanged */ }
   }

   /*******************************************************
    * Retrieves the connection panel for this dialog
    *******************************************************
    * @return the panel for this dialog
    */
   private JPanel getConnectionPanel()
   {
      JPanel lResult = new JPanel(); // container for all other panels
      lResult.setLayout(new BorderLayout());
      lResult.setBorder(new TitledBorder(CONNECTION_TITLE));

      // Setup Connection details
	  lResult.add(new JLabel(CONNECTION_NAME_LABEL),BorderLayout.WEST);

	  JPanel lTemp = new JPanel();
	  lTemp.setLayout(new FlowLayout());
	  lTemp.add(connectionList);
	  lResult.add(lTemp, BorderLayout.EAST);

      return lResult;
   }

   /*******************************************************
    * Retrieves the destination panel for this dialog
    *******************************************************
    * @return the panel for this dialog
    */
   private JPanel getDestinationPanel()
   {
      JPanel lResult = new JPanel(); // container for all other panels
      // Two rows: the destination choice, then the AID field.
      lResult.setLayout(new GridLayout(2,1));
      lResult.setBorder(new TitledBorder(DESTINATION_TITLE));

      // Setup destination choice
	  JPanel lTemp = new JPanel();
	  lTemp.setLayout(new BorderLayout());
	  lTemp.add(new JLabel("Destination"),BorderLayout.WEST);
      JPanel lTemp2 = new JPanel();
      lTemp2.setLayout(new FlowLayout());
      lTemp2.add(destinationList);
	  lTemp.add(lTemp2, BorderLayout.EAST);
	  lResult.add(lTemp);

      // Setup destination AID
	  lTemp = new JPanel();
	  lTemp.setLayout(new BorderLayout());
	  lTemp.add(new JLabel(DESTINATION_AID),BorderLayout.WEST);
      lTemp2 = new JPanel();
      lTemp2.setLayout(new FlowLayout());
      lTemp2.add(destinationModule);
	  lTemp.add(lTemp2, BorderLayout.EAST);
	  lResult.add(lTemp);

      // Item order matters, because actionPerformed() treats index 0 as ALL_MODULES. The listener
      // is added after the selection is set, so that selection does not reach actionPerformed().
      // That is why the field's starting state is set explicitly below.
      destinationList.addItem(ALL_MODULES);
      destinationList.addItem(SPECIFIC_MODULE);
      destinationList.setSelectedIndex(0);
      destinationList.addActionListener(this);
      destinationList.setPreferredSize(MAX_SIZE);

      destinationModule.setEnabled(false);
      destinationModule.setPreferredSize(MAX_SIZE);
      destinationModule.setText(ALL_MODULES);

      return lResult;
   }

   /*******************************************************
    * Retrieves the file info panel for this dialog
    *******************************************************
    * @return the panel for this dialog
    */
   private JPanel getFileInfoPanel()
   {
      JPanel lResult = new JPanel(); // container for all other panels
      // The grid fills row by row, so each label must be added just before its value.
      lResult.setLayout(new GridLayout(3,2));
      lResult.setBorder(new TitledBorder(FILE_INFO_TITLE));

      // Setup file product
      lResult.add(new JLabel(FILE_INFO_PRODUCT));
      lResult.add(fileProductID);

      // Setup file module
      lResult.add(new JLabel(FILE_INFO_MODULE));
      lResult.add(fileModuleID);

      // Setup file version
      lResult.add(new JLabel(FILE_INFO_VERSION));
      lResult.add(fileVersionID);

      return lResult;
   }

   /**************************************
    * Fills the connection combo box with the current connection
    * and the other non-radius SSU2000 connections.
    **************************************
    */
   private void setupConnectionChooser()
   {
	   String connectionName = null;
	   // Clearing first keeps repeated calls from listing names twice.
	   connectionList.removeAllItems();

	   // The current connection is listed first, and only when RADIUS is off in the config. Its
	   // name is recorded either way, so the loop below always leaves it out.
	   if (myUtility.getConnection() != null)
	   {
       if(!SynCraftConfig.isRadiusEnabled())
       {
		       connectionList.addItem(myUtility.getConnection().toString());
      }
		   connectionName = myUtility.getConnection().toString();
	  }

	   // Other entries come from the sorted connections array, so they appear case-insensitively
	   // alphabetical. RADIUS-enabled connections and element types other than SSU2000 (compared
	   // ignoring case) are left out.
	   for (int i = 0; i < connections.length; i++)
	   {
		   if ((connectionName == null || !connectionName.equals(connections[i].getName()))
				   && !connections[i].isRadisEnabled()
                   && connections[i].getElementType().equalsIgnoreCase("SSU2000") )
		   {
			   connectionList.addItem(connections[i].getName());
		   }
	   }

	   connectionList.revalidate();
	   connectionList.repaint();
   }

   /**************************************
    * This method requests the list of connections, registering this
    * object with the router to receive the reply.
    **************************************
    */
   private void mailEnvelope()
   {
      // Register before mailing so a reply delivered during mailEnvelope() is not missed.
      myUtility.getRouter().addObserver(this);

      IMessageEnvelope lEnvelope = new MessageEnvelope("GetConnections");
      lEnvelope.setReturnAddress(myAddress);

      // mail the request through the router
      myUtility.getRouter().mailEnvelope(lEnvelope);
   }

   /**************************************
    * This method is called when the envelope holding the
    * connection info is returned. It then loads up the list of connections.
    **************************************
    * @param envelope message holding the connection info
    */
   private void setupConnectionData( IMessageEnvelope envelope )
   {

      // The connections array must exist before the chooser reads it. The data is marked valid
      // only after both steps finish.
      orderConnections(envelope);

      setupConnectionChooser();

      isDataValid = true;
   }

   /*****************************************************************************
    * This method returns a boolean indication of whether or not this
    * object has loaded valid data to be consumed.
    *****************************************************************************
    * @return Boolean indication of whether or not this has loaded valid data
    */
   public boolean isValid()
   {
      return isDataValid;
   }

   /**************************************
    * This method allows observers to update themselves on messages
    * mailed out by observables.
    **************************************
    * @param envelope message indicating the change that has occurred
    */
   public void update( IMessageEnvelope envelope )
   {
      // The observer is removed after the first matching reply. Later replies are ignored and the
      // list is never reloaded.
      if (myAddress.equals(envelope.getAddress()))
      {
         setupConnectionData(envelope);
         myUtility.getRouter().deleteObserver(this);
      }
   }

   /*****************************************************************************
    * This class provides case-insensitive comparisons for sorting strings.
    *****************************************************************************
    */
   class CaseInsensitiveComparator implements Comparator
   {
      public int compare(Object o1, Object o2)
      {
         // Both arguments must be Strings. A null name throws here.
         return ((String)o1).compareToIgnoreCase((String)o2);
      }
   } // CaseInsensitiveComparator

   /**************************************
    * This method sorts the connection info messages from the given
    * envelope by connection name and wraps them into the connections array.
    **************************************
    * @param anEnvelope the envelope containing the current connections
    */
   private void orderConnections(IMessageEnvelope anEnvelope)
   {
      // capture all content of message
      Iterator it = anEnvelope.getMessages();
      while (it.hasNext())
      {
         IStringMessage current = (IStringMessage)it.next();

         // Null messages and any message ID other than ConnectionInfoMessage are skipped.
         if (current != null)
         {
            // only connection info messages are collected
            if ("ConnectionInfoMessage".equals(current.getMessageID()) )
            {
               String lConnectionName = current.getString("ConnectionName");
				// Empty names are dropped. A null name gets past this test but throws in the
				// comparator, so it is logged and that message is skipped.
				if (!"".equals(lConnectionName))
				{
					try { connectionMap.put(lConnectionName, current); }
					catch (Exception e)
					{
                  DCILog.debug("FirmwareFileChooserAccessory:orderConnections:Exception when adding connection name.\n" + e);
						e.printStackTrace(Log.logData);
					}
               }
            } // if this a connection message

         } //  if (current != null)

      } // while message has more data


      ConnectionInfoMessageWrapper lWrapper = null;

      // The map is never cleared, so the array holds every name collected so far, one wrapper per
      // key.
      connections = new ConnectionInfoMessageWrapper[connectionMap.size()];
   	  String keyName;
   	  IStringMessage orderedMessage;
      int j = 0;

   	  // Keys come out in comparator order, which makes connections case-insensitively
   	  // alphabetical.
   	  for( Iterator i = connectionMap.keySet().iterator(); i.hasNext(); )
      {
   		  keyName = (String)i.next();
   		  orderedMessage = (IStringMessage)connectionMap.get(keyName);

   		  lWrapper = new ConnectionInfoMessageWrapper();
   		  lWrapper.setWrapperMessage(orderedMessage);

   		  connections[j++] = lWrapper;
   	  }
   }

} // class FirmwareFileChooserAccessory
