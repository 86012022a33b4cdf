/*
 * Tests chart code of several device families, with the test class itself plugged into the chart
 * ComponentBus as an IComponent so its callback and notify methods record what the bus delivers.
 * manager() builds dynamic proxies for the interface manager and UI router that keep the observers
 * and the last mailed envelope, so a test can play the router's reply back through those
 * observers. After each test the static chart bus is reset and any SSU2000 frame destroyed, so
 * plugged components do not leak into later tests. Several tests wait on framesOnEventThread,
 * filled by add-frame events on whichever thread posts them.
 */
package com.telvenix.dci.sm.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.events.FetchMTIEEvent;
import com.telvenix.dci.sm.chart.bus.events.FileWriteMaskEvent;
import com.telvenix.dci.sm.chart.file.FileController;
import com.telvenix.dci.sm.chart.ssu2000charts.MTIEHistoricalParser;
import com.telvenix.dci.sm.chart.ssu2000charts.MTIEModel;
import com.telvenix.dci.sm.chart.tscharts.commands.CreateMTIEChartCommand;
import com.telvenix.dci.sm.chart.tscharts.commands.CreateTDEVChartCommand;
import com.telvenix.dci.sm.chart.tsg3800charts.PhaseParser;
import com.telvenix.dci.sm.chart.tsg3800charts.TDEVModel;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.events.ClosedConnectionNotifyBusEvent;
import com.telvenix.dci.sm.ui.uicommands.ChartAction;
import com.telvenix.dci.sm.ui.widgets.IComponentBus;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The SSU2000 chart frame asks the router for MTIE data, and the reply becomes chart series beside
 * the standard masks read from StandardMTIEMasks.dat in the working folder.
 */
public class ChartTest implements IComponent {

	private SSU2000SyncraftChartFrame frame;
	private final List<IObserver> observers = new ArrayList<IObserver>();
	private IMessageEnvelope mailed;
	/**
	 * Set by callbackForFetchMTIEEvent with the parsed reply, as the raw list the bus callback
	 * supplies.
	 */
	public LinkedList reply;
	/**
	 * Each add-frame event puts whether it ran on the Swing event thread; tests poll it with a
	 * timeout so a missing frame fails instead of hanging.
	 */
	private final LinkedBlockingQueue<Boolean> framesOnEventThread = new LinkedBlockingQueue<Boolean>();
	/**
	 * Once any palette event arrives off the event thread this stays true; volatile because the
	 * bus may call from another thread.
	 */
	private volatile boolean paletteOffEventThread;

	@After
	public void tearDown() {
		if (frame != null) {
			frame.destroyFrame();
		}
		// The chart bus is static, so without the reset components plugged in one test would
		// receive events in the next.
		ComponentBus.resetBus();
	}

	public void callbackForFetchMTIEEvent(LinkedList theData) {
		reply = theData;
	}

	public void notifyOfAddFrameEvent(IBusEvent theEvent) {
		framesOnEventThread.add(SwingUtilities.isEventDispatchThread());
	}

	public void notifyOfPaletteControlEvent(IBusEvent theEvent) {
		paletteOffEventThread |= !SwingUtilities.isEventDispatchThread();
	}

