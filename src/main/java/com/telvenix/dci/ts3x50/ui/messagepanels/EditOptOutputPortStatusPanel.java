/*
 * Builds a titled Swing form for one output port status message. The AID and license are shown as
 * text, and the frame type and alarm output are combo boxes seeded from the wrapper. initialize
 * must run first, because it stores the wrapper that getConfigPanel and both event methods read.
 * The panel listens to its own combos: frame type NONE locks the alarm output to SQUELCH, and a D4
 * with SSM pair is refused by putting back the stored value of the combo just changed.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.IOutputPortStatusWrapper;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This Panel for editing the TS3X50 output port status information.
 */
public class EditOptOutputPortStatusPanel extends AbstractEditPanel
	implements IEditPanel, ITS3X50, ActionListener
{
	/**
	 * Set in initialize. It supplies the starting values and the values restored when an invalid
	 * pair is chosen.
	 */
	private IOutputPortStatusWrapper messageWrapper;

	private static final String TITLE = "Output Port Status Configuration"; //$NON-NLS-1$
	private static final String AID_TITLE = "AID: "; //$NON-NLS-1$
    private static final String ALMOUT_TITLE = "Alarm Out: "; //$NON-NLS-1$
	private static final String FRAME_TYPE_TITLE = "Frame Type: "; //$NON-NLS-1$
	private static final String LICENSE_TITLE = "License: "; //$NON-NLS-1$

	private static final String[] ALMOUT_CHOICES =
			{ "AIS", "SQUELCH", "SSM" };

	private static final String[] OPT_FRAMETYPE_CHOICES =
		{ "CCS", "CCS4", "CAS", "CAS4", "ESF", "D4", "CCK", "NONE" };        

	private JComboBox AlmCombo;
	private JComboBox FrameCombo;
	/**
	 * Kept as a field so the warning dialogs in actionPerformed and isValidCombination are centred
	 * on this form.
	 */
	private JPanel lReturnPanel;
	private JLabel  alarmOutLbl;

	@Override
	public void initialize(final INodeView aNodeView, final IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aNodeView,aMessage);
		messageWrapper = (IOutputPortStatusWrapper)aMessage;
		super.add(getConfigPanel());
	}

	/**
	 * Get the configuration panel for the 'Output Port Status Configuration'
	 */
	private JPanel getConfigPanel() 
	{
		final int numberOfColumns = 1;
		// Four rows, one per caption added below: AID, Frame Type, Alarm Out and License. Values
		// go into the second column set in the same order so each lines up with its caption.
		final int rowsToCreate = 4;

		lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		final JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 1);
		final JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);

		WidgetFactory.setColumns(lReturnPanel, lcolumns);
		WidgetFactory.setColumns(lReturnPanel, columns);

		lcolumns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(FRAME_TYPE_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(ALMOUT_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(LICENSE_TITLE));

		final String strFrameType= messageWrapper.getFrameType();
		columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getAid()));
		FrameCombo =WidgetFactory.createComboBox("FrameType", OPT_FRAMETYPE_CHOICES, strFrameType);
		columns[0].add(FrameCombo);
		// The listener is attached before the NONE check below, so the SQUELCH selection forced
		// there already passes through actionPerformed, since JComboBox.setSelectedItem notifies
		// action listeners.
		FrameCombo.addActionListener(this);
		AlmCombo =WidgetFactory.createComboBox("AlarmOut", ALMOUT_CHOICES, messageWrapper.getAlmOut());
		columns[0].add(AlmCombo);
		AlmCombo.addActionListener(this);
		
		// Without framing the alarm output is fixed to SQUELCH
		if(strFrameType.equals("NONE"))
		{
			AlmCombo.setEnabled(false);
			AlmCombo.setBackground(new Color(235, 235, 235));
			AlmCombo.setSelectedItem("SQUELCH");
		}
		columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getOptLicense()));
		
		return lReturnPanel;
	}   

	public String getTitle()
	{
		return TITLE;
	}

	public void actionPerformed(final ActionEvent e)
	{
		// The firing combo is told apart by its component name, so the "FrameType" test below
		// depends on that name matching.
		final JComboBox jb1 =(JComboBox)e.getSource();
		final String item = (String)jb1.getSelectedItem();
		final String name = jb1.getName();
		
		// Both current selections are read on every event, whichever combo fired, because the
		// D4/SSM check needs the pair.
		final String alrmOut = (String)AlmCombo.getSelectedItem();
		final String Frmtype = (String)FrameCombo.getSelectedItem();
		
		if (name.equalsIgnoreCase("FrameType"))
		{
			if (Frmtype.equalsIgnoreCase("NONE"))
			{
				AlmCombo.setEnabled(false);
				AlmCombo.setBackground(new Color(235, 235, 235));
				AlmCombo.setSelectedItem("SQUELCH");
			}
			else if (AlmCombo!=null)
			{
				AlmCombo.setEditable(true);
				AlmCombo.setEnabled(true);
				AlmCombo.setBackground(Color.white);
			}
		}
		// Only the user's latest change is undone. For example, picking D4 while alarm out is SSM
		// restores the wrapper's frame type, and picking SSM while the frame is D4 restores the
		// wrapper's alarm out. Comparisons ignore case.
		if( Frmtype.equalsIgnoreCase("D4") && alrmOut.equalsIgnoreCase("SSM"))
		{
			JOptionPane.showMessageDialog (lReturnPanel, "Combination of D4 and SSM is an invalid selection", TITLE, JOptionPane.WARNING_MESSAGE);
			if(name.equalsIgnoreCase("FrameType"))
			{
				FrameCombo.setSelectedItem(messageWrapper.getFrameType());
			}
			else
			{
				AlmCombo.setSelectedItem(messageWrapper.getAlmOut());
			}
		}
	}

	/**
	 * Verify for invalid combinations
	 * @return boolean
	 */
	public boolean isValidCombination()
	{
		// The alarm text is taken from the alarm combo when the stored frame type is ALW.
		// Otherwise it comes from the alarm label if one is set, and failing that from the alarm
		// combo.
		String almString = null;
		if(messageWrapper.getFrameType().equals("ALW"))
		{
			almString =(String)  AlmCombo.getSelectedItem();
		}
		else if (alarmOutLbl !=null)
		{
			almString =alarmOutLbl.getText();
		}
		else if (AlmCombo !=null)
		{
			almString =(String)  AlmCombo.getSelectedItem();
		}		
		final String frmString=(String) FrameCombo.getSelectedItem();

		// Only a PASSTHRU alarm with an INH frame type, in any letter case, gives a warning and
		// false. Every other pair returns true with no dialog.
		if((almString.equalsIgnoreCase("PASSTHRU")) &&(frmString.equalsIgnoreCase("INH")))
		{
			JOptionPane.showMessageDialog (lReturnPanel, "Combination of PASSTHRU and INH is an invalid selection", TITLE, JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$
			return false;
		}
		return true;
	}
}
