// Stand-in for the phone's parts that Robolectric lacks: mounted external storage, the media store and media durations.
package device;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Call {@link #install()} once per Robolectric test (or at the start) before the app runs. It
 * puts the public folders inside external storage and marks it mounted, creates the manifest's
 * content providers as the phone does at process start, registers
 * {@link MediaStoreProvider} for MediaStore's authority, and
 * tells ShadowMediaPlayer each data source's duration, read from the file or raw resource itself
 * ({@link AudioDuration}). Data sources understood: file paths and file:// URIs,
 * android.resource://PKG/ID (and PKG/raw/NAME) as MediaPlayer.create(context, R.raw.x) uses,
 * content:// URIs (the media store's own, or any provider's stream), and a raw resource's
 * AssetFileDescriptor or FileDescriptor with its start offset. A source that cannot be read gets no
 * media info, so setDataSource throws and MediaPlayer.create returns null, as for a missing file.
 */
public final class Phone {

    private static MediaStoreProvider mediaStore;
    /** Raw resources by their AssetFileDescriptor data-source key and by their start offset. */
    private static Map<String, Integer> rawByKey;
    private static Map<Long, Integer> rawByOffset;

    private Phone() {
    }

    public static void install() {
        // One shared storage root holding the public folders (Download, Music, Ringtones, ...), as on
        // a phone; Robolectric on its own keeps them in two unrelated temporary folders.
        Path sdcard = RuntimeEnvironment.getTempDirectory().createIfNotExists("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        rawByKey = null;
        rawByOffset = null;
        DataSource.setFileDescriptorTransform((fd, offset) -> "fd@" + offset + "#" + System.identityHashCode(fd));
        ShadowMediaPlayer.setMediaInfoProvider(Phone::mediaInfo);
        createProviders(RuntimeEnvironment.getApplication());
    }

    /** As the phone does when it starts the app's process: the manifest's content providers. */
    private static void createProviders(Application app) {
        try {
            PackageInfo info = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource dataSource) {
        try (InputStream in = open(keyOf(dataSource))) {
            return in == null ? null : new ShadowMediaPlayer.MediaInfo((int) AudioDuration.millis(in), 0);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static InputStream open(String key) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        if (key.startsWith("AssetFileDescriptor") || key.startsWith("fd@")) {
            Map<Long, Integer> byOffset = rawResources();
            Integer raw = key.startsWith("fd@")
                    ? byOffset.get(Long.parseLong(key.substring(3, key.indexOf('#'))))
                    : rawByKey.get(key);
            return raw == null ? null : res.openRawResource(raw);
        }
        Uri uri = Uri.parse(key);
        String scheme = uri.getScheme();
        if ("android.resource".equals(scheme)) {
            String last = uri.getLastPathSegment();
            int id = uri.getPathSegments().size() == 1
                    ? Integer.parseInt(last)
                    : res.getIdentifier(last, uri.getPathSegments().get(0), uri.getAuthority());
            return res.openRawResource(id);
        }
        if ("content".equals(scheme)) {
            if (MediaStore.AUTHORITY.equals(uri.getAuthority())) {
                File file = mediaStore.fileOf(uri);
                return file == null ? null : new FileInputStream(file);
            }
            return app.getContentResolver().openInputStream(uri);
        }
        return new FileInputStream(scheme == null ? key : uri.getPath());
    }

    /** Robolectric's key for a data source (a path, a URI string, or an fd / AssetFileDescriptor tag). */
    private static String keyOf(DataSource dataSource) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return (String) field.get(dataSource);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's raw resources by start offset in the APK (and by AssetFileDescriptor key), read once. */
    private static Map<Long, Integer> rawResources() {
        if (rawByOffset == null) {
            rawByKey = new HashMap<>();
            rawByOffset = new HashMap<>();
            Application app = RuntimeEnvironment.getApplication();
            try {
                for (Field field : Class.forName(app.getPackageName() + ".R$raw").getFields()) {
                    int id = field.getInt(null);
                    try (AssetFileDescriptor afd = app.getResources().openRawResourceFd(id)) {
                        rawByKey.put("AssetFileDescriptor" + afd.getStartOffset() + afd.getLength(), id);
                        rawByOffset.put(afd.getStartOffset(), id);
                    } catch (IOException | RuntimeException e) {
                        // stored compressed: no descriptor can point at it
                    }
                }
            } catch (ReflectiveOperationException e) {
                // no raw resources
            }
        }
        return rawByOffset;
    }
}
