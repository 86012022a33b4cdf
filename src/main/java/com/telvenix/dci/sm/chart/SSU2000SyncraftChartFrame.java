/*
 * Connects one chart window for SSU-2000 performance data to the router-based messaging layer.
 * Fetch events from the component bus become query envelopes. Each envelope is mailed through the
 * router with this object's hash-code address as its return address. The matching reply comes back
 * through update, which passes the decoded arrays to the event that asked. Only one requesting
 * event is kept at a time, so each fetch replaces the one before and every reply goes to whichever
 * fetch event was stored last. Before each query the palette is disabled and a wait cursor is set
 * over the bus; the input-ports reply is the only one this class follows by restoring the default
 * cursor.
 */
package com.telvenix.dci.sm.chart;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.AbstractCallbackEvent;
import com.telvenix.dci.sm.chart.bus.events.FetchCurrentNETimeEvent;
import com.telvenix.dci.sm.chart.bus.events.FetchHistoricalMTIEEvent;
import com.telvenix.dci.sm.chart.bus.events.FetchHistoricalTDEVEvent;
import com.telvenix.dci.sm.chart.bus.events.FetchInputPortsEvent;
import com.telvenix.dci.sm.chart.bus.events.FetchMTIEEvent;
import com.telvenix.dci.sm.chart.bus.events.FetchPhaseEvent;
import com.telvenix.dci.sm.chart.bus.events.FetchTDEVEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.bus.events.SetCursorEvent;
import com.telvenix.dci.sm.chart.palette.Palette;
import com.telvenix.dci.sm.chart.ssu2000charts.palette.ChartCreatorControlPanel;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.utility.TimeUtil;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * Used to present performance data for any SSU-2000 device.
 */
public class SSU2000SyncraftChartFrame implements IObserver, IComponent
{
    /**
     * Supplies the router in the constructor, and the clock read when a phase query has no end
     * time.
     */
    private IInterfaceManager manager = null;
    private IUIRouter router;
    private ChartFrame chartFrame;
    /**
     * Hash-code string set once in the constructor. It is stamped as the return address on every
     * outgoing envelope and is the value update compares against to drop envelopes meant for
     * others.
     */
    private String address;
    private IComponentBus bus;
    /**
     * Event from the most recent fetch that expects a reply; null until the first such fetch.
     * Every reply update recognises is handed to this event, whichever fetch caused it.
     */
    private AbstractCallbackEvent currentRequestorEvent;
    /**
     * True from frame creation until the user asks to close the window. destroyFrame does not
     * clear it, because dispose does not fire windowClosing.
     */
    private boolean isFrameExists = false;

