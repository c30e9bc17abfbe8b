/*
 * Groups the message screen's View and Presenter types; both are currently empty.
 */
package com.vallavel.jinhuismart.ui.message;

import com.vallavel.jinhuismart.base.BaseView;

public interface MessageContract {
    interface View extends BaseView {

    }

    interface Presenter {

    }
}
