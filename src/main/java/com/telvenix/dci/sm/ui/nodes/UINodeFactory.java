/*
 * Builds a tree of node views from a node info message. The code first derives hardware, software
 * and revision strings from the message and uses them to choose a properties resource. It then
 * reads that resource line by line, and each Key=Value line reflectively calls the public method
 * doKey with Value. The do-methods share the currentProxy, currentView and topLevelView fields, so
 * a NodeProxy line must come before NodeView lines, and the level "1" view must come before deeper
 * levels. Because this working state lives in fields, createNewNode is synchronized.
 */
package com.telvenix.dci.sm.ui.nodes;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.ITreeRenderer;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uitypes.INodeType;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;
import com.telvenix.dci.sm.utility.FileUtility;
import com.telvenix.dci.ssu2000.ui.proxy.handlers.DisableHandler;
import com.telvenix.dci.ssu2000.ui.proxy.handlers.EnableHandler;
import com.telvenix.dci.ssu2000.ui.uicommands.RemovedNodeBuilder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

/**
 * This builder creates TreeNodes from incoming
 * Node Info Messages. A NodeView is constructed from a
 * properties file whose lines name "do" methods of this
 * class to invoke.
 */
public class UINodeFactory implements INodeFactory, IDCI {
    /**
     * The NodeView value that marks the root view rather than a dotted child path.
     */
    private static final String FIRST_LEVEL_NODEVIEW = "1";
    IInterfaceManager utility;
    /**
     * Root of the tree being built; it is what createNewNode returns.
     */
    INodeView topLevelView;
    /**
     * The most recently created view, which the renderer, handler, command and name lines
     * configure.
     */
    INodeView currentView;
    IStringMessage message;
    /**
     * The proxy created by the last NodeProxy line; each later view and proxy handler is bound to
     * it.
     */
    NodeProxy currentProxy;
    String hardware = "";
    String software = "";
    String rev = "";
    /**
     * Unlike the other part fields, commSwRev and gpsSwRev are only written when both part numbers
     * match, so they keep values from earlier messages.
     */
    String commSwRev = "";
    String gpsSwRev = "";


    /**
     * The manager supplies the connection path used for resource and class lookups and is passed
     * on to every proxy.
     */
    public UINodeFactory(final IInterfaceManager aUtility) {
        utility = aUtility;
    }

