/*
 * Converts a JFileChooser's selected file to and from its path string, so callers store and
 * restore plain strings instead of File objects.
 */
package com.telvenix.dci.sm.ui.dialogs.widgets;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

public class JFileChooserAdapter implements IWidgetAdapter {

  public JFileChooserAdapter() {

  }

  public Object getValue(Component c) {
    return (((JFileChooser) c).getSelectedFile().getPath());
  }

  public void setValue(Component c, Object filePath) {
    ((JFileChooser) c).setSelectedFile(new File((String) filePath));
  }

}
