package com.dalridex.android.music.song.garageringtones.model

/**
 * One language row: flag drawable, shown name and language code.
 */
data class SelectLanguageModel(
    var flag: Int,
    var name: String,
    var code: String,
    var isSelected: Boolean
)
