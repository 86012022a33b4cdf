package com.telvenix.dci.sm.chart.bus;

/**
 * This interface identifies a component which can be plugged into the bus.
 *
 * Components must conform to a defined naming strategy for their notification methods
 * to allow the event bus to make subscription connections without parameters.
 *
 * This requirement allows registration of event interestedness by type at
 * the bus level.
 *
 * Registration and notification thus conform to the previous art technology
 * of subject-observer.
 *
 * @see com.telvenix.dci.sm.chart.bus.IComponentBus
 * @see com.telvenix.dci.sm.chart.bus.ComponentBus
 * @see com.telvenix.dci.sm.chart.bus.IBusEvent
 *
 */
public interface IComponent {
}
