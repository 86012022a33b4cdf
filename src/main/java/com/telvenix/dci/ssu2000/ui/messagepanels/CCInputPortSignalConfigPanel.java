/*
 * Shows an input port's signal settings, using one of three column sets chosen by framing type.
 * Framing "ESF", matched without regard to case, adds CRC checking and sync status messaging. Any
 * of the exact strings "1", "1.544", "2.048", "5" or "10" also adds zero suppression, for five
 * columns. Any other value shows only module type and framing type. For example, "esf" gets four
 * columns, "2.048" gets five and "D4" gets two. Headings and values are arrays of the same length
 * and order, passed to the grid bag helper.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

	// This panel contains Signal Configuration of Input
	public class CCInputPortSignalConfigPanel extends AbstractDisplayPanel implements ISSU2000,IDCI {

		/*
		 * Contains Signal configuration of input in three layouts:
		 * 	Unframed:
		 *		---------------------------------------
		 *		|Module Type |			data			|
		 *		---------------------------------------
 		 *		|Framing Type|			data			|
		 *		 ---------------------------------------
	 	 *
		 *	Framed UI:
		 *	----------------------------------------------------------------
		 *	| Module Type | Framing Type |Zero Suppression|CRC|Sync Status Msg |
		 *	|				data			data				data			 |
		 *	-----------------------------------------------------------------
		 *
		 *	Framed ESF:
		 *	----------------------------------------------------------------
		 *	|Module Type | Framing Type |CRC |Sync Status Msgs |
		 *	|		   		data 			data					 |
		 *	----------------------------------------------------------------
		 */

	 JPanel lCenterPanel = WidgetFactory.createNormalPanel();
	 /**
	  * An empty panel passed as the third argument to createCannedGridBagY.
	  */
	 JPanel lEditPanel = WidgetFactory.createNormalPanel();

	  public CCInputPortSignalConfigPanel(INodeView aNodeView, IInputPortConfigurationWrapper aMessageWrapper) {
	      super(aNodeView, aMessageWrapper, "EditCCInputPortSignalConfigPanel");

	      super.add(lCenterPanel);
			final String[] Headings = {	"Module Type",
										"Framing Type"};

			final String[] ESFHeadings = {	"Module Type",
											"Framing Type",
											"CRC Checking",
											"Sync Status Messaging"};

			final String[] NumHeadings = {	"Module Type",
											"Framing Type",
											"Zero Suppression",
											"CRC Checking",
											"Sync Status Messaging"};
			String[]lHeadings;
			String[]lData;
	      // getFramingType is read several times, and a null value would throw on this first test.
	      if (aMessageWrapper.getFramingType().equalsIgnoreCase("ESF")){
			    lHeadings = ESFHeadings;
					lData 		= new String[]{aMessageWrapper.getModuleType(),
									 aMessageWrapper.getFramingType(),
                     		 aMessageWrapper.getCRC(),
                     		 aMessageWrapper.getSyncStatusMsg()};
	      }else if (aMessageWrapper.getFramingType().equals("1") || aMessageWrapper.getFramingType().equals("1.544") || aMessageWrapper.getFramingType().equals("2.048") || aMessageWrapper.getFramingType().equals("5") || aMessageWrapper.getFramingType().equals("10")){
			    lHeadings = NumHeadings;
					lData 		= new String[]{aMessageWrapper.getModuleType(),
									 aMessageWrapper.getFramingType(),
									 aMessageWrapper.getZeroSuppression(),
                     		 aMessageWrapper.getCRC(),
                     		 aMessageWrapper.getSyncStatusMsg()};
	      } else {
			    lHeadings = Headings;
					// The fallback shows only module and framing type.
					lData 		= new String[]{aMessageWrapper.getModuleType(),
									 aMessageWrapper.getFramingType()};
	      }
		  JComponent[] lHeaders	= MessagePanelLayoutUtility.getColumnHeads(lHeadings);
		  JComponent[] lReadData 	= MessagePanelLayoutUtility.getReadData(lData);

		  lCenterPanel.add(MessagePanelLayoutUtility.createCannedGridBagY(lHeaders, lReadData , lEditPanel));
		}

		@Override
		public String getTitle() {
			return "Input Signal Control";
		}
	}
