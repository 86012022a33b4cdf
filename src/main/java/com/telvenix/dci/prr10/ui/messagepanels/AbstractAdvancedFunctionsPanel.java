/*
 * Builds an advanced-functions display panel as a two-row grid: a subclass-supplied panel on top
 * and a row of save and restore buttons below. The constructor builds everything at once through
 * createPanel, which calls the abstract createSpecificPanel and the overridable createTopPanel.
 * sizeButtons gives a group of buttons one shared preferred width.
 */
package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.uicommands.SaveUserConfigurationClickCommand;
import com.telvenix.dci.prr10.ui.verifiers.SaveUserCommandVerifier;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.uicommands.ClickCommandAction;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Base panel for advanced functions: a specific panel above a row of
 * save/restore buttons.
 */
public abstract class AbstractAdvancedFunctionsPanel extends AbstractDisplayPanel {

  private static final String iTITLE = "Advanced Functions";
  private static final String iSAVE = "Save User";
  private static final String iRESTORE_USER = "Restore User";
  private static final String iRESTORE_FACTORY = "Restore Factory";

  /**
   * Constructor.
   * 
   * @param aNodeView View to fire commands at.
   * @param aMessage Message to display
   * @param aName type of panel.
   */
  public AbstractAdvancedFunctionsPanel(INodeView aNodeView,
      IMessageWrapper aMessage, String aName) {
    super(aNodeView, aMessage, aName);
    // createPanel calls subclass overrides from inside this constructor, before any subclass
    // constructor body or instance field initializer has run, so those overrides may rely only on
    // static constants and inherited state.
    createPanel();
  }

  /**
   * Create the panel shown above the button row.
   * 
   * @return JPanel
   */
  protected abstract JPanel createSpecificPanel();

  /**
   * Create panel method.
   */
  private void createPanel() {
    JPanel lMainArea = WidgetFactory.createNormalPanel();
    // GridLayout fills its cells in add order and makes them equal in size, so the specific panel
    // takes the upper half and the button row the lower half.
    lMainArea.setLayout(new GridLayout(2, 1));
    lMainArea.add(createSpecificPanel());
    lMainArea.add(createTopPanel());
    super.add(lMainArea);
  }

  /**
   * Get the title.
   * 
   * @return the title
   */
  public String getTitle() {
    return iTITLE;
  }

  /**
   * Create top panel.
   * 
   * @return panel
   */
  protected JPanel createTopPanel() {
    JButton saveUserButton = WidgetFactory.createButton(new ClickCommandAction(
        iSAVE, nodeView, new SaveUserConfigurationClickCommand(),
        new SaveUserCommandVerifier()));

    JButton restoreUserButton = WidgetFactory
        .createButton(new ClickCommandAction(iRESTORE_USER, nodeView, null,
            null));

    JButton restoreFactoryButton = WidgetFactory
        .createButton(new ClickCommandAction(iRESTORE_FACTORY, nodeView, null,
            null));

    sizeButtons(new JButton[] {saveUserButton, restoreUserButton,
        restoreFactoryButton});

    JPanel lReturnPanel = WidgetFactory.createTitlePanel("");

    int rows = 1;
    int cols = 3;
    JPanel[] columns = WidgetFactory.createColumns(cols, rows);
    WidgetFactory.setColumns(lReturnPanel, columns);

    columns[0].add(saveUserButton);
    // Each column holds one button, so filling column 2 before column 1 does not change where any
    // button lands.
    columns[2].add(restoreFactoryButton);
    columns[1].add(restoreUserButton);

    return lReturnPanel;
  }

  /**
   * Size buttons.
   * 
   * @param someButtons array of buttons.
   */
  protected void sizeButtons(JButton[] someButtons) {
    // Starting at -1 lets the first button's minimum width, which is never negative, become the
    // maximum; with an empty array nothing is changed.
    int lMaxWidth = -1;
    int lCurrentWidth = -1;
    int lCurrentHeight = -1;

    for (int i = 0; i < someButtons.length; i++) {
      lCurrentWidth = (int) someButtons[i].getMinimumSize().getWidth();
      if (lCurrentWidth > lMaxWidth) {
        lMaxWidth = lCurrentWidth;
      }
    }

    // Each button keeps its own minimum height but takes the widest minimum width; widths of 80,
    // 110 and 95 give all three buttons a preferred width of 110.
    for (int i = 0; i < someButtons.length; i++) {
      lCurrentHeight = (int) someButtons[i].getMinimumSize().getHeight();
      someButtons[i].setPreferredSize(new Dimension(lMaxWidth, lCurrentHeight));
    }

  }

}
