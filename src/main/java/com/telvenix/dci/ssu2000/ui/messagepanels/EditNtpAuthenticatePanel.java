/*
 * Builds a titled panel of 16 key-ID and key-value edit field pairs for NTP MD5 authentication.
 * The pairs are laid out in four columns: pairs 1–8 on the left and 9–16 on the right. Each field
 * is named with its 1-based pair number and seeded with the wrapper's getTODPriority value.
 * initialize builds the panel at once, so it needs a non-null message.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditNtpAuthenticatePanel extends AbstractEditPanel implements IEditPanel, ISSU2000 {

	private INtpOutputModuleConfigWrapper messageWrapper;
	
	private static final String TITLE = "NTP MD5 Authentication Port A";
	private static final String KEYID_TITLE = "Key ID";
	private static final String KEYVAL_TITLE = "Key Value";
	
	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) 
	{
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (INtpOutputModuleConfigWrapper) aMessage;
		// getConfigPanel dereferences messageWrapper, so a null message throws here.
		super.add(getConfigPanel());
	}


	private JPanel getConfigPanel() {		
		  
		// Nine rows per column: one header label plus eight fields.
		final int numberOfColumns = 4, rowsToCreate = 9;
		
        
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		
		JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);        

		WidgetFactory.setColumns(lReturnPanel, columns);
		   
		columns[0].add(WidgetFactory.createDisplayLabel(KEYID_TITLE));
		
		columns[1].add(WidgetFactory.createDisplayLabel(KEYVAL_TITLE));
		
		columns[2].add(WidgetFactory.createDisplayLabel(KEYID_TITLE));
		
		columns[3].add(WidgetFactory.createDisplayLabel(KEYVAL_TITLE));
		
		// Only the key-value fields get this 120 by 21 preferred size; the key-ID fields keep the
		// factory default.
		Dimension valDim = new Dimension(120, 21);

		JTextField[] tf1 = new JTextField[16];
		JTextField[] tf2 = new JTextField[16];
		
		// Names are 1-based while array slots are 0-based, e.g. NtpKeyId1 sits in tf1[0].
		for (int i = 1; i < 17; i++)
			tf1[i-1] = WidgetFactory.createEditField("NtpKeyId"+i,  messageWrapper.getTODPriority());
		
		for (int i = 1; i < 17; i++) {
			tf2[i-1] = WidgetFactory.createEditField("NtpKeyValue"+i,  messageWrapper.getTODPriority());
			tf2[i-1].setPreferredSize(valDim);
		}
		
		// The first eight pairs fill the left column pair.
		for (int i = 0; i < 8; i++)
			columns[0].add(tf1[i]);
		
		for (int i = 0; i < 8; i++)
			columns[1].add(tf2[i]);	

		// The right column pair starts at tf1[8], which is named NtpKeyId9.
		for (int i = 8; i < 16; i++)
			columns[2].add(tf1[i]);
		
		for (int i = 8; i < 16; i++)
			columns[3].add(tf2[i]);		
		
		return lReturnPanel;
	}	

	
	@Override
	public String getTitle() {
		return TITLE;
	}
}
