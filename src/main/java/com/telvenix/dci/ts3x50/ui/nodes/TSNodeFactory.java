package com.telvenix.dci.ts3x50.ui.nodes;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.nodes.INodeFactory;
import com.telvenix.dci.sm.ui.popupmenus.IPopUpMenu;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.MessageHandler;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uitypes.INodeType;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;
import com.telvenix.dci.sm.utility.FileUtility;
import com.telvenix.dci.ts3x50.ui.handlers.DisableHandler;
import com.telvenix.dci.ts3x50.ui.handlers.EnableHandler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

/**
 * Builds the node view tree for one message from a properties file chosen by type. Each
 * "Key=Value" line calls the public method do<Key>(Value), so the order of lines in the file is
 * the order of the build steps.
 */
public class TSNodeFactory implements INodeFactory {
	private static final String FIRST_LEVEL_NODEVIEW = "1";

	IInterfaceManager manager;
	INodeProxy currentProxy;
	INodeView currentView;
	INodeView topLevelView;
	IStringMessage message;

	String type = "";
	String firmwareVersion = "";
	String bootCodeVersion = "";

	public TSNodeFactory(IInterfaceManager interfaceManager) {
		manager = interfaceManager;
	}

	@Override
	public synchronized INodeView createNewNode(IStringMessage stringMessage) {
		message = stringMessage;
		topLevelView = null;

		String key = null;
		String aid = message.getString("AID");
		// For example, AID "SPAN-A" or "RO-B" gives key "INP" and "OPT-2" gives "OPTOUT". Any
		// other AID is used as the key itself.
		if (aid.startsWith("SPAN") || aid.startsWith("RO"))
			key = "INP";
		else if (aid.startsWith("GPS"))
			key = "GPS";
		else if (aid.startsWith("E1") || aid.startsWith("T1")) {
			key = "OUT";
		} else if (aid.startsWith("OPT")) {
			key = "OPTOUT";
		} else
			key = aid;

		// Strips '.', '/', '(', ')', '-' and spaces, so key "RTM-1" becomes type "RTM1". The type
		// names both the properties file and the UI<type>Type class.
		type = parseType(key);

		// Any exception stops reading at that line, including a null reader or a missing do
		// method. Steps already applied stay applied.
		BufferedReader in = null;
		try {
			in = TSNodeFactory.this.getPropertyResource(type);

			Class[] arguments = new Class[] { Class.forName("java.lang.String") };

			String currentLine;
			while ((currentLine = in.readLine()) != null) {
				StringTokenizer currentTokens = parseLine(currentLine);
				// A line with no "=", or with an empty side, gives one token and is skipped. A
				// value is cut off at its next "=".
				if (currentTokens.countTokens() > 1) {
					String methodName = currentTokens.nextToken().trim();
					if (!methodName.startsWith("//")) {
						methodName = "do" + methodName;
						// getMethod only finds public methods, so every do step must stay public
						// and take a single String.
						Method toInvoke = this.getClass().getMethod(methodName, arguments);
						toInvoke.invoke(this, currentTokens.nextToken().trim());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace(Log.logData);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace(Log.logData);
				}
			}
		}

		// This is the view set by the last "NodeView=1" line in this call, or null if none ran.
		return topLevelView;

	}

	// methods for every step in the property file line for the theValue
	public void doNodeProxy(String theValue) {
		// The proxy must be created before NodeView, because the view is built on currentProxy. A
		// value containing "AID" has each "AID" replaced by the message AID, so "AID-X" with AID
		// "GPS" gives "GPS-X". Any other value uses the AID as it is.
		currentProxy = new NodeProxy(message, manager);

		if (theValue.indexOf("AID") != -1) {
			if (theValue.equalsIgnoreCase("AID"))
				currentProxy.setAddress(message.getString("AID"));
			else
				currentProxy.setAddress(replace(theValue, "AID", message.getString("AID"), true));
		} else
			currentProxy.setAddress(message.getString("AID"));
		// This is the default update handler. A later Handler or ErrorHandler line sets another
		// one.
		currentProxy.setUpdateHandler(new MessageHandler());

		currentProxy.setComponentHandler(new DestroyNodeProxyHandler(currentProxy));
		currentProxy.setComponentHandler(new DisableHandler(currentProxy));
		currentProxy.setComponentHandler(new EnableHandler(currentProxy));
	}

	// creates a nodeview with a handler using the currentProxy; the value gives
	// the position of the view in the tree
	public void doNodeView(String theValue) {
		// Value "1" makes this view the top view, named after type. Any other value is a dotted
		// path: the leading "1" is dropped, the middle numbers pick child indexes down from the
		// top view, and the last number is the insert index. For example, "1.0.3" inserts at index
		// 3 of child 0, so "NodeView=1" must come first.
		currentView = new NodeView(currentProxy);
		// this view acts as the proxy for a future create nodeview
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, currentProxy));

