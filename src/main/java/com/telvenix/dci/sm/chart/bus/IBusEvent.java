package com.telvenix.dci.sm.chart.bus;

/**
 * This interface is the visible methods an event bus object can
 * receive and process.
 * 
 * Components registered with the bus will be notified called back
 * with the event's data to process.
 * 
 * <br/><br/>
 * This interface requires even names be unique within the system.
 *
 * This requirement allows registration of event interestedness by type at
 * the bus level.
 *
 * Registration and notification thus conform to the previous art technology
 * of subject-observer.
 *
 * @see com.telvenix.dci.sm.chart.bus.IComponentBus
 * @see com.telvenix.dci.sm.chart.bus.ComponentBus
 * @see com.telvenix.dci.sm.chart.bus.IComponent
 *
 */
public interface IBusEvent {
}
