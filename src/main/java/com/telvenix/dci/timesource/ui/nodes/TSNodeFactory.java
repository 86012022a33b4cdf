/*
 * Builds a tree of node views for one device message by reading a properties resource line by line
 * and sending each "Key=Value" line to the public doKey method of the same name through
 * reflection. createNewNode picks the resource from the message's AID prefix. The do methods then
 * share state through fields: doNodeProxy makes currentProxy, doNodeView wraps it in currentView
 * and attaches that view to the tree rooted at topLevelView, and later lines decorate currentView
 * or currentProxy. Line order in the resource therefore matters: a proxy line must come before the
 * views that use it, and a parent view before its children. Menu, renderer, command and handler
 * classes are loaded by name, first under the connection path's package and then under the shared
 * one.
 */
package com.telvenix.dci.timesource.ui.nodes;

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
import com.telvenix.dci.timesource.ui.handlers.DisableHandler;
import com.telvenix.dci.timesource.ui.handlers.EnableHandler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

/**
 * Builds node views from the node property resources, invoking a "do" method
 * for each key of the resource.
 */
public class TSNodeFactory implements INodeFactory {

   /**
    * Level string that marks the root view; any other value given to doNodeView is a dotted path
    * of child indexes.
    */
   private static final String FIRST_LEVEL_NODEVIEW = "1";

   // User Interface resources
   IInterfaceManager manager;

   /**
    * Proxy made by the most recent NodeProxy line; views and handler lines that follow in the same
    * resource attach to it.
    */
   INodeProxy currentProxy;

   /**
    * View made by the most recent NodeView line; popup menu, renderer, command, name and view
    * handler lines act on it.
    */
   INodeView currentView;

   /**
    * Root of the tree being built; it is replaced by a level-1 NodeView line and returned by
    * createNewNode.
    */
   INodeView topLevelView;

   /**
    * Message being turned into nodes; its AID feeds the proxy addresses and view names.
    */
   IStringMessage message;

   // local data
   String type = "";

   String firmwareVersion = "";

   String bootCodeVersion = "";

   // Construction
   /**
    * TSNodeFactory
    * 
    * @param aManager
    *            IInterfaceManager
    */
   public TSNodeFactory(IInterfaceManager aManager) {
      // The manager supplies the connection path used to find resources and user classes, and it
      // is handed to each new proxy.
      manager = aManager;
   }

