/*
 * Dialog that shows a caller-supplied string above two buttons and forwards each button's click to
 * a ClickListenerInterface. The view is built in onCreate, not in the constructor. A listener must
 * be set through setClickListenerInterface before either button is tapped.
 */
package com.app.wanhui.changxietong.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.wanhui.changxietong.R;

public class PhoneDialog extends Dialog {

    private Context context;

    private String phoneStr;


    /**
     * Only stores its arguments; they are used once onCreate builds the layout.
     */
    public PhoneDialog(Context context,String phoneStr) {
        super(context);
        this.context = context;
        this.phoneStr = phoneStr;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.phone_alert, null);
        setContentView(view);

        TextView messageBtn = (TextView) view.findViewById(R.id.tvMessage);
        TextView leftBtn = (TextView) view.findViewById(R.id.tvBtnLeft);
        TextView rightBtn = (TextView) view.findViewById(R.id.tvBtnRight);

        messageBtn.setText(phoneStr);

        // Both buttons share one listener class, which tells them apart by view id.
        leftBtn.setOnClickListener(new ClickListener());
        rightBtn.setOnClickListener(new ClickListener());

    }

    public void setClickListenerInterface(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }


    private ClickListenerInterface clickListenerInterface;

    /**
     * Callbacks the caller supplies for the left and right buttons.
     */
    public interface ClickListenerInterface {

        void leftClick();

        void rightClick();
    }

    public class ClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Clicks from views other than the two buttons match no case and are ignored.
            switch (v.getId()) {
                case R.id.tvBtnLeft:
                    clickListenerInterface.leftClick();
                    break;
                case R.id.tvBtnRight:
                    clickListenerInterface.rightClick();
                    break;
            }
        }

    }



}
