package com.telvenix.dci.tp.ui.nodes;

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
import com.telvenix.dci.tp.ui.handlers.DisableHandler;
import com.telvenix.dci.tp.ui.handlers.EnableHandler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

/**
 * Builds one node view subtree per message by reading a per-type properties file and passing each
 * "Name=value" line to the public method doName(value). The do methods share state through these
 * fields, so the line order in the file matters.
 */
public class TPNodeFactory implements INodeFactory {

	private static final String FIRST_LEVEL_NODEVIEW = "1";

	String type = "";
	String firmwareVersion = "";
	String bootCodeVersion = "";
	IStringMessage message;
	IInterfaceManager manager;
	INodeProxy currentProxy;
	INodeView currentView;
	INodeView topLevelView;

	// Constructor
	public TPNodeFactory(IInterfaceManager aManager) {
		manager = aManager;
	}

	/**
	 * Synchronized because message, currentProxy, currentView and topLevelView carry state from
	 * one reflective call to the next. topLevelView is only set by a "NodeView=1" line, so a file
	 * without one returns null.
	 */
	public synchronized INodeView createNewNode(IStringMessage aMessage) {
		message = aMessage;
		topLevelView = null;

		String lAID = null;
		String key = null;
		Method toInvoke;
		StringTokenizer currentTokens;
		String methodName;
		Class[] arguments;
		BufferedReader in;
		String currentLine;

		lAID = message.getString("AID");

		// IOC cards pick their file by the message's Type field, other known prefixes share one
		// file per prefix, and any other AID names its own file.
		if (lAID.startsWith("IOC")) {
			key = message.getString("Type");
		}
		else if (lAID.startsWith("INP")) {
			key = "INP";
		}
		else if (lAID.startsWith("OUT")) {
			key = "OUT";
		}
		else if (lAID.startsWith("E422")) {
			key = "E422";
		}
		else if (lAID.startsWith("RTM")) {
			key = "RTM";
		}
		else {
			key = lAID;
		}

		// For example, a key of "IOC-2 (A)" becomes "IOC2A".
		type = parseType(key);

		// Any exception, including a missing do method, a null reader or a bad number, stops the
		// rest of the file. Views already built stay in the tree.
		try {
			in = getPropertyResource(type);
			arguments = new Class[] { Class.forName("java.lang.String") };

			// Each line is "Name=value" and is dispatched to the public method doName(value)
			while ((currentLine = in.readLine()) != null) {
				currentTokens = parseLine(currentLine);

				// StringTokenizer drops empty tokens, so lines without "=" or with an empty name
				// or value are skipped. A value containing "=" is cut at its first "=".
				if (currentTokens.countTokens() > 1) {
					methodName = currentTokens.nextToken().trim();
				}
				else {
					continue;
				}

				if (!methodName.startsWith("//")) {
					methodName = "do" + methodName;
					// getMethod only finds public methods, which is why every do method taking one
					// String is public.
					toInvoke = getClass().getMethod(methodName, arguments);
					toInvoke.invoke(this, new Object[] { currentTokens.nextToken().trim() });
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace(Log.logData);
		}

		return topLevelView;
	}

	// Creates the NodeProxy together with all the handlers needed
	public void doNodeProxy(String theValue) {

		// A NodeProxy line must come before NodeView, which wraps currentProxy. Later Handler or
		// ErrorHandler lines replace the MessageHandler set here.
		currentProxy = new NodeProxy(message, manager);

		if (theValue.indexOf("AID") != -1) {

			if (theValue.equalsIgnoreCase("AID")) {
				currentProxy.setAddress(message.getString("AID"));
			}
			else {
				// Every "AID" in the value is substituted, e.g. "AID.1" with AID "OUT3" gives
				// "OUT3.1".
				currentProxy.setAddress(replace(theValue, "AID", message.getString("AID"), true));
			}
		}
		else {
			currentProxy.setAddress(message.getString("AID"));
		}

		currentProxy.setUpdateHandler(new MessageHandler());
		currentProxy.setComponentHandler(new DestroyNodeProxyHandler(currentProxy));
		currentProxy.setComponentHandler(new DisableHandler(currentProxy));
		currentProxy.setComponentHandler(new EnableHandler(currentProxy));
	}

	/**
	 * A value other than "1" is a dotted path below the root. "1.0.2" inserts at index 2 under
	 * child 0 of the root, and "1.3" inserts at index 3 directly under the root.
	 */
	public void doNodeView(String theValue) {
		currentView = new NodeView(currentProxy);
		StringTokenizer nodeTokens;
		INodeView traversalView;

		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, currentProxy));

		// Only the exact value "1" starts a new root.
		if (!theValue.equals(FIRST_LEVEL_NODEVIEW)) {
			nodeTokens = getNodeLevels(theValue);
			// Ignore the "1" used to determine that we are inserting something into topLevelView
			nodeTokens.nextToken();
			// The traversalView walks the tree.
			traversalView = topLevelView;

			while (nodeTokens.countTokens() > 1) {
				traversalView = (INodeView) traversalView.getChildAt(Integer.parseInt(nodeTokens.nextToken()));
			}

			// The parent is now in the traversalView.
			// Assume the int is the next item in the
			// StringTokenizer.
			traversalView.insert(currentView, Integer.parseInt(nodeTokens.nextToken()));
		}
		// Must be the first node.
		else {
			topLevelView = currentView;
			// A later Name line overrides this name.
			topLevelView.setName(type);
		}
	}

