// Stand-in for MagicIndicator's BadgePagerTitleView: wraps a title view and lays a badge view over
// it where its x / y rules say; the badge goes away on selection when auto-cancel is on.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {
    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    private boolean autoCancelBadge = true;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return innerPagerTitleView;
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (this.innerPagerTitleView == innerPagerTitleView) {
            return;
        }
        this.innerPagerTitleView = innerPagerTitleView;
        rebuild();
    }

    public View getBadgeView() {
        return badgeView;
    }

    public void setBadgeView(View badgeView) {
        if (this.badgeView == badgeView) {
            return;
        }
        this.badgeView = badgeView;
        rebuild();
    }

    public boolean isAutoCancelBadge() {
        return autoCancelBadge;
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    public BadgeRule getXBadgeRule() {
        return xBadgeRule;
    }

    public void setXBadgeRule(BadgeRule xBadgeRule) {
        this.xBadgeRule = xBadgeRule;
        requestLayout();
    }

    public BadgeRule getYBadgeRule() {
        return yBadgeRule;
    }

    public void setYBadgeRule(BadgeRule yBadgeRule) {
        this.yBadgeRule = yBadgeRule;
        requestLayout();
    }

    private void rebuild() {
        removeAllViews();
        if (innerPagerTitleView instanceof View) {
            // The inner view is WRAP_CONTENT wide here; MagicIndicator adds it MATCH_PARENT in
            // both directions.
            addView((View) innerPagerTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        if (badgeView != null) {
            // This stub first detaches the badge from any old parent; MagicIndicator adds it as it
            // is, and ViewGroup.addView then throws IllegalStateException for a view that already
            // has a parent.
            if (badgeView.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) badgeView.getParent()).removeView(badgeView);
            }
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!(innerPagerTitleView instanceof View) || badgeView == null) {
            return;
        }
        View inner = (View) innerPagerTitleView;
        int w = badgeView.getMeasuredWidth();
        int h = badgeView.getMeasuredHeight();
        // With no rule, this stub puts the badge at the inner view's top-right corner;
        // MagicIndicator leaves an axis that has no rule where FrameLayout laid the badge out.
        int x = inner.getLeft() + inner.getWidth() - w;
        int y = 0;
        if (xBadgeRule != null) {
            x = position(xBadgeRule, inner) + xBadgeRule.getOffset();
        }
        if (yBadgeRule != null) {
            y = position(yBadgeRule, inner) + yBadgeRule.getOffset();
        }
        badgeView.layout(x, y, x + w, y + h);
    }

    private int position(BadgeRule rule, View inner) {
        IMeasurablePagerTitleView measurable = innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? (IMeasurablePagerTitleView) innerPagerTitleView : null;
        switch (rule.getAnchor()) {
            case LEFT:
                return inner.getLeft();
            case TOP:
                return inner.getTop();
            case RIGHT:
                return inner.getRight();
            case BOTTOM:
                return inner.getBottom();
            case CONTENT_LEFT:
                return measurable != null ? measurable.getContentLeft() : inner.getLeft();
            case CONTENT_TOP:
                return measurable != null ? measurable.getContentTop() : inner.getTop();
            case CONTENT_RIGHT:
                return measurable != null ? measurable.getContentRight() : inner.getRight();
            case CONTENT_BOTTOM:
                return measurable != null ? measurable.getContentBottom() : inner.getBottom();
            // CENTER_X and CENTER_Y are measured from the inner view's left and top here;
            // MagicIndicator uses only half its width and half its height.
            case CENTER_X:
                return inner.getLeft() + inner.getWidth() / 2;
            default:
                return inner.getTop() + inner.getHeight() / 2;
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onSelected(index, totalCount);
        }
        if (autoCancelBadge) {
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public int getContentLeft() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentLeft() : getLeft();
    }

    @Override
    public int getContentTop() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? ((IMeasurablePagerTitleView) innerPagerTitleView).getContentTop() : getTop();
    }

    @Override
    public int getContentRight() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentRight() : getRight();
    }

    @Override
    public int getContentBottom() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? ((IMeasurablePagerTitleView) innerPagerTitleView).getContentBottom() : getBottom();
    }
}
