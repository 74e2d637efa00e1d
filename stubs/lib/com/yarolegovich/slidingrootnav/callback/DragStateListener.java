// Stand-in for sliding-root-nav (com.yarolegovich.slidingrootnav), which no package registry
// serves: told when the menu starts to move (a drag or an animated open/close) and when it comes
// to rest, with whether it rests open.
package com.yarolegovich.slidingrootnav.callback;

public interface DragStateListener {
    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