    /**
    * Creates a new <code>chartFrame</code>, which acts as a listener for a
    * <CODE> IInterfaceManager</CODE> and the different event buses that have been created. 
    * 
    * @param theManager is a <CODE> IInterfaceManager</CODE>.
    */    
    public SSU2000SyncraftChartFrame(IInterfaceManager theManager)
    {
        // The address is set before the object registers as an observer, so update always has a
        // value to compare incoming envelopes against.
        address = String.valueOf(this.hashCode());
        ChartHelp.setHelpName(ChartHelp.SSU2000_HELP);
        manager = theManager;
        router = manager.getRouter();
        // Registration alone does not filter anything: update itself keeps only envelopes whose
        // address equals this object's address.
        router.addObserver(this);
        bus = ComponentBus.getBus();
        bus.plug(this);

        chartFrame = new ChartFrame();
        isFrameExists = true;
        // No reference to the Palette is kept here; it is only given the frame and the SSU-2000
        // control panel.
        new Palette(chartFrame, new ChartCreatorControlPanel());

        chartFrame.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                // Runs on a user close request, not when destroyFrame disposes the frame. From
                // then on isFrameExist reports false.
                isFrameExists = false;

                ComponentBus.resetBus();
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(IMessageEnvelope aMessageEnvelope)
    {
        IStringMessage receivedMessage;

        // Envelopes addressed elsewhere are ignored entirely. Otherwise message names are checked
        // in this order: input ports, MTIE, TDEV, phase, MTIE history, TDEV history. The first one
        // present picks the branch, and an envelope with none of them produces no callback.
        if (aMessageEnvelope.getAddress().equals(address))
        {
            //SSU2000
            if ((receivedMessage =
                aMessageEnvelope.getStringMessage("InputPortsMessage"))
                != null)
            {
                // Port identifiers arrive under the key "Aids" and are passed as a single array
                // argument. This is the only reply after which this class sets the cursor back to
                // default.
                String[] theAIDs = receivedMessage.getStringArray("Aids");
                Object[] callback = { theAIDs };
                currentRequestorEvent.makeCallback(callback);
                ComponentBus.getBus().notify(
                    new SetCursorEvent(
                        Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)));
            }
            else if ((receivedMessage =
                aMessageEnvelope.getStringMessage("MTIEDataMessage"))
                != null)
            {

                String[] theData = receivedMessage.getStringArray("Data");
                // Each mask holds five values at fixed indexes: T10, T100, T1K, T10K and T100K at
                // 0 to 4. For example, EL1Mask[2] is the EL1T1K value.
                String[] EL1Mask = new String[5];
                String[] EL2Mask = new String[5];
                String[] CL1Mask = new String[5];
                String[] CL2Mask = new String[5];

                EL1Mask[0] = receivedMessage.getString("EL1T10");
                EL1Mask[1] = receivedMessage.getString("EL1T100");
                EL1Mask[2] = receivedMessage.getString("EL1T1K");
                EL1Mask[3] = receivedMessage.getString("EL1T10K");
                EL1Mask[4] = receivedMessage.getString("EL1T100K");

                CL1Mask[0] = receivedMessage.getString("CL1T10");
                CL1Mask[1] = receivedMessage.getString("CL1T100");
                CL1Mask[2] = receivedMessage.getString("CL1T1K");
                CL1Mask[3] = receivedMessage.getString("CL1T10K");
                CL1Mask[4] = receivedMessage.getString("CL1T100K");

                EL2Mask[0] = receivedMessage.getString("EL2T10");
                EL2Mask[1] = receivedMessage.getString("EL2T100");
                EL2Mask[2] = receivedMessage.getString("EL2T1K");
                EL2Mask[3] = receivedMessage.getString("EL2T10K");
                EL2Mask[4] = receivedMessage.getString("EL2T100K");

                CL2Mask[0] = receivedMessage.getString("CL2T10");
                CL2Mask[1] = receivedMessage.getString("CL2T100");
                CL2Mask[2] = receivedMessage.getString("CL2T1K");
                CL2Mask[3] = receivedMessage.getString("CL2T10K");
                CL2Mask[4] = receivedMessage.getString("CL2T100K");
                
                // The list order is data, EL1, CL1, EL2, CL2, which differs from the order in
                // which the masks were filled. The callback receives this list as its only
                // argument and reads by position, so reordering the adds changes what it sees at
                // each index.
                LinkedList messages = new LinkedList();
                messages.add(theData);
                messages.add(EL1Mask);
                messages.add(CL1Mask);
                messages.add(EL2Mask);
                messages.add(CL2Mask);
                
                Object[] callback = { messages };
                currentRequestorEvent.makeCallback(callback);
            }
            else if ((receivedMessage =
                aMessageEnvelope.getStringMessage("TDEVDataMessage"))
                != null)
            {

                String[] theData = receivedMessage.getStringArray("Data");

                // A null or empty first data value disposes the chart frame, but the callback
                // below still runs with the same array. Reading index 0 needs the array to have at
                // least one element.
                if (theData[0] == null || theData[0].equals(""))
                {
                    destroyFrame();
                }

                Object[] callback = { theData };
                currentRequestorEvent.makeCallback(callback);
            }
            else if ((receivedMessage = aMessageEnvelope
                .getStringMessage("PhaseDataMessage")) != null)
            {
                String[] theData = receivedMessage.getStringArray("Data");
                printStringArray(theData);
                Object[] callback = { theData };
                currentRequestorEvent.makeCallback(callback);
            }

            else if ((receivedMessage = aMessageEnvelope
                .getStringMessage("MTIEHistoryDataMessage")) != null)
            {
                // History replies carry only the "Data" array, which is passed on unchanged as the
                // single callback argument.
                String[] theData = receivedMessage.getStringArray("Data");
                Object[] callback = { theData };
                currentRequestorEvent.makeCallback(callback);

            }

            else if ((receivedMessage = aMessageEnvelope
                .getStringMessage("TDEVHistoryDataMessage")) != null)
            {
                String[] theData = receivedMessage.getStringArray("Data");
                Object[] callback = { theData };
                currentRequestorEvent.makeCallback(callback);
            }
        }
    }

