/*
 * Builds a read-only summary table of PTP grand master ports: one column of field names, then one
 * column per distinct AID showing in-service state, expected connection card, expected driver card
 * and expected protection. The constructor passes the node view and wrapper to
 * AbstractDisplayPanel and keeps the wrapper. It then calls createPanel, which reads every value
 * from the wrapper and lays out the table.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.PtpPortsSummaryWrapper;

import javax.swing.JPanel;

public class ViewPtpPortsSummaryPanel extends AbstractDisplayPanel
{
	PtpPortsSummaryWrapper messageWrapper;
	private static final String TITLE = "PTP Grand Master Status Summary";
	private static final String BLANK_TITLE = "";
	private static final String INSRVC_TITLE = "IN Service";
	private static final String ECONCRD_TITLE = "Expected Conn Card";
	private static final String EDRVCRD_TITLE = "Expected Driver Card";
	private static final String EPROT_TITLE = "Expected Protection";

    
	public ViewPtpPortsSummaryPanel(INodeView aNodeView, PtpPortsSummaryWrapper aMessage, String aName)
	{
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();
	}
	public ViewPtpPortsSummaryPanel(INodeView aNodeView, PtpPortsSummaryWrapper aMessage)
    {
        this(aNodeView,aMessage, "ReadOnly");
    }
	private void createPanel()
	{
		// first column is field names; remaining are ptpports available
		String[] aidArr = messageWrapper.getAidArr();
		// The arrays are sized to the full AID count and duplicates are skipped, so slots past n
		// stay null; for AIDs {PTP-1, PTP-2, PTP-1}, ptpArr becomes {PTP-1, PTP-2, null}.
		String[] ptpArr = new String[aidArr.length];
		String[] insrvcArr = new String[aidArr.length];
		String[] econcrdArr = new String[aidArr.length];
		String[] edrvcrdArr = new String[aidArr.length];
		String[] eprotArr = new String[aidArr.length];
		int n = 0;
		for(int i=0;i<aidArr.length;i++)
		{
			boolean hasAid = isContainsinArr(ptpArr, aidArr[i]);
			if(!hasAid){
				ptpArr[n] = aidArr[i];
				String insrvc = messageWrapper.getPtpInsrvc(ptpArr[n]);
				// Y and N, in any case, are shown as Yes and No; other values pass through
				// unchanged.
				if(insrvc.equalsIgnoreCase("Y"))
					insrvc = "Yes";
				else if(insrvc.equalsIgnoreCase("N"))
					insrvc = "No";
				insrvcArr[n] =insrvc;
				econcrdArr[n] = messageWrapper.getPtpExpConCrd(ptpArr[n]);
				edrvcrdArr[n] = messageWrapper.getPtpExpDrvCrd(ptpArr[n]);
				eprotArr[n] = messageWrapper.getPtpExpProt(ptpArr[n]);
				n++;
			}

		}
		// One column per array slot plus the label column, each with five rows: the header, then
		// the four values.
		JPanel[] columns = WidgetFactory.createColumns(ptpArr.length+1,5);

		super.setTable(columns);
		columns[0].add(WidgetFactory.createDisplayLabel(BLANK_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(INSRVC_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(ECONCRD_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(EDRVCRD_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(EPROT_TITLE));
		
		int noOfCols = ptpArr.length;
		for (int a=0; a<ptpArr.length; a++){
			String taid = ptpArr[a];
			// Null slots reduce noOfCols so value rows are added only for distinct AIDs; in the
			// example above, noOfCols ends at 2.
			if(taid==null)
				noOfCols--;
			if(taid != null && !taid.equals("")){
				// The header drops everything up to the first hyphen, so PTP-1 becomes 1; with no
				// hyphen, indexOf gives -1 and the whole AID is kept.
				int idx = taid.indexOf("-");	
				taid = taid.substring(idx+1,taid.length());
			}
			columns[a+1].add(WidgetFactory.my_createDisplayLabel(taid));
		}
		for (int col=1; col<=noOfCols; col++ ) {
			columns[col].add(WidgetFactory.createDisplayFieldLabel(insrvcArr[col-1]));
			columns[col].add(WidgetFactory.createDisplayFieldLabel(econcrdArr[col-1]));
			columns[col].add(WidgetFactory.createDisplayFieldLabel(edrvcrdArr[col-1]));
			columns[col].add(WidgetFactory.createDisplayFieldLabel(eprotArr[col-1]));
		}
	}

	/**
	 * Null and empty entries never match, so each empty AID gets its own column.
	 */
	private boolean isContainsinArr(String[] arr, String aid){
		boolean contains = false;
		for (int i=0; i< arr.length; i++ ){
			if(arr[i]!=null && !arr[i].equals("") && arr[i].equals(aid)){
				contains = true;
				break;
			}		
		}
		return contains;

	}
 
	public String getTitle() { return TITLE; }
}
