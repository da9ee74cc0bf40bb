/*
 * Draws the bar's raw progress value as white text just inside the filled end of a ProgressBar.
 * setProgress stores the value, its fraction of the maximum and the label before handing the value
 * to the superclass, and onDraw reads those to place the text. The static isOpenEye flag is shared
 * by every instance and picks one of two vertical offsets.
 */
package com.app.wanhui.changxietong.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.app.wanhui.changxietong.Module.Fragment.Home.activity.entities.Amount_indexResult;
import com.app.wanhui.changxietong.wigth.LogUtils;

public class MyProgress extends ProgressBar {

    private Paint mPaint;

    private String text;

    private int progress;

    private float rate;

    public static String isOpenEye="0";

    public static Amount_indexResult amount_indexResult;

    public MyProgress(Context context,AttributeSet attrs) {
        super(context,attrs);
        initView();
    }

    public MyProgress(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        mPaint =new Paint();
        mPaint.setAntiAlias( true);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(27);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Runs before the superclass update so rate and text already match the new value.
        setText(progress);
        super.setProgress( progress);
    }

    private void setText(int progress) {
        LogUtils.e("MyProgress", "setText(MyProgress.java:60)"+progress);
        // The float cast avoids integer division: progress 30 of max 100 gives 0.3.
        rate=(float)progress/ getMax();
        LogUtils.e("MyProgress", "setText(MyProgress.java:62)"+rate);
        int result=( int)(rate* 100);
        this.progress=progress;
        // A trailing space is appended, so the label is always at least two characters; "30 " has
        // length 3.
        this.text = String.valueOf(progress)+" ";
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect =new Rect();
        mPaint.getTextBounds( text, 0, text.length(), rect);
        // The text's left edge follows the fill: rate 0.3 on a 500-pixel bar gives x of 150.
        int x=(( int)(getWidth()* rate));
        if(x ==getWidth()) {
            x = getWidth()-rect.left;
        }
        int y =0;
        if (isOpenEye.equals("0")){
            // rect.top is negative for glyphs above the baseline, so subtracting it lowers the
            // baseline to roughly centre the text; "1" lifts it 10 pixels more, and any other
            // value leaves y at 0.
            y= (getHeight() / 2) - rect.top;
        }else if (isOpenEye.equals("1")){
            y= (getHeight()/2)-rect.top-10;
        }
        mPaint.setTextSize(27);
        LogUtils.e("MyProgress", "onDraw(MyProgress.java:90--)"+text.length());
        // Each extra character shifts the text 10 more pixels left, from 65 at length 2 to 155 at
        // length 11 or more; "30 " at x 150 is drawn from x 75.
        if (text.length()>=11){
            canvas.drawText(text,x-155,y,mPaint);

        }else if (text.length()>=10){
            canvas.drawText(text,x-145,y,mPaint);

        }else if (text.length()>=9){
            canvas.drawText(text,x-135,y,mPaint);

        }else if (text.length()>=8){
            canvas.drawText(text,x-125,y,mPaint);

        }else if (text.length()>=7){
            canvas.drawText(text,x-115,y,mPaint);

        }else if (text.length()>=6){
            canvas.drawText(text,x-105,y,mPaint);

        }else if (text.length()>=5){
            canvas.drawText(text,x-95,y,mPaint);

        }else if (text.length()>=4){
            canvas.drawText(text,x-85,y,mPaint);

        }else if (text.length()>=3){
            canvas.drawText(text,x-75,y,mPaint);

        }else if (text.length()>=2){
            canvas.drawText(text,x-65,y,mPaint);

        }else if (text.length()>=8){
            canvas.drawText(text,x-125,y,mPaint);

        }

    }
}
