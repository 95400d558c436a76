/*
 * A plain View that holds four integer fields; the four-argument constructor sets three of them,
 * and the one-argument constructor leaves all four at zero.
 */
package com.dalridex.android.music.song.garageringtones.model

import android.content.Context
import android.view.View

class Introduction : View {
    var imageId = 0
    var title = 0
    var description = 0
    var dos = 0

    constructor(context: Context?, imageId: Int, description: Int, dos: Int) : super(context) {
        this.imageId = imageId
        this.description = description
        this.dos = dos
    }

    constructor(context: Context?) : super(context) {}
}