    @Override
    public synchronized INodeView createNewNode(final IStringMessage aMessage) {
        // Stored in a field because doNodeProxy and doNodeView read values from it.
        message = aMessage;

        // For a network element type other than SSU2000, a node with status RMVD is built by
        // RemovedNodeBuilder, and no properties resource is loaded.
        if (!SynCraftConfig.getNeType().equalsIgnoreCase("SSU2000") && message.getString("Status").equals("RMVD")) {
            return new RemovedNodeBuilder(message,utility).createNode();
        }

        // The hardware part is stored with its dashes removed; doRenderer uses this full form to
        // find the type class.
        hardware = parsePartNumber(message.getString("HardwarePart"));
		// Extract only the first 8 and last two characters of hardware
		String ChangedHW = "";
		// The shortened name keeps characters 0 to 7 and 10 to 11 and drops 8 to 9, so
		// "ABCDEFGHIJKL" becomes "ABCDEFGHKL". An empty hardware part leaves it as "".
		if (hardware != null && !hardware.equals(""))
		{
			String HW = hardware.substring(0, 8);
			String HardWare = hardware.substring(10, 11) + hardware.substring(11, 12);
			ChangedHW = HW + HardWare;
		}
		
        // Both fields are cleared when either value is empty, since parseRevLetter cannot take an
        // empty string. An empty software part then sends getPropertyResource straight to the
        // hardware-only resource.
        if ( (message.getString("SoftwarePart").equals("")) || (message.getString("SoftwareRevision").equals("")) ) {
            software = "";
            rev = "";
        } else {
            software = parsePartNumber(message.getString("SoftwarePart"));
            rev = parseRevLetter(message.getString("SoftwareRevision"));
        }

        // This commSwRev is read later when the revision for a 3019 pair is picked.
        if ((software.indexOf("3012") >= 0) && (hardware.indexOf("3012") >= 0))
            commSwRev = rev;

        if ((software.indexOf("3019") >= 0) && (hardware.indexOf("3019") >= 0))
            gpsSwRev = rev;

        // Reset so that an empty or failed load returns null rather than the tree from the
        // previous call.
        topLevelView = null;
        BufferedReader in = getPropertyResource(ChangedHW, software, rev);

        try {
            // Every do-method takes exactly one String. getMethod only finds public methods, and a
            // key with no matching method throws, which ends the load.
            final Class[] arguments = new Class[] { Class.forName("java.lang.String") };
            String currentLine = null;

            while ( (in != null) && ((currentLine = in.readLine()) != null) ) {
                /* the properties file is being loaded. */
                final java.util.StringTokenizer currentTokens = parseLine(currentLine);

                // Lines without '=' or blank lines give fewer than two tokens and are skipped.
                // Only the second token is passed, so text after a second '=' is lost.
                if (currentTokens.countTokens() > 1) {
                    final String methodName = "do" + currentTokens.nextToken().trim();

                	Method toInvoke = getClass().getMethod(methodName,arguments);
                	// Exceptions thrown inside a do-method arrive wrapped in
                	// InvocationTargetException and are caught below.
                	toInvoke.invoke(this, new Object[]{currentTokens.nextToken().trim()});
                }
            }
        } catch (final Exception e) {
            // Any failure stops reading the remaining lines. Views already attached stay in place,
            // and topLevelView is returned as it stands.
            e.printStackTrace(Log.logData);
        }
        // This is null when no NodeView line with value "1" ran.
        return topLevelView;
    }
    
    private BufferedReader getPropertyResource(String hardware, String software, String rev) {

        // For a 3019 pair the revision from the message is replaced. It becomes "B" when commSwRev
        // sorts at or after "G" and gpsSwRev does not start with "A", for example commSwRev "H"
        // and gpsSwRev "B". Otherwise it becomes "A". An unset commSwRev of "" compares below "G"
        // and so gives "A".
        if ((software.indexOf("3019") >= 0) && (hardware.indexOf("3019") >= 0)) {
            int comp = commSwRev.compareTo("G");
            if (!gpsSwRev.startsWith("A") && comp >= 0) {
                rev = "B";
            } else {
                rev = "A";
            }
        }
        BufferedReader in = null;
        // The lookup uses a copy of the software part with index 2 forced to '1' and index 11
        // forced to '0', so "ABCDEFGHIJKL" becomes "AB1DEFGHIJK0". Shorter software parts skip
        // this step.
        if (software.length() >= 12) {
            char[] swchar = software.toCharArray();
            swchar[2] = '1';
            swchar[11] = '0';
            String lsoftware = new String(swchar);

            // try each revision letter downwards until a properties file is found
            char[] revchar = rev.toCharArray();
            // Only the first letter is stepped down, and the search stops at the first resource
            // that opens. For rev "C" it tries C, B, then A.
            while (in == null && revchar[0] >= 'A') {
                String lrev = new String(revchar);
                String strPropertyFile = hardware + lsoftware + lrev;
                
                
                // With RADIUS enabled and a 3012 pair, every attempt uses this one fixed name
                // instead of the composed one.
                if(SynCraftConfig.isRadiusEnabled() && 
                		hardware.indexOf("3012") >= 0 && 
                		software.indexOf("3012") >= 0 ){  
                	strPropertyFile = "234130120000";
                }
                
                in = openResource(strPropertyFile);
                revchar[0]--;
            }
        }

        // This fallback is reached when no revision matched or the software part was too short;
        // the result may still be null, which leaves the read loop empty.
        if (in == null) {
            DCILog.debug("UINodeFactory:This software rev not found: " + hardware + "," + software + "," + rev);
            in = openResource(hardware);
        }
        return in;
	}

