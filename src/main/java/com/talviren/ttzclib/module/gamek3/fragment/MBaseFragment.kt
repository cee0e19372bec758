package com.talviren.ttzclib.module.gamek3.fragment

import com.talviren.commonlib.base.BaseFragment
import com.talviren.ttzclib.entity.gamek3.K3HomeResponce
import com.talviren.ttzclib.module.gamek3.interfaces.HeightChangeListener

/**
 * A page of the tabbed lobby: it shows its part of the lobby data and reports its height.
 */
abstract class MBaseFragment : BaseFragment() {
    var heightChangeListener: HeightChangeListener? = null

    abstract fun refresh(value: K3HomeResponce)
}
