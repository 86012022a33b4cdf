/*
 * Lets the user pick a saved connection from a tree and shows its details in the inherited
 * connection info panel. The superclass constructor builds that panel first, then
 * requestConnections registers this dialog as a router observer and mails a "GetConnections"
 * envelope tagged with returnAddress. When update sees the matching reply, it stops observing,
 * records the current connection's address, and fills connectionMap with the messages that pass
 * checkConnection. completeChooserDialog then builds a tree from the "connections" folder on disk
 * and hands off to the subclass's completeDialogSetup. Selecting a leaf turns the tree path into a
 * map key and loads that message into the panel.
 */
package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * This class is used as a base class for more specific dialogs. It
 * instantiates a panel, <code>connectionInfoPanel</code> which houses the
 * Connection Chooser dialog's panel. In subclass implementations, if the
 * connectionInfoPanel needs to differ in some way from the parent's chooser
 * definition, the subclasses should override the setupConnectionInfoPanel
 * method.
 */

@SuppressWarnings({"rawtypes", "unused", "unchecked"})
abstract class AbstractConnectionChooserDialog extends
	AbstractConnectionDialog implements IDCI, IObserver, TreeSelectionListener {

    // Keys are path strings ending in File.separator, built in orderConnections. Because the
    // TreeMap compares with CaseInsensitiveComparator, lookups in loadConnection also ignore case,
    // and a later key differing only in case replaces an earlier one.
    private SortedMap connectionMap = new TreeMap(new CaseInsensitiveComparator());

    private static final String DIALOG_LST_CONNECTIONS = G11nFactory.getPhrase("dialogs.connection.connectionlist");

    private JList theConnectionList;
    // This is static, so it is shared by every chooser instance. It holds the manager's current
    // connection address, or "" when there is none, and the static DrawTree and checkFiles read it
    // to hide that connection.
    static String currentConnection = "";
    // update ignores any envelope whose address differs from this value.
    String returnAddress = "";
    JTree tree;
    IInterfaceManager manager;
  
	
    //Set by checkFiles when a folder holds a .conprops file that should be displayed;
    //folders without one are left out of the tree.
    private static boolean isBool = false;
    

    // AbstractConnectionDialog's constructor has already called setupConnectionInfoPanel and added
    // the panel, so connectionInfoPanel exists before the request is sent.
    public AbstractConnectionChooserDialog(IInterfaceManager aManager) {
	super(aManager);
	this.manager = aManager;
	setupConnectionChooserDialog();
    }

    private void setupConnectionChooserDialog() {
	requestConnections();
    }

    private void setCurrentConnection() {
	INodeView lCurrentConnectionNode = super.getManager().getConnection();

	if (lCurrentConnectionNode == null) {
	    currentConnection = "";

	} else {
	    currentConnection = lCurrentConnectionNode.getAddress();
	}
    }

    private void requestConnections() {
	MessageEnvelope lEnvelope = new MessageEnvelope("GetConnections");

	// Use the hashcode for a unique identifier. ugly, but works.
	returnAddress = Integer.toString(hashCode()).trim();

	IStringMessage lMessage = new StringMessage("GetConnections");

	lEnvelope.addMessage(lMessage);
	lEnvelope.setReturnAddress(returnAddress);

	// tell the router to send response envelopes to this object.
	// But first, we need to add ourselves to the Router's observer list.
	getManager().getRouter().addObserver(this);
	getManager().getRouter().mailEnvelope(lEnvelope);

    }

    public void initialize(INodeView aView, IMessageWrapper aWrapper) {
    }


    // setCurrentConnection must run before orderConnections and before the tree is drawn, because
    // both filter against currentConnection. Deleting the observer first means later router
    // traffic no longer reaches this dialog.
    public void update(IMessageEnvelope aMessageEnvelope) {

	if (aMessageEnvelope.getAddress().equals(returnAddress) ){
	    getManager().getRouter().deleteObserver(this);

	    setCurrentConnection();
	    orderConnections(aMessageEnvelope);

	    completeChooserDialog();
	}

    }

    // An empty map shows a notice and returns without adding the layout or calling
    // completeDialogSetup, so the subclass never shows its dialog. Emptiness is judged by the map,
    // not by what the tree would contain.
    private void completeChooserDialog() {
        if(connectionMap.isEmpty()) {
        	 JOptionPane.showMessageDialog(null, "No connections available. Please add a new connection.", "Information", JOptionPane.INFORMATION_MESSAGE);
        	return;
        }
        JPanel theLayout = WidgetFactory.createNormalPanel();

	theLayout.setLayout(new BorderLayout(0, 6));

	theLayout.add(connectionInfoPanel, BorderLayout.CENTER);
	theLayout.add(buildConnectionList(), BorderLayout.WEST);

	super.add(theLayout);
	completeDialogSetup();
    }

    protected abstract void completeDialogSetup();

    // The tree comes from the file system, not from connectionMap, so only leaves whose path
    // string matches a map key can load contents.
    private JPanel buildConnectionList() {

	DefaultMutableTreeNode root = new DefaultMutableTreeNode("Connections");
	root = DrawTree("connections", root);
	tree = new JTree(root);

	tree.getSelectionModel().setSelectionMode(
		TreeSelectionModel.SINGLE_TREE_SELECTION);

	tree.addTreeSelectionListener(this);

	JScrollPane scrollPane = new JScrollPane(tree);
	scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
	scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

	JPanel listPanel = WidgetFactory.createNormalPanel();

	listPanel.setPreferredSize(new Dimension(250, 200));
	listPanel.setLayout(new BorderLayout());
	listPanel.setBorder(new TitledBorder(DIALOG_LST_CONNECTIONS));
	listPanel.add(scrollPane);

	return listPanel;
    }
    
    
    // Recursively adds nodes under parent for the given directory, resolved against the working
    // directory. Paths are split on backslashes, and once a path has 7 or more backslash-separated
    // parts its contents are not listed. For example, "connections\a\b\c\d\e\f" has 7 parts and
    // returns parent unchanged. A .conprops file becomes a leaf named without the extension,
    // unless that name equals currentConnection ignoring case. Other plain files are skipped.
    private static DefaultMutableTreeNode DrawTree(String directory, DefaultMutableTreeNode parent) {
    	 String []split;
    	 String connFileName="";
    	 File current;
		 File[] children;
		 String childName="";
		 split = directory.split("\\\\");
		 if (split.length<7){    //limits the tree depth
		   current = new File(directory);
		   children = current.listFiles();
			if (children!= null){ 
				for (int i= 0; i <children.length; i++){
					childName = children[i].getName();
					if (childName.endsWith(".conprops")){
						
						connFileName = childName.substring(0, childName.indexOf(".conprops")); 
						
					}
					else{
						connFileName = childName;
					}
					DefaultMutableTreeNode node = new DefaultMutableTreeNode(connFileName);
					if (children[i].isDirectory()){
						 
						// Empty folders are skipped entirely. A non-empty folder is attached only
						// when checkFiles sets isBool. isBool is reset right after because it is
						// static and shared across the whole walk.
						if (children[i].listFiles().length>0) {
							 checkFiles(children[i]);
							 if (isBool){
								 parent.add(node);
							 }
							 isBool = false;
						 }				
							// Recursion runs even when node was not attached, in which case the
							// subtree built under it is discarded.
							DrawTree(children[i].getPath(),node);
						            }
					 else if (!children[i].isDirectory() && children[i].getName().endsWith(".conprops") && !(currentConnection.equalsIgnoreCase(connFileName))){
						 parent.add(node);					
					 }
				}
			}
       }
		 split = null;
		 return parent;
  }
    
    
    // Walks directory and its subfolders, setting isBool; the value left at the end is whichever
    // write came last. In a folder whose single entry is a .conprops file, isBool becomes false if
    // currentConnection is non-empty and the file name starts with it, and true otherwise. For
    // example, a folder holding only "main.conprops" while the current connection is "main" yields
    // false. In larger folders, the first .conprops file found sets true. The loop stops at the
    // first .conprops file in each folder.
    private static void checkFiles(File directory) {
    	String [] split ;
   	    File current;
		File [] children ;
	    split = directory.toString().split("\\\\");
	    int len=0;
	    if (split.length<7){
		current = directory;
		children = current.listFiles();
		len = children.length;
		for (int i=0; i < len; i++){
			 if (children[i].isDirectory()){
				    checkFiles(children[i]);
			 }
			 else if (children[i].isFile() && children[i].getName().endsWith(".conprops")){
				 if (len<2) {
					 if (!(currentConnection.equals(""))) {
						 if(children[i].getName().startsWith(currentConnection)) {
							 isBool = false;
							 break;
						 }
					 }
						 isBool = true;
						 break;
				 }
				
				 else {
					 isBool = true;
					 break;
				 }				 
			 }
			 
		}
		
   }
    split = null;
   }
    
    
    // A leaf's path is joined with a separator after each node, starting with the root's
    // "Connections". For example, folder "lab" and leaf "r1" give "Connections/lab/r1/" where the
    // separator is '/'. Selecting a folder clears the info panel instead.
    public void valueChanged(TreeSelectionEvent e) {
     	DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
		String strpath = "";
		TreeNode [] nodes;
		
        if (node == null) 
			return;
		
		Object nodeInfo =  node.getUserObject();
		
		if (node.isLeaf()) {
			nodes = node.getPath();
			for (int i = 0; i <nodes.length; i++){
				strpath = strpath + nodes[i] + File.separator;				
			}
			loadConnection (strpath);
			
        } else {
        	    connectionInfoPanel.resetContents();
			}
	}
 

    // If no key matches, the panel keeps its previous contents.
    protected void loadConnection(String aConnection) {
	IStringMessage aMessage = null;
	aMessage = (IStringMessage) connectionMap.get(aConnection);

	if (aMessage != null) {
	    connectionInfoPanel.setContents(aMessage, "InvokedfromLoadConn");
	}

    }

    // Only messages with a non-empty ConnectionName that differs from currentConnection and passes
    // checkConnection are stored. They are keyed as ConnectionPath + separator + name + separator,
    // e.g. "lab" and "r1" give "lab/r1/". An exception from one message is logged and that message
    // is skipped, while the loop goes on with the rest.
    private void orderConnections(IMessageEnvelope anEnvelope) {
	Iterator it = anEnvelope.getMessages();
	String debugMessage = "Connections as ordered in messageEnvelope:\n";

	while (it.hasNext()) {

	    IStringMessage current = (IStringMessage) it.next();

	    if (current != null) {

		String lConnectionName = current.getString("ConnectionName");
		String lConnectionPath = current.getString("ConnectionPath");

		if (!"".equals(lConnectionName)
			&& !(currentConnection.equals(lConnectionName))) {
		    try {
			if(checkConnection(current)) {
			    lConnectionPath = lConnectionPath+File.separator+lConnectionName+ File.separator ;
                connectionMap.put(lConnectionPath, current);
		
			    debugMessage =debugMessage + lConnectionName + "\n";

			}
		    }
		    catch(Exception e) {
			DCILog.debug("Exception when adding connection name.\n" + e);
			e.printStackTrace(Log.logData);
		    }
		}
	    }
	}
    }
    
    // Hook for subclasses to drop connections from the map; the base version accepts every
    // message.
    protected boolean checkConnection(IStringMessage message) {
	return true;
    }

  
	// Casts both arguments to String, which holds because connectionMap only ever receives String
	// keys.
	class CaseInsensitiveComparator implements Comparator {
	public int compare(Object o1, Object o2) {
	    return ((String) o1).compareToIgnoreCase((String) o2);
	}
    }

}
