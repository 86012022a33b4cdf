package com.telvenix.dci.sm.chart.tsg3800charts.states;

/**
 * <p> Description: Defines the state for labels on/off </p> 
 */

public interface IState
{
    public void setNextState(IState state);
    
    /**
     * Makes the state given to setNextState current.
     */
    public void switchState();
    
    public void execute();
}
