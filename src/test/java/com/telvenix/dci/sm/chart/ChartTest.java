package com.telvenix.dci.sm.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchMTIEEvent;
import com.telvenix.dci.sm.chart.ssu2000charts.MTIEHistoricalParser;
import com.telvenix.dci.sm.chart.ssu2000charts.MTIEModel;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The SSU2000 chart frame asks the router for MTIE data, and the reply becomes chart series beside
 * the standard masks read from StandardMTIEMasks.dat in the working folder.
 */
public class ChartTest {

	private SSU2000SyncraftChartFrame frame;
	private final List<IObserver> observers = new ArrayList<IObserver>();
	private IMessageEnvelope mailed;
	public LinkedList reply;

	@After
	public void tearDown() {
		if (frame != null) {
			frame.destroyFrame();
		}
		ComponentBus.resetBus();
	}

	public void callbackForFetchMTIEEvent(LinkedList theData) {
		reply = theData;
	}

	@Test
	public void mtieReplyBecomesSeriesBesideStandardMask() {
		final IUIRouter router = (IUIRouter) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IUIRouter.class }, (p, m, a) -> {
					if (m.getName().equals("addObserver")) {
						observers.add((IObserver) a[0]);
					} else if (m.getName().equals("mailEnvelope")) {
						mailed = (IMessageEnvelope) a[0];
					}
					return null;
				});
		IInterfaceManager manager = (IInterfaceManager) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class[] { IInterfaceManager.class },
				(p, m, a) -> m.getName().equals("getRouter") ? router : null);
		frame = new SSU2000SyncraftChartFrame(manager);

		FetchMTIEEvent fetch = new FetchMTIEEvent(this);
		fetch.setAID("S1A");
		fetch.setClock("CLK-A");
		ComponentBus.getBus().notify(fetch);
		assertEquals("QueryMTIE", mailed.getAddress());
		assertEquals("CLK-A", mailed.getStringMessage("QueryMTIEMessage").getString("Clock"));

		MessageEnvelope answer = new MessageEnvelope(mailed.getReturnAddress());
		StringMessage data = new StringMessage("MTIEDataMessage");
		data.setStringArray("Data", new String[] { "S1A:05-01,10-00-00,MTIE,PRS,1,17",
				"S1A:05-01,10-00-00,MTIE,PRS,10,32", null });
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
		assertEquals(7, model.getLabelsData().get("G.811 PRC").getXSeries().get(0).length);
		assertEquals(5, model.getLabelsData().get("S1A:PRS:CL2").getYSeries().get(0).length);
	}

	@Test
	public void historicalParserMakesOneSeriesPerRangeWithValues() {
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
}
