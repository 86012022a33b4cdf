/*
 * Shared Swing layout behind display and edit panels: an outer BorderLayout panel with a scroll
 * pane in the centre and a south strip holding the button bar. Inside the scroll view, a
 * north-docked expansion panel has west and north slots and a centred vertical Box where added
 * panels stack one under another. Callers add content, buttons and a border through the methods
 * here and embed getPanel. erase then destroyTrash clears content in two steps, and the panel
 * scrolls itself on wheel events.
 */
package com.telvenix.dci.sm.ui.renderers.messagepanels;

import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * <p>
 * Description: The base background panel that is used in every display and edit
 * panel.
 * </p>
 */

public class BackgroundPanel implements MouseWheelListener
{
    /**
     * Components removed by the last erase, kept until destroyTrash empties them.
     */
    private Component[] trash;
    /**
     * Vertical stack that receives every added panel and table; erase clears only this.
     */
    private Box contentContainer = new Box(BoxLayout.Y_AXIS);
	private static final Color BACK_COLOR = Color.white;
	private static final int MINIMUM_WIDTH = 250;
	

	private JPanel backPanel = WidgetFactory.createNormalPanel();
	private JPanel fillContainer = WidgetFactory.createNormalPanel();
	private JPanel expansionContainer = WidgetFactory.createNormalPanel();
	private JPanel northContainer = WidgetFactory.createNormalPanel();
	private JPanel southContainer = WidgetFactory.createNormalPanel();
	private JPanel westContainer = WidgetFactory.createNormalPanel();
	private JPanel buttonBar = WidgetFactory.createNormalPanel();
	private final JPanel layoutPanel = WidgetFactory.createNormalPanel();
	private JPanel buttonRefresh=new JPanel();

	private final LayoutManager layoutManagerRight = new FlowLayout(FlowLayout.RIGHT);

    private JScrollPane backScroll = new JScrollPane();

	/**
	 * Extra scroll-model units per wheel notch, added in mouseWheelMoved.
	 */
	private static final int VERT_WHEEL_UNIT_SCROLL = 50;
    
	/**
	 * Creates the background panel used by display and edit panels.
	 */
	public BackgroundPanel(IPanel aPanel) {
		this();
	}

	private BackgroundPanel() {
		// The scroll pane fills the centre so the content area scrolls, while the south button
		// strip stays fixed below it.
		backPanel.setLayout(new BorderLayout(0,0));
		
		backPanel.add(backScroll,BorderLayout.CENTER);
		backScroll.setViewportView(layoutPanel);
		backScroll.setBorder(BorderFactory.createEmptyBorder());
		backScroll.addMouseWheelListener(this);

		layoutPanel.setLayout(new BorderLayout(0,0));
		layoutPanel.setBorder(BorderFactory.createEmptyBorder());
		
		expansionContainer.setLayout(new BorderLayout(0,0));
		expansionContainer.add(westContainer, BorderLayout.WEST);
		expansionContainer.add(fillContainer, BorderLayout.CENTER);
		expansionContainer.add(northContainer, BorderLayout.NORTH);
		expansionContainer.setBorder(BorderFactory.createEmptyBorder());
		// Docking the expansion panel NORTH keeps content at its preferred height at the top of
		// the view instead of stretched.
		layoutPanel.add(expansionContainer, BorderLayout.NORTH);
		
		fillContainer.setBorder(BorderFactory.createEmptyBorder());
		fillContainer.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		// A centred zero-gap FlowLayout keeps the Box at its preferred size, centred horizontally.
		fillContainer.add(contentContainer);
		
		southContainer.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		southContainer.setBorder(BorderFactory.createEmptyBorder());

		buttonBar.setBorder(BorderFactory.createEmptyBorder());
		buttonBar.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

		backPanel.add(southContainer, BorderLayout.SOUTH);
		southContainer.add(buttonBar);		
	}

	public void erase() {
		trash = contentContainer.getComponents();
		contentContainer.removeAll();
	}

	/**
	 * Must follow erase; without it trash is null and destroy returns at once.
	 */
	public void destroyTrash() {
		destroy(trash);
		System.gc();
	}

	/**
	 * This method emulates the section of the BorderLayout which allows for
	 * setting any of the containers.
	 * 
	 * @param aComponent
	 *            JComponent
	 */
	public void setWestComponent(JComponent aComponent) {
		westContainer.add(aComponent);
	}

	/**
	 * This method emulates the section of the BorderLayout which allows for
	 * setting any of the containers.
	 * 
	 * @param aComponent
	 *            JComponent
	 */
	public void setNorthComponent(JComponent aComponent) {
		northContainer.add(aComponent);
	}

	/**
	 * This method emulates the section of the BorderLayout which allows for
	 * setting any of the containers.
	 * 
	 * @param aComponent
	 *            JComponent
	 */
	public void setSouthComponent(JComponent aComponent) {
		southContainer.add(aComponent);
	}

	public void add(IPanel aPanel) {
		add(aPanel.getPanel());
	}

	public void add(JPanel aPanel) {
		contentContainer.add(WidgetFactory.wrapWithSizePanel(aPanel));
	}

	protected void setTable(JPanel[] tableColumns) {
		WidgetFactory.setColumns(contentContainer, tableColumns);
	}

	public void destroy(Component[] currentComponentArray) {
		if (currentComponentArray == null) {
			return;
		}

		// Walk the components in reverse order, emptying each container
		// recursively and clearing its slot in the array.
		for (int i = currentComponentArray.length - 1; i >= 0; i--) {
			// Every JComponent is a Container, so in practice nearly all Swing entries are emptied
			// and nulled; other entries stay as they are.
			if (currentComponentArray[i] instanceof Container) {
				Container currentContainer = (Container) currentComponentArray[
						i];
				destroy(currentContainer.getComponents());
				currentContainer.removeAll();
				currentComponentArray[i] = null;
			}
		}
	}

	//adds buttons to button bar (frame buttons)
	public void addButton(JButton aButton) {
		buttonBar.add(aButton);
	}
	
    public void addRefreshButton(JButton aButton){
    	buttonRefresh.add(aButton);
    	// Re-adding the same refresh panel on later calls moves it to the end of southContainer
    	// rather than duplicating it, since a component has one parent.
    	southContainer.add(buttonRefresh);
    }

	public void createButtonBar() {
		// buttonBar is already added by the constructor, so this call moves it to the end of
		// southContainer.
		southContainer.add(buttonBar);
	}

	public void setButtonBarLayoutRight() {
		southContainer.setLayout(layoutManagerRight);
	}

	public void setBorder(Border aBorder) {
		backPanel.setBorder(aBorder);
	}

	public JPanel getPanel() {
		return backPanel;
	}

	public void redraw() {
		backPanel.revalidate();
		backPanel.repaint();
	}
	
	public void mouseWheelMoved(MouseWheelEvent e){
		// The cast holds for backScroll, the pane this listener is registered on in the
		// constructor.
		JScrollPane pane = (JScrollPane)e.getSource();
		if(e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL){
			int verticalValue = pane.getVerticalScrollBar().getModel().getValue();
			// The new value is the old value minus units to scroll plus rotation times 50: value
			// 100, rotation 1 and three units give 100 - 3 + 50 = 147.
			pane.getVerticalScrollBar().getModel().setValue(verticalValue - e.getUnitsToScroll() + (e.getWheelRotation()*VERT_WHEEL_UNIT_SCROLL));
		}
	}
	
}
