package com.talviren.commonlib.weight.recycleview.multitype

/** Marks a model shown by MultiTypeAdapter. */
interface MultiType
