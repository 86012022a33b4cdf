/*
 * Builds an edit panel for sixteen NTP MD5 authentication keys. The keys are split into two
 * halves: keys 1–8 fill columns 0 and 1, keys 9–16 fill columns 2 and 3, and each row pairs a key
 * ID field with a key value field. initialize must run first, because it stores the wrapper that
 * getConfigPanel reads the current IDs and values from. Each ID field gets its own input verifier.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.verifiers.NtpAuthenticationKeyValueVerifiers;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortStatusWrapper;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditNtpAuthenticatePanel extends AbstractEditPanel implements
		IEditPanel, ITIMEHUB5500 {

	private INtpPortStatusWrapper messageWrapper;

	private static final String TITLE = "NTP MD5 Authentication";
	private static final String KEY_TITLE = "Key ID";
	private static final String VAL_TITLE = "Key Value";

	private JTextField nameField;
	private JTextField[] key = null;
	/**
	 * Holds the sixteen key ID fields, with slot j-1 for key j. The value fields are not kept
	 * anywhere; they are only added to the panel.
	 */
	private JTextField[] txt = new JTextField[16];

	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (INtpPortStatusWrapper) aMessage;
		super.add(getConfigPanel());
	}

	private JPanel getConfigPanel() {
		int numberOfColumns = 4;
		// Nine rows: one header label row plus eight key rows in each column.
		int rowsToCreate = 9;
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns,
				rowsToCreate, 0, 0);

		WidgetFactory.setColumns(lReturnPanel, columns);

		columns[0].add(WidgetFactory
				.createDisplayLabel(KEY_TITLE));
		columns[1].add(WidgetFactory
				.createDisplayLabel(VAL_TITLE));
		columns[2].add(WidgetFactory
				.createDisplayLabel(KEY_TITLE));
		columns[3].add(WidgetFactory
				.createDisplayLabel(VAL_TITLE));
        
		
		// Keys 1 to 8. Field names carry the key number, e.g. NtpKeyId3 and NtpKeyVal3 for key 3,
		// so every field name is distinct.
		for (int j = 1; j < 9; j++) {
			txt[j - 1] = WidgetFactory.createEditField("NtpKeyId" + j,
					messageWrapper.getAuthKey(Integer.toString(j)));
			columns[0].add(txt[j - 1]);
			

		// The verifier gets this field, its name and the whole txt array. The array is passed by
		// reference, so fields filled in by later iterations are already in it by the time a user
		// leaves a field and verification runs.
		NtpAuthenticationKeyValueVerifiers verifier = new NtpAuthenticationKeyValueVerifiers(nodeView,
				messageWrapper, txt[j-1], "NtpKeyId"+j, txt);
		txt[j - 1].setInputVerifier(new Verifier(nodeView, verifier));
		txt[j - 1]
		              .addFocusListener(new TrackFocusTrail());
		
			columns[1].add(WidgetFactory.createEditField("NtpKeyVal" + j,
					messageWrapper.getAuthValue(Integer.toString(j))));
		}

		// Keys 9 to 16 repeat the same pattern in columns 2 and 3. These ID fields get a verifier
		// but no TrackFocusTrail listener.
		for (int j = 9; j < 17; j++) {
			txt[j - 1] = WidgetFactory.createEditField("NtpKeyId" + j,
					messageWrapper.getAuthKey(Integer.toString(j)));
			columns[2].add(txt[j - 1]);
			

		NtpAuthenticationKeyValueVerifiers verifier1 = new NtpAuthenticationKeyValueVerifiers(nodeView,
				messageWrapper, txt[j-1], "NtpKeyId"+j, txt);
		txt[j - 1].setInputVerifier(new Verifier(nodeView, verifier1));
		
			columns[3].add(WidgetFactory.createEditField("NtpKeyVal" + j,
					messageWrapper.getAuthValue(Integer.toString(j))));
		}

		return lReturnPanel;
	}

	public String getTitle() {
		return TITLE;
	}
	
	String[] text = new String[17];
}