	/**
	 * The resource path is the connection path plus "ui.nodes.", the name, and ".properties". Any
	 * failure to open is logged and returns null.
	 */
	private BufferedReader openResource(String propertyFile) {
		
		BufferedReader in = null;
        try {
            InputStream lInputStream = FileUtility.getInputStream(utility.getConnectionPath() + "ui.nodes." + propertyFile + ".properties");
                in = new BufferedReader(new InputStreamReader(lInputStream));
        }

        catch (Exception e) {
            DCILog.debug(e.toString());
            DCILog.debug("UINodeFactory: Exception opening resource: "
                    + e.toString());
        }
        return in;
	}

	private StringTokenizer parseLine(final String currentLine) {
        return new java.util.StringTokenizer(currentLine, "=");
    }

    /**
     * process the node proxy token assignment.
     */
    public void doNodeProxy(final String theValue) {

        currentProxy = new NodeProxy(message, utility);
        currentProxy.setAddress(message.getString("AID"));
        currentProxy.setComponentHandler(new DisableHandler(currentProxy));
        currentProxy.setComponentHandler(new EnableHandler(currentProxy));
        
		currentProxy.setComponentHandler(new DestroyNodeProxyHandler(currentProxy));
    }

    /**
     * process the node view token assignment.
     */
    public void doNodeView(final String theValue) {
        // This line needs a NodeProxy line earlier in the resource, since the view is bound to
        // currentProxy.
        currentView = new NodeView(currentProxy);
        currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, currentProxy));
        // A dotted value such as "1.2.0" skips its first token. It then steps through child 2 of
        // the root and inserts the new view at index 0. This needs the root and each intermediate
        // child to exist already.
        if (!theValue.equals(FIRST_LEVEL_NODEVIEW)) {
            StringTokenizer nodeTokens = getNodeLevels(theValue);
            // skip low address
            nodeTokens.nextToken();
            INodeView traversalView = topLevelView;

            while (nodeTokens.countTokens() > 1) {
                traversalView = (INodeView)
                     traversalView.getChildAt(Integer.parseInt(nodeTokens.nextToken()));
            }
            traversalView.insert(currentView, Integer.parseInt(nodeTokens.nextToken()));
        } else {
            // The root takes its name from the message's Description, and a later Name line can
            // replace it.
            topLevelView = currentView;
            topLevelView.setName(message.getString("Description"));
        }
    }

    public void doRenderer(final String theValue) {
        try {

                // The class name is composed as "uitypes.UI" plus the full dash-stripped hardware
                // plus "Type". When no such class loads, the type is left unset.
                Class lType = getSpecifiedClass("uitypes.UI", hardware+"Type");
                if (lType != null) {
                    INodeType nodeTypeInstance = (INodeType) lType.newInstance();
                    // Only the root view keeps its popup menu.
                    if (currentView != topLevelView) {
                        nodeTypeInstance.removePopupMenu();
                    }
                    currentView.setType(nodeTypeInstance);
                }
        } catch (final Exception e) {
            DCILog.debug("UINodeFactory:doRenderer:Exception caught when setting type in UINodeFactory");
            e.printStackTrace(Log.logData);
        }

        // This is a separate try, so a failed type lookup does not stop the renderer from being
        // set.
        try {

                Class renderer = getSpecifiedClass("renderers.", theValue);
                if (renderer != null) {
                     IRenderer instance = (IRenderer) renderer.newInstance();
                    currentView.setRenderer(instance);
                }

        } catch (final Exception e) {
            DCILog.debug("UINodeFactory:doRenderer:Exception caught when setting renderer in UINodeFactory");
            e.printStackTrace(Log.logData);
        }

    }

    /**
     * The class is instantiated by name from the renderers directory; a class that is not an
     * ITreeRenderer fails the cast, and the failure is printed and ignored.
     */
    public void doTreeRenderer(final String theValue) {
        try {

            Class renderer = getSpecifiedClass("renderers.", theValue);
            if (renderer != null) {
                ITreeRenderer instance = (ITreeRenderer) renderer.newInstance();
                currentView.setTreeRenderer(instance);
            }
        } catch (final Exception e)
        {
            e.printStackTrace(Log.logData);
        }
    }

    /**
     * When the named class is found, its instance becomes the click command of the current view.
     */
    public void doClickCommand(final String theValue) {
        try {

            Class click = getSpecifiedClass("uicommands.", theValue);
            if (click != null) {
                IClickCommand currentClick = (IClickCommand) click.newInstance();
                currentView.setClickCommand(currentClick);
            }
        } catch (final Exception e)
        {
            e.printStackTrace(Log.logData);
        }

    }

    /**
     * The named class is found under proxy.handlers and attached to the current proxy as its
     * update handler.
     */
    public void doHandler(final String theValue) {
        try {

                Class handler = getSpecifiedClass("proxy.handlers.", theValue);
                if (handler != null){
                           IModelHandler instance = (IModelHandler) handler.newInstance();
                           currentProxy.setUpdateHandler(instance);
                }
        } catch (final Exception e)
        {
             e.printStackTrace(Log.logData);
        }

    }

    /**
     * This works like doHandler but searches proxy.errorhandlers, and it also calls
     * setUpdateHandler on the proxy.
     */
    public void doErrorHandler(final String theValue) {
        try {

                Class handler = getSpecifiedClass("proxy.errorhandlers.", theValue);
                if (handler != null){
                           IModelHandler instance = (IModelHandler) handler.newInstance();
                           currentProxy.setUpdateHandler(instance);
                }
        } catch (final Exception e)
        {
             e.printStackTrace(Log.logData);
        }

    }

    /**
     * The handler is attached to the current view, not to the proxy.
     */
    public void doViewHandler(final String theValue) {
        try {
            Class handler = getSpecifiedClass("views.handlers.", theValue);
            if (handler != null) {
            	IViewHandler instance = (IViewHandler) handler.newInstance();
                currentView.setUpdateHandler(instance);
            }
        } catch (final Exception e) {
            e.printStackTrace(Log.logData);
        }
    }

    public void doName(final String theValue) {
        currentView.setName(theValue);
    }

    private String parseRendererName(final IRenderer aRenderer) {
        final String lFullyQualifiedName = aRenderer.getClass().getName();
        final int lLast = lFullyQualifiedName.lastIndexOf(".") + 1;

        return lFullyQualifiedName.substring(lLast);
    }

    /**
     * Surrounding whitespace is trimmed and every dash removed, so "AB-CD-EF" becomes "ABCDEF" and
     * an empty input gives "".
     */
    private String parsePartNumber(final String aPartNo) {
        StringTokenizer partTokens = new StringTokenizer(aPartNo.trim(), "-");
        String partNo = "";
        while (partTokens.hasMoreTokens()) {
            partNo += partTokens.nextToken();
        }
        return partNo;
    }

    /**
     * This returns the text before the first '.', so "X.Y" gives "X". It throws
     * NoSuchElementException when there is no token, which is why createNewNode checks for empty
     * input first.
     */
    private String parseRevLetter(final String aPartNo) {
        StringTokenizer revTokens = new StringTokenizer(aPartNo.trim(), ".");
        return revTokens.nextToken();
    }

    /**
     * Splits a dotted level path such as "1.2.0" into its numeric tokens.
     */
    private StringTokenizer getNodeLevels(final String nodeNumber)
    {
        return new StringTokenizer(nodeNumber, ".");
    }

    // looks in the connection path first, then falls back to the common package
    private Class getSpecifiedClass(final String directory, final String className) {
    	// The name is built by plain concatenation, for example connection path plus
    	// "ui.renderers." plus the value. A null return lets every do-method skip the step without
    	// error.
    	try {
                             return Class.forName(utility.getConnectionPath()+"ui."+directory+className);

        } catch (Exception e) {
            try {
 				    Class wrapperClass = Class.forName("com.telvenix.dci.sm.ui."+directory+className);
                    return wrapperClass;
            } catch (final Exception e2) {
				return null;
				}
        }
    }
}
