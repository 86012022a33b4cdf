/*
 * Lists each port of an output module with its number, name and status in a read-only grid inside
 * backPanel. The grid is built once from the IOutputPort wrapper in the constructor.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.widgets.WidgetModalDialog;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputPort;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;

public class Output2048PortPanel extends AbstractDisplayPanel
{
   IOutputPort  messageData;

   INodeView    nodeView;

   WidgetModalDialog dialog;
   
   JPanel backPanel =      WidgetFactory.createNormalPanel();
   JPanel centerPanel =    WidgetFactory.createNormalPanel();
   /**
    * editPanel gets no children here; it is only placed below centerPanel with the SOUTH
    * constraint.
    */
   JPanel editPanel =      WidgetFactory.createNormalPanel();

   private static final String EDITPANEL = "EditOutput2048PortPanel";
   
   public Output2048PortPanel( final INodeView node,
                               final IOutputPort aMessageData )
   {
     super( node, aMessageData, EDITPANEL );
     messageData = aMessageData;
     nodeView = node;

     super.add( backPanel );
     backPanel.add(centerPanel);
     backPanel.add(editPanel, BorderLayout.SOUTH);
     
     // One header row plus one row per port
     JPanel tablePanel = WidgetFactory.createNormalPanel();
     tablePanel.setOpaque(false);
     centerPanel.add(tablePanel);
     // When a row count is set, GridLayout derives the column count from the number of components.
     // With getRows() of 2 there are 4 rows and 9 labels, giving 3 columns and an empty last row.
     tablePanel.setLayout( new GridLayout(messageData.getRows()+2,3));
     tablePanel.add(WidgetFactory.createColumnHeadLabel("Port"));
     tablePanel.add(WidgetFactory.createColumnHeadLabel("Name"));
     tablePanel.add(WidgetFactory.createColumnHeadLabel("Status"));
       
     for(int i=0; i<messageData.getRows();i++)
     {
        // Port numbers are shown from 1, while the wrapper is read with the 0-based row i.
        tablePanel.add(WidgetFactory.createDisplayFieldLabel(String.valueOf(i+1)));
        
        tablePanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getName(i)));
        tablePanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getStatus(i)));     
     }
   }

   public String getTitle()
   {
      return ("Port Status");
   }
}
