/*
 * Declares the view/presenter contract for subordinate statistics: every request on Information
 * takes a Context, a token and a versions String. Each request has a same-named callback on CView
 * with its own result type.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity.contract;

import android.content.Context;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Accumulatives;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Amount_indexResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.AmountbasicdayResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.AmountbasicmonthResult;
import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.BasicdataResult;
import com.app.wanhui.changxietong.http.base.BasePresenter;

public interface Home_subordinate_customer<V> {
    interface CView {
        void Transaction_statistics(Amount_indexResult bean);
        void Basicdata(BasicdataResult bean);
        void Switchdata(Accumulatives bean);
        void Amount_basicday(AmountbasicdayResult bean);
        void Amount_basicmonth(AmountbasicmonthResult bean);
    }

    abstract class Information extends BasePresenter<CView> {
        public abstract void Transaction_statistics(Context context,String token,String versions,String beginTime,String endTime,String questionId);
        /**
         * Basicdata and Switchdata take the same Strings, but Basicdata ends with deviceSnCode
         * then type while Switchdata ends with type then deviceSnCode; reusing one argument list
         * for the other compiles yet sends the two values swapped.
         */
        public abstract void Basicdata(Context context,String token,String versions,String key,String questionId,String deviceSnCode,String type);
        public abstract void Switchdata(Context context,String token,String versions,String key,String questionId,String type,String deviceSnCode);
        //起始时间和结束时间
        public abstract void Amount_basicday(Context context,String token,String versions,String questionId,String begintime,String endtime,String page);
        /**
         * Amount_basicmonth has the same parameter list as Amount_basicday, with page passed as a
         * String.
         */
        public abstract void Amount_basicmonth(Context context,String token,String versions,String questionId,String begintime,String endtime,String page);
    }
}
