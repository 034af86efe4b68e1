// Stand-in for Fresco's SimpleDraweeView: an ImageView that shows what its controller loads.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.interfaces.DraweeController;

/**
 * Unlike Fresco's SimpleDraweeView, this stub has no setImageURI and no drawee hierarchy; it is a
 * plain AppCompatImageView.
 */
public class SimpleDraweeView extends AppCompatImageView {
    private DraweeController controller;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DraweeController getController() {
        return controller;
    }

    public void setController(DraweeController controller) {
        if (this.controller instanceof AbstractDraweeController) {
            ((AbstractDraweeController) this.controller).detach();
        }
        this.controller = controller;
        setImageDrawable(null);
        if (controller instanceof AbstractDraweeController) {
            ((AbstractDraweeController) controller).attach(this);
        }
    }
}
