package com.live.play.xinlian.widget;

import static org.junit.Assert.assertTrue;

import com.facebook.drawee.view.SimpleDraweeView;
import com.live.play.xinlian.bean.GiftInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The big gift animation: a gift's format decides whether it is shown as an image or played as a video. */
@RunWith(RobolectricTestRunner.class)
public class BigGiftAnimateViewTest {

    @Test
    public void aGiftWithAnImageFormatIsShownAsAnImage() {
        BigGiftAnimateView view = new BigGiftAnimateView(RuntimeEnvironment.getApplication());
        GiftInfo gift = new GiftInfo();
        gift.setGifUrl("http://127.0.0.1:1/rose.webp");
        gift.setFormat("webp");
        view.addAnimationData(gift);

        assertTrue(view.getChildAt(view.getChildCount() - 1) instanceof SimpleDraweeView);
    }
}
