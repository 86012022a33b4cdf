package com.telvenix.dci.sm.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.Conprops;
import com.telvenix.dci.sm.pd.utility.FileUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * This class is owned by the PD and is used to save a new connection's information
 * to a .conprops file chosen by the user below the connections directory.
 */
public class NewConnection implements
		PropertyChangeListener, ICommand, IDCI {

	/** a reference to the ConnectionContext to which this command is registered */
	private IConnectionContext connectionContext = null;

	/** a reference to the PDRouter to which this command is registered */
	private IPDRouter router = null;
	
	/** the connection message object */
	private IStringMessage newMsg = null;
	
	/** the instance of JFileChoose to show the files and folders */
	private JFileChooser fileChooser;
		
	/** the string holds the connection file parent */
	private String strDirectory = "";
			
	/** the last directory reached at the deepest allowed folder level */
	private String strValue= ""; 
	
	/** the file to save the connection */
	private File confile = null;		
	
	/** use to set the UpFolder icon */
	private static final String UPFOLDER_ICON = "upFolder";
	
	/** use to set the NewFolder icon */
	private static final String NEWFOLDER_ICON = "newFolder";
	
	/** use to set the default folder for connections */
	private static final String SAVE_FOLDER = "connections";
	
	/** use to set the file extension */
	private static final String FILE_FILTER_EXTN = "conprops";
	
	/** use to set the file description */
	private static final String FILE_FILTER_DESC = "*.conprops";
	
	/** use to set the title for file dialog */
	private static final String DIALOG_TITLE = "Save Connection";
	
	/** use to remove the places bar */
	private static final String PLACESBAR_DESC = "FileChooser.noPlacesBar";
	
	/** the connection file extension */
	private static final String FILE_EXTN = ".conprops";
	
	/** the error message while changing the connection directory */
	private static final String ERR_TEXT_DIRCHANGE = "You are not supposed to save files in this directory.";
	
	/** the error message when moving into a folder nested too deeply under the connections directory */
	private static final String ERR_TEXT_SAVEFOLDER = "You are not supposed to save files in this folder.";
	
	/** the error message when an existing file other than the connection file is selected */
	private static final String ERR_TEXT_SAVEFILE = "Invalid Selection. \nPlease select a folder or save to current directory.";
	
	/** the title for error message pane */
	private static final String ERR_TITLE = "Information";
	
	/** 
	 * The callback method from the Router.  Extract the Connection Parameters from the 
	 * message and save the connection parameters to a file
	 */
	public void execute(IMessageEnvelope me, IObjectMessage me_app) {
		if (!protocolViolation(me)) {
			router = (IPDRouter) me_app.getObject("PDRouter");
			boolean no_error = false;
			Iterator it = me.getMessages();
			IMessageEnvelope lnewme = MessagePool.getMessageEnvelope(me.getReturnAddress());
			FileOutputStream connections_file = null;
			// get the path
			File condir = new File("connections");
			// check the path whether exist or not
			boolean isDirectoryExists=condir.isDirectory();
			if(!isDirectoryExists){
				// create new folder if path doesn't exists
				boolean isFolderCreated=condir.mkdir();
				if(!isFolderCreated){
					// show message if not able to create folder
					JOptionPane.showMessageDialog(null, "Due to security reasons, TimeCraft not able created connections folder. \nChange the security settings of TimeCraft folder and try again.", "New Connection", JOptionPane.INFORMATION_MESSAGE);
					// This returns without calling the router, so the sender gets no reply when
					// the folder cannot be created.
					return;
				}				
			}
			while (it.hasNext()) {
				IStringMessage con_msg = (IStringMessage) it.next();
				newMsg=con_msg;
				IStringMessage return_msg = MessagePool.getStringMessage("NewConnectionReturn");
				// The result flag is reset for each message, so each connection message gets its
				// own Success or Failure reply.
				no_error = true;
				String filename = con_msg.getString("ConnectionName").trim();				
				// create the file from the connection name
				if(filename!=null){
					confile = new File(filename + FILE_EXTN);
				}
				// set the look and feel to the FileChooser
				UIManager.put(PLACESBAR_DESC,Boolean.TRUE);
				// get the instance of JFileChooser, set the file path and title of dialog
				fileChooser = new JFileChooser(SAVE_FOLDER);
				fileChooser.setDialogTitle(DIALOG_TITLE);
				// get the current directory 
				strDirectory=fileChooser.getCurrentDirectory().toString();
				// create new FileFilter to show only .conprops files in the directory
				fileChooser.setAcceptAllFileFilterUsed(false);
				FileFilter connFilter= new FileNameExtensionFilter(FILE_FILTER_DESC,FILE_FILTER_EXTN);
				fileChooser.addChoosableFileFilter(connFilter);
				//set the UpFolder icon by default it should be disable
				FileUtils.folderButtonAction(fileChooser, false,UPFOLDER_ICON);			
				// create propertyChangeListener to fire the action on selecting every files and folders
				fileChooser.addPropertyChangeListener(this);
				// create JPopUpMenu for right click on FileChooser panel
				fileChooser.setComponentPopupMenu(FileUtils.Jmenu(fileChooser));
				// set the selected file
				fileChooser.setSelectedFile(confile);
				// use FileUtils as the file system view of the chooser
				fileChooser.setFileSystemView(new FileUtils());
				// collect the file names in the current directory
				FileUtils.getFileNames(fileChooser.getCurrentDirectory());
				
				// The save dialog is modal and blocks this call. One dialog is shown per incoming
				// message.
				int returnVal = fileChooser.showSaveDialog(new JFrame());
				// check for Approve Option
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					// get current directory to fetch the current path
					String strDir = fileChooser.getCurrentDirectory().toString();
					if(filename!=null){
					confile = new File(strDir
							+ File.separator + filename + FILE_EXTN);
					}
					// The name comes from the message and may hold separators or "..". The target
					// is therefore checked against the chosen folder before anything is written.
					if (!isInsideDirectory(confile, new File(strDir))) {
						no_error = false;
						DCILog.warning("NewConnection::execute", "ConnFileCreateFailure", filename, null, null);
					}else if (confile.exists()) {
						no_error = false;
						DCILog.warning("NewConnection::execute", "FileExists", filename, null, null);
					}else{
						// get the Selected file
						File newFile=fileChooser.getSelectedFile();
						// store properties if file name is not in exist
						if(newFile.equals(confile)){
						Iterator msgit = newMsg.getSet().iterator();
						Conprops conn_props = new Conprops();
						String conn = null;
						while (msgit.hasNext()) {
							String key = (String) msgit.next();
							String value = newMsg.getString(key);
							conn_props.put(key, value);
							return_msg.setString(key, value);
						}								
						// path of the chosen folder starting at the connections folder
						String strPath=strDir.substring(strDir.indexOf(SAVE_FOLDER),strDir.length());
						conn_props.put("ConnectionPath", strPath);
						return_msg.setString("ConnectionPath", strPath);
						// put the connection name to the conprops file
						conn_props.put("ConnectionName", filename);
						return_msg.setString("ConnectionName",filename);
						try {
							if (no_error) {
								// check the selected file exists or not
								if(newFile.exists()){
									no_error = false;
									DCILog.warning("NewConnection::execute", "FileExists", newFile.getName(), null, null);
								}else{
									connections_file = new FileOutputStream(newFile);
									// store the file
									conn_props.store(connections_file, null);
									connections_file.close();
								}	
							}
						} catch (IOException e) {
							no_error = false;
							DCILog.warning("NewConnection::execute", "ConnFileCreateFailure", filename, e.getMessage(), null);
						}
						}else{
							no_error = false;
						}
					}
				}else if(returnVal == JFileChooser.CANCEL_OPTION){
					// Cancelling reports Failure without writing anything.
					no_error = false;
				}
				if (no_error) {
					return_msg.setString("CommandReturnCode", "Success");
				} else {
					return_msg.setString("CommandReturnCode", "Failure");
				}
				lnewme.addMessage(return_msg);
			}
			
			router.update(lnewme);
		}
	}

	/**
	 * checks whether the given file lies below the given directory
	 * @param file  the file to check
	 * @param dir   the directory the file has to stay in
	 */
	private static boolean isInsideDirectory(File file, File dir) {
		try {
			String dirPath = dir.getCanonicalPath();
			if (!dirPath.endsWith(File.separator)) {
				dirPath = dirPath + File.separator;
			}
			return file.getCanonicalPath().startsWith(dirPath);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * checks that every message in the envelope is a connection info message;
	 * if not, logs the failure and returns true.
	 * 
	 * @ IN        - a copy of the message to be checked
	 */
	private boolean protocolViolation(IMessageEnvelope me) {
		// An empty envelope passes this check, and execute then sends back an empty reply.
		boolean invalid = false;
		Iterator it = me.getMessages();
		while (it.hasNext()) {
			IStringMessage msg = (IStringMessage) it.next();
			String id = msg.getMessageID();
			if (id.equals("ConnectionInfoMessage")) {
				// msg is ok
			} else {
				invalid = true;
			}
		}
		if (invalid) {
			DCILog.error("NewConnection::protocolViolation", "ProtocolViolation", me.getAddress(), null, null);
			DCILog.debug(me.showEnvelopeContents());
		}
		return invalid;
	}
	
	/**
     * a <code>PropertyChangeEvent</code> will get fired when the user
     * selects a file, projects a folder, clicks the <b>Save</b> button
     * clicks the <b>Up</b> button,clicks the <b>New</b> button.
     * @param evt  the property that has been changed.
     */
	public void propertyChange(PropertyChangeEvent evt) {
		
		String prop = evt.getPropertyName();
		String dir = fileChooser.getCurrentDirectory().toString();
		int intLen = 0;	 
		if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(prop)) {
			// Selection mode switches to folders while the directory change is handled. It
			// switches back to files at the end, where the pending connection file is selected
			// again in the new folder.
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);	
			// A current directory that is a proper part of the start path lies above the
			// connections folder, so the chooser is sent back to the start.
			if(!strDirectory.equals(dir)&& strDirectory.contains(dir)){
				// display warning message if user will select up button
				JOptionPane.showMessageDialog(null, ERR_TEXT_DIRCHANGE, ERR_TITLE, JOptionPane.INFORMATION_MESSAGE);
				fileChooser.setCurrentDirectory(new File(strDirectory));
			}else{
				// get the directories and files under selected directory folder
				FileUtils.getFileNames(fileChooser.getCurrentDirectory());
				if(!strDirectory.equalsIgnoreCase(dir)){
					// enable the UpFolder icon 
					FileUtils.folderButtonAction(fileChooser, true,UPFOLDER_ICON);
				}else{
					// disable the UpFolder icon 
					FileUtils.folderButtonAction(fileChooser, false,UPFOLDER_ICON);
				}
				// Depth is taken from the part of the path below the start folder, split on
				// backslashes. The leading separator leaves an empty first element, so intLen is
				// the folder depth plus one. "C:\x\connections" itself gives 1, and
				// "C:\x\connections\a\b" gives 3.
				dir = dir.substring(strDirectory.length());
				String strDir[] = dir.split("\\\\");
				intLen = strDir.length;
				// At depth five or more (intLen > 5), no further folder may be created. Reaching
				// exactly depth five records that folder as the fallback.
				if(intLen>5){
				// disable the NewFolder icon					
					FileUtils.folderButtonAction(fileChooser, false,NEWFOLDER_ICON);
					if(intLen==6){
						// store the recent selected directory
						strValue=fileChooser.getCurrentDirectory().toString();
					}
				}else{
					// enable the NewFolder icon
					FileUtils.folderButtonAction(fileChooser, true,NEWFOLDER_ICON);
				}
				// check the folder depth
				if(intLen>6){
					// display message and go back to the deepest allowed folder
					JOptionPane.showMessageDialog(null, ERR_TEXT_SAVEFOLDER, ERR_TITLE, JOptionPane.INFORMATION_MESSAGE);
					// Going deeper than five levels sends the chooser back to the recorded
					// depth-five folder.
					fileChooser.setCurrentDirectory(new File(strValue));
					
					fileChooser.setSelectedFile(confile);
					fileChooser.rescanCurrentDirectory();
				}
			}
			// The pending file keeps its name and follows the chooser into the current directory.
			confile = new File(fileChooser.getCurrentDirectory().toString()
					+ File.separator + confile.getName().toString());
			fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			// set the selected file to get the Save button enable 
			fileChooser.setSelectedFile(confile);
		}
		// handle changes of the selected file or folder
		if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop)){
			File oldFile=null;
			// get the newly selected file
			File newfile = (File) evt.getNewValue();
			confile = new File(dir + File.separator + confile.getName());
			if (newfile != null) {
				// if newFile will get Folder Name 
				if(newfile.isDirectory()&&newfile.getName().length()<=40){
					oldFile=FileUtils.checkFolderName(newfile.getName(),new File(dir));
					if(oldFile!=null){
					// rename the folder and setting the selected file
					boolean bool=newfile.renameTo(oldFile);
					if(bool){
						// set the selected file
						fileChooser.setSelectedFile(confile);
						// rescan the current directory		
						fileChooser.rescanCurrentDirectory();
						}
					}
					FileUtils.getFileNames(fileChooser.getCurrentDirectory());
				}else if(newfile.getName().length()>40||newfile.isFile()){
					oldFile=FileUtils.CheckFiles(newfile, new File(dir));
					
					// rename the file if a replacement name was returned
					if(oldFile!=null){
						// rename the file and setting the selected file
						boolean	bool=newfile.renameTo(oldFile);
						if(bool){
							// set the selected file
							fileChooser.setSelectedFile(confile);
							// rescan the current directory		
							fileChooser.rescanCurrentDirectory();
						}
					}
					// Picking any existing file other than the pending connection file is refused,
					// and the selection is reset.
					if(newfile.isFile() && !newfile.equals(confile)){
						// display warning message
						JOptionPane.showMessageDialog(null, ERR_TEXT_SAVEFILE, ERR_TITLE, JOptionPane.INFORMATION_MESSAGE);
						// set the selected file
						fileChooser.setSelectedFile(confile);
						// rescan the current directory
						fileChooser.rescanCurrentDirectory();
					}
				}
			}
		}
	}
}