	/**
	 * The router proxy adds each addObserver argument to observers and keeps only the last
	 * envelope passed to mailEnvelope; the manager proxy answers getRouter and getBus and returns
	 * null for every other method.
	 */
	private IInterfaceManager manager() {
		final IUIRouter router = (IUIRouter) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IUIRouter.class }, (p, m, a) -> {
					if (m.getName().equals("addObserver")) {
						observers.add((IObserver) a[0]);
					} else if (m.getName().equals("mailEnvelope")) {
						mailed = (IMessageEnvelope) a[0];
					}
					return null;
				});
		// A UI bus separate from the chart bus; the closed-connection event travels on this one.
		final IComponentBus uiBus = new com.telvenix.dci.sm.ui.widgets.ComponentBus();
		return (IInterfaceManager) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class[] { IInterfaceManager.class },
				(p, m, a) -> m.getName().equals("getRouter") ? router
						: m.getName().equals("getBus") ? uiBus : null);
	}

	/**
	 * Round trip: the fetch event makes the frame mail a QueryMTIE envelope, the test answers on
	 * its return address through the recorded observers, and the parsed reply reaches
	 * callbackForFetchMTIEEvent.
	 */
	@Test
	public void mtieReplyBecomesSeriesBesideStandardMask() {
		frame = new SSU2000SyncraftChartFrame(manager());

		FetchMTIEEvent fetch = new FetchMTIEEvent(this);
		fetch.setAID("S1A");
		fetch.setClock("CLK-A");
		ComponentBus.getBus().notify(fetch);
		assertEquals("QueryMTIE", mailed.getAddress());
		assertEquals("CLK-A", mailed.getStringMessage("QueryMTIEMessage").getString("Clock"));

		MessageEnvelope answer = new MessageEnvelope(mailed.getReturnAddress());
		StringMessage data = new StringMessage("MTIEDataMessage");
		// The two rows end with the points 1,17 and 10,32, which become the x and y of the S1A PRS
		// series.
		data.setStringArray("Data", new String[] { "S1A:05-01,10-00-00,MTIE,PRS,1,17",
				"S1A:05-01,10-00-00,MTIE,PRS,10,32", null });
		// Twenty fields, four levels by five times, all 100; they become mask series such as
		// S1A:PRS:CL2 with five points.
		for (String level : new String[] { "EL1", "CL1", "EL2", "CL2" }) {
			for (String t : new String[] { "T10", "T100", "T1K", "T10K", "T100K" }) {
				data.setString(level + t, "100");
			}
		}
		answer.addMessage(data);
		for (IObserver o : observers) {
			o.update(answer);
		}

		LinkedList<LinkedList<String[]>> neData = new LinkedList<LinkedList<String[]>>();
		neData.add(reply);
		MTIEModel model = new MTIEModel(neData);
		DataSeries series = model.getLabelsData().get("S1A PRS");
		assertArrayEquals(new double[] { 1, 10 }, series.getXSeries().get(0), 0);
		assertArrayEquals(new double[] { 17, 32 }, series.getYSeries().get(0), 0);
		// G.811 PRC is one of the standard masks read from the working folder and must have seven
		// points.
		assertEquals(7, model.getLabelsData().get("G.811 PRC").getXSeries().get(0).length);
		assertEquals(5, model.getLabelsData().get("S1A:PRS:CL2").getYSeries().get(0).length);
	}

	/**
	 * The MTIE and TDEV commands run on the test thread; each must still post an add-frame event
	 * that arrives on the Swing event thread, and no palette event may arrive off it.
	 */
	@Test
	public void timeSourceChartFramesAreBuiltOnTheEventThread() throws Exception {
		TSSyncraftChartFrame timeSource = new TSSyncraftChartFrame(manager());
		ComponentBus.getBus().plug(this);
		LinkedList<String[]> lines = new LinkedList<String[]>();
		lines.add(new String[] { "CLK-A:1,5,x", "CLK-A:4,7,x" });
		LinkedList<LinkedList<String[]>> mtie = new LinkedList<LinkedList<String[]>>();
		mtie.add(lines);
		new CreateMTIEChartCommand(mtie).execute();
		// poll gives null after 20 seconds, which fails the equality rather than blocking.
		assertEquals(Boolean.TRUE, framesOnEventThread.poll(20, TimeUnit.SECONDS));
		new CreateTDEVChartCommand(lines).execute();
		assertEquals(Boolean.TRUE, framesOnEventThread.poll(20, TimeUnit.SECONDS));
		assertFalse(paletteOffEventThread);
		timeSource.destroyFrame();
	}

	@Test
	public void closingTheConnectionUnplugsTheChartFromTheChartBus() {
		IInterfaceManager manager = manager();
		// ChartAction is built on the same manager before the frame, and the close event goes
		// through that manager's UI bus; a fetch on the chart bus afterwards must mail nothing,
		// showing the frame was unplugged.
		new ChartAction(manager);
		frame = new SSU2000SyncraftChartFrame(manager);
		manager.getBus().notify(new ClosedConnectionNotifyBusEvent());

		FetchMTIEEvent fetch = new FetchMTIEEvent(this);
		fetch.setAID("S1A");
		ComponentBus.getBus().notify(fetch);
		assertNull(mailed);
	}

	@Test
	public void historicalParserMakesOneSeriesPerRangeWithValues() {
		// Two rows of one AID and type, the first with eight values and the second with two: eight
		// labels come from the longer row, range one collects 5 and 15 across rows, range eight
		// only 12, and clocks of 10-00-00 and 10-15-00 give a 900 s gap.
		LinkedList result = new MTIEHistoricalParser().createMTIEHistoricalData(new String[] {
				"S1A:24-05-01,10-00-00,MTIE,PRS,5,6,7,8,9,10,11,12",
				"S1A:24-05-01,10-15-00,MTIE,PRS,15,16", null });
		List labels = (List) result.get(2);
		assertEquals(8, labels.size());
		assertEquals("S1A:PRS:0.05", labels.get(0));
		double[] firstRange = (double[]) ((List) result.get(1)).get(0);
		assertArrayEquals(new double[] { 5, 15 }, firstRange, 0);
		double[] times = (double[]) ((List) result.get(0)).get(0);
		assertEquals(900, times[1] - times[0], 0);
		assertEquals(1, ((double[]) ((List) result.get(1)).get(7)).length);
	}

	@Test
	public void tsg3800HistoricalParserKeepsTheSeriesOfEveryRow() {
		// Slot 2 holds each row's AID and slot 1 one series per row, so CLK-B keeps its own single
		// value 7.
		LinkedList result = new com.telvenix.dci.sm.chart.tsg3800charts.MTIEHistoricalParser()
				.createMTIEHistoricalData(new String[][] { { "CLK-A:24-05-01,10-00-00,MTIE,1S,5" },
						{ "CLK-B:24-05-01,10-00-00,MTIE,1S,7" } });
		assertArrayEquals(new String[] { "CLK-A", "CLK-B" }, (String[]) result.get(2));
		assertArrayEquals(new double[] { 7 }, ((double[][]) result.get(1))[1], 0);
	}

	@Test
	public void tsg3800ParsersTakeARowThatStartsWithTheAidThePreviousRowEndedOn() {
		// Both rows carry the same AID: the frequency parser keeps the second row as series 1 with
		// value 7, while the MTIE parser joins both into series 0 as 5 and 7.
		String[][] rows = { { "INP1-1:24-05-01,10-00-00,FREQ,1000,5,6" },
				{ "INP1-1:24-05-01,10-15-00,FREQ,1000,7,8" } };
		LinkedList freq = new com.telvenix.dci.sm.chart.tsg3800charts.FrequencyParser()
				.createFrequencyData(rows);
		assertArrayEquals(new double[] { 7 }, ((double[][]) freq.get(1))[1], 0);
		LinkedList mtie = new com.telvenix.dci.sm.chart.tsg3800charts.MTIEHistoricalParser()
				.createMTIEHistoricalData(rows);
		assertArrayEquals(new double[] { 5, 7 }, ((double[][]) mtie.get(1))[0], 0);
	}

	/**
	 * Two inputs are offered, every box ticked and Get Data pressed; one input answers with a row
	 * and the other with an empty array, and a frame must still be drawn on the event thread from
	 * the input that answered.
	 */
	@Test
	public void tsg3800FrequencyChartIsDrawnFromTheInputsThatAnswerWithData() throws Exception {
		ComponentBus.getBus().plug(this);
		com.telvenix.dci.sm.chart.tsg3800charts.chartdialog.FrequencyDialogPanel panel =
				new com.telvenix.dci.sm.chart.tsg3800charts.chartdialog.FrequencyDialogPanel();
		panel.initialize(new String[] { "INP1-1", "INP1-3" });
		press(panel);
		// Every 50 ms any showing dialog is disposed on the event thread so a modal message cannot
		// block the test; interrupting the thread stops it.
		Thread closer = new Thread(() -> {
			while (!Thread.interrupted()) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) SwingUtilities.invokeLater(w::dispose);
				}
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		closer.start();
		panel.callbackForFetchTSG3800FrequencyEvent(new String[] { "INP1-1:24-05-01,10-00-00,FREQ,1000,5,6" });
		panel.callbackForFetchTSG3800FrequencyEvent(new String[0]);
		Boolean drawn = framesOnEventThread.poll(20, TimeUnit.SECONDS);
		closer.interrupt();
		assertEquals(Boolean.TRUE, drawn);
	}

	/**
	 * The first getSelectedClocks call sees only SPAN-A; after SPAN-B is ticked the second call
	 * must report both, so the selection is read afresh at each call.
	 */
	@Test
	public void ts3x5xClocksFollowTheBoxesTickedAtEachCall() {
		com.telvenix.dci.sm.chart.ts3x5xcharts.chartdialog.AIDSelectPanel aids =
				new com.telvenix.dci.sm.chart.ts3x5xcharts.chartdialog.AIDSelectPanel(new String[] { "SPAN-A", "SPAN-B" });
		((AbstractButton) aids.getComponent(0)).setSelected(true);
		aids.getSelectedClocks();
		((AbstractButton) aids.getComponent(1)).setSelected(true);
		assertArrayEquals(new String[] { "SPAN-A", "SPAN-B" }, aids.getSelectedClocks());
	}

	/** Ticks every box, then presses Get Data. */
	private static void press(Container c) {
		// Walks the container tree depth first in component order, so the Get Data button is
		// clicked where it is met and boxes that come after it are ticked only after the click.
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && ((AbstractButton) k).getText().equals("Get Data"))
				((AbstractButton) k).doClick();
			else if (k instanceof AbstractButton)
				((AbstractButton) k).setSelected(true);
			else if (k instanceof Container)
				press((Container) k);
		}
	}

	/**
	 * Two TDEV rows give y values 0.5 and 1.25 and the series has a third point at 0; the second x
	 * is 0.3 and the begin clock joins date and time with a space.
	 */
	@Test
	public void tdevModelPutsLastFieldAtEachIntegrationTime() {
		LinkedList<String[]> neData = new LinkedList<String[]>();
		neData.add(new String[] { "GPS:24-05-01,10-00-00,TDEV,PRS,0.5",
				"GPS:24-05-01,10-00-00,TDEV,PRS,1.25", null });
		TDEVModel model = new TDEVModel(neData);
		DataSeries series = model.getLabelsData().get("GPS");
		assertArrayEquals(new double[] { 0.5, 1.25, 0 }, series.getYSeries().get(0), 0);
		assertEquals(0.3, series.getXSeries().get(0)[1], 0);
		assertEquals("24-05-01 10-00-00", model.getBeginClock());
	}

	@Test
	public void phaseParserSplitsAtGapsAndReadsBothClocks() {
		PhaseParser parser = new PhaseParser();
		LinkedList<String[]> neData = new LinkedList<String[]>();
		// The third row comes four minutes after the second, more than the 60 s interval, so it
		// starts a new segment; each row's value feeds CLK-A and its parenthesised value CLK-B,
		// giving two segments per clock, while the data table keeps all three CLK-B points.
		neData.add(new String[] { "GPS:24-05-01,10-00-00,PHA,60,1.5,(-2)",
				"GPS:24-05-01,10-01-00,PHA,60,2.5,(-3)", "GPS:24-05-01,10-05-00,PHA,60,4,(-5)" });
		parser.parseData(neData);
		assertArrayEquals(new String[] { "GPSCLK-A", "GPSCLK-A", "GPSCLK-B", "GPSCLK-B" },
				parser.getSeriesLabels());
		assertArrayEquals(new double[] { 1.5, 2.5 }, parser.getYSeries()[0], 0);
		assertArrayEquals(new double[] { -5 }, parser.getYSeries()[3], 0);
		assertEquals(60, parser.getXSeries()[0][1] - parser.getXSeries()[0][0], 0);
		assertEquals(3, parser.getDataTable().get("GPSCLK-B").getYSeries().get(0).length);
	}

	@Test
	public void maskEditWithNonNumericValueIsRefusedWithMessage() throws Exception {
		File masks = File.createTempFile("masks", ".dat");
		masks.deleteOnExit();
		// One mask record M with points 5,6 and 1,10; the save runs on its own thread because the
		// refusal shows a modal dialog that would block the test thread.
		Files.write(masks.toPath(), "NEW RECORD\nM\n5,6\n1,10\n".getBytes());
		new FileController();
		Thread save = new Thread(() -> ComponentBus.getBus().notify(
				new FileWriteMaskEvent(masks.getPath(), new String[] { "M", "5,abc", "1,10" })));
		save.start();
		String message = null;
		// Polls the windows up to 100 times at 50 ms, reads the dialog's message and disposes it,
		// which lets the save thread finish.
		for (int i = 0; i < 100 && message == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					message = (String) pane.getMessage();
					w.dispose();
				}
			}
		}
		save.join(5000);
		assertEquals("Invalid Mask Data. \nPlease enter numeric values.", message);
		// The refused edit must leave the old point 5,6 in the file.
		assertTrue(new String(Files.readAllBytes(masks.toPath())).contains("5,6"));
	}
}
