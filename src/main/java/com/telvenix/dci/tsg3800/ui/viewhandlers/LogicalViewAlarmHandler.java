/*
 * Drives one alarm indicator of a logical view from bus events, after initialize has stored the
 * indicator, its AID and its sub AID. An initial configuration event for the AID shows the
 * indicator with the configured enabled state and highest alarm, or marks it removed when no
 * initial config exists. Alarm events then update the shown alarm, looked up by sub AID when one
 * is set and by AID otherwise. Module disable and enable events for the AID toggle the enabled
 * state.
 */
package com.telvenix.dci.tsg3800.ui.viewhandlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewAlarm;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.tsg3800.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.tsg3800.ui.events.LogicalViewAlarmBusEvent;
import com.telvenix.dci.tsg3800.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.tsg3800.ui.wrappers.IInitialConfigWrapper;

/**
 *  Keeps a logical view alarm indicator in step with the initial configuration
 *  and alarm events of its AID (or sub AID).
 *
 */
public class LogicalViewAlarmHandler implements INavigationHandler, IComponent {

    private INodeProxy observer;
    private LogicalViewAlarm alarmObject;
    private String aid;
    private String subaid;

    protected IMessageEnvelope previousEnvelope = null;
    /**
     * Last alarm applied from an alarm event. setupAlarm changes the shown alarm but does not
     * update this field.
     */
    protected String previousAlarm = null;

    public LogicalViewAlarmHandler() {
    }

    public void initialize(INodeProxy observer, ILogicalViewObject object) {
        this.observer = observer;
        this.alarmObject = (LogicalViewAlarm)object;
        this.aid = alarmObject.getAID();
        this.subaid = alarmObject.getSubAID();
    }

    public void notifyOfLogicalViewInitialBusEvent(IBusEvent event) {
        LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
        IMessageEnvelope envelope = initialEvent.getCurrentMessage();

        // Only react to a message that has not been handled yet
        if (envelope != previousEnvelope) {
            // The initial configuration is looked up by AID only, even when a sub AID is set.
            IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(aid);
            if (isValidWrapper(lConfigWrapper)) {
                if (lConfigWrapper instanceof IInitialConfigWrapper) {
                    setupAlarm((IInitialConfigWrapper)lConfigWrapper);
                } else {
                    removeAlarm();
                }
            } else {
                removeAlarm();
            }

            previousEnvelope = envelope;
        }
    }

    public void notifyOfLogicalViewAlarmBusEvent(IBusEvent event) {
        LogicalViewAlarmBusEvent alarmEvent = (LogicalViewAlarmBusEvent)event;
        String alarmAID;
        // The sub AID takes precedence over the AID whenever it is set.
        if (subaid != null) {
            alarmAID = subaid;
        } else {
            alarmAID = aid;
        }
        String alarm = alarmEvent.getAlarmByAID(alarmAID);
        // A null alarm means the event has nothing for this indicator, so the indicator is left
        // unchanged. The check against previousAlarm is by reference, so only the identical string
        // object is skipped.
        if (alarm != previousAlarm && alarm != null) {
            alarmObject.changeAlarm(alarm);
            previousAlarm = alarm;
        }
    }

    private void setupAlarm(IInitialConfigWrapper wrapper) {
        alarmObject.setRemoved(false);
        // Enabled only when the status is exactly "OK". The alarm shown is the configuration's
        // highest alarm.
        alarmObject.setEnabled(wrapper.getStatus().equals("OK"));
        alarmObject.changeAlarm(wrapper.getHighestAlarm());
    }

    private void removeAlarm() {
        alarmObject.setRemoved(true);
    }

    private boolean isValidWrapper(IMessageWrapper wrapper) {
        if (wrapper != null && !(wrapper instanceof NullMessageWrapper)) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Matched against the AID, not the sub AID. Only the enabled state changes; the shown alarm is
     * kept.
     */
    public void notifyOfDisableModuleBusEvent(IBusEvent event) {
        DisableModuleBusEvent command = (DisableModuleBusEvent)event;
        if (command.getAddress().equals(aid)) {
            alarmObject.setEnabled(false);
        }
    }

    public void notifyOfEnableModuleBusEvent(IBusEvent event) {
        DisableModuleBusEvent command = (DisableModuleBusEvent)event;
        if (command.getAddress().equals(aid)) {
            alarmObject.setEnabled(true);
        }
    }
}
