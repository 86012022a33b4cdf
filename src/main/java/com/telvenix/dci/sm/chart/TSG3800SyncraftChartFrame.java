/*
 * Opens a chart window with the tsg3800 palette and serves its data requests by turning bus events
 * into router messages. Each fetch handler disables the palette, shows a wait cursor, stores the
 * triggering event in currentRequestorEvent and mails a request envelope whose return address is
 * this object's address. Replies return through update, which matches the address, picks one of
 * six reply message names and passes the data to the stored event's makeCallback. Only one
 * requestor is held at a time, so a new fetch replaces one still awaiting its reply. Closing the
 * window clears the existence flag and resets the shared component bus.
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
import com.telvenix.dci.sm.chart.bus.events.FetchTSG3800FrequencyEvent;
import com.telvenix.dci.sm.chart.bus.events.FetchTSG3800HistoricalMTIEEvent;
import com.telvenix.dci.sm.chart.bus.events.FetchTSG3800PhaseEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.bus.events.SetCursorEvent;
import com.telvenix.dci.sm.chart.palette.Palette;
import com.telvenix.dci.sm.chart.tsg3800charts.palette.ChartCreatorControlPanel;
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
 * Registered with both the router, which delivers replies to update, and the component bus in the
 * constructor.
 */
public class TSG3800SyncraftChartFrame implements IObserver, IComponent {
    
    private IInterfaceManager manager = null;
    private IUIRouter         router;
    private ChartFrame        chartFrame;
    private String            address;
    private IComponentBus     bus;
    /**
     * Event of the latest fetch; every reply branch in update calls makeCallback on it, so a reply
     * can only be handled after a fetch handler has stored one here.
     */
    private AbstractCallbackEvent currentRequestorEvent;
    /**
     * True once the frame is built, false after the user closes the window; destroyFrame does not
     * change it.
     */
    private boolean isFrameExists = false;
   
    /**
     * Creates the chart frame and registers with the router and the component bus.
     */
    public TSG3800SyncraftChartFrame(IInterfaceManager theManager) {
        
        // The identity hash is this instance's address: it is set as the return address on every
        // request and compared in update, so envelopes for other observers are skipped.
        address = String.valueOf(hashCode());
        // The help name is set through a static call, so it is shared state, not a field of this
        // instance.
        ChartHelp.setHelpName(ChartHelp.TSG_HELP);
        
        manager = theManager;
        router = manager.getRouter();
        router.addObserver(this);
        
        bus = ComponentBus.getBus();
        bus.plug(this);
        
        this.chartFrame = new ChartFrame();
        this.isFrameExists = true;
        // The Palette is built around the frame and the tsg3800 control panel; no reference to it
        // is kept here.
        new Palette(this.chartFrame, new ChartCreatorControlPanel());
        this.chartFrame.addWindowListener(new WindowAdapter(){
            @Override
            public void windowClosing(WindowEvent e)
            {
                // On close the flag drops so isFrameExist reports false, and the shared bus is
                // reset; the frame is not disposed here, that is done by destroyFrame.
                TSG3800SyncraftChartFrame.this.isFrameExists = false;
                ComponentBus.resetBus();               
            }
        });
    }
    
    @Override
    public void update(IMessageEnvelope aMessageEnvelope)
    {
        // The if/else chain handles at most one message per envelope: the first name found, in
        // this order, wins.
        if (aMessageEnvelope.getAddress().equals(address))
        {
            IStringMessage receivedMessage;
            
            // Port list reply: the Aids array becomes the single callback argument.
            if ( (receivedMessage=aMessageEnvelope.getStringMessage("InputPortsMessage")) != null)
            {
                String[] theAIDs = receivedMessage.getStringArray("Aids");
                
                Object[] callback = new Object[1];
                callback[0] = theAIDs;
                currentRequestorEvent.makeCallback(callback);
            }else  if ( (receivedMessage=aMessageEnvelope.getStringMessage("MTIEDataMessage")) != null)
            {
                // MTIE data is wrapped in a one-element list, while every other data branch passes
                // the String array itself, so the requestor receives a LinkedList only here.
                LinkedList messages = new LinkedList();
                String[] theData = receivedMessage.getStringArray("Data");
                
                messages.add(theData);
                
                Object[] callback = new Object[1];
                callback[0] = messages;
                currentRequestorEvent.makeCallback(callback);
                
            }else if ( (receivedMessage=aMessageEnvelope.getStringMessage("TDEVDataMessage")) != null)
            {
                String[] theData = receivedMessage.getStringArray("Data");
                
                Object[] callback = new Object[1];
                callback[0] = theData;
                currentRequestorEvent.makeCallback(callback);
            
            }else if ( (receivedMessage=aMessageEnvelope.getStringMessage("PhaseDataMessage")) != null)
            {
                String[] theData = receivedMessage.getStringArray("Data");
                
                printStringArray(theData);
                
                Object[] callback = new Object[1];
                callback[0] = theData;
                currentRequestorEvent.makeCallback(callback);
                
            }else if ( (receivedMessage=aMessageEnvelope.getStringMessage("MTIEHistoryDataMessage")) != null)
            {
                // Historical MTIE data is passed as the plain array, unlike the MTIEDataMessage
                // branch above.
                String[] theData = receivedMessage.getStringArray("Data");
                
                Object[] callback = new Object[1];
                callback[0] = theData;
                currentRequestorEvent.makeCallback(callback);
                
            }else if ( (receivedMessage=aMessageEnvelope.getStringMessage("FreqDataMessage")) != null)
            {
                String[] theData = receivedMessage.getStringArray("Data");
                
                Object[] callback = new Object[1];
                callback[0] = theData;
                currentRequestorEvent.makeCallback(callback);
                
            }            

                
        }
    }
    
