/*
 * Drives AndroidLauncher through a FrameDriver to check two things: how the game view is placed in
 * the activity, and how interstitial ads follow game-overs, read back from the lines the ad stub
 * logs under the InterstitialAd tag. Each test builds its own driver and finishes it afterwards.
 */
package com.lorvelin.julian5.android;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorvelin.julian5.screens.GameOverScreen;
import com.lorvelin.julian5.screens.MenuScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class AndroidLauncherTest {

    private final FrameDriver phone = new FrameDriver();

    @After
    public void finish() throws InterruptedException {
        phone.finish();
    }

    @Test
    public void launchShowsTheMenu() {
        ViewGroup content = phone.launcher.findViewById(android.R.id.content);
        // The game view must be the first child of a RelativeLayout, which is itself the content
        // view's first child.
        assertSame(phone.gameView(), ((RelativeLayout) content.getChildAt(0)).getChildAt(0));
        assertSame(phone.launcher, phone.game().adHandler);
        // Launch has already asked for one interstitial, and each load is logged with its ad unit
        // id.
        assertEquals("loaded ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", lastAdLog());
        assertTrue(phone.screen() instanceof MenuScreen);
    }

    @Test
    public void everyThirdGameOverShowsAnAdAndLoadsTheNext() {
        for (int game = 0; game < 3; game++) {
            // (400, 336) is the menu's play button in HUD coordinates and ESCAPE ends the run;
            // (400, 240) on the game-over screen goes back to the menu.
            phone.tap(400, 336);
            phone.key(KeyEvent.KEYCODE_ESCAPE);
            assertTrue(phone.screen() instanceof GameOverScreen);
            phone.tap(400, 240);
        }
        int shown = 0;
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("InterstitialAd"))
            if (log.msg.startsWith("shown "))
                shown++;
        // Three game-overs give exactly one shown ad.
        assertEquals(1, shown);
        // Once the shown ad closes, another is loaded, so the last line is a load again.
        assertEquals("loaded ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", lastAdLog());
    }

    private static String lastAdLog() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("InterstitialAd");
        // Fails if nothing was logged under the tag, as get(-1) throws.
        return logs.get(logs.size() - 1).msg;
    }
}
