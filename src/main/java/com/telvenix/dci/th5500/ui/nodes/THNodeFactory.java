/*
 * Builds a tree of node views for one device entry described by a string message. createNewNode
 * picks a node-type key from the entry's AID and related fields, strips punctuation from it, and
 * runs the setting lines of the matching properties file through reflection. The do-methods share
 * state: doNodeProxy sets currentProxy, doNodeView builds currentView on that proxy and links it
 * into the tree, and the other do-methods configure whichever view or proxy is current. Line order
 * in the file therefore decides what each setting applies to. The view created with level "1"
 * becomes the root that is returned.
 */
package com.telvenix.dci.th5500.ui.nodes;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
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
import com.telvenix.dci.th5500.ui.handlers.DisableHandler;
import com.telvenix.dci.th5500.ui.handlers.EnableHandler;
import com.telvenix.dci.th5500.ui.handlers.LEDInfoMessageHandler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

/**
 * TH5500 Specific extension of INodeFactory
 *
 */
public class THNodeFactory implements INodeFactory
{

	/**
	 * Level string that marks the root view in a NodeView line; deeper levels are dotted paths
	 * such as "2.1".
	 */
	private static final String	FIRST_LEVEL_NODEVIEW	= "1";

	IInterfaceManager manager;

	/**
	 * Proxy and view most recently created by doNodeProxy and doNodeView; later lines in the
	 * properties file act on these.
	 */
	INodeProxy currentProxy;

	INodeView currentView;

	/**
	 * Root of the tree being built. It is replaced only when a NodeView line carries level "1", so
	 * it carries over from one createNewNode call to the next.
	 */
	INodeView topLevelView;

	IStringMessage message;

	/**
	 * Punctuation-free node-type key from parseType; it names the properties file, the root view
	 * and the uitypes class.
	 */
	String type					= "";

	String firmwareVersion	= "";
	String bootCodeVersion	= "";

	/**
	 * These flags keep their values between calls: isRemote changes only when MainClock is Y or N,
	 * and ds1Flag changes only for clock AIDs on a remote entry.
	 */
	private boolean isRemote		= false;
	private boolean ds1Flag			= false;
	/**
	 * Envelope handed to the LED handler in doNodeProxy; it stays null unless setMessageEnvelope
	 * is called first.
	 */
	private IMessageEnvelope mEnvelope	= null;

	public THNodeFactory(IInterfaceManager aManager)
	{
		this.manager = aManager;
	}

	public void setMessageEnvelope(IMessageEnvelope aMessageEnvelope)
	{
		this.mEnvelope = aMessageEnvelope;
	}

	/**
	 * Synchronized because each call overwrites the shared fields that the do-methods read while
	 * the properties file is processed.
	 */
	public synchronized INodeView createNewNode(IStringMessage aMessage)
	{
		message = aMessage;
		String key = null;
		String lAID = message.getString("AID");
		String checkRemote = message.getString("MainClock");

		if (checkRemote.equalsIgnoreCase("N"))
			isRemote = true;
		else if (checkRemote.equalsIgnoreCase("Y"))
			isRemote = false;

		// Clock AIDs map to the INP file. On a remote entry, AIDs ending in CLK-1, CLK-2, CLK-10
		// or CLK-11 set ds1Flag, which doName reads for CLK-1 and CLK-2.
		if (lAID.startsWith("S0-CLK") || lAID.startsWith("CLK"))
		{
			if (isRemote)
			{
				if (	lAID.endsWith("CLK-10") || lAID.endsWith("CLK-11") ||
						lAID.endsWith("CLK-1") || lAID.endsWith("CLK-2"))
					ds1Flag = true;
				else
					ds1Flag = false;
			}

			key = "INP";
		}
		else if (	message.getString("NTPAID").equals("ISMAINNTP") ||
					message.getString("NTPAID").equals("ISEXPNTP"))
		{
			key = "NTP";
		}
		else if (	message.getString("PTPAID").equals("ISMAINPTP") ||
					message.getString("PTPAID").endsWith("ISEXPPTP"))
		{
			key = "PTP";
		}
		else if (	lAID.indexOf("-OUT") == 2	||
					lAID.indexOf("-ECC") == 2 ||
					lAID.indexOf("-IMC") == 2)
		{
			// An indexOf result of 2 means a two-character prefix comes before the marker, so
			// "S0-OUT3" or "S0-IMC" map to OUT.
			key = "OUT";
		}
		else
			key = lAID;

		// Any other AID becomes the key itself, and parseType removes its punctuation.
		type = parseType(key);

		try
		{
			BufferedReader in = getPropertyResource(type);
			// Every do-method takes a single String, so lookup uses that one-parameter signature.
			Class []arguments	= {Class.forName("java.lang.String")};
			String currentLine;
			StringTokenizer currentTokens;

			// each "Name=value" line invokes doName(value) on this factory
			while ((currentLine = in.readLine()) != null)
			{
				// The line is split on "=" and only its first two tokens are used, so a value
				// containing "=" is cut there. Lines with fewer than two tokens, such as blank
				// lines, are skipped.
				currentTokens	= parseLine(currentLine);
				if( currentTokens.countTokens() > 1)
				{

					String methodName = currentTokens.nextToken().trim();
						// A name starting with "//" marks the line as a comment.
						if (methodName.startsWith("//")) continue;
					methodName = "do".concat(methodName);
					// getMethod finds only public methods, so a new setting needs a public
					// doX(String) method here; an unknown name throws.
					Method toInvoke = this.getClass().getMethod(methodName, arguments);
					toInvoke.invoke(this, currentTokens.nextToken().trim());
				}
			}//end of while
		}
		catch(Exception e)
		{
			// Any exception, including a missing properties file or an unknown setting, stops the
			// remaining lines, and the views built so far are kept.
			e.printStackTrace(Log.logData);
		}

		// If no level-1 NodeView line ran in this call, this returns the root from an earlier
		// call, or null.
		return (topLevelView);
	}

