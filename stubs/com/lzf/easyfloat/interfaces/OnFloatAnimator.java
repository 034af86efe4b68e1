// Stand-in for EasyFloat's OnFloatAnimator: enter and exit animations of a float window.
package com.lzf.easyfloat.interfaces;

import android.animation.Animator;
import android.view.View;

public interface OnFloatAnimator {
    Animator enterAnim(View view);

    Animator exitAnim(View view);
}
