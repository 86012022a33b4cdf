package com.telvenix.dci.sm.pd.utility;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;

public class FileUtils extends FileSystemView {

	private static final String UPFOLDER_TEXT = "upFolder";
	private static final String NEWFOLDER_TEXT = "newFolder";
	private static final String UPFOLDER_ICON = "FileChooser.upFolderIcon";
	private static final String NEWFOLDER_ICON = "FileChooser.newFolderIcon";
	private static final String ERR_TEXT_FOLDERNAME = "Please enter a valid folder name.\nFolder name should not be more than 40 characters";
	private static final String ERR_TEXT_FOLDERNAME_CHAR = "Please enter a valid folder name. Folder name can contain any \nalphabet character, number or underscore “_”. The first \ncharacter should be alphabet character.";
	private static final String ERR_TEXT_FILENAME = "You are not supposed to edit connection file name here.\nPlease use Edit Connection to change values.";
	private static final String ERR_TEXT_NEWFOLDER = "You are not supposed to add more than 99 new folders.\nPlease rename any new folder and try again.";
	private static final String ERR_TEXT_CURRDIR = "Current directory is null.";
	private static final String ERR_TITLE = "Information";
	private static final String REFRESH = "Refresh";
	
	/**
	 * Snapshot of the non-hidden entries of each directory, filled by getFileNames. It is shared
	 * by every caller and never cleared.
	 */
	static HashMap<File, File[]> fileMap = new HashMap<File,File[]>();
	static File oldFile = null;
	static int i = 0;
	
	/**
	 * Gets the non-hidden files from the directory and stores them in fileMap
	 * @param File dir
	 */
	public static void getFileNames(File dir){
		// If listFiles returns null, for a non-directory or an I/O error, any existing snapshot
		// for dir is left unchanged.
		if(dir != null && dir.listFiles() != null){
			File[] files = dir.listFiles();
			ArrayList<File> trim = new ArrayList<File>();
			for (int i = 0; i < files.length; i++) {
				if(!files[i].isHidden())				
					trim.add(files[i]);
			}
			File[] value = trim.toArray(new File[trim.size()]);
			fileMap.put(dir, value);
		} else {
			return;
		}
	}
	
	/**
	 * Checks a renamed folder for its name length and a renamed file for an edit of
	 * its name, showing a message when either is not allowed.
	 * @param File filename
	 * @return the previously stored file that no longer exists, or null.
	 */
	public static File CheckFiles(File filename, File dir){
		// Renamed entries are found by comparing the snapshot of dir with its current listing.
		// getFileNames must have run for dir first, because compareArray needs a non-null
		// snapshot.
		File returnFile = null;
		File[] strOldFiles = null;
		File[] files = null;
		// A directory whose name is 40 characters or fewer returns null. A plain file returns a
		// non-null result whenever any snapshot entry is gone from dir, and the message is shown
		// in that case.
		if(filename.isDirectory()){
			if(filename.getName().length() > 40){
				JOptionPane.showMessageDialog(null,ERR_TEXT_FOLDERNAME, ERR_TITLE, JOptionPane.INFORMATION_MESSAGE);
				files = dir.listFiles();
				if(fileMap != null)
					strOldFiles = fileMap.get(dir);
				returnFile =  compareArray(strOldFiles, files);
			}
			strOldFiles = null;
			files = null;
		} else if(filename.isFile()) {
			files = dir.listFiles();
			if(fileMap != null)
				strOldFiles = fileMap.get(dir);
			returnFile = compareArray(strOldFiles, files);
			if(returnFile != null){
				JOptionPane.showMessageDialog(null,ERR_TEXT_FILENAME, ERR_TITLE, JOptionPane.INFORMATION_MESSAGE);
			}
		}
		return returnFile;
	}
	
	/**
	 * Compares the files of the old array with the new array and finds the difference.
	 * @param File[] sourceArray, File[] targetArray
	 * @return a file of sourceArray missing from targetArray, else null.
	 */
	private static File compareArray(File[] sourceArray, File[] targetArray){
		// Entries are matched by File.equals, which compares abstract paths. If several snapshot
		// entries are gone, the result is whichever the HashMap iterates last.
		HashMap<File,File> newMap = new HashMap<File,File>();
		HashMap<File,File> oldMap = new HashMap<File,File>();
		int i;
		Object sourceKey = null;
		File returnFile = null;
		// Both arrays must be non-null, or the loops throw NullPointerException.
		for(i = 0; i < sourceArray.length; i++){
			newMap.put(sourceArray[i], sourceArray[i]);
		}
		for(i = 0; i < targetArray.length; i++){
			oldMap.put(targetArray[i], targetArray[i]);
		}
		Iterator<File> sourceMapIterator = newMap.keySet().iterator();
		while (sourceMapIterator.hasNext()) {
		   sourceKey = sourceMapIterator.next();
		   if(!oldMap.containsKey(sourceKey))
			   returnFile = (File)sourceKey;
		  }
		return returnFile;
	}
	
