/*
 * Connects a chart window for a Syncraft device to the router-based messaging layer, offering
 * input-port, MTIE and TDEV queries and a current-time fill. Fetch events from the component bus
 * are stored as the single pending requestor. Each is turned into an envelope stamped with this
 * object's hash-code address and mailed through the router. update accepts replies carrying that
 * address and hands their data to the stored event. Every fetch disables the palette and sets a
 * wait cursor over the bus, and no reply branch here restores the cursor.
 */
package com.telvenix.dci.sm.chart;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.AbstractCallbackEvent;
import com.telvenix.dci.sm.chart.bus.events.FetchCurrentNETimeEvent;
import com.telvenix.dci.sm.chart.bus.events.FetchInputPortsEvent;
import com.telvenix.dci.sm.chart.bus.events.FetchMTIEEvent;
import com.telvenix.dci.sm.chart.bus.events.FetchTDEVEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.bus.events.SetCursorEvent;
import com.telvenix.dci.sm.chart.palette.Palette;
import com.telvenix.dci.sm.chart.tpcharts.palette.ChartCreatorControlPanel;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * Used to get current performance data for a Syncraft device.
 */
public class TPSyncraftChartFrame implements IObserver, IComponent {
	private IInterfaceManager manager = null;

	/**
	 * <CODE>IUIRouter</CODE>.
	 */
	private IUIRouter router;
	/**
	 * <CODE>ChartFrame</CODE>.
	 */
	private ChartFrame chartFrame;
	/**
	 * <CODE>String</CODE> chart frame address.
	 */
	private String address;
	/**
	 * <CODE>IComponentBus</CODE>.
	 */
	private IComponentBus bus;
	/**
	 * <CODE>AbstractCallbackEvent</CODE>.
	 */
	private AbstractCallbackEvent currentRequestorEvent;
	/**
	 * <CODE>boolean</CODE> Whether the chart frame is still open.
	 */
	private boolean isFrameExists = false;

