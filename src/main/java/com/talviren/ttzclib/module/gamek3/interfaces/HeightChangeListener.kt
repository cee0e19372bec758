/*
 * Callback reporting a new height; the position overload defaults to doing nothing.
 */
package com.talviren.ttzclib.module.gamek3.interfaces

interface HeightChangeListener {
    fun changeHeight(height: Int)
    fun changeHeight(height: Int, position: Int) {
    }
}
