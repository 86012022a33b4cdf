/*
 * Builds a scrollable background panel that holds a grid of wrapped content panels centred near
 * the top, optional west and north components beside the grid, and a south bar holding buttons.
 * Callers fill the grid with add or setTable, place side components and buttons, then call redraw
 * and embed getPanel. Replacing content takes two steps: erase detaches the grid's children into a
 * holding array, and destroyTrash later empties every nested container in that array. Wheel events
 * on the scroll pane are handled here, so each notch moves the view by a fixed pixel step.
 */
package com.telvenix.dci.sm.ui.renderers.messagepanels;

import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

public class BackgroundPanel_Threshold  implements MouseWheelListener{

	private JPanel contentContainer = WidgetFactory.createNormalPanel();

	private static final Color BACK_COLOR = Color.white;
	private static final int MINIMUM_WIDTH = 250;

	/**
	 * Holds the components detached by the last erase until destroyTrash empties them; it stays
	 * null until the first erase, and destroy treats null as nothing to do.
	 */
	private Component[] trash;

	/**background panel is a basic background on which the rest of this
	 * panel lies*/
	private JPanel backPanel = WidgetFactory.createNormalPanel();
	/**This fills the middle and thus has the message panels in it*/
	private JPanel fillContainer = WidgetFactory.createNormalPanel();
	/**Allows the sizing not to deform*/
	private JPanel expansionContainer = WidgetFactory.createNormalPanel();
	private JPanel northContainer = WidgetFactory.createNormalPanel();
	private JPanel southContainer = WidgetFactory.createNormalPanel();
	private JPanel westContainer = WidgetFactory.createNormalPanel();
	private JPanel buttonBar = WidgetFactory.createNormalPanel();

	private final JPanel layoutPanel = WidgetFactory.createNormalPanel();
	private final LayoutManager layoutManagerRight = new FlowLayout(FlowLayout.RIGHT);
	private JScrollPane backScroll = new JScrollPane();
	/**
	 * Pixels added to the scroll value for each wheel notch, on top of the platform's unit count.
	 */
	private final static int VERT_WHEEL_UNIT_SCROLL = 50;
	
	public BackgroundPanel_Threshold(IPanel aPanel) {
		this();
	}


	private BackgroundPanel_Threshold() {

		// With three rows fixed, GridLayout derives the column count from the number of children,
		// so seven panels give three columns (ceil(7/3) = 3).
		contentContainer.setLayout(new GridLayout(3,2));

		backPanel.setLayout(new BorderLayout(0,0));
		backPanel.add(backScroll, BorderLayout.CENTER);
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
		// Placed in NORTH so the viewport does not stretch it vertically, which keeps it at its
		// preferred height.
		layoutPanel.add(expansionContainer, BorderLayout.NORTH);

		fillContainer.setBorder(BorderFactory.createEmptyBorder());
		// FlowLayout keeps contentContainer at its preferred size and centres it horizontally.
		fillContainer.setLayout(new FlowLayout(FlowLayout.CENTER,0,0));
		fillContainer.add(contentContainer);

		southContainer.setLayout(new FlowLayout(FlowLayout.CENTER,0,0));
		southContainer.setBorder(BorderFactory.createEmptyBorder());

		buttonBar.setBorder(BorderFactory.createEmptyBorder());
		buttonBar.setLayout(new FlowLayout(FlowLayout.CENTER,0,0));

		// The south bar sits outside the scroll pane, so the buttons stay visible while the
		// content scrolls.
		backPanel.add(southContainer, BorderLayout.SOUTH);
		southContainer.add(buttonBar);
	}


	/*---------------------------------------------------------------------*/
	/* Content Panel Creation Methods                                      */
	/*---------------------------------------------------------------------*/

	public void erase()
	{
		// A second erase before destroyTrash replaces the held array.
		trash = contentContainer.getComponents();
		contentContainer.removeAll();
	}

	public void destroyTrash()
	{
		// This has an effect only after erase, because until then trash is null.
		destroy(trash);
		System.gc();
	}


	public void setWestComponent( JComponent aComponent ) {
		westContainer.add(aComponent);
	}


	public void setNorthComponent( JComponent aComponent ) {
		northContainer.add(aComponent);
	}

	
	public void setSouthComponent(JComponent aComponent)
	{
		southContainer.add(aComponent);
	}

	/**adds the component wrapped in a size locker to the content panel*/
	public void add(IPanel aPanel) {
		add(aPanel.getPanel());
	}

	public void add(JPanel aPanel) {
		contentContainer.add(WidgetFactory.wrapWithSizePanel(aPanel));
	}

	
	protected void setTable(JPanel[] tableColumns )
	{
		WidgetFactory.setColumns( contentContainer, tableColumns );
	}


	/**
	 * Walks the array from the end and recurses into each container's children before calling
	 * removeAll on it and nulling its slot; entries that are not containers are left in place.
	 */
	public void destroy(Component[] currentComponentArray) {
		if (currentComponentArray == null) {
			return;
		}
		for (int i = currentComponentArray.length - 1; i >= 0; i--) {
			if ((currentComponentArray[i] instanceof Container) ) {
				Container currentContainer = (Container) currentComponentArray[i];
				// if it has any children destroy them first
				destroy(currentContainer.getComponents());
				currentContainer.removeAll();
				currentComponentArray[i] = null;
			}
		}
	}


	public void addButton(JButton aButton) {
		buttonBar.add(aButton);
	}


	/*---------------------------------------------------------------------*/
	/* Button Bar Creation Methods                                         */
	/*---------------------------------------------------------------------*/


	public void createButtonBar() {
		// The constructor already added the bar, so calling this moves it to the end of
		// southContainer, after any component given to setSouthComponent.
		southContainer.add(buttonBar);
	}

	/**Setting the alignment of the button bar to the right*/
	public void setButtonBarLayoutRight()
	{
		// The right-aligned FlowLayout uses the default 5-pixel gaps instead of the zero gaps set
		// in the constructor.
		southContainer.setLayout(layoutManagerRight);
	}


	/*---------------------------------------------------------------------*/
	/* Misc Background Manipulation Methods                                */
	/*---------------------------------------------------------------------*/

	public void setBorder(Border aBorder) {
		backPanel.setBorder(aBorder);
	}


	public JPanel getPanel() {
		return backPanel;
	}


	/*---------------------------------------------------------------------*/
	/* Misc Methods                                                        */
	/*---------------------------------------------------------------------*/


	public void redraw() {
		// Call this after changing children: revalidate lays the tree out again and repaint
		// redraws it.
		backPanel.revalidate();
		backPanel.repaint();
	}

    public void mouseWheelMoved(MouseWheelEvent e)
    {
        // The listener is registered only on backScroll, so the source is always that pane.
        JScrollPane pane = (JScrollPane)e.getSource();

        if (e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL)
        {
          int inc = VERT_WHEEL_UNIT_SCROLL;
          int verticalValue = pane.getVerticalScrollBar().getModel().getValue();
          // getUnitsToScroll already carries the rotation sign, so one notch down with a scroll
          // amount of 3 changes the value by -3 + 50 = 47, and the scroll bar model clamps the
          // result to its range.
          pane.getVerticalScrollBar().getModel().setValue(verticalValue - e.getUnitsToScroll() + (e.getWheelRotation() * inc));
        }
    }
}
