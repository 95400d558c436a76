package com.dalridex.android.music.song.garageringtones.interfaces

/**
 * OnMediaPlay carries the list position, a second index and the media url.
 */
interface RingtoneClick {
    fun OnItemClick(pos : Int)
    fun OnMediaPlay(pos : Int, index : Int, url : String)
}
