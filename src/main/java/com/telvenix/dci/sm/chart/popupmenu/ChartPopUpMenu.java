/*
 * Builds the right-click menu for one chart and shows it where the mouse was pressed. The
 * constructor adds submenus and action items in a fixed top-to-bottom order, all built around the
 * same chart, with separators between the groups. The menu also acts as a MouseListener, so it
 * must be registered on a component before mousePressed can place it over that component. The
 * label action is kept in a field so other code can reach the same instance through
 * getLabelAction.
 */
package com.telvenix.dci.sm.chart.popupmenu;

import com.telvenix.dci.sm.chart.ChartFrame;
import com.telvenix.dci.sm.chart.ChartHelp;
import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

public class ChartPopUpMenu extends JPopupMenu implements MouseListener, IComponent {
	
	private IChart chart;
	private IComponentBus bus;
	private ChartFrame frame;
	private LabelSelectAction labelAction;

	public ChartPopUpMenu(IChart theChart) {
		chart = theChart;

        add(new GridLineMenu(chart));
        setPopupMenuItem(new ColorSelectAction(chart));
        add(new JSeparator());
        add(new SizerMenu(chart));
        labelAction = new LabelSelectAction(chart);
        // Stored before it is added so that getLabelAction returns the very instance behind this
        // menu item, whose name flips on each use.
        setPopupMenuItem(labelAction);
        add(new JSeparator());
        setPopupMenuItem(new PrintAction(chart, bus));
        add(new SaveAsMenu(chart));
        add(new JSeparator());
        add(new MaskMenu());
        add(new JSeparator());
        
        JMenuItem helpItem= new JMenuItem("Help");
        helpItem.addActionListener(ChartHelp.getHelpListener());
        add(helpItem);
	}

	private void setPopupMenuItem(Action anAction) {
		add(new JMenuItem(anAction));
	}

	public void mousePressed(MouseEvent e) {
		// Fires only when the modifier bits equal exactly the right-button or middle-button mask,
		// so a press with another key or button also held shows no menu.
		if (e.getModifiers() == MouseEvent.BUTTON3_MASK || e.getModifiers() == MouseEvent.BUTTON2_MASK) {
			doPopup(e);
		}
	}

	private void doPopup(MouseEvent e) {
		// The coordinates are relative to the pressed component, which show takes as the invoker.
		show(e.getComponent(), e.getX(), e.getY());
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public final LabelSelectAction getLabelAction() {
		return labelAction;
	}

}
