/*
 * Keeps a two-state cycle, labels off and labels on, for one JCChart and advances it each time a
 * SwitchLabelStateEvent from that chart arrives over the component bus. The constructor links the
 * two inner states to each other, starts in the off state and plugs this object into the shared
 * bus. Both inner classes write the enclosing currentState field, so the current state does the
 * switching: it hands control to its successor and runs that successor's execute.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.states;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.SwitchLabelStateEvent;
import com.klg.jclass.chart.JCChart;

/**
 * <p> Description: Encapsulates the logic of turning the labels on/off. </p> 
 */

public class ChartLabelStates implements IComponent
{    
    /**
     * Shared by both inner states and always one of the two created in the constructor.
     */
    private IState currentState;

    private IComponentBus bus;
    
    private JCChart chart;
    
    public ChartLabelStates(JCChart theChart)
       {
           chart = theChart;
           bus = ComponentBus.getBus();
           
           LabelsOnState stateOn = new LabelsOnState();
           LabelsOffState stateOff = new LabelsOffState();
           
           // Each state points at the other, so switchState alternates off, on, off.
           stateOff.setNextState(stateOn);
           stateOn.setNextState(stateOff);
           
           currentState = stateOff; 
           
           bus.plug(this);
       }
    
    
    private class LabelsOnState implements IState
    {
        private IState nextState;
        
        public void setNextState(IState theNextState)
           {
              nextState = theNextState;
           }

        public void switchState()
           {
               currentState = nextState;
               currentState.execute();
           }

        public void execute()
           {
              
           }
    }
    
    private class LabelsOffState implements IState
    {
        private IState nextState;
        
        public void setNextState(IState theNextState)
           {
            nextState = theNextState;
           }

        public void switchState()
           {
               currentState = nextState;
               currentState.execute();
           }
        
        public void execute()
           {
       
           }
     
    }
    
    
    public void notifyOfSwitchLabelStateEvent(IBusEvent e)
       { 
           SwitchLabelStateEvent evt = (SwitchLabelStateEvent) e;
           // Identity check, so events raised for any other chart are ignored.
           if(evt.getSource() == chart)
           {
               currentState.switchState();
           }
       }
}