	/**
	 * Action of methods with folder names
	 * @param Container c for JButton & JFileChooser class
	 * @param boolean isBool
	 * @param String strFolderName
	 */
	public static void folderButtonAction(Container c, boolean isBool, String strFolderName)
	{
		// Walks the component tree depth-first. JButton and JComboBox are also Containers but are
		// handled first, so they are not searched further.
		int len = c.getComponentCount();
        for (int i = 0; i < len; i++) {
            Component comp =  c.getComponent(i);
            if (comp instanceof JButton) {
		        JButton b = (JButton) comp;
		        Icon icon =  b.getIcon();
		        if (icon != null) { 
		        	if(strFolderName.equalsIgnoreCase(UPFOLDER_TEXT)){
		        		// Buttons are found by icon identity, so this works only while the chooser
		        		// uses the same icon instance that UIManager returns.
		        		if (icon == UIManager.getIcon(UPFOLDER_ICON)) {
		        			b.setEnabled(isBool);
		        		}
		        	} else if(strFolderName.equalsIgnoreCase(NEWFOLDER_TEXT)) {
		        		if (icon == UIManager.getIcon(NEWFOLDER_ICON)) {
		        			b.setEnabled(isBool);
		        		}
		        	}
       			}
            } else if (comp instanceof JComboBox) {
            	// Combo boxes and text fields are disabled whatever the value of isBool.
            	JComboBox jCombo = (JComboBox)comp;
            	jCombo.setEnabled(false);
            } else if (comp instanceof JTextField) {
            	JTextField jText = (JTextField)comp;
            	if(jText != null){
            		jText.setEnabled(false);
            	}
            } else if (comp instanceof Container) {
            	folderButtonAction((Container) comp,isBool,strFolderName);
            }
        }
	}
	
	/**
	 * Creates the menu for refreshing the File Chooser
	 * @param JFileChooser chooser
	 * @return JPopupMenu
	 */
	
	public static JPopupMenu Jmenu(JFileChooser chooser){
		JPopupMenu j_menu = new JPopupMenu();
		// Final so the anonymous listener can capture it. Choosing Refresh re-reads the directory
		// currently shown.
		final JFileChooser jChooser  = chooser; 
		JMenuItem item = new JMenuItem(REFRESH);
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jChooser.rescanCurrentDirectory();
			}
		});
		j_menu.add(item);
		return j_menu;
	}
	
	/**
	 * Find whether the new folder name contains alphabet, number, underscore and whitespace only
	 * first character should be alphabet
	 * @param String strFoldername
	 * @return the previously stored file that no longer exists if the name is invalid, else null.
	 */
	public static File checkFolderName(String strFoldername, File dir){
		File returnFile = null;
		File[] strOldFiles = null;
		File[] files = null;
		boolean isError = true;
		
		// Allows ASCII letters, digits, underscore and the whitespace characters space, tab,
		// newline, form feed and carriage return.
		String strRegex_name = "[0-9a-zA-Z_ \t\n\f\r]";
		String strRegex_char = "[a-zA-Z]";
		// An empty name returns null and shows no message.
		if(!strFoldername.equals("")){
			char val = strFoldername.charAt(0);
			// Here isError being true means the character is valid. For example, "Data_1" passes,
			// "1Data" fails on its first character, and "a-b" fails at '-'.
			isError = Pattern.matches(strRegex_char, Character.toString(val));
			if(isError){
				char[] c = strFoldername.toCharArray();
				for(char s : c){
					isError = Pattern.matches(strRegex_name, Character.toString(s));
					if(!isError){
						break;
					}
				}
			}
			if(!isError){
				JOptionPane.showMessageDialog(null,ERR_TEXT_FOLDERNAME_CHAR, ERR_TITLE, JOptionPane.INFORMATION_MESSAGE);
				files = dir.listFiles();
				if(fileMap != null)
					strOldFiles = fileMap.get(dir);
				returnFile =  compareArray(strOldFiles, files);
			}
		}
		strOldFiles = null;
		files = null;
		isError = true;
		return returnFile;
	}

	/**
	 * Override the createNewFolder method of the filesystemViews
	 * which limits the number of new folders created
	 * with the default name to 99
	 * @param File containingDir
	 */	
	@Override
	public File createNewFolder(File containingDir) {
		// Tries "New Folder", then "New Folder 2" up to "New Folder 99". The format pattern has no
		// placeholders, so MessageFormat leaves the name unchanged.
		String newFolderString = "New Folder";
		
		if (containingDir == null) {
            JOptionPane.showMessageDialog(null,ERR_TEXT_CURRDIR, ERR_TITLE, JOptionPane.INFORMATION_MESSAGE);
        }
        
        File newFolder = null;
            newFolder = createFileObject(containingDir, newFolderString);
            int i = 2;
            while (newFolder.exists() && (i < 100)) {
            	newFolder = createFileObject(containingDir, MessageFormat.format(newFolderString+" "+i, (new Integer(i))));
                i++;
            }

            // When all 99 names are taken, no folder is made, and the existing "New Folder 99" is
            // returned after the message.
            if (newFolder.exists()){
            	JOptionPane.showMessageDialog(null,ERR_TEXT_NEWFOLDER, ERR_TITLE, JOptionPane.INFORMATION_MESSAGE);
            } else {
                newFolder.mkdirs();
            }
        return newFolder;
    }	
}
