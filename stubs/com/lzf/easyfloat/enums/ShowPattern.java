// Stand-in for EasyFloat's ShowPattern (com.github.princekin-f:EasyFloat, not served here).
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME
}
