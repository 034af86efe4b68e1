// Stand-in for MagicIndicator's BadgeRule: an anchor and an offset in pixels.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * MagicIndicator's BadgeRule also has setAnchor and setOffset.
 */
public class BadgeRule {
    private BadgeAnchor anchor;
    private int offset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public BadgeAnchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }
}
