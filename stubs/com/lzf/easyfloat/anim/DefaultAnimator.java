// Stand-in for EasyFloat's DefaultAnimator: the window fades in and out.
package com.lzf.easyfloat.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lzf.easyfloat.interfaces.OnFloatAnimator;

public class DefaultAnimator implements OnFloatAnimator {
    @Override
    public Animator enterAnim(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(300);
    }

    @Override
    public Animator exitAnim(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(300);
    }
}
