/*
 * Drives the alarm indicator of one frequency generator side from bus events, treating the FG and
 * its clock as one unit. An initial configuration event reads the FG and clock configurations of
 * the side chosen by the AID. If both are present, the indicator shows the worse of their two
 * highest alarms and is enabled if either unit reports OK; if either is missing, the indicator is
 * removed and shrunk. Later alarm events replace the shown alarm directly, and module disable and
 * enable events addressed to the AID toggle its enabled state.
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

import java.awt.Dimension;

/**
 *  Alarm indicator for a frequency generator, combining the FG and clock
 *  configurations of the same side (A or B).
 *
 */
public class LogicalViewFGAlarmHandler implements INavigationHandler, IComponent {

    private INodeProxy observer;
    private LogicalViewAlarm alarmObject;
    private String aid;
    private String subaid;

    protected IMessageEnvelope previousEnvelope = null;
    protected String previousAlarm = null;

    public LogicalViewFGAlarmHandler() {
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
            IMessageWrapper lFGConfigWrapper;
            IMessageWrapper lClkConfigWrapper;
            // Only the exact AID "FGA" selects the A side. Every other AID reads the FGB and CLKB
            // entries.
            if (aid.equals("FGA")) {
                lFGConfigWrapper = initialEvent.getMessageByAID("FGA");
                lClkConfigWrapper = initialEvent.getMessageByAID("CLKA");
            } else {
                lFGConfigWrapper = initialEvent.getMessageByAID("FGB");
                lClkConfigWrapper = initialEvent.getMessageByAID("CLKB");
            }

            // Both entries must be present initial configurations. If either is missing or of
            // another type, the whole indicator is removed.
            if (isValidWrapper(lFGConfigWrapper) && isValidWrapper(lClkConfigWrapper)) {
                if (lFGConfigWrapper instanceof IInitialConfigWrapper && lClkConfigWrapper instanceof IInitialConfigWrapper) {
                    setupAlarm((IInitialConfigWrapper)lFGConfigWrapper,(IInitialConfigWrapper)lClkConfigWrapper);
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
        if (subaid != null) {
            alarmAID = subaid;
        } else {
            alarmAID = aid;
        }
        String alarm = alarmEvent.getAlarmByAID(alarmAID);
        // Alarm events bypass the FG and clock merge. The alarm for the sub AID, or for the AID
        // when no sub AID is set, is shown as is; a null alarm or the same string object as last
        // time changes nothing.
        if (alarm != previousAlarm && alarm != null) {
            alarmObject.changeAlarm(alarm);
            previousAlarm = alarm;
        }
    }

    private void setupAlarm(IInitialConfigWrapper fgWrapper,
            IInitialConfigWrapper clkWrapper) {

        alarmObject.setRemoved(false);
        // Enabled when at least one of the two units has status "OK".
        if (fgWrapper.getStatus().equals("OK") || clkWrapper.getStatus().equals("OK")) {
            alarmObject.setEnabled(true);
        } else {
            alarmObject.setEnabled(false);
        }

        String highestAlarm = determineHighestAlarm(fgWrapper.getHighestAlarm(),clkWrapper.getHighestAlarm());
        alarmObject.changeAlarm(highestAlarm);
    }

    private void removeAlarm() {
        alarmObject.setRemoved(true);
        // The 1 by 1 preferred size makes the removed indicator take almost no layout space.
        // setupAlarm does not restore the size.
        alarmObject.setPreferredSize(new Dimension(1,1));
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
     * Ranks Critical over Major over Minor, case-insensitively, and returns the canonical
     * spelling. For example, "minor" and "MAJOR" give "Major", while "Warning" with "OK" gives
     * "OK". A null on one side returns the other value unchanged, so "major" with null stays
     * "major". Two nulls give "OK".
     */
    private String determineHighestAlarm(String alarm1,String alarm2) {
        if (alarm1 == null && alarm2 != null) {
            return alarm2;
        } else if (alarm1 != null && alarm2 == null){
            return alarm1;
        } else if (alarm1 != null && alarm2 != null){
            if (alarm1.equalsIgnoreCase("Critical") || alarm2.equalsIgnoreCase("Critical")) {
                return "Critical";
            } else if (alarm1.equalsIgnoreCase("Major") || alarm2.equalsIgnoreCase("Major")) {
                return "Major";
            } else if (alarm1.equalsIgnoreCase("Minor") || alarm2.equalsIgnoreCase("Minor")) {
                return "Minor";
            } else {
                return "OK";
            }
        } else {
            return "OK";
        }
    }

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
