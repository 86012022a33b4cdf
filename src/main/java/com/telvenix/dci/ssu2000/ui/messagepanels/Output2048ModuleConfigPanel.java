/*
 * Shows the minimum clock, clock C bypass and fault mode of an output 2048 module as a read-only
 * two-row grid, read once from the wrapper in the constructor.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutput2048ModuleConfig;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class Output2048ModuleConfigPanel extends AbstractDisplayPanel implements ISSU2000
{
   IOutput2048ModuleConfig messageWrapper;
   
   public Output2048ModuleConfigPanel( final INodeView aNodeView,
                                       final IOutput2048ModuleConfig aMessage,
                                       final String aName )
   {
      super( aNodeView, aMessage, aName );

      // Header row followed by the value row
      messageWrapper = aMessage;
      JPanel myPanel = WidgetFactory.createNormalPanel();
      // GridLayout fills row by row, so the three headers must be added before the three values,
      // in the same order, for each value to sit under its header.
      myPanel.setLayout(new GridLayout(2,3));
      myPanel.add(WidgetFactory.createDisplayLabel("Min Clock"));
      myPanel.add(WidgetFactory.createDisplayLabel("Clk C Bypass"));
      myPanel.add(WidgetFactory.createDisplayLabel("Fault Mode"));
      myPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMinClock()));
      myPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getClockBypass()));
      myPanel.add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFaultMode()));
     
      super.add(myPanel);

   }

   public Output2048ModuleConfigPanel( final INodeView aNodeView,
                                       final IOutput2048ModuleConfig aMessage )
   {
      // Defaults the panel name to EditOutput2048ConfigPanel.
      this( aNodeView, aMessage, "EditOutput2048ConfigPanel" );
   }
   
   public String getTitle()
   {
      return ("Module Parameters");
   }

}
