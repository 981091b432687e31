/*
 * Routes RoomDatabase's protected setup hooks to abstract methods a subclass implements, so the
 * subclass supplies the open delegate, invalidation tracker, type converters and auto-migrations,
 * and Room reaches them through the overrides here.
 */
package unnamed;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database base under the names the generated CatalogDatabase_Impl overrides: each hook
 * hands its answer to the matching RoomDatabase hook.
 */
public abstract class DatabaseBase extends RoomDatabase {
   public abstract FontResult createOpenCallback();

   public abstract ListLoader createTableTracker();

   public abstract Map getDaoDependencies();

   public abstract List createMigrations(LinkedHashMap autoMigrationSpecs);

   public abstract Set getMigrationSpecs();

   @Override
   protected RoomOpenDelegateMarker createOpenDelegate() {
      // Compiles only because FontResult is a RoomOpenDelegateMarker, and InvalidationTracker
      // likewise bounds what createTableTracker may return below.
      return createOpenCallback();
   }

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      return createTableTracker();
   }

   @Override
   @SuppressWarnings("unchecked")
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      return getDaoDependencies();
   }

   @Override
   @SuppressWarnings("unchecked")
   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
      // The specs are copied into a LinkedHashMap, the type createMigrations takes; the copy keeps
      // the given map's iteration order, and later changes to it do not reach the caller's map.
      return createMigrations(new LinkedHashMap(specs));
   }

   @Override
   @SuppressWarnings("unchecked")
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return getMigrationSpecs();
   }

   /** The open callback's onOpen: starts change tracking on the new connection. */
   public final void initTracker(SQLiteConnection connection) {
      internalInitInvalidationTracker(connection);
   }
}
