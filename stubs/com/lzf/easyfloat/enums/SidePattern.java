// Stand-in for EasyFloat's SidePattern: which screen edge a float window keeps to.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    /**
     * Lacks EasyFloat's AUTO_ and RESULT_ side patterns.
     */
    DEFAULT, LEFT, RIGHT, TOP, BOTTOM
}
