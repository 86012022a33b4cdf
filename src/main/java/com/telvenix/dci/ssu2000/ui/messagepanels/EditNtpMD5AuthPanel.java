/*
 * Builds a 16-row editor for NTP MD5 authentication keys and turns the edits back into message
 * fields. initialize keeps the wrapper and lays out a six-column table: keys 1 to 8 go in the left
 * three columns and keys 9 to 16 in the right three. Each row has an index label, an editable key
 * ID and a masked key value. Each ID and value field pair gets two verifiers that see both fields
 * of the row. getModifiedMessage reads the 16 field pairs back by array slot, so initialize must
 * have filled both arrays first.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.NtpAuthenticationKeyIDVerifiers;
import com.telvenix.dci.ssu2000.ui.verifiers.NtpAuthenticationKeyValVerifiers;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class EditNtpMD5AuthPanel extends AbstractEditPanel implements IEditPanel, ISSU2000{

	/**
	 * Typed view of the message given to initialize, used to read each key's stored index and ID
	 * while the table is built.
	 */
	private INtpOutputModuleConfigWrapper messageWrapper;
	
	private static final String TITLE = "NTP MD5 Authentication Configuration";
	
	private static final String INDEX_TITLE  = "Index";
	private static final String KEYID_TITLE  = "Key ID (0 - 65534)";
	private static final String KEYVALUE_TITLE  = "     Key Value     ";
	
	
	
	/**
	 * Slot n - 1 holds key n's field, so key 9 is slot 8; the two loops fill all 16 slots of both
	 * arrays.
	 */
	private JTextField txtId [] = new JTextField[16];
	private JPasswordField txtValue [] = new JPasswordField[16];
	
	/**
	 * Shared across loop passes; each pass overwrites it with the current key's stored ID before
	 * the ID field, the mask choice and the ID verifier use it.
	 */
	private String strKeyId = "" ;

/******************************************************************************
 * 
 *  Initialize the panel.
 *  
 *  @param aNodeView - the node view that created this panel and to
 *                     which the message will be sent to.
 *  @param aMessage  - the message associated with the panel 
 ******************************************************************************/  
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
	{
		// Runs the shared base setup before the table is built; the verifiers created below take
		// the inherited nodeView.
		super.setupEditPanelCommon(aNodeView, aMessage);
		this.messageWrapper = (INtpOutputModuleConfigWrapper)aMessage;
		getConfigPanel();
	}
	
