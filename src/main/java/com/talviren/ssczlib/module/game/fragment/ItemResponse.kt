package com.talviren.ssczlib.module.game.fragment

/**
 * One play kind of a game, in the form the play images are drawn from: its code (enname), its
 * shown name (ennameText) and its plays (odds), each with a play code and a shown text.
 */
class ItemResponse(
        val enname: String = "",
        val ennameText: String = "",
        val odds: List<ItemOddResponse> = emptyList()
) {
    class ItemOddResponse(val playcode: String = "", val playtext: String = "")

    /**
     * Text drawn under a play: its shown text, led by the kind's name when withName is true; an
     * unknown play code stands for itself.
     */
    fun descImgByPlayType(playcode: String, withName: Boolean): String {
        val text = odds.firstOrNull { it.playcode == playcode }?.playtext ?: playcode
        return if (withName) "$ennameText $text" else text
    }

    /** As above, followed by the picture names of the play (zodiac plays). */
    fun descImgByPlayType(playcode: String, imgName: String, withName: Boolean): String {
        val desc = descImgByPlayType(playcode, withName)
        return if (imgName.isEmpty()) desc else "$desc $imgName"
    }
}
