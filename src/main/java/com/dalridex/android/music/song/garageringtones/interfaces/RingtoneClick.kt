package com.dalridex.android.music.song.garageringtones.interfaces

/**
 * OnMediaPlay carries the position playing until now, the tapped position and the media url.
 */
interface RingtoneClick {
    fun OnItemClick(pos : Int)
    fun OnMediaPlay(previousPosition : Int, position : Int, url : String)
}
