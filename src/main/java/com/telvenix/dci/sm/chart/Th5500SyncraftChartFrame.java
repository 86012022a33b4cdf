/*
 * Connects a chart window, and the components on its bus, to the message router, using MRTIE and
 * TDEV queries. Fetch events from the bus are stored as the single pending requester, the palette
 * is disabled, a wait cursor is shown, and an envelope is mailed with this object's hash-code
 * string as the return address. update matches replies against that address and, by message name,
 * passes the port list, a list wrapping the MRTIE data, or the bare TDEV data to the stored
 * event's callback. The current-time fetch fills its event directly from the application clock.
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
import com.telvenix.dci.sm.chart.bus.events.FetchMRTIEEvent;
import com.telvenix.dci.sm.chart.bus.events.FetchTDEVEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.bus.events.SetCursorEvent;
import com.telvenix.dci.sm.chart.palette.Palette;
import com.telvenix.dci.sm.chart.th5500charts.palette.ChartCreatorControlPanel;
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
 * The Th5500SyncraftChartFrame frame.
 *
 */
public class Th5500SyncraftChartFrame implements IObserver, IComponent {
    /**
     * Field to hold manager.
     */
    private IInterfaceManager manager = null;

    /**
     * Field to hold router.
     */
    private IUIRouter router;

    /**
     * Field to hold chart frame.
     */
    private ChartFrame chartFrame;

    /**
     * Field to hold address.
     */
    private String address;

    /**
     * Field to hold bus.
     */
    private IComponentBus bus;

    /**
     * Field to hold current request event.
     */
    private AbstractCallbackEvent currentRequestorEvent;

    /**
     * Field to hold status.
     */
    private boolean isFrameExists = false;