	/**
	 * Creates a new <code>TPSyncraftChartFrame</code>, which acts as a
	 * listener for a <CODE>IInterfaceManager</CODE> and the event buses that
	 * have been created.
	 * 
	 * @param theManager
	 *            is a<CODE>IInterfaceManager</CODE>.
	 */
	public TPSyncraftChartFrame(IInterfaceManager theManager) {
		// Set before the object registers as an observer, because update compares every incoming
		// envelope against it and each request uses it as its return address.
		address = String.valueOf(this.hashCode());

		ChartHelp.setHelpName(ChartHelp.SSU2000_HELP);

		manager = theManager;
		router = manager.getRouter();
		router.addObserver(this);
		bus = ComponentBus.getBus();
		bus.plug(this);

		chartFrame = new ChartFrame();
		isFrameExists = true;
		new Palette(chartFrame, new ChartCreatorControlPanel());

		chartFrame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Fires only on a user close request, not when destroyFrame disposes the frame;
				// isFrameExist reports false afterwards.
				isFrameExists = false;
				ComponentBus.resetBus();
			}
		});
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void update(IMessageEnvelope aMessageEnvelope) {
		IStringMessage receivedMessage;

		// Branches are tried in order: input ports, QueryTPMTIEMessage, QueryTDEVMessage; the
		// reply names match the request message names. Anything else addressed here produces no
		// callback.
		if (aMessageEnvelope.getAddress().equals(address)) {
			if ((receivedMessage = aMessageEnvelope
					.getStringMessage("InputPortsMessage")) != null) {
				// Here the identifiers are read from the key "AID", not "Aids", and the callback
				// is the only step taken.
				String[] theAIDs = receivedMessage.getStringArray("AID");
				Object[] callback = { theAIDs };
				currentRequestorEvent.makeCallback(callback);
			} else if ((receivedMessage = aMessageEnvelope
					.getStringMessage("QueryTPMTIEMessage")) != null) {
				// The callback gets a list whose only element is the data array. Unlike the
				// SSU-2000 chart, no mask arrays follow it.
				LinkedList messages = new LinkedList();
				String[] theData = receivedMessage.getStringArray("Data");
				messages.add(theData);
				Object[] callback = { messages };
				currentRequestorEvent.makeCallback(callback);
			} else if ((receivedMessage = aMessageEnvelope
					.getStringMessage("QueryTDEVMessage")) != null) {
				String[] theData = receivedMessage.getStringArray("Data");
				Object[] callback = { theData };
				currentRequestorEvent.makeCallback(callback);
			}
		}
	}

	private void printStringArray(String[] toPrint) {
		for (int i = 0; i < toPrint.length; i++) {
		}
	}

	/**
	 * Notifies object that a <CODE>FetchCurrentNETimeEvent</CODE> occurred.
	 * 
	 * @param theEvent
	 *            <CODE>IBusEvent</CODE>.
	 */
	public void notifyOfFetchCurrentNETimeEvent(IBusEvent theEvent) {
		ComponentBus.getBus().notify(
				new PaletteControlEvent("disable",
						"Getting Performance Data..."));
		ComponentBus.getBus().notify(
				new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));

		// Fills the event in place, mails nothing and leaves currentRequestorEvent unchanged.
		// Splitting on dash, colon and space yields year, month, day, hour and minute, and the
		// year token is dropped. Fewer than five tokens makes nextToken throw.
		FetchCurrentNETimeEvent timeEvent = (FetchCurrentNETimeEvent) theEvent;
		String cTime = ApplicationMain.appTime.getFormattedTime();
		StringTokenizer cTimeTokens = new StringTokenizer(cTime, "-: ");

		cTimeTokens.nextToken(); //skip the year
		timeEvent.setMonth(cTimeTokens.nextToken());
		timeEvent.setDay(cTimeTokens.nextToken());
		timeEvent.setHour(cTimeTokens.nextToken());
		timeEvent.setMinute(cTimeTokens.nextToken());
	}

	/**
	 * Notifies object that a <CODE>FetchInputPortsEvent</CODE> occurred.
	 * 
	 * @param theEvent
	 *            <CODE>IBusEvent</CODE>.
	 */
	public void notifyOfFetchInputPortsEvent(IBusEvent theEvent) {
		ComponentBus.getBus().notify(
				new PaletteControlEvent("disable", "Getting Port Data..."));
		ComponentBus.getBus().notify(
				new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));

		FetchInputPortsEvent portEvent = (FetchInputPortsEvent) theEvent;
		// Stored so that the InputPortsMessage reply calls this event back. The cast requires the
		// fetch event to extend AbstractCallbackEvent.
		currentRequestorEvent = (AbstractCallbackEvent) theEvent;
		// Create message envelope for fetchInputPorts event
		MessageEnvelope anEnvelope = new MessageEnvelope("GetInputPorts");
		IStringMessage lMessage = new StringMessage("GetInputPortsMessage");
		// Only MTIE and TDEV set a Type entry; any other type string is mailed without one.
		if (portEvent.getType().equals("MTIE")) {
			lMessage.setString("Type", "MTIE");
		} else if (portEvent.getType().equals("TDEV")) {
			lMessage.setString("Type", "TDEV");
		}
		anEnvelope.addMessage(lMessage);
		anEnvelope.setReturnAddress(address);
		router.mailEnvelope(anEnvelope);
	}

	/**
	 * Notifies object that a <CODE>FetchMTIEEvent</CODE> occurred.
	 * 
	 * @param theEvent
	 *            <CODE>IBusEvent</CODE>.
	 */
	public void notifyOfFetchMTIEEvent(IBusEvent theEvent) {
		ComponentBus.getBus().notify(
				new PaletteControlEvent("disable",
						"Getting Performance Data..."));
		ComponentBus.getBus().notify(
				new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));

		currentRequestorEvent = (AbstractCallbackEvent) theEvent;

		FetchMTIEEvent data = (FetchMTIEEvent) theEvent;
		MessageEnvelope anEnvelope = new MessageEnvelope("QueryTPMTIE");
		IStringMessage lMessage = new StringMessage("QueryTPMTIEMessage");

		// Unlike the TDEV query, no Clock is sent. The range is four start and four end strings
		// with no year.
		lMessage.setString("AID", data.getAID());
		lMessage.setString("StartMonth", data.getStartMonth());
		lMessage.setString("StartDay", data.getStartDay());
		lMessage.setString("StartHour", data.getStartHour());
		lMessage.setString("StartMinute", data.getStartMinute());
		lMessage.setString("EndMonth", data.getEndMonth());
		lMessage.setString("EndDay", data.getEndDay());
		lMessage.setString("EndHour", data.getEndHour());
		lMessage.setString("EndMinute", data.getEndMinute());

		anEnvelope.addMessage(lMessage);
		anEnvelope.setReturnAddress(address);

		router.mailEnvelope(anEnvelope);
	}

	/**
	 * Notifies the <CODE>this</CODE> object that FetchTDEVEvent occurred.
	 * 
	 * @param theEvent
	 *            <CODE>IBusEvent</CODE>.
	 */
	public void notifyOfFetchTDEVEvent(IBusEvent theEvent) {
		ComponentBus.getBus().notify(
				new PaletteControlEvent("disable",
						"Getting Performance Data..."));
		ComponentBus.getBus().notify(
				new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));

		currentRequestorEvent = (AbstractCallbackEvent) theEvent;

		FetchTDEVEvent data = (FetchTDEVEvent) theEvent;
		MessageEnvelope anEnvelope = new MessageEnvelope("QueryTDEV");
		IStringMessage lMessage = new StringMessage("QueryTDEVMessage");

		// The reply returns as QueryTDEVMessage and update passes it on as a bare data array.
		lMessage.setString("AID", data.getAID());
		lMessage.setString("Clock", data.getClock());
		lMessage.setString("StartMonth", data.getStartMonth());
		lMessage.setString("StartDay", data.getStartDay());
		lMessage.setString("StartHour", data.getStartHour());
		lMessage.setString("StartMinute", data.getStartMinute());
		lMessage.setString("EndMonth", data.getEndMonth());
		lMessage.setString("EndDay", data.getEndDay());
		lMessage.setString("EndHour", data.getEndHour());
		lMessage.setString("EndMinute", data.getEndMinute());

		anEnvelope.addMessage(lMessage);
		anEnvelope.setReturnAddress(address);

		router.mailEnvelope(anEnvelope);
	}

	/**
	 * Disposes of the <CODE>ChartFrame</CODE>.
	 * 
	 */
	public void destroyFrame() {
		// isFrameExists stays true here, because dispose does not fire windowClosing.
		chartFrame.dispose();
	}

	/**
	 * Sets the window to the top-most window of the application.
	 * 
	 */
	public final void toFront() {
		// Unminimize the window if necessary.
		chartFrame.setState(Frame.NORMAL);

		chartFrame.setVisible(true);
	}

	/**
	 * Determines if the frame already exists. The frame does not exist if the
	 * user has interacted with close window button.
	 * 
	 */
	public final boolean isFrameExist() {
		return isFrameExists;
	}
}