    private void printStringArray(String[] toPrint)
    {
    }
    
    
    
    /**
     * Fills the time event in place and mails nothing: the formatted application time is split on
     * '-', ':' and space, the first token is skipped and the next four become month, day, hour and
     * minute. A value shaped like year-month-day hour:minute:second gives six tokens, of which the
     * second to fifth are used; fewer than five tokens makes nextToken throw
     * NoSuchElementException.
     */
    public void notifyOfFetchCurrentNETimeEvent(IBusEvent theEvent)
    {
        ComponentBus.getBus().notify(new PaletteControlEvent("disable", "Getting Performance Data..."));
        ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));
        
        FetchCurrentNETimeEvent timeEvent= (FetchCurrentNETimeEvent)theEvent;
        String cTime = ApplicationMain.appTime.getFormattedTime();
        StringTokenizer cTimeTokens = new StringTokenizer(cTime, "-: ");
        cTimeTokens.nextToken();
        timeEvent.setMonth(cTimeTokens.nextToken());
        timeEvent.setDay(cTimeTokens.nextToken());
        timeEvent.setHour(cTimeTokens.nextToken());
        timeEvent.setMinute(cTimeTokens.nextToken());
    }
    
    public void notifyOfFetchInputPortsEvent(IBusEvent theEvent)
    {
        //send a message on the bus to lock the palette controls
        ComponentBus.getBus().notify(new PaletteControlEvent("disable", "Getting Port Data..."));
        ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));
                
        FetchInputPortsEvent portEvent= (FetchInputPortsEvent)theEvent;
        // Kept until update can hand the port list back to this event.
        currentRequestorEvent=(AbstractCallbackEvent)theEvent;
        //send the current event to a field in this obj until it can be returned to the current requestor
                
        MessageEnvelope anEnvelope = new MessageEnvelope("GetInputPorts");
        IStringMessage  lMessage = new StringMessage("GetInputPortsMessage");
        // Only MTIE, TDEV, Phase and Frequency are copied as the Type, matched case-sensitively;
        // any other type leaves the message without a Type string.
        if (portEvent.getType().equals("MTIE"))
        {
            lMessage.setString("Type", "MTIE");
        }else if (portEvent.getType().equals("TDEV"))
        {
            lMessage.setString("Type", "TDEV");
        }else if (portEvent.getType().equals("Phase"))
        {
            lMessage.setString("Type", "Phase");
        }else if (portEvent.getType().equals("Frequency"))
        {
            lMessage.setString("Type", "Frequency");
        }
        
        anEnvelope.addMessage(lMessage);
        anEnvelope.setReturnAddress(address);
        router.mailEnvelope(anEnvelope);
    }
    
    public void notifyOfFetchMTIEEvent(IBusEvent theEvent)
    {
        ComponentBus.getBus().notify(new PaletteControlEvent("disable", "Getting Performance Data..."));
        ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));
        // Stored before mailing so that the reply, whenever update sees it, goes to this event.
        currentRequestorEvent=(AbstractCallbackEvent)theEvent;
        
        FetchMTIEEvent data = (FetchMTIEEvent)theEvent;
        
        MessageEnvelope anEnvelope = new MessageEnvelope("QueryMTIE");
        IStringMessage  lMessage = new StringMessage("QueryMTIEMessage");
        
        // Unlike a request with only an AID, this one also carries the Clock value; the start and
        // end month, day, hour and minute are copied as strings with no range check here.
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
    
    public void notifyOfFetchTDEVEvent(IBusEvent theEvent)
    {
        ComponentBus.getBus().notify(new PaletteControlEvent("disable", "Getting Performance Data..."));
        ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));
        currentRequestorEvent=(AbstractCallbackEvent)theEvent;
        
        FetchTDEVEvent data = (FetchTDEVEvent)theEvent;
        
        MessageEnvelope anEnvelope = new MessageEnvelope("QueryTDEV");
        IStringMessage  lMessage = new StringMessage("QueryTDEVMessage");
        
        // Same fields as the MTIE request, including Clock, sent under the QueryTDEV envelope
        // name.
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
     * Phase requests carry an AID, a Count and a TimePeriod rather than start and end times; the
     * reply comes back as PhaseDataMessage.
     */
    public void notifyOfFetchTSG3800PhaseEvent(IBusEvent theEvent)
    {
        ComponentBus.getBus().notify(new PaletteControlEvent("disable", "Getting Performance Data..."));
        ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));
        currentRequestorEvent=(AbstractCallbackEvent)theEvent;
        
        FetchTSG3800PhaseEvent data = (FetchTSG3800PhaseEvent)theEvent;
        
        MessageEnvelope anEnvelope = new MessageEnvelope("QueryPhase");
        IStringMessage  lMessage = new StringMessage("QueryPhaseMessage");
        
        lMessage.setString("AID", data.getAID());
        lMessage.setString("Count", data.getCount());
        lMessage.setString("TimePeriod", data.getTimePeriod());
        
        anEnvelope.addMessage(lMessage);
        anEnvelope.setReturnAddress(address);
        router.mailEnvelope(anEnvelope);
    }    
    
    /**
     * Historical MTIE requests send Count and the getTemper value under the key TMPER; the reply
     * comes back as MTIEHistoryDataMessage and is passed on as a plain array.
     */
    public void notifyOfFetchTSG3800HistoricalMTIEEvent(IBusEvent theEvent)
    {
        ComponentBus.getBus().notify(new PaletteControlEvent("disable", "Getting Performance Data..."));
        ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));
        currentRequestorEvent=(AbstractCallbackEvent)theEvent;
        
        FetchTSG3800HistoricalMTIEEvent data = (FetchTSG3800HistoricalMTIEEvent)theEvent;
        
        MessageEnvelope anEnvelope = new MessageEnvelope("QueryMTIEHistory");
        IStringMessage  lMessage = new StringMessage("QueryMTIEHistoryMessage");
        
        lMessage.setString("AID", data.getAID());
        lMessage.setString("Count", data.getCount());
        lMessage.setString("TMPER", data.getTemper());
        
        anEnvelope.addMessage(lMessage);
        anEnvelope.setReturnAddress(address);
        router.mailEnvelope(anEnvelope);
    }  
    
    /**
     * Frequency requests use the same AID, Count and TMPER keys as the historical MTIE request,
     * under the QueryFreq envelope name; the reply comes back as FreqDataMessage.
     */
    public void notifyOfFetchTSG3800FrequencyEvent(IBusEvent theEvent)
    {
        ComponentBus.getBus().notify(new PaletteControlEvent("disable", "Getting Performance Data..."));
        ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)));
        currentRequestorEvent=(AbstractCallbackEvent)theEvent;
        
        FetchTSG3800FrequencyEvent data = (FetchTSG3800FrequencyEvent)theEvent;
        
        MessageEnvelope anEnvelope = new MessageEnvelope("QueryFreq");
        IStringMessage  lMessage = new StringMessage("QueryFreqMessage");
        
        lMessage.setString("AID", data.getAID());
        lMessage.setString("Count", data.getCount());
        lMessage.setString("TMPER", data.getTemper());
        
        anEnvelope.addMessage(lMessage);
        anEnvelope.setReturnAddress(address);
        router.mailEnvelope(anEnvelope);
    }
    
    public void destroyFrame()
    {
        // Disposes the window only; the flag, the router observer and the bus registration are
        // left as they are.
        this.chartFrame.dispose();
    }

    public final void toFront() {
          // Restores an iconified window to normal before showing it, so the window reappears
          // rather than staying minimised.
          this.chartFrame.setState(Frame.NORMAL);
          this.chartFrame.setVisible(true);
    }

    /**
     * Reports false only after the window-closing listener has run; it stays true after
     * destroyFrame.
     */
    public final boolean isFrameExist() {
        return this.isFrameExists;
    }
}
