// Stand-in for sliding-root-nav (com.yarolegovich.slidingrootnav), which no package registry
// serves: the drawer that SlidingRootNavBuilder.inject() puts into an activity.
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {

    /** True while the menu rests closed. An animated open or close changes it when it ends. */
    boolean isMenuClosed();

    /** True unless the menu rests closed. */
    boolean isMenuOpened();

    void openMenu(boolean animated);

    void closeMenu(boolean animated);
}
