package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Holds one chart command per device type. chartToExecute is whichever command the most recent
 * open-connection event created.
 */
public class ChartAction extends AbstractAction implements IComponent {

	IInterfaceManager manager;
	MenuCommand chartToExecute;
	ShowSSU2000ChartCommand chartSSUCmd = null;
	ShowTSG3800ChartCommand chartTSGCmd = null;
	ShowTh5500ChartCommand chartTHCmd = null;
	ShowTPChartCommand chartTPCmd = null;
	ShowTSChartCommand chartTSCmd = null;
	ShowTS3x5xChartCommand chartTS3x5xCmd = null;

	public ChartAction(IInterfaceManager aManager) {
		super("Performance Charting");
		manager = aManager;
		// Registers on the bus so the notify methods below receive events. The action stays
		// disabled until an open-connection event enables it.
		manager.getBus().plug(this);
		setEnabled(false);
	}

	/**
	 * If any chart frame still exists, the first one found in this fixed order is brought to front
	 * and no new chart is opened. Otherwise the latest command runs.
	 */
	public void actionPerformed(ActionEvent e) {

		if ((chartSSUCmd !=null) && (chartSSUCmd.getFrame() != null) &&(chartSSUCmd.getFrame().isFrameExist())) {
			chartSSUCmd.getFrame().toFront();
		}else if ((chartTSGCmd !=null) && (chartTSGCmd.getFrame() != null) && (chartTSGCmd.getFrame().isFrameExist())) {
			chartTSGCmd.getFrame().toFront();
		}else if ((chartTHCmd !=null) && (chartTHCmd.getFrame() != null) &&(chartTHCmd.getFrame().isFrameExist())) {
			chartTHCmd.getFrame().toFront();
		}else if ((chartTPCmd !=null) && (chartTPCmd.getFrame() != null) &&(chartTPCmd.getFrame().isFrameExist())) {
			chartTPCmd.getFrame().toFront();
		}else if ((chartTSCmd !=null) && (chartTSCmd.getFrame() != null) &&(chartTSCmd.getFrame().isFrameExist())) {
			chartTSCmd.getFrame().toFront();
		}else if ((chartTS3x5xCmd !=null) && (chartTS3x5xCmd.getFrame() != null) &&(chartTS3x5xCmd.getFrame().isFrameExist())) {
			chartTS3x5xCmd.getFrame().toFront();
		}else{
			chartToExecute.execute();
		}
	}

	/**
	 * Acknowledge event allows the ChartAction to disable as well as destroy
	 * its chartframe
	 * 
	 * @param e
	 *            IBusEvent that is plugged in
	 */
	public void notifyOfClosedConnectionNotifyBusEvent(IBusEvent e) {
		// Every created frame is destroyed, whether or not it still exists, and its command is
		// dropped, so that a destroyed frame is not brought back by the next chart action.
		if ( (chartSSUCmd !=null) && (chartSSUCmd.getFrame() != null) ){
			chartSSUCmd.getFrame().destroyFrame();
			chartSSUCmd = null;
		}
		if ( (chartTSGCmd !=null) && (chartTSGCmd.getFrame() != null) ){
			chartTSGCmd.getFrame().destroyFrame();
			chartTSGCmd = null;
		}
		if ( (chartTHCmd !=null) && (chartTHCmd.getFrame() != null) ){
			chartTHCmd.getFrame().destroyFrame();
			chartTHCmd = null;
		}
		if ( (chartTPCmd !=null) && (chartTPCmd.getFrame() != null) ){
			chartTPCmd.getFrame().destroyFrame();
			chartTPCmd = null;
		}
		if ( (chartTSCmd !=null) && (chartTSCmd.getFrame() != null) ){
			chartTSCmd.getFrame().destroyFrame();
			chartTSCmd = null;
		}
		if ( (chartTS3x5xCmd !=null) && (chartTS3x5xCmd.getFrame() != null) ){
			chartTS3x5xCmd.getFrame().destroyFrame();
			chartTS3x5xCmd = null;
		}
		// The destroyed charts' parts are unplugged from the chart bus, as closing a chart window does.
		ComponentBus.resetBus();
		setEnabled(false);
	}


	/**
	 * Synchronize this Charting Action to receive an open Connection event and
	 * enable the tool.
	 * 
	 * @param e
	 *            IBusEvent that is plugged in
	 */
	public void notifyOfOpenSSU2000ConnectionBusEvent(IBusEvent e) {
		// Each open event replaces chartToExecute. The typed field keeps this command so later
		// clicks and close events can reach its frame.
		chartToExecute = new ShowSSU2000ChartCommand(manager);
		chartSSUCmd = (ShowSSU2000ChartCommand) chartToExecute;;
		setEnabled(true);
	}
	
	
	/**
	 * Synchronize this Charting Action to receive an open Connection event and
	 * enable the tool.
	 * 
	 * @param e
	 *            IBusEvent that is plugged in
	 */
	public void notifyOfOpenTSG3800ConnectionBusEvent(IBusEvent e) {
		chartToExecute = new ShowTSG3800ChartCommand(manager);
		chartTSGCmd = (ShowTSG3800ChartCommand) chartToExecute;;
		setEnabled(true);
	}
	
	/**
	 * Synchronize this Charting Action to receive an open Connection event and
	 * enable the tool.
	 * 
	 * @param e
	 *            IBusEvent that is plugged in
	 */
	public void notifyOfOpenTh5500connectionBusEvent(IBusEvent e) {
		chartToExecute = new ShowTh5500ChartCommand(manager);
		chartTHCmd = (ShowTh5500ChartCommand) chartToExecute;;
		setEnabled(true);
	}
	/**
	 * Synchronize this Charting Action to receive an open Connection event and
	 * enable the tool.
	 * 
	 * @param e
	 *            IBusEvent that is plugged in
	 */
	public void notifyOfOpenTPConnectionBusEvent(IBusEvent e) {
		chartToExecute = new ShowTPChartCommand(manager);
		chartTPCmd = (ShowTPChartCommand) chartToExecute;;
		setEnabled(true);
	}
	
	
	/**
	 * Synchronize this Charting Action to receive an open Connection event and
	 * enable the tool.
	 * 
	 * @param e
	 *            IBusEvent that is plugged in
	 */
	public void notifyOfOpenTSConnectionBusEvent(IBusEvent e) {
		chartToExecute = new ShowTSChartCommand(manager);
		chartTSCmd = (ShowTSChartCommand) chartToExecute;;
		setEnabled(true);
	}

	/**
	 * Synchronize this Charting Action to receive an open Connection event and
	 * enable the tool.
	 * 
	 * @param e
	 *            IBusEvent that is plugged in
	 */
	public void notifyOfOpenTS3x5xConnectionBusEvent(IBusEvent e) {
		chartToExecute = new ShowTS3x5xChartCommand(manager);
		chartTS3x5xCmd = (ShowTS3x5xChartCommand) chartToExecute;;
		setEnabled(true);
	}
}
