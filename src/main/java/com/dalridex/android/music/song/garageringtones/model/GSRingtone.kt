package com.dalridex.android.music.song.garageringtones.model

/**
 * A bundled ringtone by file name, raw resource name and shown name.
 */
class GSRingtone(
    var fileName: String,
    var rawName: String,
    var showName: String
)