	public void doPopUpMenu(String theValue) {
		Class lType;

		try {
			// Class lookups try the connection's own package first, then the shared
			// com.telvenix.dci.sm.ui package.
			lType = getSpecifiedClass("popupmenus.", theValue);
			currentView.setPopupMenu((IPopUpMenu) lType.newInstance());
		}
		// Class is not available.
		catch (Exception e) {
			e.printStackTrace(Log.logData);
		}
	}

	public void doRenderer(String theValue) {
		// First load the NodeType.
		Class lType;
		Class renderer;
		IRenderer instance;

		try {
			// For example, type "IOC2A" loads uitypes.UIIOC2AType.
			lType = getSpecifiedClass("uitypes.UI", type + "Type");

			if (lType != null) {
				INodeType nodeTypeInstance;

				nodeTypeInstance = (INodeType) lType.newInstance();

				// if its not at the first level remove the popup menu and make sure 
				// the child does not get a popup menu
				if (currentView != topLevelView) {
					nodeTypeInstance.removePopupMenu();
				}

				currentView.setType(nodeTypeInstance);
			}
		}
		// Class is not available.
		catch (Exception e) {
			e.printStackTrace(Log.logData);
		}

		// Separate try, so a missing node type class does not stop the renderer from loading.
		try {
			renderer = getSpecifiedClass("renderers.", theValue);

			if (renderer != null) {
				instance = (IRenderer) renderer.newInstance();
				currentView.setRenderer(instance);
			}
		}
		// Class is not available.
		catch (Exception e) {
			e.printStackTrace(Log.logData);
		}
	}

	public void doTreeRenderer(String theValue) {
		Class renderer;
		ITreeRenderer instance;

		try {
			renderer = getSpecifiedClass("renderers.", theValue);

			if (renderer != null) {
				instance = (ITreeRenderer) renderer.newInstance();
				currentView.setTreeRenderer(instance);
			}
		}
		// Class is not available.
		catch (Exception e) {
			e.printStackTrace(Log.logData);
		}
	}

	public void doClickCommand(String theValue) {
		Class click;
		IClickCommand currentClick;

		try {
			click = getSpecifiedClass("uicommands.", theValue);

			if (click != null) {
				currentClick = (IClickCommand) click.newInstance();
				currentView.setClickCommand(currentClick);
			}
		}
		// Class is not available.
		catch (Exception e) {
			e.printStackTrace(Log.logData);
		}
	}

	/**
	 * Replaces the update handler from doNodeProxy. Handler and ErrorHandler both set it, so
	 * whichever appears last in the file wins.
	 */
	public void doHandler(String theValue) {
		Class handler;
		IModelHandler instance;
		try {
			handler = getSpecifiedClass("handlers.", theValue);

			// Exits quietly if classname is not listed in view.
			if (handler != null) {
				instance = (IModelHandler) handler.newInstance();
				currentProxy.setUpdateHandler(instance);
			}
		}
		// Class is not available.
		catch (Exception e) {
			e.printStackTrace(Log.logData);
		}
	}

	public void doErrorHandler(String theValue) {
		Class handler;
		IModelHandler instance;

		try {
			handler = getSpecifiedClass("errorhandlers.", theValue);

			// Exits quietly if classname is not listed in view.
			if (handler != null) {
				instance = (IModelHandler) handler.newInstance();
				currentProxy.setUpdateHandler(instance);
			}
		}
		// Class is not available.
		catch (Exception e) {
			e.printStackTrace(Log.logData);
		}
	}

	public void doViewHandler(String theValue) {
		Class handler;
		IViewHandler instance;

		try {
			handler = getSpecifiedClass("viewhandlers.", theValue);

			if (handler != null) {
				instance = (IViewHandler) handler.newInstance();
				currentView.setUpdateHandler(instance);
			}
		}
		// Class is not available.
		catch (Exception e) {
			e.printStackTrace(Log.logData);
		}
	}

