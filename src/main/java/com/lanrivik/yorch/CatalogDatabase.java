/*
 * Abstract database type with a single accessor, catalogDao, that subclasses implement.
 */
package com.lanrivik.yorch;

import unnamed.CatalogRef;
import unnamed.DatabaseBase;

public abstract class CatalogDatabase extends DatabaseBase {
   public abstract CatalogRef catalogDao();
}
