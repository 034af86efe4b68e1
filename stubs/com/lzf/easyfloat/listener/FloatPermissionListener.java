// Stand-in for EasyFloat's FloatPermissionListener: the answer to an overlay-permission request.
package com.lzf.easyfloat.listener;

public interface FloatPermissionListener {
    void permissionResult(boolean isOpen);
}