	public void doNodeProxy(String theValue)
	{
		// Each NodeProxy line starts a new proxy, and views created after it attach to that proxy.
		currentProxy = new NodeProxy(message, manager);

		// A value of exactly "AID" uses the AID as the address. Any other value containing "AID"
		// has every occurrence replaced, e.g. "AID-1" with AID "S0-ECC1" gives "S0-ECC1-1". A
		// value without "AID" is ignored and the plain AID is used.
		if (theValue.indexOf("AID") != -1)
		{
			if (theValue.equalsIgnoreCase("AID"))
				currentProxy.setAddress(message.getString("AID"));
			else
			{
				currentProxy.setAddress(replace(theValue,
					"AID", message.getString("AID"), true));
			}
		}
		else
		{
			currentProxy.setAddress(message.getString("AID"));
		}

		// ECC1, ECC2 and S0-IMC entries get an LED handler initialized with the proxy and the
		// stored envelope; all others get a MessageHandler. A later Handler or ErrorHandler line
		// calls setUpdateHandler on this proxy again.
		if (message.getString("AID").endsWith("ECC1") ||
			message.getString("AID").endsWith("ECC2") ||
			message.getString("AID").equals("S0-IMC"))
		{
			LEDInfoMessageHandler led = new LEDInfoMessageHandler();
			currentProxy.setUpdateHandler(led);
			led.initialize(currentProxy, mEnvelope);
		}
		else
		{
			currentProxy.setUpdateHandler(new MessageHandler());
		}
		// Destroy, disable and enable handlers are registered on every proxy, in this order.
		currentProxy.setComponentHandler(new DestroyNodeProxyHandler(currentProxy));
		currentProxy.setComponentHandler(new DisableHandler(currentProxy));
		currentProxy.setComponentHandler(new EnableHandler(currentProxy));
	}

	public void doNodeView(String theValue)
	{
		// A NodeView line needs a NodeProxy line before it, because the view wraps currentProxy.
		currentView = new NodeView(currentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,	currentProxy));

