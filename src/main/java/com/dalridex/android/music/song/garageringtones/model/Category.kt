package com.dalridex.android.music.song.garageringtones.model

/**
 * A home category: display name, upper-case key and its picture.
 */
data class Category(
    var id: Int,
    var categotyName: String,
    var key: String,
    var categotyImage: Int
)
