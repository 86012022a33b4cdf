/*
 * Renderer for connection nodes that shows only the shared background panel and title, adding no
 * content.
 */
package com.telvenix.dci.sm.ui.renderers;

import com.telvenix.dci.sm.ui.views.INodeView;

public class ConnectionNodeRenderer extends AbstractRendererPanel implements IRenderer {

  public void draw(INodeView aNodeView) {
    super.draw(aNodeView);
  }

  protected void initialize() {
    // purposely blank
  }
}