		if ( !theValue.equals(FIRST_LEVEL_NODEVIEW) )
		{
			// For "2.3.1", the leading 2 is skipped, the loop walks from the root to child 3, and
			// the view is inserted at index 1 of that child. For "2.0" there is no walk, and the
			// view goes in at index 0 of the root.
			StringTokenizer nodeTokens = getNodeLevels(theValue);
			// the first is always a two (second level)
			nodeTokens.nextToken();
			// start at the top level and walk down to the parent
			INodeView traversalView = topLevelView;

			while ( nodeTokens.countTokens() > 1 )
				traversalView = (INodeView)
					traversalView.getChildAt(Integer.parseInt( nodeTokens.nextToken() ));

				// Runs once, after the loop, using the last token as the insert index.
				traversalView.insert(currentView, Integer.parseInt( nodeTokens.nextToken() ));
		}
		else
		{
			// The root view is named after the node type.
			topLevelView = currentView;
			topLevelView.setName(type);
		}
	}

	public void doPopUpMenu(String theValue)
	{
		try
		{
			// When neither package has the class, the null result makes the newInstance call
			// throw, and the error is logged.
			Class lType = getSpecifiedClass("popupmenus.", theValue);
			currentView.setPopupMenu((IPopUpMenu) lType.newInstance());
		}
		catch(Exception e)
		{
			e.printStackTrace(Log.logData);
		}
	}

	public void doRenderer(String theValue)
	{
		try
		{
			// The node-type class name comes from type, e.g. type "OUT" gives uitypes.UIOUTType.
			// Views below the root drop its popup menu.
			Class lType = getSpecifiedClass("uitypes.UI", type + "Type");
			if (lType != null)
			{
				INodeType nodeTypeInstance = (INodeType) lType.newInstance();

				if (currentView != topLevelView) {
					nodeTypeInstance.removePopupMenu();
				}

				currentView.setType(nodeTypeInstance);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace(Log.logData);
		}

		// The renderer is loaded in its own try block, so a failure with the node type does not
		// stop the renderer from being set.
		try{
			Class renderer = getSpecifiedClass("renderers.", theValue);
			if (renderer != null)
			{
				IRenderer instance = (IRenderer) renderer.newInstance();
				currentView.setRenderer(instance);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace(Log.logData);
		}
	}

	public void doTreeRenderer(String theValue)
	{
		try{
			Class renderer = getSpecifiedClass("renderers.", theValue);
			if (renderer != null)
			{
				ITreeRenderer instance = (ITreeRenderer) renderer.newInstance();
				currentView.setTreeRenderer(instance);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace(Log.logData);
		}
	}

	public void doClickCommand(String theValue)
	{
		try{
			Class click = getSpecifiedClass("uicommands.", theValue);
			if (click != null)
			{
				IClickCommand currentClick = (IClickCommand) click.newInstance();
				currentView.setClickCommand(currentClick);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace(Log.logData);
		}

	}

	public void doHandler(String theValue){
		try{
			// Handler and ErrorHandler both pass their instance to setUpdateHandler on the current
			// proxy; they differ only in the package searched.
			Class handler = getSpecifiedClass("handlers.", theValue);
			if (handler != null)
			{
				IModelHandler instance = (IModelHandler) handler.newInstance();
				currentProxy.setUpdateHandler(instance);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace(Log.logData);
		}
	}

	public void doErrorHandler(String theValue){
		try{
			Class handler = getSpecifiedClass("errorhandlers.", theValue);
			if (handler != null)
			{
				IModelHandler instance = (IModelHandler) handler.newInstance();
				currentProxy.setUpdateHandler(instance);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace(Log.logData);
		}
	}

	public void doViewHandler(String theValue){

		try{
			// View handlers go to the current view, not to the proxy.
			Class handler = getSpecifiedClass("viewhandlers.", theValue);
			if (handler != null)
			{
				IViewHandler instance = (IViewHandler) handler.newInstance();
				currentView.setUpdateHandler(instance);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace(Log.logData);
		}
	}

	public void doName(String theValue){

		// With no message, or with an empty AID, the literal value is used as the name.
		String aid = "";
		if (message != null)
			aid = message.getString("AID");

		if (!theValue.equals("AID") || aid.equals(""))
			currentView.setName(theValue);
		else
		{
			// For the value "AID", the AID is mapped to a display name. CLK-1 and CLK-2 get SSM
			// names when ds1Flag is set, other input clocks get InputN names, CLK-10 and CLK-11
			// become CC1 and CC2, and anything unmatched keeps the raw AID.
			if (aid.equals("CLK-0"))
				currentView.setName("PRS");
			else if (aid.equals("CLK-1"))
			{
				if (!ds1Flag)
					currentView.setName("Input1");
				else
					currentView.setName("SSM1(DS1)");
			}
			else if (aid.endsWith("CLK-2"))
			{
				if (!ds1Flag)
					currentView.setName("Input2");
				else
					currentView.setName("SSM2(DS1)");
			}
			else if (aid.endsWith("CLK-3"))
				currentView.setName("Input3");

			else if (aid.endsWith("CLK-4"))
				currentView.setName("Input4");

			else if (aid.endsWith("CLK-5"))
				currentView.setName("Input5");

			else if (aid.endsWith("CLK-6"))
				currentView.setName("Input6");

			else if (aid.endsWith("CLK-7"))
				currentView.setName("Input7");

			else if (aid.endsWith("CLK-8"))
				currentView.setName("Input8");

			else if ( aid.endsWith("CLK-10"))
				currentView.setName( "CC1");

 			else if ( aid.endsWith("CLK-11"))
 				currentView.setName( "CC2");

			else if (aid.indexOf("-OUT") == 2)
			{
				// Drops the two-character prefix and its dash, so "S0-OUT3" shows as "OUT3".
				String taid = aid.substring(3, aid.length());
				currentView.setName(taid);
			}

			else
				currentView.setName(aid);
		}
	}
	/**
	 * Tries "<connectionPath>ui.<directory><name>" first, then the shared "com.telvenix.dci.sm.ui."
	 * package. Returns null when neither loads, and callers treat that as "skip".
	 */
	private Class getSpecifiedClass(String directory, String className)
	{
		Class wrapperClass = null;
		try
		{
			wrapperClass = Class.forName(manager.getConnectionPath() + "ui." + directory + className);
		}
		catch (Exception e)
		{
			// fall back to the shared UI package
			try
			{
				wrapperClass = Class.forName("com.telvenix.dci.sm.ui." + directory	+ className);
			}
			catch (Exception e1)
			{
			}
		}
		return wrapperClass;
	}

	private StringTokenizer getNodeLevels(String nodeNumber)
	{
		// Splits a dotted level path such as "2.3.1" into its parts.
		StringTokenizer nodes = new StringTokenizer(nodeNumber,".");
		return(nodes);
	}

	protected String replace(String source, String target, String replacement, boolean all)
	{
		// Null arguments or an empty target give an empty string rather than the source.
		if (source != null && target != null && target.length() != 0 && replacement != null)
		{
			StringBuffer result = null;
			int pos;
			int oldpos = 0;
			do
			{
				pos = source.indexOf(target, oldpos);
				if (pos < 0)
					break;
				// The buffer is created only on the first match. When nothing matches, oldpos
				// stays 0 and the source is returned unchanged.
				if (result == null)
					result = new StringBuffer();
				result.append(source.substring(oldpos, pos));
				result.append(replacement);
				// With all false the loop stops after the first match, e.g. replace("A-A", "A",
				// "B", false) gives "B-A".
				pos += target.length();
				oldpos = pos;
			} while (all);
			if (oldpos == 0)
				return source;
			// Appends the text that follows the last match.
			result.append(source.substring(oldpos));
			return new String(result);
		}
		else
		{
			return "";
		}
	}

	private BufferedReader getPropertyResource(String type)
	{
		// A second attempt uses the same name when the first yields null. If both fail, null
		// reaches createNewNode, whose readLine call then throws into its catch.
		BufferedReader in = openResource(type);
		if (in == null)
			in = openResource(type);

		return in;
	}

	private BufferedReader openResource(String propertyFile)
	{
		BufferedReader in = null;

		try
		{
			// Opens "<connectionPath>ui.nodes.<type>.properties", e.g. ui.nodes.INP.properties for
			// type INP.
			InputStream lInputStream = FileUtility.getInputStream(manager.getConnectionPath() +
													"ui.nodes." + propertyFile +
													".properties");
			in = new BufferedReader(new InputStreamReader(lInputStream));
		}
		catch (Exception e)
		{
			// Failures are logged and swallowed, so in stays null.
			DCILog.debug(e.toString());
			e.printStackTrace(Log.logData);

			DCILog.debug("UINodeFactory: Exception opening resource: "
				+ e.toString());
		}

		return in;
	}

	private StringTokenizer parseLine(String currentLine)
	{
		return new StringTokenizer(currentLine, "=");
	}

	private String parseType(String type)
	{
		StringTokenizer partTokens = new StringTokenizer( type.trim(), "./)(- ");
		String newType = "";

		// Joins the pieces left after removing . / ( ) - and spaces, e.g. "AB-CD.1" gives "ABCD1".
		while ( partTokens.hasMoreTokens() )
		{
			newType += partTokens.nextToken();
		}

		return newType;
	}

	private boolean ntpIndex(String aaid)
	{
		boolean antp = false;

		// True when any of -OUT1 to -OUT8 begins at index 2, e.g. "S0-OUT5".
		if (	aaid.indexOf("-OUT1") == 2 ||
				aaid.indexOf("-OUT2") == 2 ||
				aaid.indexOf("-OUT3") == 2 ||
				aaid.indexOf("-OUT4") == 2 ||
				aaid.indexOf("-OUT5") == 2 ||
				aaid.indexOf("-OUT6") == 2 ||
				aaid.indexOf("-OUT7") == 2 ||
				aaid.indexOf("-OUT8") == 2)

			antp = true;

		return antp;
	}
}