    /**
     * Constructor for chart frame.
     *
     * @param theManager the manager
     */
    public Th5500SyncraftChartFrame(IInterfaceManager theManager) {
        // The hash-code string is both the return address of outgoing envelopes and the filter
        // applied in update.
        address = String.valueOf(hashCode());
        ChartHelp.setHelpName(ChartHelp.SSU2000_HELP);

        manager = theManager;

        router = manager.getRouter();
        // Observer registration is what delivers reply envelopes to update.
        router.addObserver(this);

        bus = ComponentBus.getBus();
        // Registers this object with the shared component bus.
        bus.plug(this);
        chartFrame = new ChartFrame();
        // Stays true until the window-closing listener runs; destroyFrame does not clear it.
        isFrameExists = true;
        new Palette(chartFrame, new ChartCreatorControlPanel());
        chartFrame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                isFrameExists = false;
                // Resets the shared bus when the window closes, while the bus field still holds
                // the bus obtained earlier.
                ComponentBus.resetBus();
            }
        });
    }

    /**
     * Mail method for chart frame.
     *
     * @param aMessageEnvelope the envelope
     */
    public void update(IMessageEnvelope aMessageEnvelope) {
        // Only envelopes addressed to this object are handled. The first of the three message
        // names found decides the branch, and an envelope with none of them is ignored.
        if (aMessageEnvelope.getAddress().equals(address)) {
            IStringMessage receivedMessage=null;

            if ( (receivedMessage = aMessageEnvelope.getStringMessage("InputPortsMessage")) != null) {
                String[] theAIDs = receivedMessage.getStringArray("Aids");
                Object[] callback = { theAIDs };
                currentRequestorEvent.makeCallback(callback);
            } else if ( (receivedMessage = aMessageEnvelope.getStringMessage("QueryMRTIEMessage")) != null) {
                // MRTIE data goes out as a one-element list holding the Data array, while TDEV
                // data goes out as the bare array.
                LinkedList messages = new LinkedList();
                String[] theData = receivedMessage.getStringArray("Data");
                messages.add(theData);
                Object[] callback = { messages };
                currentRequestorEvent.makeCallback(callback);
            } else if ( (receivedMessage = aMessageEnvelope.getStringMessage("QueryTDEVMessage")) != null) {
                String[] theData = receivedMessage.getStringArray("Data");
                Object[] callback = { theData };
                currentRequestorEvent.makeCallback(callback);
            }
        }
    }

    private void printStringArray(String[] toPrint) {
        for (int x = 0; x < toPrint.length; x++) {
        }
    }

    /**
     * Fills the event synchronously from the application clock; no envelope is sent and the
     * pending requester is not touched.
     */
    public void notifyOfFetchCurrentNETimeEvent(IBusEvent theEvent) {
        ComponentBus.getBus().notify(new PaletteControlEvent("disable",
                "Getting Performance Data..."));
        ComponentBus.getBus()
                .notify(new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));
        FetchCurrentNETimeEvent timeEvent = (FetchCurrentNETimeEvent) theEvent;
        String cTime = ApplicationMain.appTime.getFormattedTime();
        // The string is split on hyphen, colon and space, and the first token, the year, is
        // skipped. For a year-month-day hour:minute shape, the next four tokens are month, day,
        // hour and minute. Fewer than five tokens throws NoSuchElementException.
        StringTokenizer cTimeTokens = new StringTokenizer(cTime, "-: ");
        cTimeTokens.nextToken(); // year
        timeEvent.setMonth(cTimeTokens.nextToken());
        timeEvent.setDay(cTimeTokens.nextToken());
        timeEvent.setHour(cTimeTokens.nextToken());
        timeEvent.setMinute(cTimeTokens.nextToken());
    }

    /**
     * Asks the router for the input ports that suit the requested chart type.
     */
    public void notifyOfFetchInputPortsEvent(IBusEvent theEvent) {
        ComponentBus.getBus().notify(new PaletteControlEvent("disable", "Getting Port Data..."));
        ComponentBus.getBus()
                .notify(new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));
        FetchInputPortsEvent portEvent = (FetchInputPortsEvent) theEvent;
        // The event is stored before mailing, so the reply's callback reaches it.
        currentRequestorEvent = (AbstractCallbackEvent) theEvent;

        // Create the envelope
        MessageEnvelope anEnvelope = new MessageEnvelope("GetInputPorts");

        // Create the message
        IStringMessage lMessage = new StringMessage("GetInputPortsMessage");
        // An event type of MTIE is sent as Type MRTIE and TDEV as TDEV; any other type sends no
        // Type string.
        if (portEvent.getType().equals("MTIE")) {
            lMessage.setString("Type", "MRTIE");
        } else if (portEvent.getType().equals("TDEV")) {
            lMessage.setString("Type", "TDEV");
        }

        anEnvelope.addMessage(lMessage);
        anEnvelope.setReturnAddress(address);
        router.mailEnvelope(anEnvelope);
    }

    /**
     * Sends an MRTIE query for one port over a start-to-end window and makes this event the
     * pending requester.
     */
    public void notifyOfFetchMRTIEEvent(IBusEvent theEvent) {
        ComponentBus.getBus().notify(new PaletteControlEvent("disable",
                "Getting Performance Data..."));
        ComponentBus.getBus()
                .notify(new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));
        // This overwrites any earlier pending requester, so only the latest request receives a
        // reply.
        currentRequestorEvent = (AbstractCallbackEvent) theEvent;
        FetchMRTIEEvent data = (FetchMRTIEEvent) theEvent;

        // Create the envelope
        MessageEnvelope anEnvelope = new MessageEnvelope("QueryMRTIE");

        // Create the message
        IStringMessage lMessage = new StringMessage("QueryMRTIEMessage");
        // Start and end times are sent as separate month, day, hour and minute strings; no year is
        // included.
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
     * Sends a TDEV query and makes this event the pending requester.
     */
    public void notifyOfFetchTDEVEvent(IBusEvent theEvent) {
        ComponentBus.getBus().notify(new PaletteControlEvent("disable",
                "Getting Performance Data..."));
        ComponentBus.getBus()
                .notify(new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));
        currentRequestorEvent = (AbstractCallbackEvent) theEvent;
        FetchTDEVEvent data = (FetchTDEVEvent) theEvent;

        // Create the envelope
        MessageEnvelope anEnvelope = new MessageEnvelope("QueryTDEV");

        // Create the message
        IStringMessage lMessage = new StringMessage("QueryTDEVMessage");
        lMessage.setString("AID", data.getAID());
        // Unlike the MRTIE query, the TDEV query also carries the event's Clock value.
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

    public void destroyFrame() {
        // Disposing leaves isFrameExists and the bus unchanged.
        chartFrame.dispose();
    }

    public final void toFront() {
        // NORMAL restores an iconified window before it is made visible.
        chartFrame.setState(Frame.NORMAL);
        chartFrame.setVisible(true);
    }

    public final boolean isFrameExist() {
        // Becomes false only once the window-closing listener has run.
        return isFrameExists;
    }
}