		// the file specifies which view to be the top view. A '1' will always
		// be the top view.
		if (!theValue.equals(TSNodeFactory.FIRST_LEVEL_NODEVIEW)) {
			StringTokenizer nodeTokens = getNodeLevels(theValue);
			// first one is always the top view so remove it
			nodeTokens.nextToken();

			// then travel down the tree of views
			INodeView traversalView = topLevelView;
			// The loop stops with one token left, which is the insert index. A non-numeric part
			// throws and ends reading of the file.
			while (nodeTokens.countTokens() > 1) {
				// get the number of views in the selected view
				// and then insert the last node into the xth position of that
				// node
				traversalView = (INodeView) traversalView.getChildAt(Integer.parseInt(nodeTokens.nextToken()));
			}

			traversalView.insert(currentView, Integer.parseInt(nodeTokens.nextToken()));

		} else {
			topLevelView = currentView;
			topLevelView.setName(type);

		}

	}

	// this method creates pop up menu for a tree node, it loads the pop up menu
	// with the class name equal to the theValue in the properties file.
	public void doPopUpMenu(String theValue) {
		try {
			// If neither package has the class, newInstance on null throws here. The exception is
			// logged and the next file line still runs.
			Class popUpMenuClass = getSpecifiedClass("popupmenus.", theValue);
			currentView.setPopupMenu((IPopUpMenu) popUpMenuClass.newInstance());

		} catch (Exception e) {
			e.printStackTrace(Log.logData);
		}

	}

	// sets a java class renderer to render the current node view.
	// also loads the UI<type>Type for the current node view; its popup menu
	// is removed unless the current node view is the top node
	// can be over written if required
	public void doRenderer(String theValue) {
		try {
			// For example, type "GPS" loads uitypes.UIGPSType. The two try blocks are separate so
			// that a missing type class does not block the renderer.
			Class nodeTypeClass = getSpecifiedClass("uitypes.UI", type + "Type");
			
			if (nodeTypeClass != null) {
				INodeType nodeTypeInstance = (INodeType) nodeTypeClass.newInstance();
				
				// remove the popup menu if the current view is not the
				// top view ( specified in the property file )
				if (currentView != topLevelView) {
					nodeTypeInstance.removePopupMenu();
				}
				
				currentView.setType(nodeTypeInstance);
			}

		} catch (Exception e) {
			e.printStackTrace(Log.logData);
		}

		try {
			Class renderer = getSpecifiedClass("renderers.", theValue);
			if (renderer != null) {
				IRenderer instance = (IRenderer) renderer.newInstance();

				currentView.setRenderer(instance);
			}
		} catch (Exception e) {
			e.printStackTrace(Log.logData);
		}
	}

	// sets the current node with the tree renderer class named by the value
	public void doTreeRenderer(String theValue) {
		try {
			Class renderer = getSpecifiedClass("renderers.", theValue);
			if (renderer != null) {
				ITreeRenderer instance = (ITreeRenderer) renderer.newInstance();
				currentView.setTreeRenderer(instance);
			}
		} catch (Exception e) {
			e.printStackTrace(Log.logData);
		}
	}

	public void doClickCommand(String theValue) {
		try {
			Class click = getSpecifiedClass("uicommands.", theValue);

			if (click != null) {
				IClickCommand currentClick = (IClickCommand) click.newInstance();
				currentView.setClickCommand(currentClick);
			}
		} catch (Exception e) {
			e.printStackTrace(Log.logData);
		}
	}

	// this method creates a handler if specified in the properties file
	// not for error message handling
	// this handler replaces the MessageHandler set by doNodeProxy
	public void doHandler(String theValue) {
		try {
			Class handler = getSpecifiedClass("handlers.", theValue);
			if (handler != null) {
				IModelHandler instance = (IModelHandler) handler.newInstance();
				currentProxy.setUpdateHandler(instance);
			}
		} catch (Exception e) {
			e.printStackTrace(Log.logData);
		}
	}

	// this method creates a handler if specified in the properties file
	// specifically for error message handling
	public void doErrorHandler(String theValue) {
		try {
			// Uses the same update-handler setter as doHandler, but the class is looked up under
			// errorhandlers.
			Class handler = getSpecifiedClass("errorhandlers.", theValue);
			if (handler != null) {
				IModelHandler instance = (IModelHandler) handler.newInstance();
				currentProxy.setUpdateHandler(instance);
			}
		} catch (Exception e) {
			e.printStackTrace(Log.logData);
		}
	}

	// this method allows the default view handler to be overriden
	// this can add extra functionality to the view
	public void doViewHandler(String theValue) {
		try {
			Class handler = getSpecifiedClass("viewhandlers.", theValue);

			if (handler != null) {
				IViewHandler instance = (IViewHandler) handler.newInstance();
				currentView.setUpdateHandler(instance);
			}
		} catch (Exception e) {
			e.printStackTrace(Log.logData);
		}
	}

	// sets the name of the current view
	public void doName(String theValue) {
		String aid = "";
		if (message != null)
			aid = message.getString("AID");

		// With no message, aid is "", so even the value "AID" becomes the literal name.
		if (theValue.equals("AID") && !aid.equals("")) {
			currentView.setName(aid);
		} else {
			currentView.setName(theValue);

			if (aid.startsWith("RTM")) {
				StringBuffer newName = new StringBuffer(theValue);
				// Only the first '?' is filled, using the AID character at the same index, so
				// "RTM?" with AID "RTM2" gives "RTM2". An AID shorter than that index throws and
				// ends reading of the file.
				int i = theValue.indexOf('?');
				if (i >= 0) {
					newName.replace(i, i + 1, String.valueOf(aid.charAt(i)));
					currentView.setName(new String(newName));
				}
			}
		}
	}

	private BufferedReader getPropertyResource(String type) {

		// openResource returns null on any error. After two failures the null reaches
		// createNewNode, where readLine throws and the exception is logged.
		BufferedReader in = openResource(type);

		if (in == null) {

			/* Retry once if the resource could not be opened */

			in = openResource(type);
		}

		return in;

	}

	private BufferedReader openResource(String propertyFile) {
		BufferedReader in = null;
		try {
			// The connection path is prefixed as it is, so type "GPS" reads "<connection
			// path>ui.nodes.GPS.properties".
			InputStream lInputStream = FileUtility.getInputStream(manager.getConnectionPath() + "ui.nodes." + propertyFile
					+ ".properties");
			in = new BufferedReader(new InputStreamReader(lInputStream));
		} catch (Exception e) {
			DCILog.debug(e.toString());
			e.printStackTrace(Log.logData);
			DCILog.debug("UINodeFactory: Exception opening resource: " + e.toString());
		}
		return in;

	}

	private StringTokenizer parseLine(String currentLine) {
		return new StringTokenizer(currentLine, "=");
	}

	private StringTokenizer getNodeLevels(String nodeNumber) {
		return new StringTokenizer(nodeNumber, ".");
	}

	// locates the full class name of the specified class name.
	// the class name is determined by a set of locations and classname
	// combinations until
	// a classname is found. The ordering is as follows:
	// use <connection path>ui.<specified name>
	// if can't find use com.telvenix.dci.sm.ui.<specified name>
	private Class getSpecifiedClass(String directory, String className) {
		// Returns null when neither class exists, and callers check for it. For example,
		// ("renderers.", "Foo") tries "<connection path>ui.renderers.Foo" and then
		// "com.telvenix.dci.sm.ui.renderers.Foo".
		Class wrapperClass;

		String lClassName = "";

		try {
			lClassName = manager.getConnectionPath() + "ui." + directory + className;
			wrapperClass = Class.forName(lClassName);

		} catch (Exception e) {
			try {
				lClassName = "com.telvenix.dci.sm.ui." + directory + className;
				wrapperClass = Class.forName(lClassName);
			} catch (Exception e1) {
				return null;
			}
		}

		return wrapperClass;

	}

	private String parseVersion(String version) {
		StringTokenizer partTokens = new StringTokenizer(version.trim(), ".");
		String newVersion = "";
		while (partTokens.hasMoreTokens()) {
			newVersion += partTokens.nextToken();
		}

		return newVersion;
	}

	private String parseType(String type) {
		StringTokenizer partTokens = new StringTokenizer(type.trim(), "./)(- ");
		String newType = "";
		while (partTokens.hasMoreTokens()) {
			newType += partTokens.nextToken();
		}

		return newType;
	}

	protected String replace(String str, String target, String replacement, boolean all) {
		// Returns "" for null input or an empty target. An empty target would never move oldpos
		// forward.
		if (str == null || target == null || target.length() == 0 || replacement == null)
			return "";

		StringBuffer result = null;
		int oldpos = 0;
		do {
			int pos;

			if ((pos = str.indexOf(target, oldpos)) < 0)
				break;

			if (result == null)
				result = new StringBuffer();
			result.append(str.substring(oldpos, pos));

			result.append(replacement);

			// With all set to false, only the first match is replaced.
			oldpos = pos + target.length();

		} while (all);

		// Because target is non-empty, oldpos stays 0 only when nothing matched, and then the
		// string is returned unchanged.
		if (oldpos == 0) {
			return str;
		}

		result.append(str.substring(oldpos));

		return new String(result);
	}

}
