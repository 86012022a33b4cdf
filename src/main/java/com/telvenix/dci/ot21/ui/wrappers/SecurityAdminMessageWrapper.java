package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * A MessageWrapper to explode both the list of 1. users and 2. these users' levels.
 * 
 *
 */
public class SecurityAdminMessageWrapper extends UserListMessageWrapper implements IUserlistWrapper,IMessageWrapper {

}
