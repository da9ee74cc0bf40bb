/*
 * Checks under Robolectric, after a login, that the 积分商城 tile on MainActivity starts
 * PointsMallActivity and that the page's back button finishes it.
 */
package com.app.wanhui.changxietong.Module.Fragment.Home.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.support.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 积分商城: the home tile opens the page, its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class PointsMallActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    @Test
    public void homeTileOpensThePointsMall() throws Exception {
        StandIn.login("13800000001", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Drains the main looper so whatever MainActivity posted during setup has run before the
        // tile is clicked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.Li_Points_Mall).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PointsMallActivity.class.getName(), intent.getComponent().getClassName());
        // The mall is built from the recorded intent, because Robolectric does not start it.
        PointsMallActivity mall = Robolectric.buildActivity(PointsMallActivity.class, intent).setup().get();
        assertEquals("积分商城", ((TextView) mall.findViewById(R.id.all_header)).getText().toString());
        mall.findViewById(R.id.all_backs).performClick();
        assertTrue(mall.isFinishing());
        // The MainActivity controller goes to StandIn.close once the checks are done.
        StandIn.close(controller);
    }
}
