/*
 * Shows an input port's status for editing as a label column and a value column, the value column
 * holding the AID plus combos or read-only labels filled from the wrapper. The number and kind of
 * rows depend on the AID prefix, the device type and whether monitoring is inhibited. When
 * monitoring is INH, ensembling, SSM and the optional signal and channel values appear as fixed
 * text instead of combos. initialize must set the wrapper field before getConfigPanel reads it.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.timesource.ui.wrappers.IInputPortStatusWrapper;

import javax.swing.JPanel;

//**********************************************************
//  E D I T   M E S S A G E   P A N E L   (Input Port Status)
//**********************************************************

public class EditInputPortStatusPanel extends AbstractEditPanel implements IEditPanel, ITIMESOURCE {

  //************************************************************
  // Field Declarations
  //************************************************************

  private   IInputPortStatusWrapper    messageWrapper;

	//The TItle of the panel should be set here.
	private static final String TITLE             	= "Input Port Status Configuration";

        // Lables for the panel is here.
        private static final String AID_TITLE = "AID: ";
        private static final String ENSEMBLE_TITLE = "Ensembling: ";
        private static final String MONITOR_TITLE = "Monitoring:";
        private static final String SSM_TITLE = "SSM Quality:";
        private static final String SIGNAL_TITLE = "Signal Type:";
        private static final String CHANNEL_TITLE = "SSM Channel:";
        private static final String FREQUENCY_TITLE = "Frequency:";

        /**
         * ALW/INH choices shared by the ensembling, monitoring and SSM combos.
         */
        private static final String[] BASE_CHOICES = new String[] { "ALW", "INH" };
        private static final String[] SIGNAL_CHOICES = new String[] { "DIGITAL", "ANALOG" };
        private static final String[] SSMCHANNEL_CHOICES = new String[] { "4", "5", "6", "7", "8" };
        private static final String[] FREQ_CHOICES = new String[] { "5MHZ", "10MHZ" };

	//************************************************************
	// Class Methods
	//************************************************************


        public void initialize( INodeView aNodeView, IMessageWrapper aMessage )
	{
		super.setupEditPanelCommon( aNodeView, aMessage );
		this.messageWrapper = (IInputPortStatusWrapper) aMessage;
		super.add( getConfigPanel() );
	}

  private JPanel getConfigPanel()
	{
        int numberOfColumns = 1;
        int rowsToCreate = 6;
        // Four rows for AIDs starting with RO or for TS3500 and TS3000 devices, six otherwise. The
        // RO test comes first, so an RO port on a TS3000 still follows the RO layout below.
        if ( messageWrapper.getAid().startsWith("RO"))
           rowsToCreate = 4;
        else if (messageWrapper.getDeviceType().equals("TS3500") ||
                 messageWrapper.getDeviceType().equals("TS3000"))
           rowsToCreate = 4;

		//This line creates a convinience panel with standard titled borders
		JPanel lReturnPanel = WidgetFactory.createTitlePanel( TITLE );

                //This line creates a set of common struts for when we need to create column fields
                JPanel[] lcolumns = WidgetFactory.createSpacedColumns( numberOfColumns ,rowsToCreate, 0, 1 );
                // The label column gets spacing 1 and the value column 0 in the last argument;
                // both use the same row count so each label lines up with its value.
                JPanel[] columns = WidgetFactory.createSpacedColumns( numberOfColumns ,rowsToCreate, 0, 0 );

               	WidgetFactory.setColumns( lReturnPanel , lcolumns );
                WidgetFactory.setColumns( lReturnPanel , columns );

                lcolumns[0].add(WidgetFactory.createDisplayLabel( AID_TITLE ));
                lcolumns[0].add(WidgetFactory.createDisplayLabel( ENSEMBLE_TITLE ));
                lcolumns[0].add(WidgetFactory.createDisplayLabel( MONITOR_TITLE ));

                // Label rows track the value rows added below: six rows add SSM, signal and
                // channel labels, an RO port adds frequency, and a four-row TS3500 or TS3000 port
                // adds only SSM.
                if (rowsToCreate == 6) {
                    lcolumns[0].add(WidgetFactory.createDisplayLabel( SSM_TITLE ));
                    lcolumns[0].add(WidgetFactory.createDisplayLabel( SIGNAL_TITLE ));
                    lcolumns[0].add(WidgetFactory.createDisplayLabel( CHANNEL_TITLE ));
                }
                else if (messageWrapper.getAid().startsWith("RO")){
                    lcolumns[0].add(WidgetFactory.createDisplayLabel( FREQUENCY_TITLE ));
                }
                else
                    lcolumns[0].add(WidgetFactory.createDisplayLabel( SSM_TITLE ));

                //Now by using the panels created above, they are going to beused to create
                //the display for each of the fields.
                columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getAid()));

                // With monitoring inhibited, ensembling is shown as text and cannot be changed
                // here.
                if (messageWrapper.getMonitor().equals("INH"))
                   columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getEnsembler()));
                else
                   columns[0].add(WidgetFactory.createComboBox("Ensembler",BASE_CHOICES,messageWrapper.getEnsembler()));

                columns[0].add(WidgetFactory.createComboBox("Monitor",BASE_CHOICES,messageWrapper.getMonitor()));

                // RO ports show only frequency after monitoring; the SSM, signal and channel rows
                // belong to the other ports.
                if (messageWrapper.getAid().startsWith("RO"))
                    columns[0].add(WidgetFactory.createComboBox("Frequency",FREQ_CHOICES,messageWrapper.getFrequency()));
                else if (messageWrapper.getMonitor().equals("INH")) {
			// Read-only because monitoring is INH; only TS3100 and TS3600 also show signal type
			// and SSM channel.
			columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getSsm()));
			// TS3100 and TS3600 also show signal type and SSM channel
			if (messageWrapper.getDeviceType().equals("TS3100") ||
                                 messageWrapper.getDeviceType().equals("TS3600")){
				columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getSignal()));
				columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getSsmChannel()));
			}
		}
                else {
                    // Editable counterpart of the INH branch above: SSM always, signal and channel
                    // only on TS3100 and TS3600.
                    columns[0].add(WidgetFactory.createComboBox("SSM",BASE_CHOICES,messageWrapper.getSsm()));
                    // TS3100 and TS3600 also edit signal type and SSM channel
                    if (messageWrapper.getDeviceType().equals("TS3100") ||
                        messageWrapper.getDeviceType().equals("TS3600")){
                        columns[0].add(WidgetFactory.createComboBox("Signal",SIGNAL_CHOICES,messageWrapper.getSignal()));
                        columns[0].add(WidgetFactory.createComboBox("SSMChannel",SSMCHANNEL_CHOICES,messageWrapper.getSsmChannel()));
                    }
                }


		return lReturnPanel;
	}


	public String getTitle()
	{
		return TITLE;
	}

  }
