// Stand-in for Android's com.google.android.gles_jni.EGLContextImpl, whose real one makes a native
// GLImpl; EGL10's static fields build one. On the test classpath ahead of android-all.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
