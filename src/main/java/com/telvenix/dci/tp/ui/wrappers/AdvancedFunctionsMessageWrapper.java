/*
 * Exposes four single-value fields of an advanced-functions message. Each is read by key through
 * the inherited getString with no parsing, so callers receive the text exactly as the message
 * holds it.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class AdvancedFunctionsMessageWrapper extends MessageWrapper implements IAdvancedFunctionsMessageWrapper{
  
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAdvancedFunctionsMessageWrapper#getDualIocStatus()
 */
public String getDualIocStatus(){
    // Reads the key DualIocCards, which is not named after the method.
    return super.getString("DualIocCards");
  }
  
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAdvancedFunctionsMessageWrapper#getIocFwRevisions()
 */
public String getIocFwRevisions() {
    return super.getString("IocFirmwareRevisions");
  }

  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAdvancedFunctionsMessageWrapper#getIoc1Mode()
 */
public String getIoc1Mode() {
    return super.getString("Ioc1Mode");
  }
  
  /* (non-Javadoc)
 * @see com.telvenix.dci.tp.ui.wrappers.IAdvancedFunctionsMessageWrapper#getIoc2Mode()
 */
public String getIoc2Mode() {
    return super.getString("Ioc2Mode");
  }
}
