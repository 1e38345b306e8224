/*
 * Stand-in for CircleMenu's listener, which no registry here serves: told the index, in
 * addSubMenu order, of the sub-menu button that was tapped.
 */
package com.hitomi.cmlibrary;

public interface OnMenuSelectedListener {
    void onMenuSelected(int index);
}
