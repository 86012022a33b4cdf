package com.telvenix.dci.sm.ui.widgets;

import com.telvenix.dci.sm.ui.IInterfaceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class WhiteBoard extends JPanel
{
  
  
  /**
   * Kept here because setLayout is ignored; add installs it through super.setLayout.
   */
  private LayoutManager layout = new BorderLayout();
  private IInterfaceManager utility;
  
  /**
   * Create a white board panel. All background panels will
   * be added to an instance of the white board.
   *
   * @param     aUtility              This must be the utility we use.
   */
  public WhiteBoard( IInterfaceManager aUtility ) 
  {
    utility = aUtility;
    
    // Registers itself at construction, so aUtility must not be null.
    aUtility.setWhiteBoard( this );
    this.setBackground(Color.white);
  }
  
  /**
   * This is one of the key methods in the framework for
   * displaying the proper background.  All panels will
   * be added to the white board before they are seen by
   * the user.
   * 
   *
   * @param     backPanel     Any PANEL that has been created
   *                          through the interface factory.
   */
  public void add(JPanel backPanel)
  {               
    // Only one panel is shown at a time; the previous one is removed.
    this.removeAll();   
    super.setLayout(layout);       
    super.add(backPanel);          
    // Revalidate and repaint are needed after changing the children of a showing container.
    this.revalidate(); 
    this.repaint(); 
  }
  
  
  /**
   * Ignored; the white board always uses its own border layout.
   *
   */
  public void setLayout(LayoutManager aLayout) 
  {
    // Do Nothing
  }
  
  
}
