/*
 * Edits the alarm elevation value with a single combo box. initialize runs the shared setup and
 * stores the wrapper. Only a non-null wrapper leads to the panel being built. The combo box is
 * seeded from the wrapper's "AlarmElevation" string, and its editor gets a verifier tied to that
 * key. The titled panel's size is fixed only after its contents are in place.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditAlarmElevationVerifier;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditAlarmElevationPanel extends AbstractEditPanel implements IEditPanel
{

	/**
	 * Both panels are created when the object is constructed and are filled later by
	 * createMainPanel.
	 */
	JPanel contentPanel = WidgetFactory.createTitlePanel("Alarm Elevation Time");
	JPanel centerPanel = WidgetFactory.createNormalPanel();
	JComboBox alarmList;
	IMessageWrapper messageWrapper;

	/**
	 * @param aNodeView
	 *            the node view this panel belongs to.
	 * @param aMessage
	 *            the message wrapper whose values are edited.
	 */
	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = aMessage;
		if (messageWrapper != null) {
			createMainPanel();
		}
	}

	/**
	 * This method adds the titled content panel holding the alarm elevation combo box and attaches a
	 * verifier to the combo box editor.
	 */
	private void createMainPanel()
	{
		super.add(contentPanel);
		contentPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		contentPanel.add(centerPanel);

		// The arguments are the literal "Disabled" and the wrapper's current "AlarmElevation"
		// value.
		alarmList = WidgetFactory.createComboBox(
				"Disabled",
				this.messageWrapper.getString("AlarmElevation"));
		alarmList.setName("AlarmElevation");

		centerPanel.add(alarmList);

		// The verifier and focus tracking go on the editor component, not on the combo box itself.
		// If the editor is not a JTextField, neither is attached.
		Component editor = alarmList.getEditor().getEditorComponent();
		if (editor instanceof JTextField) {
			EditAlarmElevationVerifier command = new EditAlarmElevationVerifier(
					nodeView,
					messageWrapper,
					(JComponent) editor,
					"AlarmElevation");
			((JTextField) editor).setInputVerifier(new Verifier(nodeView, command));
			((JTextField) editor).addFocusListener(new TrackFocusTrail());
		}

		// This must come after the combo box is added, so that the fixed size accounts for the
		// contents.
		WidgetFactory.fixPreferredSizeTitledBorder(contentPanel);

		addHelpButtonVerifierListener();
	}

	@Override
	public String getTitle()
	{
		return "Edit Alarm Configuration";
	}
}
