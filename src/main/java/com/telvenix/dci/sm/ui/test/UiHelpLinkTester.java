/*
 * Turns each of a fixed list of property file names into a configuration message holding hardware
 * part, software part and revision, has UINodeFactory build a node view from it, and walks that
 * node tree. Each node's children are handled first, then the node's type, renderer and help id
 * are printed and the renderer's panel is searched for nested JPanels, whose names are printed.
 * main creates an instance and calls run, which starts processing.
 */
package com.telvenix.dci.sm.ui.test;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.InterfaceManager;
import com.telvenix.dci.sm.ui.nodes.UINodeFactory;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.uitypes.INodeType;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetTree;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FilenameFilter;
import java.util.Enumeration;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Builds UI nodes for a fixed set of node property names and prints their types,
 * renderers, help ids and the names of the panels they contain.
 */

public class UiHelpLinkTester implements IDCI
{
    private static IUIRouter testUIRouter;

    private static InterfaceManager manager;

    private static WidgetTree tree;

    Map requestedLinksMap;
    Map existingLinksMap;

    public static final String NODE_PROPERTIES = "com\\telvenix\\dci\\sm\\ui\\nodes";

    private static IUiTestVehicle testVehicle = new UiTestVehicle();

    private void getExisitingHelpLinks()
    {

    }

    private class FilenameSuffixFilter implements FilenameFilter
    {
        private String suffix = "";

        public FilenameSuffixFilter (String aString)
        {
            this.suffix = aString;
        }

        /**
         * Accepts any name ending with the suffix; the default empty suffix accepts every name.
         */
        public boolean accept(File dir, String name)
        {
            if (name.endsWith(suffix))
            {
                return true;
            }
            return false;
        }
    }

    private String[] getNodeNames()
    {
        // Each name is twelve digits plus ".properties", so parsing puts all twelve digits in the
        // hardware part and leaves software and revision empty.
        return new String[] {"234130120000.properties",
        "234130130010.properties","234130140010.properties"};
    }

    private void createNewNode (String aNodeName)
    {
    }

    private void processNodes(String[] someNodeNames)
    {
        UINodeFactory lFactory = new UINodeFactory(manager);

        System.out.println("Processing " + someNodeNames.length + " nodes");

        for (int i = 0; i < someNodeNames.length; i++)
        {
            INodeView lNodeView = lFactory.createNewNode(this.getMessageFromName(someNodeNames[i]));
            // Nodes are handled one at a time in list order, each fully walked before the next is
            // built.
            this.proofNode(lNodeView);
        }
    }

    private void proofNode(INodeView aNode)
    {
        // Type and renderer are read before recursing, but the output for this node comes after
        // all its descendants, giving a post-order listing.
        INodeType lType = aNode.getType();
        IRenderer lRenderer = aNode.getRenderer();
        // check if this one has children

        for (Enumeration e = aNode.children(); e.hasMoreElements(); )
        {
            INodeView childNode = (INodeView)e.nextElement();
            this.proofNode(childNode);
        }
        // process this node
        System.out.println("     node " + aNode + " has " + aNode.getChildCount() + " children");
        System.out.println(lType);
        System.out.println(lRenderer);
        System.out.println(lType.getNodeHelpId());

        // The renderer is cast to IPanel, so a renderer without that interface throws
        // ClassCastException.
        JPanel aBackPanel = ((IPanel)lRenderer).getPanel();
        this.recurseSwingComponents(aBackPanel);
    }

    private void recurseSwingComponents(Container topPanel)
    {
        // top level is a JPanel
        Component[] components = topPanel.getComponents();
        for (int i = 0; i < components.length; i++)
        {
            if (components[i] instanceof JPanel)
            {
                JPanel lPanel = (JPanel)components[i];
                System.out.println(lPanel.getName());
            }
            // Every Swing component is a Container, so this descends into all components,
            // including the JPanels whose names were just printed; unnamed panels print null.
            if (components[i] instanceof Container)
            {
                this.recurseSwingComponents((Container)components[i]);
            }
        }
    }

    private void getRequestedHelpLink(NodeView aNode)
    {
    }

    /**
     * Example: "234130120000-5B.properties" strips to "234130120000-5B"; the first twelve
     * characters become hardware, the trailing non-digit "B" becomes revision, the character at
     * index 12 is skipped as a separator and "5" becomes software.
     */
    private IStringMessage getMessageFromName(String aName)
    {
        IStringMessage lMessage = new StringMessage("InitialConfigInfoMessage");

        System.out.println("\n-----------\nnow parsing " + aName);

        // strip .properties
        // first 12 characters: hw string
        // after a separator: sw string
        int lNameStart = aName.indexOf(".");
        // A name with no dot gives index -1 and substring throws; a stem shorter than twelve
        // characters throws at the hardware substring.
        String lString = aName.substring(0,lNameStart);

        String lHw = "";
        String lSw = "";
        String lRev = "";

        int lExpectedHwLength = 12;

        int lSwEnding = lString.length();

        lHw = lString.substring(0,lExpectedHwLength);

        // a trailing non-digit is the revision string
        char lEnd = lString.charAt(lSwEnding - 1);
        if (! (Character.isDigit(lEnd)) )
        {
            // rev string present
            lRev = new Character(lEnd).toString();
            lSw = lString.substring(lExpectedHwLength + 1,lSwEnding - 1);
        }
        else
        if (lSwEnding > lExpectedHwLength)
        {
            lSw = lString.substring(lExpectedHwLength + 1);
        }

        // The three keys are written even when empty, so the factory always sees software and
        // revision entries.
        lMessage.setString("HardwarePart",lHw);
        lMessage.setString("SoftwarePart",lSw);
        lMessage.setString("SoftwareRevision",lRev);

        System.out.println(lMessage.getObjectAsString());
        return lMessage;
    }
    private void compareHelpLinks()
    {
    }

    public void run()
    {
        // get the filenames
        this.processNodes(this.getNodeNames());
    }

    /**
     * Constructor for UiHelpLinkTester
     **/
    public UiHelpLinkTester()
    {
        super();
    }

    public static void main(String[] args)
    {
        UiHelpLinkTester lTester = new UiHelpLinkTester();

        lTester.run();
    }
}
