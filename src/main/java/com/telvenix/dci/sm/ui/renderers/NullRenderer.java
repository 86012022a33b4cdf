/*
 * Renderer with no content and an empty title string.
 */
package com.telvenix.dci.sm.ui.renderers;

public class NullRenderer extends AbstractRendererPanel implements IRenderer {

  protected void initialize() {
  }

  public String getTitle() {
    return new String("");
  }

}
