/*
 * Static helpers that each wrap one platform call: creating and configuring a notification
 * channel, and java.nio path building, symbolic links and POSIX permissions.
 */
package ir.pelretec.newbeharalashar.myclass;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;

public final class NotificationFileUtils {
  public static NotificationChannel createNotificationChannel(String id, String name) {
    // Every channel made here has IMPORTANCE_HIGH, and Android does not let the app lower that
    // importance once the channel is registered.
    return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
  }

  public static Path resolveRelativePath(String[] elements) {
    // An empty first element adds nothing, so {"a", "b"} gives the relative path a/b.
    return Paths.get("", elements);
  }

  public static void placeholder() {
  }

  public static void disableVibration(NotificationChannel notificationChannel) {
    notificationChannel.enableVibration(false);
  }

  public static void createSymbolicLink(Path link, Path existing, FileAttribute<?>[] attrs)
      throws IOException {
    // Both this call and setPosixFilePermissions throw the unchecked UnsupportedOperationException
    // on file systems without that feature.
    Files.createSymbolicLink(link, existing, attrs);
  }

  public static void setPosixPermissions(Path path, HashSet<PosixFilePermission> permissions)
      throws IOException {
    Files.setPosixFilePermissions(path, permissions);
  }

  public static Path resolveParentPath(String[] elements) {
    // Puts ".." in front of the elements, so {"a"} gives ../a.
    return Paths.get("..", elements);
  }
}
