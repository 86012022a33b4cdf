/*
 * Popup menu for the chart desktop that also acts as its own mouse listener. It holds the mask
 * submenu, a separator and a Help item wired to the chart help listener, and shows itself where a
 * right or middle button is pressed.
 */
package com.telvenix.dci.sm.chart.popupmenu;

import com.telvenix.dci.sm.chart.ChartHelp;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

/**
 * Right-click menu of the chart desktop: the mask items and help, which need no chart.
 */
public class MainPopUpMenu extends JPopupMenu implements MouseListener {

	/**
	 * Items appear in the order added: masks, separator, Help.
	 */
	public MainPopUpMenu() {
		add(new MaskMenu());
		add(new JSeparator());

		JMenuItem helpItem = new JMenuItem("Help");
		helpItem.addActionListener(ChartHelp.getHelpListener());
		add(helpItem);
	}

	/**
	 * Opens on the same buttons as the chart menu.
	 */
	public void mousePressed(MouseEvent e) {
		// The modifiers must equal the mask exactly, so a press with Shift or Ctrl held as well
		// does not open the menu.
		if (e.getModifiers() == MouseEvent.BUTTON3_MASK || e.getModifiers() == MouseEvent.BUTTON2_MASK) {
			show(e.getComponent(), e.getX(), e.getY());
		}
	}

	/**
	 * The remaining MouseListener methods must be present but do nothing.
	 */
	public void mouseReleased(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}
}
