package com.telvenix.dci.prr10.ui.viewhandlers;

import com.telvenix.dci.prr10.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.prr10.ui.events.LogicalViewAlarmBusEvent;
import com.telvenix.dci.prr10.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.prr10.ui.wrappers.IInitialConfigWrapper;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewAlarm;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Summarises outputs OTP-1 to OTP-14 into one alarm. It is shown while any of them has a config
 * reply and shows the most severe alarm among them.
 */
public class LogicalViewOutputMainAlarmHandler implements INavigationHandler, IComponent
{
    private INodeProxy observer;
    private LogicalViewAlarm alarmObject;
    private String aid;
    /**
     * Holds the AID strings of the configured outputs found in the latest message, each stored
     * once.
     */
    private Vector alarmMap;
    private IMessageEnvelope previousEnvelope = null;
    protected String previousAlarm = null;
    
    /**
     * Constructor.
     */
    public LogicalViewOutputMainAlarmHandler()
    {
        alarmMap = new Vector();
    }
    
    /**
     * Called to tell this navigation handler its ILogicalViewObject.
     * @param observer
     * @param object
     */
    public void initialize(INodeProxy observer, ILogicalViewObject object)
    {
        this.observer = observer;
        this.alarmObject = (LogicalViewAlarm)object;
        aid = alarmObject.getAID();
    }
    
    /**
     * Called to process a LogicalViewInitialBusEvent for the NodeProxy
     */
    public void notifyOfLogicalViewInitialBusEvent(IBusEvent event)
    {
        LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
        IMessageEnvelope envelope = initialEvent.getCurrentMessage();
        IMessageWrapper lConfigWrapper = null;
        if (envelope != previousEnvelope)
		{
			alarmMap.removeAllElements(); 
            // Fixed range OTP-1 through OTP-14 inclusive. No output outside it is ever consulted.
            for (int i=1; i<=14; i++)
            {
                lConfigWrapper =  initialEvent.getMessageByAID("OTP-" + i);
				// Null wrappers, NullMessageWrapper and other wrapper types are skipped, so
				// offline outputs do not count.
				if (isValidWrapper(lConfigWrapper))
				{
					if (lConfigWrapper instanceof IInitialConfigWrapper)
					{
						addAlarm((IInitialConfigWrapper)lConfigWrapper);
					}
				}
            }
			previousEnvelope = envelope;
		}
        //we have gathered all the alarms
        setupAlarm();
	}
    
      /**
        * Protected method use to assist derived classes in their processing.
        * @param wrapper is the configWrapper.
        */
       protected void addAlarm(IInitialConfigWrapper wrapper)
       {
			// Vector.contains uses equals, so an AID seen twice is still stored only once.
			if (!alarmMap.contains(wrapper.getAID()) )
			{
					alarmMap.addElement(wrapper.getAID());
			}
       }
    
    /**
     * Called to process a LogicalViewAlarmBusEvent for the NodeProxy
     */
    public void notifyOfLogicalViewAlarmBusEvent(IBusEvent event)
    {
        LogicalViewAlarmBusEvent alarmEvent = (LogicalViewAlarmBusEvent)event;
		// Starts at "OK", so an empty map yields "OK".
		String highestAlarm = "OK";
		String currentElement = "";
		//cycle trhough the map and determine highest alarm by calling
		//this method on each element on the map
		Enumeration e = alarmMap.elements();
		while (e.hasMoreElements() )
		{
			currentElement = (String)e.nextElement();
			// Folds over every stored AID. For example, "Minor", then "Critical", then "OK" ends
			// at "Critical".
			highestAlarm =  determineHighestAlarm(highestAlarm, alarmEvent.getAlarmByAID(currentElement));
		}
		//if we find an alarm and the alarm object is not null and not the same 
		//change the alarm on the map
		if (highestAlarm != previousAlarm && highestAlarm != null)
		{
		    alarmObject.changeAlarm(highestAlarm);
		    previousAlarm = highestAlarm;
		}
    }
    
    
    
    /**
     * Called to setup the alarm.  
     */
    private void setupAlarm()
    {
		if( (alarmMap.isEmpty()) )
		{
			removeAlarm();
		}
		else
		{
			alarmObject.setRemoved(false);
			alarmObject.setEnabled(true);
			// Each setup starts at "OK". The actual level is applied by the next alarm event.
			String highestAlarm = "OK";
			alarmObject.changeAlarm(highestAlarm);
			previousAlarm = highestAlarm;
		}
    }
    
    /**
     * Called to remove the alarm.  
     */
    private void removeAlarm()
    {
        alarmObject.setRemoved(true);
		// Removal also shrinks the preferred size to 1x1, so the hidden alarm takes almost no
		// layout space.
		alarmObject.setPreferredSize(new Dimension(1, 1));
    }
    
    private boolean isValidWrapper(IMessageWrapper wrapper)
    {
        if (wrapper == null || wrapper instanceof NullMessageWrapper)
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    
    /**
     * This method determines the highest alarm.
     */
    private String determineHighestAlarm (String alarm1, String alarm2 )
    {
        // Ranks Critical, then Major, then Minor, then everything else, ignoring case and
        // returning the fixed spelling. For example, ("minor", "MAJOR") gives "Major" and
        // ("Warning", "OK") gives "OK". A single null returns the other value unchanged, and two
        // nulls give "OK".
        if (alarm1 == null && alarm2 != null)
        {
            return alarm2;
        }
        else if(alarm1 != null && alarm2 == null)
        {
            return alarm1;
        }
        else if ( (alarm1 == null) && (alarm2 == null) )
        {
            return "OK";
        }
        else if (alarm1.equalsIgnoreCase("Critical") || alarm2.equalsIgnoreCase("Critical"))
        {
            return "Critical";
        }
        else if (alarm1.equalsIgnoreCase("Major") || alarm2.equalsIgnoreCase("Major"))
        {
            return "Major";
        }
        else if (alarm1.equalsIgnoreCase("Minor") || alarm2.equalsIgnoreCase("Minor"))
        {
            return "Minor";
        }
        else 
        {
            return "OK";
        } 
    }
    
    /**
     * Called to process a DisableModuleBusEvent for the NodeProxy.  Finds out if this
     * originated from or is targeted to this NodeProxy and if so, disables the AID.
     */
    public void notifyOfDisableModuleBusEvent(IBusEvent event)
    {
        DisableModuleBusEvent command = (DisableModuleBusEvent)event;
        // Compares against this object's own AID, not the OTP entries in the map.
        if (command.getAddress().equals(aid))
        {
            alarmObject.setEnabled(false);
        }
    }
    
    /**
     * Called to process an enable module event for the NodeProxy.  Finds out if this
     * originated from or is targeted to this NodeProxy and if so, enables the AID.
     */
    public void notifyOfEnableModuleBusEvent(IBusEvent event)
    {
        DisableModuleBusEvent command = (DisableModuleBusEvent)event;
        if (command.getAddress().equals(aid))
        {
            alarmObject.setEnabled(true);
        }
    }
}
