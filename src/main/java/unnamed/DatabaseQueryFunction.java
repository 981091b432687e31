/*
 * Wraps a catalog query as a two-argument function. The bound receiver must be a CatalogRef.
 * invoke takes a List and a ResultCallback and wraps the list in a CatalogQueryTask whose mode
 * comes from caseIndex. It then passes that task and the catalog's database to
 * ConfigReader.performQuery and returns that call's result unchanged. The other constructor
 * arguments go straight to BoundFunctionRef.
 */
package unnamed;

import com.lanrivik.yorch.CatalogDatabase_Impl;

import java.util.List;

public final class DatabaseQueryFunction extends BoundFunctionRef implements SuspendFunction2 {
   public final int caseIndex;

   public DatabaseQueryFunction(int arity,
                                Object receiver,
                                Class owner,
                                String name,
                                String signature,
                                int flags,
                                int extra, int caseIndex) {

      super(arity, receiver, owner, name, signature, flags, extra);
      // Fixed at construction; its only use is choosing the task mode in invoke.
      this.caseIndex = caseIndex;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // caseIndex maps to the task mode as follows: 0 gives 1, 1 gives 0, 2 gives 2, and both 3
      // and 4 give 3. Any other value, including negative ones, gives 2. Arguments of the wrong
      // type fail with ClassCastException before any query is started.
      switch(this.caseIndex) {
         case 0: {
            List list = (List) first;
            ResultCallback callback = (ResultCallback) second;
            CatalogRef catalog = (CatalogRef) this.receiver;
            CatalogDatabase_Impl database = catalog.database;
            // The two boolean flags passed to performQuery are the same in every branch; only the
            // task mode differs.
            return ConfigReader.performQuery(callback, new CatalogQueryTask(catalog, list, 1), database, false, true);
         }
         case 1: {
            List list = (List) first;
            ResultCallback callback = (ResultCallback) second;
            CatalogRef catalog = (CatalogRef) this.receiver;
            CatalogDatabase_Impl database = catalog.database;
            return ConfigReader.performQuery(callback, new CatalogQueryTask(catalog, list, 0), database, false, true);
         }
         case 2: {
            List list = (List) first;
            ResultCallback callback = (ResultCallback) second;
            CatalogRef catalog = (CatalogRef) this.receiver;
            CatalogDatabase_Impl database = catalog.database;
            return ConfigReader.performQuery(callback, new CatalogQueryTask(catalog, list, 2), database, false, true);
         }
         case 3: {
            List list = (List) first;
            ResultCallback callback = (ResultCallback) second;
            CatalogRef catalog = (CatalogRef) this.receiver;
            CatalogDatabase_Impl database = catalog.database;
            return ConfigReader.performQuery(callback, new CatalogQueryTask(catalog, list, 3), database, false, true);
         }
         case 4: {
            List list = (List) first;
            ResultCallback callback = (ResultCallback) second;
            CatalogRef catalog = (CatalogRef) this.receiver;
            CatalogDatabase_Impl database = catalog.database;
            return ConfigReader.performQuery(callback, new CatalogQueryTask(catalog, list, 3), database, false, true);
         }
         default: {
            List list = (List) first;
            ResultCallback callback = (ResultCallback) second;
            CatalogRef catalog = (CatalogRef) this.receiver;
            CatalogDatabase_Impl database = catalog.database;
            return ConfigReader.performQuery(callback, new CatalogQueryTask(catalog, list, 2), database, false, true);
         }
      }
   }
}