    private void printStringArray(String[] toPrint)
    {
        for (int i = 0; i < toPrint.length; i++) {}
    }

    /**
     *Notifies the <CODE>this</CODE> object that FetchCurrentNETimeEvent occurred.
     * 
     * @param theEvent <CODE>IBusEvent</CODE>.
     */
    public void notifyOfFetchCurrentNETimeEvent(IBusEvent theEvent)
    {
        // Unlike the other fetch handlers, this one mails no envelope and leaves
        // currentRequestorEvent as it is. It fills the event's fields in place from the
        // application time.
        ComponentBus.getBus().notify(
            new PaletteControlEvent("disable", "Getting Performance Data..."));
        ComponentBus.getBus().notify(
            new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));

        // theEvent must be a FetchCurrentNETimeEvent, otherwise the cast throws
        // ClassCastException.
        FetchCurrentNETimeEvent timeEvent = (FetchCurrentNETimeEvent) theEvent;
        String cTime = ApplicationMain.appTime.getFormattedTime();
        // Splitting on dash, colon and space turns a year-month-day hour:minute string into the
        // tokens year, month, day, hour, minute. The first token is discarded and the next four
        // are copied as strings. Fewer than five tokens makes nextToken throw
        // NoSuchElementException.
        StringTokenizer cTimeTokens = new StringTokenizer(cTime, "-: ");

