/*
 * Builds the module-parameter editor for the E1 2048 output module from an
 * IOutputE12048ModuleConfig wrapper. initialize stores the wrapper and, when it is not null, calls
 * createMainPanel, which reads the software revision and part number to decide which combo boxes
 * appear. Clock C bypass and zero suppression are always shown. Mode, CRC, SSM and SSM bit
 * position appear only when CommonUtils reports frame coding enabled. The SSM override row appears
 * only for one part number at revision B.b01.02 or later. Each combo is named after its wrapper
 * field.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputE12048ModuleConfig;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * This panel provides the module parameters of the E1 2048 output module.
 */
public class EditOutputE12048ConfigPanel extends AbstractEditPanel implements
		IEditPanel {
	
	/**
	 * The titled outer panel: createMainPanel adds it to this panel and nests centerPanel inside
	 * it, and centerPanel holds every label and combo box.
	 */
	JPanel contentPanel= WidgetFactory.createTitlePanel ("Module Parameters");
	JPanel centerPanel= WidgetFactory.createNormalPanel();
	JPanel editPanel= WidgetFactory.createNormalPanel();
	/**
	 * Set by initialize; createMainPanel reads every value through it, so it must run only after
	 * the null check.
	 */
	IOutputE12048ModuleConfig messageWrapper;
	
	@Override
	public void initialize (INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon (aNodeView, aMessage);
		messageWrapper = (IOutputE12048ModuleConfig)aMessage;
		if (messageWrapper != null){
			createMainPanel();
		}
	}	

    private void createMainPanel() {		
		super.add (contentPanel);
		// version stays 0 unless the revision starts with "B.b01.". In that case the six-character
		// prefix is dropped and the rest is parsed, so "B.b01.03" gives 3. A non-numeric remainder
		// makes parseInt throw NumberFormatException.
		int version = 0;
		boolean swVer = messageWrapper.getSW_REV().startsWith("B.b01.");
		if (swVer) {
			String str = messageWrapper.getSW_REV().substring(6);
			version = Integer.parseInt(str);
		}
		// The override row needs the exact part number and version 2 or higher. Because version is
		// 0 for any other prefix, a revision such as "A.b01.05" never qualifies.
		boolean ssmAttr = ((messageWrapper.getSW_PART().equals("14313292-000-5")) && swVer && version >=2);
		contentPanel.add (centerPanel);
		// The row count is chosen with the same test used at the frame-coding block below, so the
		// grid is sized for the fields that are actually added. GridLayout derives the columns
		// from the component count, which gives two columns for every combination built here.
		if (!CommonUtils.isFrameCodingEnabled(messageWrapper.getSW_REV(), messageWrapper.getSW_PART())) {
			centerPanel.setLayout (new GridLayout (3, 2));
		}
		else centerPanel.setLayout (new GridLayout (10, 2));
		centerPanel.add (WidgetFactory.createDisplayLabel ("Clk C Bypass: "));
		JComboBox combo = WidgetFactory.createComboBox (enableList);
		combo.setName ("E12048Bypass");
		combo.setSelectedItem (messageWrapper.getString("E12048Bypass"));
		centerPanel.add (combo);
		centerPanel.add(WidgetFactory.createDisplayLabel ("Zero Suppression: "));
		combo = WidgetFactory.createComboBox (zeroList);
		combo.setName("E12048ZS");
		combo.setSelectedItem (messageWrapper.getString("E12048ZS"));
		centerPanel.add(combo);	
		if (CommonUtils.isFrameCodingEnabled(messageWrapper.getSW_REV(), messageWrapper.getSW_PART())) {				
			centerPanel.add (WidgetFactory.createDisplayLabel ("Mode: "));
			JComboBox mcombo = WidgetFactory.createComboBox("E12048Mode", E1modeList, messageWrapper.getE12048Mode());
			centerPanel.add(mcombo);
			
			centerPanel.add(WidgetFactory.createDisplayLabel("CRC: "));
			JComboBox ccombo = WidgetFactory.createComboBox("E12048Crc", CRCList, messageWrapper.getE12048Crc());
			centerPanel.add(ccombo);
			
			centerPanel.add(WidgetFactory.createDisplayLabel("SSM: "));
			JComboBox scombo = WidgetFactory.createComboBox("E12048Ssm", CRCList, messageWrapper.getE12048Ssm());
			centerPanel.add(scombo);
			
			centerPanel.add(WidgetFactory.createDisplayLabel("SSM Bit Position: "));
			JComboBox sbcombo = WidgetFactory.createComboBox("E12048SsmBit", SSMList, messageWrapper.getE12048SsmBit());
			centerPanel.add(sbcombo);			
		}
		if (ssmAttr) {
			centerPanel.add (WidgetFactory.createDisplayLabel ("SSM(PQL)Override: "));
			JComboBox ocombo = WidgetFactory.createComboBox("E12048SsmOverride", ISSU2000.SSMOverride, messageWrapper.getE12048SsmOverride());
			// The wrapper holds the override as a numeric string index into ISSU2000.SSMOverride,
			// so "1" selects the second entry. A value outside the array bounds throws.
			int index = Integer.parseInt(messageWrapper.getE12048SsmOverride());
			ocombo.setSelectedItem(ISSU2000.SSMOverride [index]);
			centerPanel.add(ocombo);
			
		}
	}

    public String getTitle () {
		return "Edit Output Module Parameters";
	}	
}
