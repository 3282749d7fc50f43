// Stand-in for the phone's GL thread, touch screen and keyboard, which these machines lack: it starts
// AndroidLauncher in Robolectric, calls libGDX's renderer callbacks on AndroidGraphics as the GL
// thread does (the surface is 800 by 480), and hands touches and keys to the game view as Android
// events. Music gets the media info that Robolectric's MediaPlayer needs.
package com.lorvelin.julian5.android;

import android.media.SoundPool;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.lorvelin.julian5.MyGdxGame;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import static org.robolectric.Shadows.shadowOf;

public class FrameDriver {

    public static final int WIDTH = 800, HEIGHT = 480;

    /**
     * Every GL call does nothing; glGetString gives "OpenGL ES 2.0" for GL_VERSION and empty
     * otherwise, enough for libGDX's version check.
     */
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString")
                    ? ((int) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "") : null);
    private final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;
    private final AndroidGraphics graphics;
    private volatile boolean pumping;

    /**
     * Starts AndroidLauncher and draws its first frames.
     */
    public FrameDriver() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        graphics = (AndroidGraphics) launcher.getGraphics();
        graphics.onSurfaceCreated(gl, new EGLConfig() {
        });
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
        frames(2);
    }

    public MyGdxGame game() {
        return (MyGdxGame) launcher.getApplicationListener();
    }

    public Screen screen() {
        return game().getScreen();
    }

    public View gameView() {
        return graphics.getView();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++)
            graphics.onDrawFrame(gl);
    }

    /**
     * One finger down and up at (x, y) in HUD coordinates (y-up, 800 by 480), then a frame.
     */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, 1, x, y);
        touch(MotionEvent.ACTION_UP, 1, x, y);
        frames(1);
    }

    /**
     * A touch event with the given number of fingers, the last of them at (x, y) in HUD
     * coordinates and the others beside it; an action of ACTION_POINTER_DOWN is for the last finger.
     */
    public void touch(int action, int fingers, float x, float y) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Fingers sit 40 apart to the left of the last, and y is flipped from the HUD's y-up
            // to Android's y-down.
            coords[i].x = x - 40 * (fingers - 1 - i);
            coords[i].y = HEIGHT - y;
        }
        if (action == MotionEvent.ACTION_POINTER_DOWN)
            action |= (fingers - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        long now = SystemClock.uptimeMillis();
        gameView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * A key pressed and released on the game view, then a frame.
     */
    public void key(int keyCode) {
        gameView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        gameView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frames(1);
    }

    /**
     * The sounds played so far, as the phone's SoundPool heard them.
     */
    @SuppressWarnings("unchecked")
    public List<ShadowSoundPool.Playback> sounds() throws ReflectiveOperationException {
        Field soundPool = launcher.getAudio().getClass().getDeclaredField("soundPool");
        soundPool.setAccessible(true);
        Field played = ShadowSoundPool.class.getDeclaredField("playedSounds");
        played.setAccessible(true);
        return (List<ShadowSoundPool.Playback>) played.get(shadowOf((SoundPool) soundPool.get(launcher.getAudio())));
    }

    /**
     * Finishes the activity as the user would; frames keep coming meanwhile, as libGDX waits for
     * them to pause and dispose the game.
     */
    public void finish() throws InterruptedException {
        pumping = true;
        Thread pump = new Thread(() -> {
            while (pumping)
                graphics.onDrawFrame(gl);
        });
        pump.start();
        launcher.finish();
        controller.pause().stop().destroy();
        pumping = false;
        pump.join();
    }
}