   // Factory methods
   /**
    * createNewNode
    * 
    * @param aMessage
    *            IStringMessage
    * @return INodeView
    */
   @Override
   public synchronized INodeView createNewNode(IStringMessage aMessage) {
      // Kept in a field because the reflectively called do methods read it; synchronized stops a
      // concurrent call from overwriting it during a build.
      message = aMessage;
      String key = null;
      String lAID = message.getString("AID");
      // Groups AIDs into one resource per family, e.g. "SPAN-A" and "RO-B" both use INP and "E1-A"
      // uses OUT; any other AID names its own resource.
      if (lAID.startsWith("SPAN") || lAID.startsWith("RO")) {
         key = "INP";
      } else if (lAID.startsWith("GPS")) {
         key = "GPS";
      } else if (lAID.startsWith("E1") || lAID.startsWith("T1") || lAID.startsWith("OPT")) {
         key = "OUT";
      } else {
         key = lAID;
      }
      // Strips '.', '/', '(', ')', '-' and spaces, so an unmatched AID such as "ABC-1" becomes the
      // resource name "ABC1".
      type = parseType(key);
      BufferedReader in = null;
      try {
         // do not allow propagation of runtime exceptions
         in = getPropertyResource(type);

         // process the resource
         Class[] arguments = { Class.forName("java.lang.String") };
         String currentLine;
         // Each line is split on '=', so "NodeView=1.2" invokes doNodeView("1.2") with both parts
         // trimmed. Lines with fewer than two tokens and keys starting with "//" are skipped, and
         // only the first two parts are used, so a value cannot hold '='.
         while ((currentLine = in.readLine()) != null) {
            StringTokenizer currentTokens = parseLine(currentLine);
            if (currentTokens.countTokens() > 1) {
               String methodName = currentTokens.nextToken().trim();
               if (!methodName.startsWith("//")) {
                  methodName = "do" + methodName;
                  // getMethod finds only public methods that take one String, so an unknown key
                  // throws and ends processing of the rest of the resource; the tree built so far
                  // is still returned.
                  Method toInvoke = this.getClass().getMethod(methodName, arguments);
                  toInvoke.invoke(this, currentTokens.nextToken().trim());
               }
            }
         }
      } catch (Exception e) {
         // Any failure is logged here rather than thrown, including the NullPointerException that
         // a resource which would not open causes on readLine.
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
      return topLevelView;
   }

   /**
    * doNodeProxy
    * 
    * @param theValue
    */
   public void doNodeProxy(String theValue) {
      // A new proxy is made for each NodeProxy line, and views made after it share that proxy
      // until the next one.
      currentProxy = new NodeProxy(message, manager);
      // A value equal to "AID" in any case uses the message AID as it is. A value that contains
      // "AID" has every occurrence replaced, e.g. "AID-STAT" with AID "GPS" gives "GPS-STAT". Any
      // other value is ignored and the plain AID is used.
      if (theValue.indexOf("AID") != -1) {
         if (theValue.equalsIgnoreCase("AID")) {
            currentProxy.setAddress(message.getString("AID"));
         } else {
            currentProxy.setAddress(replace(
                  theValue, "AID", message.getString("AID"), true));
         }
      } else
         currentProxy.setAddress(
               message.getString("AID"));
      currentProxy.setUpdateHandler(new MessageHandler());
      currentProxy.setComponentHandler(new DestroyNodeProxyHandler(currentProxy));

      currentProxy.setComponentHandler(new DisableHandler(currentProxy)); 
      currentProxy.setComponentHandler(new EnableHandler(currentProxy));
      
   }

   /**
    * doNodeView
    * 
    * @param theValue
    */
   public void doNodeView(String theValue) {
      currentView = new NodeView(currentProxy);
      currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,
            currentProxy));
      // Any value other than "1" is a path. The leading "1" is the root, each middle number picks
      // a child index from the root down, and the last number is the insert position. For "1.2.0",
      // child 2 of the root receives the new view at index 0, so that parent must already exist.
      if (!theValue.equals(FIRST_LEVEL_NODEVIEW)) {
         StringTokenizer nodeTokens = getNodeLevels(theValue);
         nodeTokens.nextToken();
         INodeView traversalView = topLevelView;
         while (nodeTokens.countTokens() > 1) {
            traversalView = (INodeView) traversalView.getChildAt(Integer
                  .parseInt(nodeTokens.nextToken()));
         }
         traversalView.insert(currentView, Integer.parseInt(nodeTokens.nextToken()));
      } else {
         // The root is named after the resource type, e.g. "GPS"; a later Name line can rename it.
         topLevelView = currentView;
         topLevelView.setName(type);
      }
   }

   /**
    * doPopUpMenu
    * 
    * @param theValue
    */
   public void doPopUpMenu(String theValue) {
      try {
         // The class is looked up under popupmenus.; if neither package has it, the null class
         // throws, the exception is logged, and no menu is set.
         Class lType = getSpecifiedClass("popupmenus.", theValue);
         currentView.setPopupMenu((IPopUpMenu) lType.newInstance());
      } catch (Exception e) {
         e.printStackTrace(Log.logData);
      }
   }

   /**
    * doRenderer
    * 
    * @param theValue
    */
   public void doRenderer(String theValue) {
      try {
         // First sets a node type from uitypes.UI<type>Type, e.g. UIGPSType for type "GPS",
         // whatever theValue is; views below the root have the type's popup menu removed, so only
         // the root keeps it.
         Class lType = getSpecifiedClass("uitypes.UI", type + "Type");
         if (lType != null) {
            INodeType nodeTypeInstance = (INodeType) lType.newInstance();
            if (currentView != topLevelView) {
               nodeTypeInstance.removePopupMenu();
            }
            currentView.setType(nodeTypeInstance);
         }
      } catch (Exception e) {
         e.printStackTrace(Log.logData);
      }
      // A separate try, so a missing or failing node type does not stop the renderer from being
      // set.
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

   /**
    * doTreeRenderer
    * 
    * @param theValue
    */
   public void doTreeRenderer(String theValue) {
      try {
         // A missing class leaves the tree renderer as it was; a class that is not an
         // ITreeRenderer fails the cast, and that failure is logged.
         Class renderer = getSpecifiedClass("renderers.", theValue);
         if (renderer != null) {
            ITreeRenderer instance = (ITreeRenderer) renderer.newInstance();
            currentView.setTreeRenderer(instance);
         }
      } catch (Exception e) {
         e.printStackTrace(Log.logData);
      }
   }

   /**
    * doClickCommand
    * 
    * @param theValue
    */
   public void doClickCommand(String theValue) {
      try {
         // Same lookup pattern under uicommands.; a null class is skipped without any log entry.
         Class click = getSpecifiedClass("uicommands.", theValue);
         if (click != null) {
            IClickCommand currentClick = (IClickCommand) click.newInstance();
            currentView.setClickCommand(currentClick);
         }
      } catch (Exception e) {
         e.printStackTrace(Log.logData);
      }
   }

   /**
    * doHandler
    * 
    * @param theValue
    */
   public void doHandler(String theValue) {
      try {
         // Installs an update handler loaded from handlers. on the proxy, after the MessageHandler
         // set in doNodeProxy; it needs a NodeProxy line earlier in the resource.
         Class handler = getSpecifiedClass("handlers.", theValue);
         if (handler != null) {
            IModelHandler instance = (IModelHandler) handler.newInstance();
            currentProxy.setUpdateHandler(instance);
         }
      } catch (Exception e) {
         e.printStackTrace(Log.logData);
      }
   }

   /**
    * doErrorHandler
    * 
    * @param theValue
    */
   public void doErrorHandler(String theValue) {
      try {
         // Loaded from errorhandlers. and installed through setUpdateHandler, as doHandler does.
         Class handler = getSpecifiedClass("errorhandlers.", theValue);
         if (handler != null) {
            IModelHandler instance = (IModelHandler) handler.newInstance();
            currentProxy.setUpdateHandler(instance);
         }
      } catch (Exception e) {
         e.printStackTrace(Log.logData);
      }
   }

   /**
    * doViewHandler
    * 
    * @param theValue
    */
   public void doViewHandler(String theValue) {
      try {
         // Acts on the current view rather than the proxy, and the loaded class must be an
         // IViewHandler.
         Class handler = getSpecifiedClass("viewhandlers.", theValue);
         if (handler != null) {
            IViewHandler instance = (IViewHandler) handler.newInstance();
            currentView.setUpdateHandler(instance);
         }
      } catch (Exception e) {
         e.printStackTrace(Log.logData);
      }
   }

   /**
    * doName
    * 
    * @param theValue
    */
   public void doName(String theValue) {
      // assume any symbol replacement is based upon the AID
      String aid = "";
      // With no message the AID stays empty, so the literal value is used as the name.
      if (message != null)
         aid = message.getString("AID");
      // The value "AID" takes the message AID as the name, unless that AID is empty.
      if (theValue.equals("AID") && !aid.equals(""))
         currentView.setName(aid);
      else {
         currentView.setName(theValue);
         if (aid.startsWith("RTM")) {
            // a '?' in the name is replaced by the AID character at the same position
            StringBuffer newName = new StringBuffer(theValue);
            // Only the first '?' is replaced: name "RTM?" with AID "RTM5" puts '5' at index 3,
            // giving "RTM5". An AID shorter than that index throws, and createNewNode logs the
            // exception.
            int i = theValue.indexOf('?');
            if (i >= 0) {
               newName.replace(i, i + 1, String.valueOf(aid.charAt(i)));
               currentView.setName(new String(newName));
            }
         }
      }
   }

   //Internal methods
   /**
    * getPropertyResource
    * 
    * @param type
    *            String
    * @return BufferedReader
    */
   private BufferedReader getPropertyResource(String type) {
      // Returns null if both attempts fail.
      BufferedReader in = openResource(type);

      // Do second attempt if first failed.
      if (in == null) {
         in = openResource(type);
      }
      return in;
   }

   /**
    * openResource
    * 
    * @param propertyFile
    *            String
    * @return BufferedReader
    */
   private BufferedReader openResource(String propertyFile) {
      BufferedReader in = null;
      try {
         // The path is the connection path followed by "ui.nodes.<type>.properties", e.g.
         // "ui.nodes.GPS.properties" after the prefix; any failure is logged and gives null.
         InputStream lInputStream = FileUtility.getInputStream(
            manager.getConnectionPath() 
            + "ui.nodes." 
            + propertyFile 
            + ".properties");
         in = new BufferedReader(new InputStreamReader(lInputStream));
      } catch (Exception e) {
         DCILog.debug(e.toString());
         e.printStackTrace(Log.logData);
         DCILog.debug("UINodeFactory: Exception opening resource: " + e.toString());
      }
      return in;
   }

   /**
    * parseLine
    * 
    * @param currentLine
    *            String
    */
   private StringTokenizer parseLine(String currentLine) {
      // StringTokenizer treats a run of '=' as one separator and returns no empty tokens, so
      // "a==b" yields two tokens.
      return new StringTokenizer(currentLine, "=");
   }

   /**
    * getNodeLevels
    * 
    * @param nodeNumber
    *            String
    * @return StringTokenizer
    */
   private StringTokenizer getNodeLevels(String nodeNumber) {
      // Splits a level path such as "1.2.0" into "1", "2" and "0".
      return new StringTokenizer(nodeNumber, ".");
   }

   /**
    * getSpecifiedClass
    * 
    * @param directory
    *            String
    * @param className
    *            String
    * @return Class
    */
   private Class getSpecifiedClass(String directory, String className) {
      Class wrapperClass;
      // search for user class first
      try {
         // A class under the connection path's "ui." package wins over the same name under
         // com.telvenix.dci.sm.ui. Returns null if neither loads.
         wrapperClass = Class.forName(manager.getConnectionPath() 
               + "ui."
               + directory 
               + className);
         return wrapperClass;
      } catch (Exception e) {// user class not found
      }
      // now search for system class
      try {
         // Any failure to load here, not only a missing class, yields null, so callers check for
         // null.
         wrapperClass = Class.forName("com.telvenix.dci.sm.ui." + directory + className);
         return wrapperClass;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * parseVersion
    * 
    * @param version
    *            String
    * @return String
    */
   private String parseVersion(String version) {
      // Joins the dot-separated parts, e.g. " 2.1.05 " becomes "2105"; input that is empty or only
      // dots gives "".
      StringTokenizer partTokens = new StringTokenizer(version.trim(), ".");
      String newVersion = "";
      while (partTokens.hasMoreTokens()) {
         newVersion += partTokens.nextToken();
      }
      return newVersion;
   }

   /**
    * parseType
    * 
    * @param type
    *            String
    * @return String
    */
   private String parseType(String type) {
      // Drops every listed delimiter character, e.g. "SPAN-A" becomes "SPANA"; input made only of
      // delimiters gives "".
      StringTokenizer partTokens = new StringTokenizer(type.trim(), "./)(- ");
      String newType = "";
      while (partTokens.hasMoreTokens()) {
         newType += partTokens.nextToken();
      }
      return newType;
   }

   /**
    * Replace occurrence of an object in a String with another object.
    * 
    * @param str
    *           - string to search.
    * @param o
    *           - object to replace.
    * @param n
    *           - object replacement.
    * @param all
    *           - true if all occurences are to be replaced, otherwise first occurence only.
    * @return String
    */
   protected String replace(String str, String o, String n, boolean all) {
      // A null argument or an empty search string returns "" rather than str.
      if (str == null || o == null || o.length() == 0 || n == null)
         return "";

      StringBuffer result = null;
      int oldpos = 0;
      // Example: replace("AID-AID", "AID", "GPS", true) gives "GPS-GPS", and with all false it
      // gives "GPS-AID".
      while (true) {
         int pos = str.indexOf(o, oldpos);
         if (pos < 0)
            break;
         if (result == null)
            result = new StringBuffer();
         result.append(str.substring(oldpos, pos));
         result.append(n);
         pos += o.length();
         // Scanning resumes past the match, so replacement text is never searched again; because o
         // is non-empty, oldpos stays 0 only when nothing matched.
         oldpos = pos;
         if (!all)
            break;
      }

      // no occurrence found. return same string
      if (oldpos == 0)
         return str;

      //append
      result.append(str.substring(oldpos));
      return new String(result);
   }

}
