// Stand-in for the phone's media decoder, as far as durations go: reads an audio file's length from its own bytes (MP3 frames or a WAV header).
package device;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * MP3 (MPEG-1, 2 and 2.5, Layer III): an ID3v2 tag is skipped, then consecutive frames are counted
 * from the first frame header; each adds samples-per-frame / sample-rate. A leading Xing/Info/VBRI
 * frame carries no audio and is not counted. Counting stops at the first byte that does not start a
 * frame, so bytes after the file (an APK behind a raw resource's descriptor) are not read as audio.
 * WAV: the data chunk's size over the fmt chunk's byte rate. Anything else: 0.
 */
final class AudioDuration {

    private static final int[] BITRATE_V1_L3 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
    private static final int[] BITRATE_V2_L3 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0};
    private static final int[][] SAMPLE_RATES = {
            {11025, 12000, 8000, 0}, // MPEG-2.5
            {0, 0, 0, 0},            // reserved
            {22050, 24000, 16000, 0}, // MPEG-2
            {44100, 48000, 32000, 0}  // MPEG-1
    };

    private AudioDuration() {
    }

    /** Duration in milliseconds of the audio in the stream, 0 when its format is not known here. */
    static long millis(InputStream in) throws IOException {
        byte[] b = readAll(in);
        if (b.length >= 12 && ascii(b, 0, "RIFF") && ascii(b, 8, "WAVE")) {
            return wavMillis(b);
        }
        return mp3Millis(b);
    }

    private static long wavMillis(byte[] b) {
        long byteRate = 0;
        int pos = 12;
        while (pos + 8 <= b.length) {
            long size = le32(b, pos + 4);
            if (ascii(b, pos, "fmt ") && pos + 20 <= b.length) {
                byteRate = le32(b, pos + 16);
            } else if (ascii(b, pos, "data")) {
                return byteRate == 0 ? 0 : size * 1000 / byteRate;
            }
            pos += 8 + (int) size + (int) (size & 1);
        }
        return 0;
    }

    private static long mp3Millis(byte[] b) {
        int pos = 0;
        if (b.length >= 10 && ascii(b, 0, "ID3")) {
            int size = ((b[6] & 0x7f) << 21) | ((b[7] & 0x7f) << 14) | ((b[8] & 0x7f) << 7) | (b[9] & 0x7f);
            pos = 10 + size + ((b[5] & 0x10) != 0 ? 10 : 0);
        }
        // the first frame: a header followed by another header (or by the end)
        while (pos + 4 <= b.length && !isFirstFrame(b, pos)) {
            pos++;
        }
        double seconds = 0;
        boolean first = true;
        int length;
        while (pos + 4 <= b.length && (length = frameLength(b, pos)) > 0) {
            if (!(first && isInfoFrame(b, pos, length))) {
                int version = (b[pos + 1] >> 3) & 3;
                int sampleRate = SAMPLE_RATES[version][(b[pos + 2] >> 2) & 3];
                seconds += (version == 3 ? 1152.0 : 576.0) / sampleRate;
            }
            first = false;
            pos += length;
        }
        return Math.round(seconds * 1000);
    }

    /** The frame's length in bytes when a Layer III frame header starts at pos, else 0. */
    private static int frameLength(byte[] b, int pos) {
        int b1 = b[pos + 1] & 0xff;
        int b2 = b[pos + 2] & 0xff;
        if ((b[pos] & 0xff) != 0xff || (b1 & 0xe0) != 0xe0) {
            return 0;
        }
        int version = (b1 >> 3) & 3;
        int layer = (b1 >> 1) & 3;
        int bitrateIndex = b2 >> 4;
        int sampleRate = SAMPLE_RATES[version][(b2 >> 2) & 3];
        if (version == 1 || layer != 1 || sampleRate == 0) {
            return 0;
        }
        int bitrate = (version == 3 ? BITRATE_V1_L3 : BITRATE_V2_L3)[bitrateIndex] * 1000;
        if (bitrate == 0) {
            return 0;
        }
        int padding = (b2 >> 1) & 1;
        return (version == 3 ? 144 : 72) * bitrate / sampleRate + padding;
    }

    private static boolean isFirstFrame(byte[] b, int pos) {
        int length = frameLength(b, pos);
        return length > 0 && (pos + length + 4 > b.length || frameLength(b, pos + length) > 0);
    }

    private static boolean isInfoFrame(byte[] b, int pos, int length) {
        int end = Math.min(b.length - 4, pos + Math.min(length, 64));
        for (int i = pos + 4; i <= end; i++) {
            if (ascii(b, i, "Xing") || ascii(b, i, "Info") || ascii(b, i, "VBRI")) {
                return true;
            }
        }
        return false;
    }

    private static boolean ascii(byte[] b, int pos, String s) {
        if (pos + s.length() > b.length) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (b[pos + i] != s.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private static long le32(byte[] b, int pos) {
        return (b[pos] & 0xffL) | (b[pos + 1] & 0xffL) << 8 | (b[pos + 2] & 0xffL) << 16 | (b[pos + 3] & 0xffL) << 24;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[64 * 1024];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
