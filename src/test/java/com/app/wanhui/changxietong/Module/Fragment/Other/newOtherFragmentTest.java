/*
 * Drives the 知行学院 tab inside MainActivity. Category rows in Ll_add_xueyuan choose which pictures
 * fill gridview1, a picture opens ShowbigpictureActivity, and saving it writes a jpg into the
 * dearxy folder. The tests switch the pager to the tab, then use the view of the instance
 * newOtherFragment.newInstance returns, so they rely on it being the one the pager hosts. Each
 * test destroys its MainActivity at the end so the next one can host the tab again.
 */
package com.app.wanhui.changxietong.Module.Fragment.Other;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.wanhui.changxietong.MainActivity;
import com.app.wanhui.changxietong.Module.Fragment.Other.activity.ShowbigpictureActivity;
import com.app.wanhui.changxietong.R;
import com.app.wanhui.changxietong.app.UrlManager;
import com.app.wanhui.changxietong.support.StandIn;
import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 知行学院 tab: picture categories, their pages of pictures, one picture shown big and saved. */
@RunWith(RobolectricTestRunner.class)
public class newOtherFragmentTest {

    /**
     * noCategories uses it to empty chart_types and to restore the seeded data afterwards.
     */
    private static ApiServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StandIn.start();
    }

    private static void awaitCount(final GridView grid, final int count) throws Exception {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exact count, so an empty grid can be awaited as well.
                return grid.getAdapter().getCount() == count;
            }
        });
    }

    @Test
    public void browsesCategoriesAndSavesPicture() throws Exception {
        StandIn.login("13800000001", "123456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        final newOtherFragment tab = newOtherFragment.newInstance();
        View view = tab.getView();
        final ViewGroup categories = view.findViewById(R.id.Ll_add_xueyuan);
        GridView grid = view.findViewById(R.id.gridview1);
        // The first category's first page (10 of 12), then the next page.
        awaitCount(grid, 10);
        assertEquals(3, categories.getChildCount());
        assertEquals("每日晒图", ((TextView) categories.getChildAt(0).findViewById(R.id.Tv_system)).getText().toString());
        tab.onLoadmore((RefreshLayout) view.findViewById(R.id.machineList_systems));
        awaitCount(grid, 12);
        categories.getChildAt(1).findViewById(R.id.Li_Click).performClick();
        awaitCount(grid, 3);
        assertEquals(View.GONE, view.findViewById(R.id.nodata).getVisibility());
        categories.getChildAt(2).findViewById(R.id.Li_Click).performClick();
        awaitCount(grid, 0);
        // The third category has no pictures, so nodata is shown; with the second's 3 it was
        // hidden.
        assertEquals(View.VISIBLE, view.findViewById(R.id.nodata).getVisibility());

        categories.getChildAt(1).findViewById(R.id.Li_Click).performClick();
        awaitCount(grid, 3);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.Im_image).performClick();
        // The fragment starts the activity through its host, so the intent is taken from
        // MainActivity.
        Intent intent = Shadows.shadowOf(main.get()).getNextStartedActivity();
        // The second picture's URL is the server base plus its upload path.
        assertEquals(UrlManager.BACK_URL + "/uploads/chart/2_2.png", intent.getStringExtra("url"));
        ShowbigpictureActivity picture = Robolectric.buildActivity(ShowbigpictureActivity.class, intent).setup().get();
        assertEquals("查看图片", ((TextView) picture.findViewById(R.id.all_header)).getText().toString());
        final ImageView image = picture.findViewById(R.id.Im_Showbigpicture);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Saving needs the loaded image, so the test waits for the drawable first.
                return image.getDrawable() != null;
            }
        });
        picture.findViewById(R.id.txt_name).performClick();
        // Advances the main looper by 1 s so the work queued after the save tap runs before the
        // toast is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String[] saved = new File(Environment.getExternalStorageDirectory(), "dearxy").list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].endsWith(".jpg"));
        // Destroying MainActivity frees the tab for the MainActivity of the next test.
        main.pause().stop().destroy();
    }

    /** With no categories the tab shows none, and a pull asks for no category's pictures. */
    @Test
    public void noCategories() throws Exception {
        // Replaces the category table on the server with an empty array; the reset at the end
        // restores the seeded data for later tests.
        server.data().add("chart_types", new JsonArray());
        StandIn.login("13800000001", "123456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        final newOtherFragment tab = newOtherFragment.newInstance();
        final View view = tab.getView();
        tab.onRefresh((RefreshLayout) view.findViewById(R.id.machineList_systems));
        // With no category the server answers with this toast, and no category rows are added.
        StandIn.await(() -> "分类不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ViewGroup) view.findViewById(R.id.Ll_add_xueyuan)).getChildCount());
        // Lets replies still on their way arrive before destroying MainActivity, so none reaches a
        // destroyed screen.
        StandIn.close(main);
        server.reset();
    }
}
