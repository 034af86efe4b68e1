// Stand-in for RongCloud IMKit's io.rong.imkit.widget.adapter.IViewProviderListener: how a message item
// reports clicks on its parts back to the list.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);

    boolean onViewLongClick(int clickType, T data);
}
