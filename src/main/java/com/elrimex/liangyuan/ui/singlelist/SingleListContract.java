/*
 * Declares the calls between the list fragment and its presenter: two page loads that both take
 * type and page as strings, and a return method for each load. One return gives a list and the
 * other a single result object.
 */
package com.elrimex.liangyuan.ui.singlelist;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.result.GiftGiftDetailResult;
import com.elrimex.liangyuan.result.GiftPayDetailResult;

import java.util.List;

public class SingleListContract {


    interface View extends IView {
        void GiftPayDetailReturn(List<GiftPayDetailResult> results);
        void GiftGiftDetailReturn(GiftGiftDetailResult result);
    }


    interface Presenter extends IPresenter<SingleListContract.View> {
        void GiftPayDetail(String type, String page);
        void GiftGiftDetail(String type, String page);
    }

}
