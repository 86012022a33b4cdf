/*
 * Shows the operating mode from a SystemConfigMessageWrapper as one header and value pair, built
 * once in the constructor.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class OperModeParameterPanel  extends AbstractDisplayPanel
{
   private static final String COMMAND_NAME = "EditOperModeParamPanel";
   private static final String TITLE        = "Operating Mode";

   public OperModeParameterPanel( final INodeView aNodeView, final SystemConfigMessageWrapper messageData, final String aName )
   {
     super( aNodeView, messageData, aName );
     createcontentContainer( messageData );
   }

   public OperModeParameterPanel( final INodeView aNodeView, final SystemConfigMessageWrapper messageData)
   {
     // Defaults the panel name to EditOperModeParamPanel.
     this( aNodeView, messageData, COMMAND_NAME );
   }

   private void createcontentContainer( SystemConfigMessageWrapper messageData)
   {
      // Main Panel
      JPanel tablePanel = WidgetFactory.createNormalPanel();
      // One row and two columns, so the Mode header and its value sit side by side in the order
      // they are added.
      tablePanel.setLayout(new GridLayout(1,2));
      
      tablePanel.setOpaque(false);
      
      // refPanel gets no children and is added ahead of the table.
      JPanel refPanel = WidgetFactory.createNormalPanel();
      tablePanel.add(WidgetFactory.createColumnHeadLabel("Mode"));
      tablePanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getOpermode()));

      super.add(refPanel);
      super.add(tablePanel);
   }
   
   public String getTitle()
   {
      return TITLE;
   }

}
