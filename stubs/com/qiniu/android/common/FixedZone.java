// Stand-in for Qiniu's FixedZone: the named regions. Here every region is the same local folder.
package com.qiniu.android.common;

public class FixedZone extends Zone {
    public static final FixedZone zone0 = new FixedZone("z0");
    public static final FixedZone zone1 = new FixedZone("z1");
    public static final FixedZone zone2 = new FixedZone("z2");

    private final String name;

    private FixedZone(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
