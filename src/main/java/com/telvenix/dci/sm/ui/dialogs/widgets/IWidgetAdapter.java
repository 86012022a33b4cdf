package com.telvenix.dci.sm.ui.dialogs.widgets;

import java.awt.Component;

/*
 * IWidgetAdapter - defines how data is added to or retrieved from a user interface widget.
 */
public interface IWidgetAdapter {
  /**
   * Each adapter casts c to its own widget type, so adapter and widget must match.
   */
  public Object getValue(Component c);

  public void setValue(Component c, Object value);
}