/******************************************************************************
 * 
 *  Set up the table with the 16 MD5 authentication keys, eight per
 *  column group.
 ******************************************************************************/  	
	private  void  getConfigPanel()
	{
		// Three columns per group of eight keys, and nine rows: one header row plus eight key
		// rows.
		int numberOfColumns = 6;	
		int rowsToCreate    = 9;
		String strKeyValue = "";
		
		
		JPanel [] columns 	   = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
		
		super.setTable(columns);
		
		// create the labels first
		 
		// Column1
		columns[0].add(WidgetFactory.createDisplayLabel(INDEX_TITLE));
		
		columns[1].add(WidgetFactory.createDisplayLabel(KEYID_TITLE));

		columns[2].add(WidgetFactory.createDisplayLabel(KEYVALUE_TITLE));
		

		// Column2
		
		columns[3].add(WidgetFactory.createDisplayLabel(INDEX_TITLE));

		columns[4].add(WidgetFactory.createDisplayLabel(KEYID_TITLE));

		columns[5].add(WidgetFactory.createDisplayLabel(KEYVALUE_TITLE));

		
		
		// Keys 1 to 8: i is the one-based key number passed to the wrapper and used in field
		// names, and i - 1 is the array slot.
		for (int i = 1; i <= 8; i++) {
			columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpMD5AuthIndex(Integer.toString(i))));
			strKeyId 					=  messageWrapper.getNtpMD5AuthKeyId(Integer.toString(i));
			
			txtId[i - 1]     		    = WidgetFactory.createEditField("NtpMD5AuthKeyId" + i, strKeyId);
			columns[1].add(txtId[i - 1]);
			
			// A stored ID other than "0" means a key is set, so the value field shows a fixed
			// eight-asterisk placeholder; the stored key value itself is never read here. An ID of
			// "0" or null leaves the field empty.
			if( strKeyId != null && !strKeyId.equalsIgnoreCase("0") )
			{
				strKeyValue = "********";
			}
			
			txtValue[i - 1]= WidgetFactory.createPasswordField("NtpMD5AuthKeyValue" + i , strKeyValue);
			columns[2].add(txtValue[i-1]);	
			
			// The ID verifier receives the ID as loaded along with both fields of the row; the
			// value verifier below gets the same two fields in the opposite order.
			NtpAuthenticationKeyIDVerifiers verifier = new NtpAuthenticationKeyIDVerifiers(nodeView, messageWrapper, strKeyId, txtId[i-1],txtValue[i-1], "NtpMD5AuthKeyId");
			txtId[i-1].setInputVerifier(new Verifier(nodeView, verifier));
			txtId[ i-1].addFocusListener(new TrackFocusTrail());

			NtpAuthenticationKeyValVerifiers KeyVerifier = new NtpAuthenticationKeyValVerifiers(nodeView, messageWrapper, txtValue[i-1], txtId[i-1], "NtpMD5AuthKeyValue");
			txtValue[i-1].setInputVerifier(new Verifier(nodeView, KeyVerifier));
			txtValue[ i-1].addFocusListener(new TrackFocusTrail());
			
			// Reset so a placeholder from a configured key does not carry into the next row; e.g.
			// if key 2 has ID "5" and key 3 has ID "0", key 3's value field stays empty.
			strKeyValue = "";
		}
		
		// Same wiring for keys 9 to 16 in the right-hand group, using columns 3 to 5.
		for ( int i = 9; i<= 16; i++ )
		{
			columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpMD5AuthIndex(Integer.toString(i))));
			strKeyId 					=  messageWrapper.getNtpMD5AuthKeyId(Integer.toString(i));
			
			txtId[i - 1]     			= WidgetFactory.createEditField("NtpMD5AuthKeyId" + i, strKeyId);
			columns[4].add(txtId[i - 1]);
			
			if( strKeyId != null && !strKeyId.equalsIgnoreCase("0") )
			{
				strKeyValue = "********";
			}

			txtValue[i - 1] = WidgetFactory.createPasswordField("NtpMD5AuthKeyValue" + i , strKeyValue);
			columns[5].add(txtValue[i - 1 ]);
			
			NtpAuthenticationKeyIDVerifiers verifier = new NtpAuthenticationKeyIDVerifiers(nodeView, messageWrapper, strKeyId, txtId[i-1],txtValue[i-1], "NtpMD5AuthKeyId");
			txtId[i-1].setInputVerifier(new Verifier(nodeView, verifier));
			txtId[ i-1].addFocusListener(new TrackFocusTrail());
			
			NtpAuthenticationKeyValVerifiers KeyVerifier = new NtpAuthenticationKeyValVerifiers(nodeView, messageWrapper, txtValue[i-1], txtId[i-1], "NtpMD5AuthKeyValue");
			txtValue[i-1].setInputVerifier(new Verifier(nodeView, KeyVerifier));
			txtValue[ i-1].addFocusListener(new TrackFocusTrail());
			strKeyValue = "";
		}
		
		
	}
	
	/**
	 * Writes all 16 rows on every call, whether or not a row was edited.
	 */
	public IMessageWrapper getModifiedMessage() {
		
		for(int i = 1; i <= 16; i ++)
		{
			// The index is always written as the row number, not as the label text read in
			// getConfigPanel.
			super.messageWrapper.setString("NtpMD5AuthIndex" + i, Integer.toString(i));
			super.messageWrapper.setString("NtpMD5AuthKeyId" + i, txtId[i-1].getText());
			// A value field the user did not retype still holds the eight-asterisk placeholder or
			// empty text, and that text is what gets written.
			String strKeyValue = new String(txtValue[i-1].getPassword());
			super.messageWrapper.setString("NtpMD5AuthKeyValue" + i, strKeyValue);
			strKeyValue = null;
		}
		
		return super.messageWrapper;
	}
	
	public String getTitle()
	{
		return TITLE;
	}
	
	
}
