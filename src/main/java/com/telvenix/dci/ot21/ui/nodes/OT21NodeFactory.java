package com.telvenix.dci.ot21.ui.nodes;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.nodes.INodeFactory;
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

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

/**
 * Builds node views from the node properties resource of a message's type and version.
 */
public class OT21NodeFactory
    implements INodeFactory {

    /**
     * A NodeView line with this value creates the top-level view; any other value is a dotted path
     * into the tree built so far.
     */
    private static final String FIRST_LEVEL_NODEVIEW = "1";

    /**The main interface manager this property manager is associated with*/
    IInterfaceManager manager;
    /**The current node proxy*/
    INodeProxy currentProxy;
    /**The current node view*/
    INodeView currentView;
    /**The top level rack view*/
    INodeView topLevelView;
    /**The message with the information*/
    IStringMessage message;
    /**Type of node*/
    String type = "";
    /**Version*/
    String version = "";

    /**
     * OT21NodeFactory
     *
     * @param aManager IInterfaceManager
     */
    public OT21NodeFactory(IInterfaceManager aManager) {
        manager = aManager;
    }
    /**
     * createNewNode
     *
     * @param aMessage IStringMessage
     * @return INodeView
     */
    @Override
    public synchronized INodeView createNewNode(IStringMessage aMessage) {
        // Synchronized because each call keeps its state in fields (message, type, version,
        // current proxy and view) that the do methods read while the file is processed.
        message = aMessage;
        topLevelView = null;
        type = message.getString("Type");
        version = message.getString("SoftwareRev");
        // Only the first three characters of the revision are kept, e.g. "2.15" becomes "2.1";
        // shorter revisions are used whole.
        if (version.length() >= 3) {
            version = version.substring(0, 3);
        }
        //Get the type properties resource
        BufferedReader in = getPropertyResource(type, version);

        try {
            //Read each line of text
            String currentLine;
            // Every do method takes a single String, so methods are looked up by that one
            // parameter type.
            Class[] arguments = new Class[1];
            arguments[0] = (Class.forName("java.lang.String"));
            while ( (currentLine = in.readLine()) != null) {
                //A method is represented by MethodName=value and invoked as do(MethodName)
                //If we have a method then do it
                StringTokenizer currentTokens = parseLine(currentLine);
                // Lines that split into fewer than two tokens on "=" are skipped, such as blank
                // lines or "Name=". Extra tokens are ignored: "Name=a=b" calls doName("a").
                if (currentTokens.countTokens() > 1) {
                    //Try to do it
                    String methodName = "do" + currentTokens.nextToken().trim();
                    // getMethod only finds public methods, so each do method must stay public. An
                    // unknown key throws, which ends processing of the rest of the file.
                    Method toInvoke = this.getClass().getMethod(methodName,
                        arguments);
                    String value = currentTokens.nextToken().trim();
                    // Lines run in file order, so a NodeProxy line must come before the NodeView
                    // lines that use it, and each NodeView before the lines that configure it.
                    toInvoke.invoke(this, value);
                }
            }

        }
        catch (Exception e) {
            // Any failure stops reading; whatever tree was built so far is still returned.
            e.printStackTrace(Log.logData);
        }
        return topLevelView;
    }

    /**
     * Method used to create the new NodeProxy
     */
    public void doNodeProxy(String theValue) {
        // The value is not used; a new proxy is created from the current message and addressed by
        // its AID.
        currentProxy = new NodeProxy(message, manager);
        currentProxy.setAddress(message.getString("AID"));
        currentProxy.setUpdateHandler(new MessageHandler());
        currentProxy.setComponentHandler(new DestroyNodeProxyHandler(
            currentProxy));
    }

    /**
     * Method used to create the default node view
     *
     * @param theValue String
     */
    public void doNodeView(String theValue) {
        //Create new view
        currentView = new NodeView(currentProxy);
        // The new view becomes the target of later lines until the next NodeView. For a path like
        // "1.3.0" the first token is skipped, each middle token picks a child by index and the
        // last gives the insert position: here child 3 of the top view, at index 0.
        currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, currentProxy));
        //If the value is top level then we use this
        if (!theValue.equals(FIRST_LEVEL_NODEVIEW)) {
            //First we must navigate the tree to get to the right place
            StringTokenizer nodeTokens = getNodeLevels(theValue);
            //Skip the first token as it is the rack
            nodeTokens.nextToken();
            //Now get the view
            INodeView traversalView = topLevelView;
            //Go through the tree using the tokens to find the right node
            while (nodeTokens.countTokens() > 1) {
                //Traverse to next
                traversalView = (INodeView) traversalView.
                    getChildAt(Integer.parseInt(
                    nodeTokens.nextToken()));
            }
            //We at the right view to add new node to
            traversalView.insert(currentView, Integer.parseInt(nodeTokens.nextToken()));
        }
        else {
            //It is a top level so we do this
            topLevelView = currentView;
            // The top view is named after the message Type; a later Name line renames it.
            topLevelView.setName(message.getString("Type"));
        }
    }

    /**
     * Method used to create the renderer for the node view
     *
     * @param theValue String
     */
    public void doRenderer(String theValue) {
        try {
            //Create the type first
            //First look for one with of the same name plus a version
            Class lType = getSpecifiedClass("uitypes.UI",
                                            type + version + "Type");
            // A class named with type plus version is preferred; the type name alone is the
            // fallback.
            if (lType == null) {
                lType = getSpecifiedClass("uitypes.UI", type + "Type");
            }
            //If it is not null then try to use it
            if (lType != null) {
                INodeType nodeTypeInstance = (INodeType)
                    lType.
                    newInstance();
                // Only the top-level view keeps the popup menu of its type.
                if (currentView != topLevelView) {
                    nodeTypeInstance.removePopupMenu();
                }

                //Set it
                currentView.setType(nodeTypeInstance);
            }
        }
        catch (Exception e) {
            e.printStackTrace(Log.logData);
        } //TYPE - END
        // Kept in its own try so a failure creating the type does not stop the renderer from being
        // set.
        try {
            //Create the renderer
            Class renderer = getSpecifiedClass("renderers.", theValue);
            if (renderer != null) {
                IRenderer instance = (IRenderer) renderer.newInstance();
                currentView.setRenderer(instance);
            }
        }
        catch (Exception e) {
            e.printStackTrace(Log.logData);
        } //Renderer - end
    }

    /**
     * Method used to create the tree renderer for the node tree
     *
     * @param theValue String
     */
    public void doTreeRenderer(String theValue) {
        //Create the renderer
        try {
            Class renderer = getSpecifiedClass("renderers.", theValue);
            if (renderer != null) {
                ITreeRenderer instance = (ITreeRenderer) renderer.newInstance();
                currentView.setTreeRenderer(instance);
            }
        }
        catch (Exception e) {
            e.printStackTrace(Log.logData);
        } //Renderer - end
    }

    public void doClickCommand(String theValue) {
        //Create the click command
        try {
            Class click = getSpecifiedClass("uicommands.", theValue);
            if (click != null) {
                IClickCommand currentClick = (IClickCommand) click.newInstance();
                currentView.setClickCommand(currentClick);
            }
        }
        catch (Exception e) {
            e.printStackTrace(Log.logData);
        }
    }

    public void doHandler(String theValue) {
        //Create the handler
        try {
            Class handler = getSpecifiedClass("handlers.", theValue);
            if (handler != null) {
                IModelHandler instance = (IModelHandler) handler.newInstance();
                // Handler and ErrorHandler lines both replace the proxy's update handler,
                // including the MessageHandler set by doNodeProxy; the last such line wins.
                currentProxy.setUpdateHandler(instance);
            }
        }
        catch (Exception e) {
            e.printStackTrace(Log.logData);
        }
    }

    public void doErrorHandler(String theValue) {
        //Create the error handler
        try {
            Class handler = getSpecifiedClass("errorhandlers.",
                                              theValue);
            if (handler != null) {
                IModelHandler instance = (IModelHandler) handler.newInstance();
                currentProxy.setUpdateHandler(instance);
            }
        }
        catch (Exception e) {
            e.printStackTrace(Log.logData);
        }
    }

    public void doViewHandler(String theValue) {
        //Create the view handler
        try {
            Class handler = getSpecifiedClass("viewhandlers.", theValue);
            if (handler != null) {
                IViewHandler instance = (IViewHandler) handler.newInstance();
                currentView.setUpdateHandler(instance);
            }
        }
        catch (Exception e) {
            e.printStackTrace(Log.logData);
        }
    }

    public void doName(String theValue) {
        currentView.setName(theValue);
    }

    /**
     * Method used to get the resource for the given node type and version
     *
     * @param type String
     * @param version String
     * @return BufferedReader
     */
    private BufferedReader getPropertyResource(String type, String version) {
        //First try the type plus version, then the type alone
        BufferedReader in = openResource(type + version);
        // E.g. type "Card" with version "2.1" tries ui.nodes.Card2.1.properties under the
        // connection path, then ui.nodes.Card.properties.
        if (in == null) {
            in = openResource(type);
        }
        return in;
    }

    /**
     * Method used to open the resource mentioned above
     *
     * @param propertyFile String
     * @return BufferedReader, or null if it could not be opened
     */
    private BufferedReader openResource(String propertyFile) {
        BufferedReader in = null;
        try {
        	InputStream lInputStream = FileUtility.getInputStream(manager.getConnectionPath() + "ui.nodes." + propertyFile + ".properties");
            in = new BufferedReader(new InputStreamReader(lInputStream));
        }
        catch (Exception e) {
            // Failure is logged and null returned so the caller can try the fallback name.
            DCILog.debug(e.toString());
            e.printStackTrace(Log.logData);
            DCILog.debug("UINodeFactory: Exception opening resource: " +
                         e.toString());
        }
        return in;
    }

    /**
     * Method used to parse a line for the format X=Y
     * We want X -> Y
     *
     * @param currentLine String
     * @return StringTokenizer
     */
    private StringTokenizer parseLine(String currentLine) {
        //First look for to =
        StringTokenizer tokens = new StringTokenizer(currentLine, "=");
        //If there are 2 tokens then we have a method and other information
        return tokens;
    }

    /**
     * Method used to find the list of levels to tokenize for a node address
     *
     * @param nodeNumber String
     */
    private StringTokenizer getNodeLevels(String nodeNumber) {
        return new StringTokenizer(nodeNumber, ".");
    }

    /**
     * Method used to try and create the class specified by the parameters
     */
    private Class getSpecifiedClass(String directory, String className) {
        //First lets check for a connection path
        try {
            // The connection's own ui package is tried first, then the base com.telvenix.dci.sm.ui
            // package.
            return Class.forName(manager.getConnectionPath() +  "ui." +
            		directory + className);
        }
        catch (Exception e) {
        }
        //If that fails try the base UI
        try {
            return Class.forName("com.telvenix.dci.sm.ui." +
                directory + className);
        }
        catch (Exception e) {
            //Not found in either location
        }
        // Null means neither package has the class; callers then leave the view or proxy
        // unchanged.
        return null;
    }

}
