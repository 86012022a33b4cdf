/*
 * Modal dialog owned by the chart frame that shows one swappable component at a time. Plugging
 * into the bus routes show, hide and pack events to the notifyOf handlers. Showing swaps the
 * content, sets the title, packs and centres the dialog. Hiding, or closing the window, removes
 * the content and posts palette-enable and default-cursor events.
 */
package com.telvenix.dci.sm.chart.chartdialog;

import com.telvenix.dci.sm.chart.ChartFrame;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.bus.events.SetCursorEvent;
import com.telvenix.dci.sm.chart.bus.events.ShowDialogEvent;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;

public class ChartDialog extends JDialog implements IComponent {

	IComponentBus bus = ComponentBus.getBus();
	ChartFrame chartFrame;
	JComponent currentComponent;

	public ChartDialog(ChartFrame theFrame) {
		super(theFrame);
		chartFrame = theFrame;
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				cancelDialog();
			}
		});
		bus.plug(this);
		setModal(true);
	}

	public void setContentPanel(JComponent aComponent) {
		// Only one component stays in the content pane; the old one is removed first so repeated
		// shows do not stack.
		if (currentComponent != null) {
			getContentPane().remove(currentComponent);
		}
		currentComponent = aComponent;
		getContentPane().add(aComponent);
		super.pack();
	}
	
	/**
	 * Also reached from the window-close listener, so closing by the title bar restores the
	 * palette and cursor just as Cancel does.
	 */
	public void cancelDialog() {
		super.hide();
		if (currentComponent != null) {
			getContentPane().remove(currentComponent);
		}
		currentComponent = null;
		ComponentBus.getBus().notify(new PaletteControlEvent(PaletteControlEvent.ENABLE));
		ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)));
	}
	
	public void showDialog() {
		super.pack();
		// The position comes from the two sizes alone, not the frame's screen location; an 800x600
		// frame and a 200x100 dialog give (300, 250).
		int x = (chartFrame.getWidth() / 2) - (super.getWidth() / 2);
		int y = (chartFrame.getHeight()/ 2) - (super.getHeight() / 2);
		super.setLocation(new Point(x, y));
		super.setResizable(false);
		super.show();
	}
	
	public void notifyOfHideDialogEvent(IBusEvent theEvent) {
		cancelDialog();
	}

	public void notifyOfShowDialogEvent(IBusEvent theEvent) {
		ShowDialogEvent evt = (ShowDialogEvent)theEvent;
		setContentPanel(evt.getComponent());
		setTitle(evt.getTitle());
		showDialog();
	}
	
	public void notifyOfPackDialogEvent(IBusEvent theEvent) {
		super.pack();
	}
}
