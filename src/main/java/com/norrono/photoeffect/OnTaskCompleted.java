/*
 * Declares one callback method that receives a Bitmap result from its caller.
 */
package com.norrono.photoeffect;

import android.graphics.Bitmap;

public interface OnTaskCompleted{
    public void onTaskCompleted(Bitmap result);
}
