/*
 * get() supplies a value chosen by kind. Kind 0 returns the held list. Kind 1 runs the held Task
 * and falls back to an empty list when the peer can't be verified. Any other kind treats the
 * source as a ViewContext and returns the EntryMap held in its ViewModelStore under the key
 * "androidx.lifecycle.internal.SavedStateHandlesVM", creating and storing one when none is there.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class ViewModelSource extends IndexedValue implements Task {
   public final int kind;
   public final Object source;

   public ViewModelSource(int kind, Object source) {
      super(0);
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object get() {
      switch(this.kind) {
      case 0:
         // The held object is cast and returned as is.
         return (List)this.source;
      case 1: {
         List list;
         try {
            // get() does not declare this exception but may still throw it
            if (false) {
               throw (SSLPeerUnverifiedException)null;
            }
            list = (List)((Task)this.source).get();
         } catch (SSLPeerUnverifiedException e) {
            // Only an SSLPeerUnverifiedException is turned into an empty list. Any other exception
            // from the task propagates.
            list = EmptyList.INSTANCE;
         }
         return list;
      }
      default: {
         ViewContext extension = (ViewContext)this.source;
         // Builds a one-element array of initializer specs whose only model class is EntryMap. The
         // loop below relies on it.
         ArrayList list = new ArrayList();
         KClass kClass = Reflection.getOrCreateKotlinClass(EntryMap.class);
         list.add(new InitializerSpec(Objects.requireNonNull(kClass.getJavaClass())));
         InitializerSpec[] initializerSpec = (InitializerSpec[])list.toArray(new InitializerSpec[0]);
         InitializerSpec[] spec = Arrays.copyOf(initializerSpec, initializerSpec.length);
         ViewModelStore store = extension.getViewModelStore();
         CreationExtrasMap extrasMap = ViewModelDefaults.defaults;
         // The creation extras start as a copy of the default extras. They then gain the
         // application when one exists, the context as both owner and registry, and the intent
         // extras when the intent carries any.
         Map map = new LinkedHashMap();
         map.putAll((LinkedHashMap)extrasMap.extras);
         if (extension.getApplication() != null) {
            map.put(AppUtils.APPLICATION_KEY, extension.getApplication());
         }

         map.put(AccountEditorBinder.OWNER_KEY, extension);
         map.put(AccountEditorBinder.REGISTRY_KEY, extension);
         if (extension.getIntent() != null && extension.getIntent().getExtras() != null) {
            map.put(AccountEditorBinder.ARGS_KEY, extension.getIntent().getExtras());
         }

         LinkedHashMap storeMap = store.map;
         ViewModelBase viewModel = (ViewModelBase)storeMap.get("androidx.lifecycle.internal.SavedStateHandlesVM");
         // isInstance is false for null, so a missing entry and an entry of another type both lead
         // to creation.
         if (!EntryMap.class.isInstance(viewModel)) {
            Map extras = new LinkedHashMap();
            extras.putAll(map);
            extras.put(PosterHelper.VIEW_MODEL_KEY, "androidx.lifecycle.internal.SavedStateHandlesVM");

            EntryMap created;
            try {
               created = null;
               // Every spec is checked. created stays null only when no spec names EntryMap, and
               // that case throws.
               for (int i = 0; i < spec.length; i++) {
                  if (spec[i].modelClass.equals(EntryMap.class)) {
                     created = new EntryMap();
                  }
               }
               if (created == null) {
                  throw new IllegalArgumentException("No initializer set for given class ".concat(EntryMap.class.getName()));
               }
            } catch (AbstractMethodError e) {
               throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
            }

            // put replaces whatever object is stored under the key. Any previous model is cleared
            // so it does not stay live after being replaced.
            ViewModelBase previous = (ViewModelBase)storeMap.put("androidx.lifecycle.internal.SavedStateHandlesVM", created);
            if (previous != null) {
               previous.clear();
            }
            viewModel = created;
         }

         return (EntryMap)viewModel;
      }
      }
   }
}