	public void doName(String theValue) {
		String aid = "";

		if (message != null) {
			aid = message.getString("AID");
		}

		// "AID" is replaced by the AID only when the AID is non-empty.
		if (theValue.equals("AID") && !aid.equals("")) {
			currentView.setName(aid);
		}
		else {
			currentView.setName(theValue);

			if (aid.startsWith("RTM")) {
				StringBuffer newName = new StringBuffer(theValue);
				// For RTM AIDs the first '?' takes the AID character at the same index, e.g.
				// "RTM?" with AID "RTM2" gives "RTM2". If the AID is shorter than that index, an
				// exception ends the file in createNewNode.
				int i = theValue.indexOf('?');
				if (i >= 0) {
					newName.replace(i, i+1, String.valueOf(aid.charAt(i)));
					currentView.setName(new String(newName));
				}
			}
		}
	}

	// Opens the property file for the type, trying a second time if the first attempt fails
	private BufferedReader getPropertyResource(String type) {
		BufferedReader in = openResource(type);

		if (in == null) {
			in = openResource(type);
		}
		return in;
	}

	// Opens specified property file
	// Returns BufferedReader the property file, null otherwise
	private BufferedReader openResource(String propertyFile) {
		BufferedReader in = null;

		try {

			// Use the IInterfaceManagers connection name to get the path. This
			// allows different properties files
			// to be used from the same code base.

			InputStream lInputStream = FileUtility.getInputStream(manager.getConnectionPath() + "ui.nodes."
					+ propertyFile + ".properties");

			in = new BufferedReader(new InputStreamReader(lInputStream));
		}
		catch (Exception e) {
			DCILog.debug(e.toString());
			e.printStackTrace(Log.logData);
			DCILog.debug("UINodeFactory: Exception opening resource: " + e.toString());
		}

		return in;

	}

	// Returns a StringTokenizer separated by the = sign
	private StringTokenizer parseLine(String currentLine) {

		StringTokenizer currentTokens = new StringTokenizer(currentLine, "=");

		return currentTokens;
	}

	// Returns a StringTokenizer separated by periods
	private StringTokenizer getNodeLevels(String nodeNumber) {

		StringTokenizer nodes = new StringTokenizer(nodeNumber, ".");

		return nodes;
	}

	// Builds a full class name from the subpath directory and the className
	// then returns class object representing the path
	// returns nothing if an error occurs
	private Class getSpecifiedClass(String directory, String className) {

		Class wrapperClass = null;

		try {

			wrapperClass = Class.forName(manager.getConnectionPath() + "ui." + directory + className);
		}
		catch (Exception e) {
			try {

				wrapperClass = Class.forName("com.telvenix.dci.sm.ui." + directory + className);
			}
			catch (Exception e1) {
				return null;
			}

		}

		return wrapperClass;
	}

	// Changes the version number into a string concatenating all the
	// parts of the version string together
	// 1.1.1 = 111
	// 2.1.0 = 210
	// 2.21.4 = 2214
	//
	private String parseVersion(String version) {

		StringTokenizer partTokens = new StringTokenizer(version.trim(), ".");
		String newVersion = "";

		while (partTokens.hasMoreTokens()) {
			newVersion += partTokens.nextToken();
		}

		return newVersion;
	}

	// Strips out parenthesis and dashes and spaces and periods
	private String parseType(String type) {

		StringTokenizer partTokens = new StringTokenizer(type.trim(), "./)(- ");
		String newType = "";

		while (partTokens.hasMoreTokens()) {
			newType += partTokens.nextToken();
		}

		return newType;
	}

	/**
	 * Replaces the first match of o, or every match if all is set. Returns str unchanged when
	 * there is no match and "" when any argument is null or o is empty.
	 */
	protected String replace(String str, String o, String n, boolean all) {
		if (str != null && o != null && o.length() != 0 && n != null) {
			StringBuffer result = null;
			int oldpos = 0;

			do {
				int pos = str.indexOf(o, oldpos);

				if (pos < 0) {
					break;
				}
				if (result == null) {
					result = new StringBuffer();
				}

				result.append(str.substring(oldpos, pos));
				result.append(n);
				// Scanning resumes after the inserted text, so an n that contains o is never
				// matched again.
				pos += o.length();
				oldpos = pos;
			} while (all);

			// Any match leaves oldpos at 1 or more, so 0 means nothing was found.
			if (oldpos == 0) {
				return str;
			}
			result.append(str.substring(oldpos));
			return new String(result);
		}
		return "";
	}
}
