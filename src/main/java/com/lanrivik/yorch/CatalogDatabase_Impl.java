/*
 * Concrete catalog database over five tables: catalog_categories, live_streams, vod_streams,
 * series_streams and catalog_sync. It registers them with the table tracker and clears them
 * together, defines no migrations or auto-migration specs, and creates its CatalogRef lazily.
 */
package com.lanrivik.yorch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CatalogDatabaseCallback;
import unnamed.CatalogRef;
import unnamed.FontResult;
import unnamed.ListLoader;

public final class CatalogDatabase_Impl extends CatalogDatabase {
   public volatile CatalogRef _catalogDao;

   @Override
   public final FontResult createOpenCallback() {
      return new CatalogDatabaseCallback(this);
   }

   @Override
   public final Map getDaoDependencies() {
      HashMap map = new HashMap();
      // CatalogRef is listed with no dependencies.
      map.put(CatalogRef.class, Collections.EMPTY_LIST);
      return map;
   }

   @Override
   public final List createMigrations(LinkedHashMap autoMigrationSpecs) {
      return new ArrayList();
   }

   @Override
   public final ListLoader createTableTracker() {
      HashMap map = new HashMap(0);
      HashMap otherMap = new HashMap(0);
      return new ListLoader(this, map, otherMap, "catalog_categories", "live_streams", "vod_streams", "series_streams",
            "catalog_sync");
   }

   @Override
   public final void clearAllTables() {
      performClear(false, "catalog_categories", "live_streams", "vod_streams", "series_streams", "catalog_sync");
   }

   @Override
   public final Set getMigrationSpecs() {
      return new HashSet();
   }

   @Override
   public final CatalogRef catalogDao() {
      // Fast path reads the volatile field without locking; the synchronized block re-checks it,
      // so concurrent first calls still share one CatalogRef.
      if (this._catalogDao != null) {
         return this._catalogDao;
      }

      CatalogRef dao;
      synchronized (this) {
         if (this._catalogDao == null) {
            this._catalogDao = new CatalogRef(this);
         }

         dao = this._catalogDao;
      }

      return dao;
   }
}
