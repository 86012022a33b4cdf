/*
 * Builds an edit panel for NTP time-of-day settings: preferred TOD source, weight, compensation,
 * TOD timeout and bypass. getConfigPanel turns the message's string values into combo selections
 * and bounded spinner models. When a number cannot be parsed, the panel falls back to an unbounded
 * spinner model. getModifiedMessage reads the widgets back and writes their text into the base
 * class's message, so initialize must run first.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class EditNtpTODConfigPanel extends AbstractEditPanel implements IEditPanel, ISSU2000 {

	private INtpOutputModuleConfigWrapper messageWrapper;
	private static final String TITLE = "NTP TOD Configuration";
	private static final String TOD_TITLE = "Preferred TOD";
	private static final String PRIOR_TITLE = "Priority";
	private static final String WEIGHT_TITLE = "Weight (-1 - 100)";

	/**
	 * The selected entry is written back unchanged under NtpPreferredTOD.
	 */
	private static final String[] TOD_CHOICES =
	    {
	        "TODSRC",
	        "PEER"
	    } ;
	    
	private static final String[] PRIOR_CHOICES =
			{
			    "0",
			    "1",
			    "2",
			    "3",
			    "4",
			    "5",
			    "6",
			    "7",
			    "8"
			} ;

	private static final String COMP_TITLE = "Compensation (0 - 250)";

	private static final String TOD_TIMEOUT_TITLE = "TOD Timeout (60 - 10000 m)";

	private static final String BYPASS_TITLE = "Bypass";
	private static final String[] BYPASS_CHOICES =
	    {
	         "ON",
	         "OFF"
	    } ;

	/**
	 * The spinners exist from construction on; getConfigPanel only swaps in models that carry the
	 * parsed value and its bounds.
	 */
	private JSpinner compSpinner = WidgetFactory.createSizedSpinnerField();

	private JSpinner todSpinner = WidgetFactory.createSizedSpinnerField();

	private JComboBox byPassCombo;

	private JSpinner wtSpin = WidgetFactory.createSizedSpinnerField();;

	private JComboBox todCb;

	private JComboBox priorCb;


	/**
	* Default constructor for a Edit Panel
	* 
	*/
	public EditNtpTODConfigPanel() {
	}

	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);

		messageWrapper = (INtpOutputModuleConfigWrapper) aMessage;
		JPanel panel = getConfigPanel();
		super.add(panel);
	}

	/**
	 * Spinner values are written through Integer.toString, so a weight of 42 is stored as "42";
	 * combo entries are stored as their text.
	 */
	public IMessageWrapper getModifiedMessage() {

	   super.messageWrapper.setString( "NtpPreferredTOD", todCb.getSelectedItem().toString());

	   super.messageWrapper.setString( "NtpWeight", wtSpin.getValue().toString());

	   super.messageWrapper.setString( "NtpCompensation", compSpinner.getValue().toString());

	   super.messageWrapper.setString( "NtpTodTimeOut", todSpinner.getValue().toString());

	   super.messageWrapper.setString( "NtpByPass", byPassCombo.getSelectedItem().toString());

		return super.messageWrapper;
	}

	private JPanel getConfigPanel() {
		int numberOfColumns = 2;
		int rowsToCreate = 5;

		JPanel lReturnPanel = WidgetFactory.createTitlePanel( TITLE );
		JPanel[] lcolumns = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0,1);
		JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0,0);

		WidgetFactory.setColumns(lReturnPanel, lcolumns);
		WidgetFactory.setColumns(lReturnPanel, columns);

		// "(-1-100)";
		String wt = "0";
		// Splits on '(' and ')' and keeps the last token. "25" and "(25)" both give "25", and an
		// empty string gives no tokens, so wt stays "0". A non-numeric last token makes parseInt
		// throw a NumberFormatException that is not caught here.
		StringTokenizer stk = new StringTokenizer(messageWrapper.getWeight(), "()");
		while (stk.hasMoreTokens()) {
			wt = stk.nextToken();
		}
		// Range -1 to 100, step 1. As with the other spinner models, an initial value outside the
		// bounds, for example 150, makes the model constructor throw an IllegalArgumentException.
		SpinnerNumberModel sp = new SpinnerNumberModel(Integer.parseInt(wt), -1, 100, 1);
		wtSpin.setModel(sp);

	    todCb = WidgetFactory.createComboBox("NtpPreferredTOD", TOD_CHOICES, messageWrapper.getPrefTOD());

	    priorCb = WidgetFactory.createComboBox("NtpTODPriority", PRIOR_CHOICES, messageWrapper.getTODPriority());

	    // "(0-250)";
	    try {
	      // This model accepts -1 to 250. An unparsable string falls to the catch, which installs
	      // the default model: value 0, no bounds, step 1.
	      SpinnerNumberModel compSpinModel = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getNtpCompensation()), -1, 250, 1);
	      compSpinner.setModel(compSpinModel);
	    }
		catch ( NumberFormatException nfe ) {
		     SpinnerNumberModel compSpinModel = new SpinnerNumberModel();
		     compSpinner.setModel(compSpinModel);
		}

	    // "(60-10000)m";
	    try {
			// Timeout bounds are 60 to 10000. A number that parses but lies outside them, for
			// example 30, throws an IllegalArgumentException, which this NumberFormatException
			// catch does not handle.
			SpinnerNumberModel todSpinModel = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getNtpTodtimeout()), 60, 10000, 1);
			todSpinner.setModel(todSpinModel);
	    }
		catch ( NumberFormatException nfe ) {
		     SpinnerNumberModel todSpinModel = new SpinnerNumberModel();
		     todSpinner.setModel(todSpinModel);
		}

		// The bypass combo offers ON and OFF, starting on the message's current value.
		byPassCombo = WidgetFactory.createComboBox("NtpByPass", BYPASS_CHOICES, messageWrapper.getNtpByPass());


		 // The five labels must follow the order in which the widgets go into columns[0], because
		 // each label is paired with a widget by row.
		 lcolumns[0].add( WidgetFactory.createDisplayLabel( TOD_TITLE ) );
		 lcolumns[0].add( WidgetFactory.createDisplayLabel( WEIGHT_TITLE ) );
		 lcolumns[0].add( WidgetFactory.createDisplayLabel( COMP_TITLE ) );
		 lcolumns[0].add( WidgetFactory.createDisplayLabel( TOD_TIMEOUT_TITLE ) );
		 lcolumns[0].add( WidgetFactory.createDisplayLabel( BYPASS_TITLE ) );

	     columns[0].add(todCb);
	     columns[0].add(wtSpin);
	     columns[0].add(compSpinner);
	     columns[0].add(todSpinner);
	     columns[0].add(byPassCombo);

		return lReturnPanel;
	}

	public String getTitle() {
		return TITLE;
	}

}