        cTimeTokens.nextToken(); //skip the year
        timeEvent.setMonth(cTimeTokens.nextToken());
        timeEvent.setDay(cTimeTokens.nextToken());
        timeEvent.setHour(cTimeTokens.nextToken());
        timeEvent.setMinute(cTimeTokens.nextToken());
    }

    /**
     *Notifies the <CODE>this</CODE> object that FetchInputPortsEvent occurred.
     * 
     * @param theEvent <CODE>IBusEvent</CODE>.
     */
    public void notifyOfFetchInputPortsEvent(IBusEvent theEvent)
    {
        ComponentBus.getBus().notify(
            new PaletteControlEvent("disable", "Getting Port Data..."));
        ComponentBus.getBus().notify(
            new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));

        FetchInputPortsEvent portEvent = (FetchInputPortsEvent) theEvent;
        // Stored before mailing so that the InputPortsMessage reply handled in update calls back
        // this event. The cast requires the event to extend AbstractCallbackEvent.
        currentRequestorEvent = (AbstractCallbackEvent) theEvent;
        // Create message envelope for fetchInputPorts event
        MessageEnvelope anEnvelope = new MessageEnvelope("GetInputPorts");
        IStringMessage lMessage = new StringMessage("GetInputPortsMessage");
        // Only MTIE, TDEV and Phase set a Type entry; any other type string is mailed without one.
        if (portEvent.getType().equals("MTIE"))
        {
            lMessage.setString("Type", "MTIE");
        }
        else if (portEvent.getType().equals("TDEV"))
        {
            lMessage.setString("Type", "TDEV");
        }
        else if (portEvent.getType().equals("Phase"))
        {
            lMessage.setString("Type", "Phase");
        }
        anEnvelope.addMessage(lMessage);
        // update accepts only envelopes addressed to this value, so this return address is what
        // links the reply back to this object.
        anEnvelope.setReturnAddress(address);
        router.mailEnvelope(anEnvelope);
    }
    
    /**
    *Notifies the <CODE>this</CODE> object that FetchMTIEEvent occurred.
    *
    * @param theEvent <CODE>IBusEvent</CODE>.
    */
    public void notifyOfFetchMTIEEvent(IBusEvent theEvent)
    {
        ComponentBus.getBus().notify(
            new PaletteControlEvent("disable", "Getting Performance Data..."));
        ComponentBus.getBus().notify(
            new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));

        // The cast requires every fetch event handled this way to extend AbstractCallbackEvent, or
        // a ClassCastException is thrown before anything is mailed.
        currentRequestorEvent = (AbstractCallbackEvent) theEvent;

        FetchMTIEEvent data = (FetchMTIEEvent) theEvent;
        MessageEnvelope anEnvelope = new MessageEnvelope("QueryMTIE");
        IStringMessage lMessage = new StringMessage("QueryMTIEMessage");

        // The query carries the AID, the clock, and a start and end time, each split into month,
        // day, hour and minute strings; no year is sent.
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
    *Notifies the <CODE>this</CODE> object that FetchTDEVEvent occurred.
    *
    * @param theEvent <CODE>IBusEvent</CODE>.
    */
    public void notifyOfFetchTDEVEvent(IBusEvent theEvent)
    {
        ComponentBus.getBus().notify(
            new PaletteControlEvent("disable", "Getting Performance Data..."));
        ComponentBus.getBus().notify(
            new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));

        // Same fields as the MTIE query, with only the envelope and message names differing. The
        // reply is handled by the TDEVDataMessage branch of update.
        currentRequestorEvent = (AbstractCallbackEvent) theEvent;

        FetchTDEVEvent data = (FetchTDEVEvent) theEvent;
        MessageEnvelope anEnvelope = new MessageEnvelope("QueryTDEV");
        IStringMessage lMessage = new StringMessage("QueryTDEVMessage");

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
     *Notifies the <CODE>this</CODE> object that FetchPhaseEvent occurred.
     * 
     * @param theEvent <CODE>IBusEvent</CODE>.
     */
    public void notifyOfFetchPhaseEvent(IBusEvent theEvent)
    {
        ComponentBus.getBus().notify(
            new PaletteControlEvent("disable", "Getting Performance Data..."));
        ComponentBus.getBus().notify(
            new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));

        currentRequestorEvent = (AbstractCallbackEvent) theEvent;

        FetchPhaseEvent data = (FetchPhaseEvent) theEvent;
        MessageEnvelope anEnvelope = new MessageEnvelope("QueryPhase");
        IStringMessage lMessage = new StringMessage("QueryPhaseMessage");

        lMessage.setString("AID", data.getAID());
        lMessage.setString("Clock", data.getClock());
        lMessage.setString("TimePeriod", data.getTimePeriod());
        // Only the end month is tested. When it is set, all eight start and end fields are copied
        // from the event. Otherwise no start fields are sent, and the end is taken from the
        // manager's clock formatted by TimeUtil, with the year token dropped as for the
        // current-time event. TimePeriod is sent in both cases.
        if (data.getEndMonth() != null)
        {
            lMessage.setString("StartMonth", data.getStartMonth());
            lMessage.setString("StartDay", data.getStartDay());
            lMessage.setString("StartHour", data.getStartHour());
            lMessage.setString("StartMinute", data.getStartMinute());
            lMessage.setString("EndMonth", data.getEndMonth());
            lMessage.setString("EndDay", data.getEndDay());
            lMessage.setString("EndHour", data.getEndHour());
            lMessage.setString("EndMinute", data.getEndMinute());
        }
        else
        {
            String theTime = TimeUtil.formatTime(manager.getClock().getTime());
            StringTokenizer tokens = new StringTokenizer(theTime, "-: ");
            tokens.nextToken(); //skip the year
            lMessage.setString("EndMonth", tokens.nextToken());
            lMessage.setString("EndDay", tokens.nextToken());
            lMessage.setString("EndHour", tokens.nextToken());
            lMessage.setString("EndMinute", tokens.nextToken());
        }
        anEnvelope.addMessage(lMessage);
        anEnvelope.setReturnAddress(address);

        router.mailEnvelope(anEnvelope);
    }

    /**
     *Notifies the <CODE>this</CODE> object that FetchHistoricalMTIEEvent occurred.
     * 
     * @param theEvent <CODE>IBusEvent</CODE>.
     */
    public void notifyOfFetchHistoricalMTIEEvent(IBusEvent theEvent)

    {
        ComponentBus.getBus().notify(
            new PaletteControlEvent("disable", "Getting Performance Data..."));

        ComponentBus.getBus().notify(
            new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));

        currentRequestorEvent = (AbstractCallbackEvent) theEvent;

        FetchHistoricalMTIEEvent data = (FetchHistoricalMTIEEvent) theEvent;
        MessageEnvelope anEnvelope = new MessageEnvelope("QueryMTIEHistory");
        IStringMessage lMessage = new StringMessage("QueryMTIEHistoryMessage");

        // Historical queries send a Count in place of a time range; the reply arrives as
        // MTIEHistoryDataMessage.
        lMessage.setString("AID", data.getAID());
        lMessage.setString("Clock", data.getClock());
        lMessage.setString("Count", data.getCount());

        anEnvelope.addMessage(lMessage);
        anEnvelope.setReturnAddress(address);

        router.mailEnvelope(anEnvelope);
    }

    /**
     *Notifies the <CODE>this</CODE> object that FetchHistoricalTDEVEvent occurred.
     * 
     * @param theEvent <CODE>IBusEvent</CODE>.
     */

    public void notifyOfFetchHistoricalTDEVEvent(IBusEvent theEvent)
    {
        ComponentBus.getBus().notify(
            new PaletteControlEvent("disable", "Getting Performance Data..."));
        ComponentBus.getBus().notify(
            new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));

        currentRequestorEvent = (AbstractCallbackEvent) theEvent;

        FetchHistoricalTDEVEvent data = (FetchHistoricalTDEVEvent) theEvent;
        MessageEnvelope anEnvelope = new MessageEnvelope("QueryTDEVHistory");
        IStringMessage lMessage = new StringMessage("QueryTDEVHistoryMessage");

        lMessage.setString("AID", data.getAID());
        lMessage.setString("Clock", data.getClock());
        // Same fields as the MTIE history query; the reply arrives as TDEVHistoryDataMessage.
        lMessage.setString("Count", data.getCount());

        anEnvelope.addMessage(lMessage);
        anEnvelope.setReturnAddress(address);

        router.mailEnvelope(anEnvelope);
    }

    /**
    * Disposes of the <CODE>ChartFrame</CODE>.
    * 
    * 
    */
    public void destroyFrame()
    {
        // dispose does not fire windowClosing, so isFrameExists keeps its current value after this
        // call.
        chartFrame.dispose();
    }

    /**
    * Sets the window to the top-most window of the application.
    * 
    * 
    */
    public final void toFront()
    {
        // Unminimize the window if necessary.
        chartFrame.setState(Frame.NORMAL);

        chartFrame.setVisible(true);
    }

    /**
    * Determines if the frame already exists. The frame does not exist if the user has interacted with close window button.
    * 
    * 
    */
    public final boolean isFrameExist()
    {
        return isFrameExists;
    }

}
