/*
 * Opens a new connection to the stored file through the stored driver on every invoke and keeps no
 * reference to it, so closing each connection falls to the caller.
 */
package app.util.paging;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;

import kotlin.jvm.functions.Function0;

public final class ConnectionOpener implements Function0 {
  // Picks which kind of connection invoke() opens; 0 opens a read-only one
  public final int variant;
  public final SQLiteDriver driver;
  public final String fileName;

  public ConnectionOpener(SQLiteDriver driver, String fileName, int variant) {
    this.variant = variant;
    this.driver = driver;
    this.fileName = fileName;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    switch (this.variant) {
      case 0:
        SQLiteConnection open = this.driver.open(this.fileName);
        // Runs before the connection is returned, so the caller never holds it while writes are
        // still allowed.
        SQLite.execSQL(open, "PRAGMA query_only = 1");
        return open;
      case 1:
        return this.driver.open(this.fileName);
      default:
        return this.driver.open(this.fileName);
    }
  }
}
