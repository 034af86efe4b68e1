// Stand-in for SVGAPlayer's SVGAVideoEntity (com.github.yyued:SVGAPlayer-Android, not served
// here): the bytes of a parsed animation file; frames are not decoded.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
