/*
 * Checks how TDEVDialogPanel handles a TDEV reply that holds nothing. The reply callback runs on
 * the test thread while a closer thread watches for the modal alert and closes it, so the test
 * cannot block. Both tests build a Th5500SyncraftChartFrame over proxy managers whose router
 * returns null for every call. tearDown destroys that frame and resets the ComponentBus so neither
 * leaks into the next test. The first test checks the alert text and that NEData stays empty. The
 * second checks that two fetch-and-reply rounds on one panel each raise an alert.
 */
package com.telvenix.dci.sm.chart.th5500charts.chartdialog;

import static org.junit.Assert.assertEquals;

import com.telvenix.dci.sm.chart.Th5500SyncraftChartFrame;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.ui.IInterfaceManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Proxy;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * A TDEV reply that holds no data is refused with the dialog's own alert, and no chart is made.
 */
public class TDEVDialogPanelTest {

	/**
	 * The closer thread writes this and the test thread reads it after join, hence volatile; once
	 * it is set, the closer's polling loop also stops.
	 */
	private volatile Object shown;
	private Th5500SyncraftChartFrame frame;

	@After
	public void tearDown() {
		frame.destroyFrame();
		ComponentBus.resetBus();
	}

	@Test
	public void emptyReplyShowsNoDataAlert() throws Exception {
		// The frame answers the panel's request for the element's current time.
		IUIRouter router = (IUIRouter) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IUIRouter.class }, (p, m, a) -> null);
		frame = new Th5500SyncraftChartFrame((IInterfaceManager) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class[] { IInterfaceManager.class },
				(p, m, a) -> m.getName().equals("getRouter") ? router : null));
		final TDEVDialogPanel panel = new TDEVDialogPanel();
		// Set directly because this test calls the reply callback without going through fetchData.
		panel.numberToFetch = 1;
		Thread closer = new Thread(() -> {
			// At most 100 polls 50 ms apart, about 5 s, ending early once a message is captured;
			// if no dialog ever appears, shown stays null and the assertion fails instead of the
			// thread running on.
			for (int i = 0; i < 100 && shown == null; i++) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						// A JOptionPane dialog holds its option pane as the first child of the
						// content pane, and the cast relies on that layout.
						JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
						shown = pane.getMessage();
						// Setting the value on the event thread closes the modal dialog, which
						// lets callbackForFetchTDEVEvent return on the test thread.
						SwingUtilities.invokeLater(() -> pane.setValue(JOptionPane.OK_OPTION));
					}
				}
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		closer.start();
		// Blocks while the modal alert is open; the zero-length array is a reply with no data
		// lines.
		panel.callbackForFetchTDEVEvent(new String[0]);
		closer.join();
		assertEquals("No TDEV data available.", shown);
		assertEquals(0, panel.NEData.size());
	}
	@Test
	public void secondQueryFromTheSameDialogIsAnsweredToo() throws Exception {
		IUIRouter router = (IUIRouter) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IUIRouter.class }, (p, m, a) -> null);
		frame = new Th5500SyncraftChartFrame((IInterfaceManager) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class[] { IInterfaceManager.class },
				(p, m, a) -> m.getName().equals("getRouter") ? router : null));
		final TDEVDialogPanel panel = new TDEVDialogPanel();
		panel.initialize(new String[] { "A-1" });
		// Ticks the A-1 checkbox so that fetchData has an element to query.
		tick(panel);
		final int[] alerts = new int[1];
		Thread closer = new Thread(() -> {
			// At most 200 polls, about 10 s, ending once two alerts have been seen; disposing each
			// visible dialog counts it and also releases the blocked callback.
			for (int i = 0; i < 200 && alerts[0] < 2; i++) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						alerts[0]++;
						w.dispose();
					}
				}
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		closer.start();
		// Each round repeats the query and its empty reply, so an unanswered second query would
		// leave the count at 1.
		for (int round = 0; round < 2; round++) {
			panel.fetchData();
			panel.callbackForFetchTDEVEvent(new String[0]);
		}
		closer.join();
		assertEquals(2, alerts[0]);
	}

	/**
	 * Walks the component tree depth first and ticks every checkbox whose label ends in :A-1; the
	 * checkbox test comes first because a JCheckBox is itself a Container and would otherwise only
	 * be descended into.
	 */
	private static void tick(Container c) {
		for (Component k : c.getComponents()) {
			if (k instanceof JCheckBox && ((JCheckBox) k).getText().endsWith(":A-1"))
				((JCheckBox) k).setSelected(true);
			else if (k instanceof Container)
				tick((Container) k);
		}
	}
}
