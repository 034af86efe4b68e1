package com.live.play.xinlian.widget.young;

/**
 * Told by {@link SplitEditTextView} when every box is filled.
 */
public abstract class OnInputListener {

    /** @param content the digits typed, as many as the view has boxes */
    public abstract void onInputFinished(String content);
}
