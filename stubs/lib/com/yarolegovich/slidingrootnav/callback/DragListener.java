// Stand-in for sliding-root-nav (com.yarolegovich.slidingrootnav), which no package registry
// serves: told the menu's progress while it moves, 0 closed ... 1 open.
package com.yarolegovich.slidingrootnav.callback;

public interface DragListener {
    void onDrag(float progress);
}
