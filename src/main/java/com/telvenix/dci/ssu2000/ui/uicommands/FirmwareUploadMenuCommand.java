/*
 * Leads the user through a firmware upload in four steps: a notice to open a monitoring session, a
 * file chooser whose accessory picks the target connection and destination, a confirmation naming
 * the target, and a non-modal notice whose dismissal starts the upload. The chooser reports each
 * selected file to this object through propertyChange, which stores it in userFile.
 * openSelectedFile later reads that field, checks the file header, and passes the path,
 * destination and connection to the agreement command. The flow can be entered through execute(),
 * execute(INodeProxy) or the click-command interface.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.MenuCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;
import com.telvenix.dci.ssu2000.ui.dialogs.FirmwareFileChooserAccessory;
import com.telvenix.dci.ssu2000.ui.dialogs.FirmwareFileView;
import com.telvenix.dci.ssu2000.upload.Dn1FileHeader;
import com.telvenix.dci.ssu2000.upload.IFirmwareFileHeader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This command displays a dialog allowing the user to select a
 * firmware file to be uploaded.
 * 
 */
public class FirmwareUploadMenuCommand extends MenuCommand implements
		PropertyChangeListener, IGUICommand, IClickCommand, IDCI {

	/**
	 * Starting folder for the chooser; like the license path, it is relative to the working
	 * directory.
	 */
	private static final String APP_PATH = System.getProperty("user.dir");
	private static final String FIRMWARE_PATH = APP_PATH + "/firmware";
	private static final String LICENSE = APP_PATH + File.separator
			+ "SynCraftEULA.txt";
	private static final String LICENSE_BAD = "End User License Agreement not found!";
	private static final String DIALOG_TITLE = "Choose a firmware file...";
	private static final Dimension DIALOG_SIZE = new Dimension(512, 364);
	/**
	 * Set only by propertyChange when the chooser fires its selected-file event. openSelectedFile
	 * relies on it having been set before the telnet notice is dismissed.
	 */
	private File userFile = null;
	
    private final static String CONFIRM_MESSAGE = "<html><b><p>Upload firmware:</p><br><p align=\"left\">Are you sure you want to do this?</p></b></html>";
    private final static String CONFIRM_TITLE = "Upload firmware";
    private final static String TELNET_TITLE = "The firmware upgrade can be monitored in telnet before you press OK.";

	/**
	 * Constructor.
	 */
	public FirmwareUploadMenuCommand() {
		// Leaves the stored manager null; execute(INodeProxy) supplies a manager from the proxy
		// for the dialogs.
		this(null);
	}

	/**
	 * Constructor with eInterfaceManager.
	 * 
	 * @param aManager
	 *            eInterfaceManager.
	 */
	public FirmwareUploadMenuCommand(IInterfaceManager aManager) {
		super.setInterfaceManager(aManager);
	}

	public void execute() {
		// Uses the manager stored through the constructor for every dialog in the flow.
		execute(super.getInterfaceManager());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telvenix.dci.sm.ui.uicommands.AbstractCommand#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy)
	 */
	public void execute(INodeProxy aProxy) {
		execute(aProxy.getManager());
	}

	/**
	 * Every dialog is parented on the manager's frame. Cancelling the chooser or the confirmation
	 * returns without further action, and the upload itself starts only from the listener attached
	 * to the final notice.
	 */
	private void execute(final IInterfaceManager aManager) {
		
		JOptionPane.showMessageDialog(aManager.getJFrame(), 
				"If connected by Ethernet" +
				", please open a separate telnet session" +
				"\nbefore initiating firmware upload to monitor the upload progress.\n\n" +
			    "If connected by Serial connection" + 
			    ", please open a separate terminal session" +
			    "\nbefore initiating firmware upload to monitor the upload progress.");

		FirmwareFileChooserAccessory lAccessory = new FirmwareFileChooserAccessory(
				aManager);

		JFileChooser lChooser = new JFileChooser(FIRMWARE_PATH);
		lChooser.setFileView(new FirmwareFileView());
		lChooser.setAccessory(lAccessory.getPanel());
		lChooser.setDialogTitle(DIALOG_TITLE);
		lChooser.setMinimumSize(DIALOG_SIZE);
		lChooser.setPreferredSize(DIALOG_SIZE);
		// Both the accessory and this object listen to the chooser. The accessory receives the
		// events for its own use, and this object only records the selected file in userFile.
		lChooser.addPropertyChangeListener(lAccessory);
		lChooser.addPropertyChangeListener(this);
		
		int lUserChoice = lChooser
				.showOpenDialog(aManager.getJFrame());
		if (lUserChoice == JFileChooser.APPROVE_OPTION) {
			
			JLabel label ;
			// The label names the manager's current connection when its string form equals the
			// name of the connection chosen in the accessory; otherwise it names the chosen
			// connection. When a current connection and a chosen connection are both named
			// LabUnit, either branch gives "Firmware Upload to : LabUnit".
			if(aManager.getConnection()!=null &&
					aManager.getConnection().toString().equals(lAccessory.getSelectedConnection().getName())){
				label = new JLabel("Firmware Upload to : "+aManager.getConnection().toString());
				Font font = new Font(label.getName(), Font.BOLD, 12);
				label.setFont(font);
				
			} else {
				label = new JLabel("Firmware Upload to : "+lAccessory.getSelectedConnection().getName());
				Font font = new Font(label.getName(), Font.BOLD, 12);
				label.setFont(font);
			}
			
		     
		    label.setBackground(Color.WHITE);
		    
		    JPanel panel = new JPanel();
		    panel.setBackground(Color.WHITE);
		    panel.add(label);
		    panel.setBorder(BorderFactory.createEtchedBorder());
		    
			int choice  = JOptionPane.showConfirmDialog(aManager.getJFrame(), panel, CONFIRM_TITLE,
										 JOptionPane.OK_CANCEL_OPTION);
			if(choice == JOptionPane.OK_OPTION ){
				
				
				// The notice dialog is non-modal, so setVisible returns at once. The flow then
				// continues in the listener attached below, not in this method.
				final JOptionPane op = new JOptionPane(TELNET_TITLE,
						 JOptionPane.INFORMATION_MESSAGE, 
						 				   JOptionPane.DEFAULT_OPTION);
				final JDialog dlg = new JDialog(aManager.getJFrame(), CONFIRM_TITLE, false);
				dlg.setContentPane(op);
 
				dlg.setSize(420,110);
				Toolkit toolkit = Toolkit.getDefaultToolkit();
				Dimension screenSize = toolkit.getScreenSize();
				// x and y are derived from the screen and frame sizes, but setLocationRelativeTo
				// is called next and sets the final position relative to the frame.
				int x = (screenSize.width - aManager.getJFrame().getWidth()) / 2; 
		        int y = (screenSize.height - aManager.getJFrame().getHeight()) / 2;
		        dlg.setLocation(x, y);
				dlg.setLocationRelativeTo(aManager.getJFrame());
				dlg.setVisible(true);
				
				// The selected connection and destination are captured into finals now, so the
				// listener uses the values chosen at confirmation time.
				final ConnectionInfoMessageWrapper wrp = lAccessory.getSelectedConnection();
				final String dest = lAccessory.getDestination();
				op.addPropertyChangeListener(
					    new PropertyChangeListener() {
					        public void propertyChange(PropertyChangeEvent e) {
					            String prop = e.getPropertyName();
					 
					            // Reacts only to a value change on this option pane while the
					            // dialog is showing. Hiding the dialog first makes any later value
					            // event fail the isVisible test, so the upload cannot start twice.
					            if (dlg.isVisible() 
					             && (e.getSource() == op)
					             && (prop.equals(JOptionPane.VALUE_PROPERTY))) {
					                // the upload starts once the telnet notice is dismissed
					                dlg.setVisible(false);
									openSelectedFile(wrp,dest);
					            }
					        }
					    });
				
				} 
			
		}
	}

    /* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.IClickCommand#initialize(com.telvenix.dci.sm.ui.views.INodeView)
	 */
	public void initialize(INodeView theParentView) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telvenix.dci.sm.ui.uicommands.IClickCommand#isValidClickCommand()
	 */
	public boolean isValidClickCommand() {
		return true;
	}

    /*
     * (non-Javadoc)
     * 
     * @see
     * java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent
     * )
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // Only the chooser's selected-file event is handled. userFile therefore holds the most
        // recently selected file.
        String lProperty = evt.getPropertyName();

        if ("SelectedFileChangedProperty"
                .equals(lProperty)) {
			userFile = (File)evt.getNewValue();
        }
    }
    
	/**
	 * Does nothing unless the Dn1 header read from userFile reports itself valid, so an invalid
	 * file ends the flow without any message.
	 */
	private void openSelectedFile(ConnectionInfoMessageWrapper connection, String destination) {
		IFirmwareFileHeader lHeader = new Dn1FileHeader(userFile);
		if (lHeader.isValid()) {
			String lFileName = userFile.toString();
			String lUnitType = "SSU";

			// an 'ALL' destination is sent as an empty AID
			String lUpload = destination;
			if ("ALL".equals(destination))
				lUpload = "";
			
			// The unit type is fixed and the path comes from File.toString. The agreement command
			// then shows the license and, if the user accepts, sends these values together with
			// the connection's details.
			FirmwareUploadAgreementCommand agreement = new FirmwareUploadAgreementCommand(
					super.getInterfaceManager(), lUnitType, lFileName,
					lUpload, connection);
			agreement.execute();
		}
	}
}
