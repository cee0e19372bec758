package com.talviren.ssczlib.module.game.fragment

/**
 * Keys and name patterns of the play images.
 */
object X {
    object BoolKey {
        /** When set, play images are named under LOCALBASEIMGPATH instead of IMGPATHPRE. */
        const val IS_DEBUG = "is_debug"
    }

    const val LOCALBASEIMGPATH = "local/"
    const val IMGPATHPRE = "play/"

    /** game, play path → the name a play image is kept under. */
    const val DRAW_IMG_FORMAT = "%s/%s"

    /** game, result text → the name a draw-result image is kept under. */
    const val DRAWRESULT_IMG_FORMAT = "%s/result/%s"
}
