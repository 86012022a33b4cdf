package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.uicommands.SaveUserConfigurationClickCommand;
import com.telvenix.dci.ot21.ui.verifiers.SaveUserCommandVerifier;
import com.telvenix.dci.ot21.ui.wrappers.IEmptyWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.uicommands.ClickCommandAction;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Base for the advanced functions panel. It stacks a subclass-specific panel above a panel of
 * buttons. Both are built from the constructor through overridable methods, so an override runs
 * before the subclass constructor body and must not rely on subclass instance fields.
 */
public abstract class AbstractAdvancedFunctionsPanel extends AbstractDisplayPanel {

  IEmptyWrapper messageWrapper;

  
  // Strings
  private static final String iTITLE = "Advanced Functions";
  private static final String iSAVE = "Save User";
  private static final String iRESTORE_USER = "Restore User";
  private static final String iRESTORE_FACTORY = "Restore Factory";
  
  
  public AbstractAdvancedFunctionsPanel(INodeView aNodeView, IEmptyWrapper aMessage, String aName) {
    super(aNodeView, aMessage, aName);
    // Calls createSpecificPanel and createTopPanel while this constructor is still running.
    createPanel();
  }

  
  // Creates the upper, subclass-specific part of the panel
  protected abstract JPanel createSpecificPanel();

  
  private void createPanel() {
      
      
      // Add the top and bottom panels
      
      JPanel lMainArea = WidgetFactory.createNormalPanel();
      // There are two rows of equal height. The order of the add calls decides which panel goes on
      // top.
      lMainArea.setLayout(new GridLayout(2,1));

      // The subclass panel fills the upper row.
      lMainArea.add(createSpecificPanel());
      // Despite its name, the panel from createTopPanel fills the lower row.
      lMainArea.add(createTopPanel());
      
      super.add(lMainArea);
      
  }
  
  public String getTitle() {
      return iTITLE;
  }
  
  // Create the console portion of the panel
  //
  protected JPanel createTopPanel() {
 
      // Create the buttons
      
      JButton saveUserButton = WidgetFactory.createButton(
              new ClickCommandAction(iSAVE, nodeView, new SaveUserConfigurationClickCommand(),
                                     new SaveUserCommandVerifier()));
      
      JButton restoreUserButton = WidgetFactory.createButton(
              new ClickCommandAction(iRESTORE_USER, nodeView, null,
                                                  null));
      JButton restoreFactoryButton = WidgetFactory.createButton(
              new ClickCommandAction(iRESTORE_FACTORY, nodeView, null,
                                                       null));
      
      // Force all three buttons to be the same width
      
      sizeButtons(new JButton[] {saveUserButton, restoreUserButton, restoreFactoryButton});
      
      
      // Create a simple grid to hold the buttons.
      
      JPanel lReturnPanel = WidgetFactory.createTitlePanel("");
      
      // createColumns takes the column count first, then the row count. It returns one panel per
      // column.
      int rows = 1;
      int cols = 3;
      JPanel[] columns;
      columns = WidgetFactory.createColumns(cols, rows);
      WidgetFactory.setColumns(lReturnPanel, columns);
      
      
      // Add the buttons to the grid.  To make the grid display nice, need to add
      // to the columns (a vertical slice of the grid) instead of the rows.
      
      columns[0].add(saveUserButton);
      // Each column holds a single cell, so adding across columns in any order gives the same
      // layout.
      columns[2].add(restoreFactoryButton);
      columns[1].add(restoreUserButton);
     
      
      return lReturnPanel;
  }
  
  
  /**
   * Gives every button the widest minimum width while each keeps its own minimum height. Example:
   * minimum widths 80, 95 and 110 make all three 110 wide. An empty array changes nothing.
   */
  protected void sizeButtons(JButton[] someButtons) {

      // Starting at -1 lets any real width replace it.
      int lMaxWidth = -1;
      int lCurrentWidth = -1;
      int lCurrentHeight = -1;

      for (int i = 0; i < someButtons.length; i++) {
          
         lCurrentWidth = (int)someButtons[i].getMinimumSize().getWidth();
         if (lCurrentWidth > lMaxWidth)
             lMaxWidth = lCurrentWidth;
      }

      
      // A second pass is needed because the widest width is only known after the first loop.
      for (int i = 0; i < someButtons.length; i++) {
          
          // Calculate the correct height
          
          lCurrentHeight = (int)someButtons[i].getMinimumSize().getHeight();
          
          // Set the size of the button
          
          someButtons[i].setPreferredSize(new Dimension(lMaxWidth, lCurrentHeight));
          
      }
  }
}
