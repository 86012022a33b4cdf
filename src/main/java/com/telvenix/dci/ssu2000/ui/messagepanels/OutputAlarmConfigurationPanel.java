package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputAlarmConfigurationWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*!
   This class is a customized JPanel that lists the output alarms with their
   description and level.
*/
public class OutputAlarmConfigurationPanel extends AbstractDisplayPanel
{
   private String[]                       description;
   private String[]                       startDelay;
   private String[]                       clearDelay;
   private String[]                       level;
   private int                            numberOfColumns;
   private int                            lastHeaderColumn = 0;
   private int                            lastColumn       = 0;
   private int                            currentRow;


   private IOutputAlarmConfigurationWrapper messageData;

   /*! Constructs the panel using the message data passed and the supplied
       name.

       @param The node view for the panel.
       @param (IOutputAlarmConfigurationWrapper) message data for the panel.
       @param String name for the panel.
   */
   public OutputAlarmConfigurationPanel( final INodeView             aNodeView,
                                         final IOutputAlarmConfigurationWrapper aMessage,
                                         final String                aName )
   {
      super( aNodeView, aMessage, aName );
      messageData = aMessage;
      createPanel();
   }

   /*! Constructor that constructs the panel with the supplied message data and
       a default name for the panel.

       @param The node view for the panel.
       @param (IOutputAlarmConfigurationWrapper) message data for the panel.
       @see OutputAlarmConfigurationPanel(INodeView, IOutputAlarmConfigurationWrapper, String)
   */
   public OutputAlarmConfigurationPanel( final INodeView             aNodeView,
                                         final IOutputAlarmConfigurationWrapper aMessage )
   {
      this( aNodeView, aMessage, "EditOutputAlarmConfigurationPanel" );
   }

   /*! Add column headers to the columns supplied.

       @param Array of panels (columns)
   */
   private void addColumnHeaders( final JPanel[] columns )
   {
      // Header order must match the column indexes that createPanel fills for each row.
      columns[ 0 ].add( WidgetFactory.createColumnHeadLabel( "Alarm" ) );
      columns[ 1 ].add( WidgetFactory.createColumnHeadLabel( "Description" ) );
      columns[ 2 ].add( WidgetFactory.createColumnHeadLabel( "Level" ) );
   }

   /*! Make a display field label to the supplied value

       @param  Description
       @return Widget that contains the label widget.
   */
   private JComponent makeMessageWidget( final String aValue )
   {
      JLabel lResult = null;

      // Returns null for a null value, so callers should only add the result to a panel when the
      // value is non-null.
      if( aValue != null )
      {
         lResult = WidgetFactory.createDisplayFieldLabel( aValue );
      }

      return ( lResult );
   }

   /*! Make a label that will indicate who is a service affecting alarm

       @param  Description
       @return Widget that contains the label widget.
   */
   private JComponent makeServiceAffecting( final String aValue )
   {
      JLabel lResult = null;

      if( aValue != null )
      {
         lResult = WidgetFactory.createDisplayFieldLabel( aValue );
      }

      return ( lResult );
   }

   /*! Make a label that indicates the severity of the alarm

       @param  Description
       @return Widget that contains the label widget.
   */
   private JComponent makeLevelWidget( final String aValue )
   {
      JLabel lResult = null;

      if( aValue != null )
      {
         lResult = WidgetFactory.createWarningLabel( aValue );
      }
      else
      {
         // A null level still yields an empty label, so the Level column keeps one cell per row.
         lResult = WidgetFactory.createDisplayLabel( "" );
      }

      return ( lResult );
   }

   /*! Create the panel based on the data that is in the message wrapper.
   */
   private void createPanel()
   {

      // A null description at row 0 is taken to mean no alarms, and a single message is shown
      // instead of the table. A blank description still builds the table.
      if( messageData.getAlarmDescription(0) != null )
      {
          // This local is separate from the numberOfColumns field.
          int     numberOfColumns   = 3;
          int     rowsInMessage     = messageData.getNumberOfRows();
          // Two rows beyond the data, leaving room for the header row.
          int     rowsToCreate      = rowsInMessage + 2;

          JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
          super.setTable(columns);

          addColumnHeaders( columns );

          String  lAlarmDesc        = null;
          String  lRowID            = "exc";

          for( int row = 0; row < rowsInMessage; row++ )
          {
             lAlarmDesc = messageData.getAlarmDescription( row );

             // If there is not an alarm at the row then don't bother displaying the row
             if( ( lAlarmDesc != null ) && !lAlarmDesc.trim().equals( "" ) )
             {
                try
                {
                   lRowID = messageData.getAlarm( row );
                }
                catch( Exception e )
                {
                   lRowID = "exc:" + String.valueOf( row );
                }

                // Alarm ID
                columns[ 0 ].add( makeMessageWidget( messageData.getAlarm( row ) ) );

                // Alarm description
                columns[ 1 ].add( makeMessageWidget( lAlarmDesc ) );

                // Severity of the alarm
                columns[ 2 ].add( makeLevelWidget( messageData.getAlarmLevel( row ) ) );
             }
          }

      }
      else
      {
        // Added directly to the panel; setTable is not called in this case.
        add(WidgetFactory.createDisplayFieldLabel("No active alarms"));
      }
   }

   public String getTitle()
   {
      return ("Alarm Reporting");
   }
}
