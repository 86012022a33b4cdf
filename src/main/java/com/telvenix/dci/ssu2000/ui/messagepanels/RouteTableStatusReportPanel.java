/*
 * Builds and fills a Swing panel that shows a device's routing table as a titled list, with a row
 * of column headings above it. createNewPanel must run first: it puts a disabled loading entry
 * into the shared list and wraps the list through getListPanel. updatePanel later takes the route
 * status map from the wrapper and hands it to populateList. populateList splits each
 * colon-separated entry into eight cells, maps the numeric interface code to a name, and replaces
 * the list data. The main panel reference and the initialization flag are static, so all instances
 * share them.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.dialogs.SecurityAdminUtil;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.widgets.RouteTableStatusReportCellRenderer;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleRouteConfigMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class RouteTableStatusReportPanel
{
   /**
    * One renderer instance serves every panel of this class; populateList installs it on the list
    * just before setting the String[] rows.
    */
   private static final RouteTableStatusReportCellRenderer CELL_RENDERER =
      new RouteTableStatusReportCellRenderer();
   private static final Dimension BUTTON_SIZE = new Dimension(128, 26);

   /**
    * Fixed preferred size of the route list in pixels, applied to the list in createNewPanel.
    */
   private static final int MAX_LIST_WIDTH = 570;
   private static final int MAX_LIST_HEIGHT = 450;

   private static final String DESTINATION =
      G11nFactory.getPhrase("renderers.route.status.destination");
   private static final String MASK = 
      G11nFactory.getPhrase("renderers.route.status.mask");
   private static final String GATEWAY =
      G11nFactory.getPhrase("renderers.route.status.gateway");
   private static final String INTERFACE =
      G11nFactory.getPhrase("renderers.route.status.interface");
   private static final String FLAGS =
      G11nFactory.getPhrase("renderers.route.status.flags");
   private static final String METRIC =
      G11nFactory.getPhrase("renderers.route.status.metric");
   private static final String REFERENCE =
      G11nFactory.getPhrase("renderers.route.status.reference");
   private static final String USE =
      G11nFactory.getPhrase("renderers.route.status.use");
   private static final String ROUTE_TABLES_STATUS =
      G11nFactory.getPhrase("renderers.route.config.route_table_status");
   
   private static JPanel pnlMainPanel = null; // Main panel for all page

   private static INodeView nodeView = null; // The current NodeView
   private static boolean isFullyInitialized = false;
   private JList listRouteTable = WidgetFactory.createList();
   private JButton btnRefresh = null;

   /**
    * Class constructor
    */
   public RouteTableStatusReportPanel()
   {
      // Both fields are static, so creating a new panel also clears the state that every other
      // instance sees.
      pnlMainPanel = null; // Main panel for all page
      isFullyInitialized = false;
   }
   
   /**
    * Populate all panels and controls with data
    */
   public void updatePanel(INodeView aNodeView, INtpOutputModuleRouteConfigMessageWrapper aRouteConfigWrapper)
   {

      if (aRouteConfigWrapper != null)
      {
         try
         {
      
            // Any exception while reading or parsing, such as an entry with fewer than eight
            // fields, is printed. The list then keeps what it showed before, which is the loading
            // entry if no data has arrived yet.
            populateList(aRouteConfigWrapper.getRouterStatusValues(), aRouteConfigWrapper);

         } catch (Exception e)
         {
            e.printStackTrace();
         }
      }
   }
   
   /**
    *  Create and return newly created panel
    * @return - newly created panel
    */
   public JPanel createNewPanel()
   {
      // The list starts with one loading entry and stays disabled until populateList installs real
      // rows and sets its enabled state.
      String[] lItems = { SecurityAdminUtil.LOADING };
      listRouteTable.setListData(lItems);
      listRouteTable.setEnabled(false);
      listRouteTable.setPreferredSize(new Dimension(MAX_LIST_WIDTH, MAX_LIST_HEIGHT));

      JPanel lResult = WidgetFactory.createNormalPanel();
      lResult.setLayout(new BorderLayout());
      // This is a static field, so it holds the panel most recently created by any instance.
      pnlMainPanel = lResult;

      lResult.add(getListPanel(), BorderLayout.WEST);

      return lResult;
   }

   /**
    *  Create and return list panel
    * @return - list panel
    */
   public JPanel getListPanel()
   {
      JPanel lResult = WidgetFactory.createTitlePanel(ROUTE_TABLES_STATUS);
      lResult.setLayout(new BorderLayout());

      JPanel pnlTitleLabels = WidgetFactory.createNormalPanel();
      // The headings run left to right in the same order as the cells populateList fills:
      // destination, gateway, mask, flags, metric, reference, use, interface.
      pnlTitleLabels.setLayout(new BoxLayout(pnlTitleLabels, BoxLayout.LINE_AXIS));
      
      JLabel lblDest = WidgetFactory.createNormalLabel(DESTINATION);
      pnlTitleLabels.add(lblDest);
      // These fixed pixel gaps are all that lines the headings up over the rendered cells, so any
      // change to how the renderer spaces cells needs matching gaps here.
      pnlTitleLabels.add(Box.createRigidArea(new Dimension(40, 0)));
      
      JLabel lblGateway = WidgetFactory.createNormalLabel(GATEWAY);
      pnlTitleLabels.add(lblGateway);
      pnlTitleLabels.add(Box.createRigidArea(new Dimension(60, 0)));
      
      JLabel lblMask = WidgetFactory.createNormalLabel(MASK);
      pnlTitleLabels.add(lblMask);
      pnlTitleLabels.add(Box.createRigidArea(new Dimension(50, 0)));
      
      JLabel lblFlags = WidgetFactory.createNormalLabel(FLAGS);
      pnlTitleLabels.add(lblFlags);
      pnlTitleLabels.add(Box.createRigidArea(new Dimension(20, 0)));
     
      JLabel lblMetric = WidgetFactory.createNormalLabel(METRIC);
      pnlTitleLabels.add(lblMetric);
      pnlTitleLabels.add(Box.createRigidArea(new Dimension(20, 0)));
      
      JLabel lblReference = WidgetFactory.createNormalLabel(REFERENCE);
      pnlTitleLabels.add(lblReference);
      pnlTitleLabels.add(Box.createRigidArea(new Dimension(12, 0)));
      
      JLabel lblUse = WidgetFactory.createNormalLabel(USE);
      pnlTitleLabels.add(lblUse);
      pnlTitleLabels.add(Box.createRigidArea(new Dimension(30, 0)));
      
      JLabel lblInterface = WidgetFactory.createNormalLabel(INTERFACE);
      pnlTitleLabels.add(lblInterface);
      
      lResult.add(pnlTitleLabels, BorderLayout.NORTH); 
      // Each call wraps the shared list in a new scroll pane; a Swing component has only one
      // parent, so calling this again moves the list out of any earlier panel.
      lResult.add(new JScrollPane(listRouteTable), BorderLayout.CENTER);
      
      JPanel pnlRefresh = WidgetFactory.createNormalPanel();
      pnlRefresh.setLayout(new FlowLayout());
      
      return lResult;
   }

   /**
    * Fill the route table list from the "dest:gateway:mask:flags:metric:reference:use:interface" entries
    */
   public void populateList(Map<Integer, String> routeTableMap, INtpOutputModuleRouteConfigMessageWrapper routeConfigWrapper)
   {
      String[][] lListItems;
      // An empty map still gets one row, so the list can show the placeholder message that is set
      // after the loop.
      if (routeTableMap.size() == 0) 
      {
         lListItems = new String[1][8];
      }
      else
      {
         lListItems = new String[routeTableMap.size()][8];
      }
      
      // Rows follow the map's own key iteration order, which is not necessarily ascending key
      // order.
      Iterator<Integer> lIt = routeTableMap.keySet().iterator();

      String strDest = null;
      String strMask = null;
      String strGateway = null;
      String strFlags = null;
      String strMetric = null;
      String strReference = null;
      String strUse = null;
      String strInterface = null;
      int i = 0;
      
      while (lIt.hasNext())
      {
         Integer intKey = lIt.next();
         String value = routeTableMap.get(intKey);
         StringTokenizer st = new StringTokenizer(value, ":");
         strDest = st.nextToken();
         strGateway = st.nextToken();
         strMask = st.nextToken();
         strFlags = st.nextToken();
         strMetric = st.nextToken();
         strReference = st.nextToken();
         strUse = st.nextToken();
         strInterface = st.nextToken();
         
         lListItems[i][0] = strDest;
         lListItems[i][1] = strGateway;
         lListItems[i][2] = strMask;
         lListItems[i][3] = strFlags;
         lListItems[i][4] = strMetric;
         lListItems[i][5] = strReference;
         lListItems[i][6] = strUse;
         // Only the interface cell is converted; the other seven cells are shown exactly as
         // received.
         lListItems[i][7] = this.translateInterface(strInterface);
         i++;
      }

      // For an empty map only the first cell of the single row is set; the other seven cells of
      // that row stay null.
      if (routeTableMap.size() == 0) lListItems[0][0] = "NO ROUTE INFO";
      listRouteTable.setCellRenderer(CELL_RENDERER);
      listRouteTable.setListData(lListItems);
      
      // In read-only mode the rows stay visible but the list is disabled; otherwise the list is
      // enabled, which undoes the disabled state set in createNewPanel.
      if (SynCraftConfig.ReadOnly())
      {
         listRouteTable.setEnabled(false);
      }else {
         listRouteTable.setEnabled(true);
      }

   }
   
   /**
    * Translate the interface from numeric to character
    * 0 = eth0, etc.
    * 3 = bond0
    * 
    * @param strInterface
    */
   private String translateInterface(String strInterface)
   {
      // Codes 0, 1 and 2 map to eth0, eth1 and eth2, and 3 maps to bond0. Any other code yields
      // this empty string, so the interface cell appears blank.
      String resultStr = "";

      if (strInterface.equals("0"))
      {
         resultStr = "eth0";
      } else if (strInterface.equals("1"))
      {
         resultStr = "eth1";
      } else if (strInterface.equals("2"))
      {
         resultStr = "eth2";
      } else if (strInterface.equals("3"))
      {
         resultStr = "bond0";
      }

      return resultStr;
   }
}
