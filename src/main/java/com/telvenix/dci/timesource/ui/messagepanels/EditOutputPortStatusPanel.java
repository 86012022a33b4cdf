/*
 * Edits an output port's frame type and alarm-out setting, with combos and choice lists picked
 * from the port's AID prefix, device type and part number. getConfigPanel builds the rows and
 * registers the panel as listener on the frame-type combo, so actionPerformed can lock the
 * alarm-out combo to SQUELCH whenever NONE is chosen. For part numbers starting 72020-04 or
 * 72060-04, OPT ports show a monitor ALW/INH choice in the frame-type slot, initialize installs a
 * custom OK action, and isValidCombination rejects PASSTHRU paired with INH. Shared state lives in
 * the combo fields, alarmOutLbl and lReturnPanel, all set while getConfigPanel runs.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.timesource.ui.uicommands.ChangeTIDAction;
import com.telvenix.dci.timesource.ui.wrappers.IOutputPortStatusWrapper;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

//**********************************************************
//  E D I T   M E S S A G E   P A N E L   (Otput Port Status)
//**********************************************************

public class EditOutputPortStatusPanel extends AbstractEditPanel implements IEditPanel, ITIMESOURCE, ActionListener {

  //************************************************************
  // Field Declarations
  //************************************************************

  private   IOutputPortStatusWrapper    messageWrapper;

	//The TItle of the panel should be set here.
	private static final String TITLE             	= "Output Port Status Configuration";

        // Lables for the panel is here.
        private static final String AID_TITLE = "AID: ";
        private static final String ALMOUT_TITLE = "Alarm Out: ";
        private static final String FRAME_TYPE_TITLE = "Frame Type: ";
        private static final String MONITOR_TITLE = "Monitor: ";

        /**
         * Alarm-out choices for non-OPT ports and for OPT ports outside the 72020-04 and 72060-04
         * parts.
         */
        private static final String[] ALMOUT_CHOICES = new String[] { "AIS", "SQUELCH","SSM" };
        private static final String[] E1_FRAMETYPE_CHOICES = new String[] { "CAS", "CAS4", "CCS", "CCS4", "NONE"};
        private static final String[] T1_FRAMETYPE_CHOICES = new String[] { "ESF", "D4" };
        private static final String[] OPT_FRAMETYPE_CHOICES = new String[] { "CAS", "CAS4", "CCS", "CCS4", "ESF", "D4", "NONE"};
        /**
         * Offered only on 72020-04 or 72060-04 OPT ports whose stored frame type is ALW.
         */
        private static final String[] OPT_ALMOUT_CHOICES = new String[] { "AIS", "PASSTHRU" };
        private static final String[] OPT1_FRAMETYPE_CHOICES = new String[] { "ESF", "D4", "CCK" };
        /**
         * Put in the frame-type slot for 72020-04 or 72060-04 OPT ports, so FrameCombo may hold
         * ALW or INH rather than a framing name.
         */
        private static final String[] MONITOR_CHOICES = new String[] { "ALW", "INH" };

        /**
         * Stays null when the alarm-out value is shown as alarmOutLbl instead; the else branch of
         * actionPerformed and isValidCombination test for that.
         */
        private JComboBox             AlmCombo;
        private JComboBox             FrameCombo;
	private JPanel                lReturnPanel;
	/**
	 * Created only for a 72020-04 or 72060-04 OPT port whose stored frame type is not ALW.
	 */
	private JLabel                alarmOutLbl;

	//************************************************************
	// Class Methods
	//************************************************************


	public void initialize( INodeView aNodeView, IMessageWrapper aMessage )
	{
		super.setupEditPanelCommon( aNodeView, aMessage );

		this.messageWrapper = (IOutputPortStatusWrapper) aMessage;
                super.add( getConfigPanel() );
                // For these part numbers the OK button is given a ChangeTIDAction built around an
                // OkCommand that wraps a ChangeDataCommand on this panel.
                if (messageWrapper.getPartNumber().startsWith("72020-04") || messageWrapper.getPartNumber().startsWith("72060-04")) {
                   IClickCommand fireCommand = new ChangeDataCommand(this);
                   OkCommand eCommand = new OkCommand(nodeView,fireCommand);
                   ChangeTIDAction okAction  = new ChangeTIDAction("Ok",this,eCommand);
                   setOKButtonAction(okAction);
                }
	}

  	private JPanel getConfigPanel()
	{
		int numberOfColumns = 1;
		int rowsToCreate = 3;

		//This line creates a convinience panel with standard titled borders
		lReturnPanel = WidgetFactory.createTitlePanel( TITLE );

                //This line creates a set of common struts for when we need to create column fields
                JPanel[] lcolumns = WidgetFactory.createSpacedColumns( numberOfColumns ,rowsToCreate, 0, 1 );
                JPanel[] columns = WidgetFactory.createSpacedColumns( numberOfColumns ,rowsToCreate, 0, 0 );

               	WidgetFactory.setColumns( lReturnPanel , lcolumns );
                WidgetFactory.setColumns( lReturnPanel , columns );

                lcolumns[0].add(WidgetFactory.createDisplayLabel( AID_TITLE ));
                // The second label reads Monitor only for OPT ports on the 72020-04 or 72060-04
                // parts, matching the MONITOR_CHOICES combo below; every other port shows Frame
                // Type.
                if (messageWrapper.getAid().startsWith("OPT") && (messageWrapper.getPartNumber().startsWith("72020-04") || messageWrapper.getPartNumber().startsWith("72060-04"))) {	
			lcolumns[0].add(WidgetFactory.createDisplayLabel( MONITOR_TITLE ));
		} else
                	lcolumns[0].add(WidgetFactory.createDisplayLabel( FRAME_TYPE_TITLE ));
                lcolumns[0].add(WidgetFactory.createDisplayLabel( ALMOUT_TITLE ));


                //Now by using the panels created above, they are going to be used to create
                //the display for each of the fields.
                columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getAid()));

                String strFrameType = messageWrapper.getFrameType();
                // Choice list by case: non-OPT ports use the T1 list on TS3000 or TS3500 and the
                // E1 list otherwise, while OPT ports pick by part-number prefix and fall back to
                // the full OPT list. For example, an OPT port on part 72010-07 gets ESF, D4 and
                // CCK.
                if (!messageWrapper.getAid().startsWith("OPT")) {
                    if (messageWrapper.getDeviceType().equals("TS3000") ||
                             messageWrapper.getDeviceType().equals("TS3500")) {
                       FrameCombo = WidgetFactory.createComboBox("FrameType",T1_FRAMETYPE_CHOICES,strFrameType);
                       columns[0].add(FrameCombo);
                    }
                    else {
                       FrameCombo = WidgetFactory.createComboBox("FrameType",E1_FRAMETYPE_CHOICES,strFrameType);
                       columns[0].add(FrameCombo);
                    }
                }
                else if (messageWrapper.getPartNumber().startsWith("72010-02") ||
                         messageWrapper.getPartNumber().startsWith("72050-02")) {
                    FrameCombo = WidgetFactory.createComboBox("FrameType",T1_FRAMETYPE_CHOICES,strFrameType);
                    columns[0].add(FrameCombo);
                }
                else if (messageWrapper.getPartNumber().startsWith("72020-02") ||
                         messageWrapper.getPartNumber().startsWith("72060-02")) {
                    FrameCombo = WidgetFactory.createComboBox("FrameType",E1_FRAMETYPE_CHOICES,strFrameType);
                    columns[0].add(FrameCombo);
                }
                else if (messageWrapper.getPartNumber().startsWith("72010-07") ||
                         messageWrapper.getPartNumber().startsWith("72050-07")) {
                    FrameCombo = WidgetFactory.createComboBox("FrameType",OPT1_FRAMETYPE_CHOICES,strFrameType);
                    columns[0].add(FrameCombo);
                }
                else if (messageWrapper.getPartNumber().startsWith("72020-04") || messageWrapper.getPartNumber().startsWith("72060-04")) {
		    // Named FrameType like the other branches, so actionPerformed reacts to it even though
		    // its choices are ALW and INH.
		    FrameCombo = WidgetFactory.createComboBox("FrameType",MONITOR_CHOICES,strFrameType);
                    columns[0].add(FrameCombo);
		}
                else {
                    FrameCombo = WidgetFactory.createComboBox("FrameType",OPT_FRAMETYPE_CHOICES,strFrameType);
                    columns[0].add(FrameCombo);
                }
                // Every branch above assigns FrameCombo, so the listener is attached in every
                // case.
                FrameCombo.addActionListener(this);

                if (!messageWrapper.getAid().startsWith("OPT")) {
                    AlmCombo = WidgetFactory.createComboBox("AlarmOut",ALMOUT_CHOICES,messageWrapper.getAlmOut());
                    columns[0].add(AlmCombo);
                }
                else if (messageWrapper.getPartNumber().startsWith("72020-04") || messageWrapper.getPartNumber().startsWith("72060-04")) {
                    // Tests the stored frame type, not the combo's current selection, so the
                    // choice between combo and label is fixed when the panel is built.
                    if (messageWrapper.getFrameType().equals("ALW")) {
                        AlmCombo = WidgetFactory.createComboBox("AlarmOut",OPT_ALMOUT_CHOICES,messageWrapper.getAlmOut());
                        columns[0].add(AlmCombo);
                    } else {
			alarmOutLbl = WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getAlmOut());
                        columns[0].add(alarmOutLbl);
		    }
                }
                else {
                    AlmCombo = WidgetFactory.createComboBox("AlarmOut",ALMOUT_CHOICES,messageWrapper.getAlmOut());
                    columns[0].add(AlmCombo);
                }
                // A stored frame type of NONE starts with alarm-out locked to SQUELCH, the same
                // state actionPerformed produces when NONE is picked later.
                if (strFrameType.equals("NONE")) {
                    AlmCombo.setEnabled(false);
                    // Light grey marks the combo as locked; actionPerformed sets it back to white
                    // when another frame type is chosen.
                    AlmCombo.setBackground(new Color(235,235,235));
                    AlmCombo.setSelectedItem("SQUELCH");
                }

		return lReturnPanel;
	}


	public String getTitle()
	{
		return TITLE;
	}

        public void actionPerformed(ActionEvent e) {
                // Only combos are registered with this listener, so the cast holds; the name given
                // by createComboBox tells which combo fired.
                JComboBox jb1 = (JComboBox) e.getSource();
                String item = (String)jb1.getSelectedItem();
                String name = jb1.getName();
                if (name.equalsIgnoreCase("FrameType")) {
                  // Picking NONE forces SQUELCH; any other frame type re-enables the combo and
                  // also makes it editable, so the user can type a value as well as pick one.
                  if (item.equalsIgnoreCase("NONE")) {
                    AlmCombo.setEnabled(false);
                    AlmCombo.setBackground(new Color(235,235,235));
                    AlmCombo.setSelectedItem("SQUELCH");
                  }
                  else {
		    if (AlmCombo != null) {
                    	AlmCombo.setEditable(true);
                    	AlmCombo.setEnabled(true);
                    	AlmCombo.setBackground(Color.white);
		    }
                  }
                }
        }

	public boolean isValidCombination() {
	   String almString = null, frmString;
	   // Source of the alarm-out text: the combo when the stored frame type is ALW, otherwise the
	   // label if one was created, otherwise the combo.
	   if (messageWrapper.getFrameType().equals("ALW")) {
		almString = (String) AlmCombo.getSelectedItem();
	   } else if (alarmOutLbl != null) {
		almString = alarmOutLbl.getText();
	   } else if(AlmCombo != null) {
	   	almString = (String) AlmCombo.getSelectedItem();
	   }

	   // Uses the current selection, so on 72020-04 or 72060-04 OPT ports this is the chosen ALW
	   // or INH.
	   frmString = (String) FrameCombo.getSelectedItem();

	   // Example: the stored value is ALW, the user keeps PASSTHRU and switches Monitor to INH, so
	   // a warning dialog opens over the panel and false is returned. Any other pairing, compared
	   // without regard to case, returns true with no dialog.
	   if (almString.equalsIgnoreCase("PASSTHRU") && frmString.equalsIgnoreCase("INH") ) {
		JOptionPane.showMessageDialog(lReturnPanel,
		 	"Combination of PASSTHRU and INH is an invalid selection", 
				"Output Port Status Configuration", JOptionPane.WARNING_MESSAGE);
		return false;
	   }

	   return true;
	}
}
