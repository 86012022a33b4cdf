/*
 * Swing edit panel of combo boxes for input selection mode, manual channel, SSM support, active
 * clock, single clock and CC alignment, each preselected from the wrapper. A flag chosen at
 * initialize switches the manual channel choices to CC1/CC2 and hides the SSM and CC-align rows.
 * On OK, actionPerformed hands the six boxes to a SystemsettingsVerifier. If CC alignment changed,
 * its CheckRemotes step runs on a later event; otherwise invokeYesCommand runs at once.
 * getModifiedMessage copies the selections into the inherited wrapper.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.verifiers.SystemsettingsVerifier;
import com.telvenix.dci.th5500.ui.wrappers.InputPortsSummaryWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class EditSystemSettingsPanel extends AbstractEditPanel implements IEditPanel, ITIMEHUB5500, ActionListener {

    private InputPortsSummaryWrapper messageWrapper;

    private static final String TITLE = "Edit System Settings";
    private static final String SELMDE_TITLE = "Input Selection Mode:";
    private static final String MANCHAN_TITLE = "Manual Channel:";
    private static final String REMOTE_MANCHAN_TITLE = "Force/Manual Channel:";
    private static final String SYNCMDE_TITLE = "SSM Support: ";
    private static final String REFCLK_TITLE = "Active Clock: ";
    private static final String SNGCLK_TITLE = "Set Single Clock: ";
    private static final String CCALIGN_TITLE = "Align CC Outputs to CC Input: ";

    private static final String[] SELMDE_CHOICES = new String[]{"AUTOMATIC", "MANUAL", "FORCED"};
    private static final String[] MANCHAN_CHOICES = new String[]{"PRS", "INPUT1", "INPUT2", "INPUT3", "INPUT4"};
    private static final String[] REM_MANCHAN_CHOICES = new String[]{"CC1", "CC2"};
    private static final String[] SYNCMDE_CHOICES = {"ENABLE", "DISABLE"};
    private static final String[] REFCLK_CHOICES = {"CLK1", "CLK2"};
    private static final String[] SNGCLK_CHOICES = {"ENABLE", "DISABLE"};
    private static final String[] CCALIGN_CHOICES = {"ENABLE", "DISABLE"};

    private JComboBox selmde;
    private JComboBox manchan;
    private JComboBox syncmde;
    private JComboBox refclk;
	private JComboBox sngclk;
	private JComboBox ccalign;
	
	
	/**
	 * Decided once in initialize and used by layout, getModifiedMessage and actionPerformed alike.
	 */
	private boolean isRemote = false;	
	/**
	 * Captured only when isRemote is false; otherwise it stays null and is never compared.
	 */
	private String ccalignOld = null;
	
	
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = (InputPortsSummaryWrapper) aMessage;
		String checkRemote = messageWrapper.getIfRemote();
		// isRemote becomes true exactly when getIfRemote returns "N", ignoring case.
		if(checkRemote.equalsIgnoreCase("N")) isRemote = true;
		else isRemote = false;
		if (!isRemote) ccalignOld = messageWrapper.getCCALIGN();
        super.add(getConfigPanel());
    }

    @Override
    public IMessageWrapper getModifiedMessage() {
        super.messageWrapper.setString("SelectionMode", (String) selmde.getSelectedItem());
        super.messageWrapper.setString("ManualChannel", (String) manchan.getSelectedItem());
        // Written in both modes; when its box is hidden, it carries whatever that box holds.
        super.messageWrapper.setString("SyncMode", (String) syncmde.getSelectedItem());
        super.messageWrapper.setString("ReferenceClock", (String) refclk.getSelectedItem());
        super.messageWrapper.setString("SingleClock", (String) sngclk.getSelectedItem());
        // CCAlign is written only when isRemote is false, matching when its box is shown.
        if (!isRemote ) super.messageWrapper.setString("CCAlign", (String) ccalign.getSelectedItem());

        return super.messageWrapper;
    }

    private JPanel getConfigPanel() {

        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
        int numberOfColumns = 1;
        int rowsToCreate = 6;

        // Label column and widget column are built separately with different spacing arguments and
        // both attached to the same panel.
        JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 1);
        JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);
        WidgetFactory.setColumns(lReturnPanel, lcolumns);
        WidgetFactory.setColumns(lReturnPanel, columns);
        
        selmde = WidgetFactory.createComboBox("SelectionMode", SELMDE_CHOICES, messageWrapper.getSELMDE());
        if ( isRemote ){  
        	manchan = WidgetFactory.createComboBox("ManualChannel", REM_MANCHAN_CHOICES, messageWrapper.getMANCHAN());
        }  else  {
        	manchan = WidgetFactory.createComboBox("ManualChannel", MANCHAN_CHOICES, messageWrapper.getMANCHAN());
        	}
        syncmde = WidgetFactory.createComboBox("SyncMode", SYNCMDE_CHOICES, messageWrapper.getSYNCMDE());
        refclk = WidgetFactory.createComboBox("ReferenceClock", REFCLK_CHOICES, messageWrapper.getREFCLK());
        sngclk = WidgetFactory.createComboBox("SingleClock", SNGCLK_CHOICES, messageWrapper.getSNGCLK());
        // Created in both modes so the listener and the verifier array below always get a non-null
        // component.
        ccalign = WidgetFactory.createComboBox("CCAlign", CCALIGN_CHOICES, messageWrapper.getCCALIGN());

        lcolumns[0].add( WidgetFactory.createDisplayLabel(SELMDE_TITLE) );
        // The label conditions mirror the widget conditions at 493 to 498, so each caption lines
        // up with its box.
        if (!isRemote)  lcolumns[0].add( WidgetFactory.createDisplayLabel(MANCHAN_TITLE) );
        else lcolumns[0].add( WidgetFactory.createDisplayLabel(REMOTE_MANCHAN_TITLE) );
        if (!isRemote) lcolumns[0].add( WidgetFactory.createDisplayLabel(SYNCMDE_TITLE) );
        lcolumns[0].add( WidgetFactory.createDisplayLabel(REFCLK_TITLE) );
        lcolumns[0].add( WidgetFactory.createDisplayLabel(SNGCLK_TITLE) );
        if (!isRemote) lcolumns[0].add( WidgetFactory.createDisplayLabel(CCALIGN_TITLE) );

        columns[0].add(selmde);
        columns[0].add(manchan);
        if (!isRemote) columns[0].add( syncmde );
        columns[0].add(refclk);
        columns[0].add(sngclk);
        if (!isRemote) columns[0].add( ccalign );
        
        Action okAction = WidgetFactory.createWidgetAction("Ok", null);
        setOKButtonAction(okAction);
        addButtonListeners( this );
        // A JComboBox fires its own action command ("comboBoxChanged" by default), which the "Ok"
        // check in actionPerformed ignores.
        ccalign.addActionListener( this );

        return lReturnPanel;
    }

	public void actionPerformed ( ActionEvent ev){
 		   if( ev.getActionCommand().equals( "Ok" ) ){
			   boolean change = false;
			   // In remote mode change stays false, so the immediate path is taken.
			   if (!isRemote) {
				   change = isStringDifferent((String)ccalign.getSelectedItem(), ccalignOld);
			   }
			   // Parallel to com1: the name at each index belongs to the box at the same index,
			   // and all six go in regardless of mode.
			   String [] message = new String[]{
					   "SelectionMode",
					   "ManualChannel",
					   "SyncMode",
					   "ReferenceClock",
					   "SingleClock",
					   "CCAlign"};
			   
			   JComponent[] com1 = new JComponent[]{
					   selmde,
					   manchan,
					   syncmde,
					   refclk,
					   sngclk,
					   ccalign,
			   };
			   final SystemsettingsVerifier compareCommand = new SystemsettingsVerifier (nodeView, messageWrapper, com1, message);
			   
			   final EditSystemSettingsPanel editPanel = this;
			   if (change) {
				   // Defers CheckRemotes until the current event finishes; editPanel is final so
				   // the anonymous Runnable can use it.
				   SwingUtilities.invokeLater( new Runnable () {
					   public void run () {
							 compareCommand.CheckRemotes ( editPanel );
			             }
				   	} );
			   } else compareCommand.invokeYesCommand(editPanel); 
		   	}
	   }

	/**
	 * True when new is non-null and old is null, or both differ ignoring case; e.g. "ENABLE" vs
	 * "enable" gives false, and a null new value always gives false.
	 */
	private boolean isStringDifferent ( String anew, String aold){
		System.out.println("the old and new strings: "+ aold+" and "+anew);
		boolean comp = false;
		if ((anew!=null)&&(aold==null)) comp = true;
		if ((anew==null)&&(aold!=null)) comp = false;
		if ((anew!=null)&&(aold!=null)&&!anew.equalsIgnoreCase(aold)) comp = true;
		return comp;
	}
	

    public String getTitle() {
        return TITLE;
    }

} // END CLASS
