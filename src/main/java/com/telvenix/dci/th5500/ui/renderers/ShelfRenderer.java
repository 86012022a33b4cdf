/*
 * Shows a node's physical shelf view. Each draw builds a fresh titled back panel holding a scroll
 * pane over a reused layout panel, moves the manager's shared shelf panel into it set to the shelf
 * number parsed from the node name, and adds the result to the manager's whiteboard. The manager,
 * tree and shelf panel are fetched from the view's manager only on the first draw.
 * parseShelfNumber maps a node name to a shelf index, and mouseWheelMoved moves a scroll pane's
 * vertical scroll bar for each wheel event.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.HelpSystem;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.HelpAction;
import com.telvenix.dci.sm.ui.widgets.IWidgetTree;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.widgets.physicalviews.THShelfPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 *
 * Handles the display of the shelves for a node
 *
 */

public class ShelfRenderer implements ActionListener, IRenderer, MouseWheelListener
{
	private static final String MAIN_SHELF = "Main Shelf"; 

	private JPanel backPanel=WidgetFactory.createNormalPanel();
	private JScrollPane backScroll=new JScrollPane();
	private final JPanel layoutPanel=WidgetFactory.createNormalPanel();

	private IInterfaceManager manager=null;
	private INodeView currentNode=null;
	private THShelfPanel shelf=null;
	private IWidgetTree widgetTree=null;
	
	/**
	 * Set by initialize so the manager lookups run only on the first draw; later draws keep using
	 * that first manager, even for another view.
	 */
	private boolean isInitialized=false;

	/**
	 * Initialized the display
	 * @param aManager
	 */
	protected void initialize(IInterfaceManager aManager)
	{
		this.manager=aManager;
		this.widgetTree=manager.getTree();
		shelf=(THShelfPanel)manager.getShelfPanel();
		shelf.setActionListener(this);
		isInitialized=true;
	}
	/**
	 *
	 * Deals with the action being fired. However, it is not used
	 */

	public void actionPerformed(ActionEvent ae)
	{
	}

	/**
	 *
	 * Redraws the display with the new node
	 *
	 */

	public void draw(INodeView aNodeView)
	{
		currentNode=aNodeView;

		if (!isInitialized)
		{
			initialize(aNodeView.getManager());
		}

		HelpAction helpaction=new HelpAction(aNodeView);
		HelpSystem.enableHelpKey(backPanel, helpaction.getHelpID());

		/*
		 * Title the _backpanel
		 */

		String nodeName = currentNode.toString();

		int shelfNumber = parseShelfNumber(nodeName);

		backPanel=WidgetFactory.createBackPanel();
		backPanel.setBorder(WidgetFactory.createTitledBorder("Physical View: "+nodeName));
		backPanel.setLayout(new BorderLayout());
		backPanel.add(backScroll,BorderLayout.CENTER);
		
		backScroll.setViewportView(layoutPanel);
		backScroll.setBorder(BorderFactory.createEmptyBorder());

		// insert expansion container here...
		JPanel expansionContainer = WidgetFactory.createNormalPanel();
		expansionContainer.setLayout(new BorderLayout());
		layoutPanel.add(expansionContainer, BorderLayout.NORTH);
		
		// shelf always need this if statement
		if(shelfNumber >= 0)
		{
			shelf.setShelf(shelfNumber);
			// Adding the shared shelf panel to a new container takes it out of whatever Swing
			// container held it before.
			expansionContainer.add(shelf);
		}

		manager.getWhiteBoard().add(backPanel);

	}

	/**
	 *
	 * Retrieves the shelf number
	 * @param nodeName
	 * @return the shelf number
	 */

	public static int parseShelfNumber(String nodeName)
	{
		int lResult=0;
		String lCompare=nodeName;
		if (lCompare==null)
		{
			lCompare="";
		}
		// This is an exact, untrimmed match, while the main-shelf check below trims. Any other
		// name has its last character parsed as the index, so "Shelf 3" gives 3 and " Main Shelf "
		// gives 0. A null or empty name reaches substring(-1) and throws
		// StringIndexOutOfBoundsException, and a last character that is not a digit throws
		// NumberFormatException.
		if (lCompare.equals("Remote Shelf"))
		{
			return 5;
		}
		if (MAIN_SHELF.equals(lCompare.trim()))
		{
			lResult=0;
		}
		else
		{
			lResult=Integer.parseInt(lCompare.substring(lCompare.length() - 1));
		}
		return lResult;
	}
	
	private final static int VERT_WHEEL_UNIT_SCROLL = 50;
	public void mouseWheelMoved(MouseWheelEvent e)
	{
		JScrollPane pane = (JScrollPane)e.getSource();
		
		if(e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL)
		{
			int inc = VERT_WHEEL_UNIT_SCROLL; 
			int verticalValue = pane.getVerticalScrollBar().getModel().getValue();
			// The new value is the old one, minus the units to scroll, plus 50 per wheel notch:
			// from 100 with 3 units and rotation 1 it becomes 100 - 3 + 50 = 147.
			pane.getVerticalScrollBar().getModel().setValue(verticalValue - e.getUnitsToScroll() + e.getWheelRotation() * inc);
		}	
	}
}
