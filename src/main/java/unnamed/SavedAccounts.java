package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.UnitVApp;

import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * Gestor de "Cuentas Guardadas" (solo SharedPreferences).
 */
public final class SavedAccounts {

    public static final JsonCodec gson = new JsonCodec();

    /** The one instance, which callers read before using the static members. */
    public static final SavedAccounts store = new SavedAccounts();

    /** The saved accounts a login screen matches against (all stored ones). */
    public static List<SavedAccount> findStoredAccount(@NonNull Context context) {
        return loadAccounts(context);
    }

    /**
     * Builds the key that marks an account as deleted: SHA-256 over the trimmed, lowercased
     * username and the DNS with trailing slashes stripped and lowercased, joined by "|". The
     * password is not part of it, so a new password keeps the same key. For example, " Ana " with
     * "Srv:8080//" hashes "ana|srv:8080".
     */
    public static String fingerprint(SavedAccount a) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            String u = StringExt.trim(a.getUsername()).toString().toLowerCase(Locale.ROOT);
            String d = StringExt.trim(a.getDns()).toString();
            while (d.endsWith("/")) d = d.substring(0, d.length() - 1);
            d = d.toLowerCase(Locale.ROOT);
            byte[] bytes = (u + "|" + d).getBytes(Encodings.DEFAULT);
            byte[] out = md.digest(bytes);

            StringBuilder sb = new StringBuilder();
            // Each byte becomes two lowercase hex digits, because Formatter treats a negative byte
            // as unsigned, so the 32-byte digest always gives 64 characters.
            for (byte b : out) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Throwable e) {
            // Any failure, including an unavailable digest algorithm, is rethrown unchecked and
            // never swallowed.
            throw sneakyThrow(e);
        }
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static List<SavedAccount> loadAccounts(@NonNull Context context) {
        SharedPreferences sp = context.getSharedPreferences("SAVED_ACCOUNTS_PREFS", Context.MODE_PRIVATE);
        String json = sp.getString("ACCOUNTS", null);
        // With no stored list, the result is an immutable empty list, so callers must copy it
        // before changing it.
        if (json == null) return Collections.emptyList();
        Type t = new SavedAccountListType().type;
        List<SavedAccount> list = (List<SavedAccount>) gson.fromJson(json, t);
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * Indica si hay credenciales guardadas **completas**
     * (usuario, contraseña y DNS).
     */
    public static boolean hasCredentials(@NonNull MainActivity a) {
        SharedPreferences p = a.getSharedPreferences("XTREAM_PREFS", Context.MODE_PRIVATE);
        for (String k : Arrays.asList("USER", "PASS", "DNS")) {
            String v = p.getString(k, null);
            // All three keys must be present and not blank. One missing value is enough to report
            // false.
            if (v == null || StringExt.isBlank(v)) return false;
        }
        return true;
    }


    public static void saveAccounts(@NonNull Context context, @NonNull List<SavedAccount> accounts) {
        // Se recorren las cuentas en orden inverso.
        ListIterator<SavedAccount> it = accounts.listIterator(accounts.size());
        // Every account id is registered with DeviceInfo, from last to first, before the list is
        // written. An empty list registers nothing but is still written.
        while (it.hasPrevious()) {
            SavedAccount a = it.previous();
            DeviceInfo.INSTANCE.register(context, a.getId());
        }
        // commit() is synchronous, so a loadAccounts call right after this one sees the new list.
        context.getSharedPreferences("SAVED_ACCOUNTS_PREFS", Context.MODE_PRIVATE)
                .edit()
                .putString("ACCOUNTS", gson.toJson(accounts))
                .commit();
    }

    /**
     * Marca/actualiza una cuenta como “última usada” sin añadir duplicados.
     */
    public static void touchAccount(@NonNull Context context, @NonNull String accountId) {
        List<SavedAccount> list = loadAccounts(context);
        List<SavedAccount> mutable = new ArrayList<>(list);
        int idx = indexOfById(mutable, accountId);
        // An unknown id is a no-op, and nothing is written.
        if (idx < 0) return;

        // El último argumento es la máscara de valores que se conservan de la cuenta original.
        SavedAccount updated = SavedAccount.copy(mutable.get(idx), null, null, null, null, null, System.currentTimeMillis(), null, null, null, false, 991);
        mutable.set(idx, updated);
        saveAccounts(context, mutable);
    }

    /**
     * Elimina una cuenta guardada. Si se borra la cuenta "actual" o no quedan cuentas,
     * se fuerza logout dejando la app limpia para iniciar en modo manual.
     */
    public static void removeAccount(@NonNull Context context, @NonNull String accountId) {

        // 1) Partimos siempre de lo que hay guardado
        List<SavedAccount> existing = loadAccounts(context);

        SavedAccount target = null;
        for (SavedAccount a : existing) {
            if (Objects.equals(a.getId(), accountId)) {
                target = a;
                break;
            }
        }
        // Nothing is written when the id is not stored, so DELETED does not collect fingerprints
        // of unknown accounts.
        if (target == null) return; // Si no existe, no hacemos nada.

        // 2) Construimos la lista final ya filtrada (y la usamos SIEMPRE para el commit)
        List<SavedAccount> newList = new ArrayList<>();
        for (SavedAccount a : existing) {
            if (!Objects.equals(a.getId(), accountId)) newList.add(a);
        }

        // 3) Marcamos fingerprint como eliminado para evitar resurrección por merge.
        SharedPreferences sp = context.getSharedPreferences("SAVED_ACCOUNTS_PREFS", Context.MODE_PRIVATE);
        Set<String> storedDeleted = sp.getStringSet("DELETED", Collections.emptySet());
        // The set from getStringSet must not be modified in place, so a copy is edited and written
        // back.
        Set<String> deleted = new LinkedHashSet<>(storedDeleted != null ? storedDeleted : Collections.<String>emptySet());
        // While the fingerprint stays here, mergeAccounts drops any remote account with the same
        // username and DNS. Only saveAccount takes it out again.
        deleted.add(fingerprint(target));
        // DELETED is committed before the list changes, so a merge that runs in between cannot
        // bring the account back.
        sp.edit().putStringSet("DELETED", deleted).commit();

        // 4) ¿Esta cuenta está activa ahora mismo?
        SharedPreferences xp = context.getSharedPreferences("XTREAM_PREFS", Context.MODE_PRIVATE);
        boolean isActive = false;
        if (Strings.sameText(target.getUsername(), xp.getString("USER", null))) {
            // Here only trailing slashes are stripped from both sides, not surrounding spaces.
            String targetDns = target.getDns();
            while (targetDns.endsWith("/")) targetDns = targetDns.substring(0, targetDns.length() - 1);
            String activeDns = xp.getString("DNS", null);
            if (activeDns != null) {
                while (activeDns.endsWith("/")) activeDns = activeDns.substring(0, activeDns.length() - 1);
            }
            isActive = Strings.sameText(targetDns, activeDns);
        }

        // 5) Si la cuenta borrada no es la activa y quedan cuentas guardadas, solo persistimos.
        if (!isActive && !newList.isEmpty()) {
            // Limpia el color de perfil guardado para ese profileId porque ya no existe la cuenta.
            context.getSharedPreferences("yorchflix_profile_colors", Context.MODE_PRIVATE)
                    .edit()
                    .remove(accountId)
                    .apply();
            saveAccounts(context, newList);
            return;
        }

        // 6) Si queda LISTA VACÍA o borramos la cuenta activa: forzamos un login manual limpio.
        FavoritesStore.clear();
        ThemeOverride.value = null;
        FavoritesStore.currentChannel = null;

        // LOGIN_MODE is set to USER so that the next start asks for a manual login.
        xp.edit()
                .remove("USER")
                .remove("PASS")
                .remove("DNS")
                .remove("PASS_PROTECTED")
                .remove("ACCOUNT_EXPIRY_MS")
                .putString("LOGIN_MODE", "USER")
                .commit();

        // The lock is held so other threads cannot see entries cleared while ownerKey still holds
        // the old value.
        synchronized (LockManager.LOCK) {
            LockManager.entries.clear();
            NetworkChecker.userScopeKey = "";
        }

        UnitVApp app = UnitVApp.instance;
        AppContainer.get().getRepository().clearCache(context);
        AppConfig.clear();

        // Al salir, el perfil ya no existe: evitamos dejar colores “muertos” en prefs.
        context.getSharedPreferences("yorchflix_profile_colors", Context.MODE_PRIVATE)
                .edit()
                .remove(accountId)
                .apply();

        // Si quedan más cuentas, se persisten ya filtradas.
        saveAccounts(context, newList);
    }

    /**
     * Añade o actualiza una cuenta en "guardadas".
     *
     * Criterio de dedupe: (username, dns).
     *
     * Además marca la cuenta como la "última usada".
     */
    @NonNull
    public static SavedAccount saveAccount(@NonNull Context context,
                                           @NonNull String username,
                                           @NonNull String password,
                                           @NonNull String dns,
                                           @Nullable String panelStatus,
                                           @Nullable Boolean panelActive,
                                           @Nullable Long expiryMillis,
                                           boolean passwordProtected) {
        List<SavedAccount> list = loadAccounts(context);
        List<SavedAccount> mutable = new ArrayList<>(list);

        String u = StringExt.trim(username).toString();
        String d = StringExt.trim(dns).toString();
        while (d.endsWith("/")) d = d.substring(0, d.length() - 1);

        long now = System.currentTimeMillis();

        int idx = -1;
        // Dedupe key: the username plus the DNS, trimmed, with trailing slashes removed, both
        // compared through Strings.sameText. For example, " ana " with "srv//" matches a stored
        // "ana" with "srv".
        for (int i = 0; i < mutable.size(); i++) {
            SavedAccount a = mutable.get(i);
            if (!Strings.sameText(a.getUsername(), u)) continue;
            String da = StringExt.trim(a.getDns()).toString();
            while (da.endsWith("/")) da = da.substring(0, da.length() - 1);
            if (Strings.sameText(da, d)) {
                idx = i;
                break;
            }
        }

        SavedAccount updated;
        if (idx >= 0) {
            SavedAccount ex = mutable.get(idx);
            // An existing entry keeps its id. Null panel fields keep the stored values, while the
            // credentials, lastUsedAt and passwordProtected are always overwritten.
            updated = SavedAccount.copy(
                    ex,
                    null,
                    null,
                    u,
                    StringExt.trim(password).toString(),
                    d,
                    now,
                    panelStatus != null ? panelStatus : ex.getPanelStatus(),
                    panelActive != null ? panelActive : ex.getPanelActive(),
                    expiryMillis != null ? expiryMillis : ex.getExpiryMillis(),
                    passwordProtected,
                    3
            );
            mutable.set(idx, updated);
        } else {
            // A new entry gets a random UUID and no panel id.
            updated = new SavedAccount(
                    java.util.UUID.randomUUID().toString(),
                    null,
                    u,
                    StringExt.trim(password).toString(),
                    d,
                    now,
                    panelStatus,
                    panelActive,
                    expiryMillis,
                    passwordProtected
            );
            mutable.add(updated);
        }

        
        // Si el usuario re-guarda una cuenta previamente eliminada, la quitamos del listado de borrados
        // (para permitir re-agregarla).
        SharedPreferences sp = context.getSharedPreferences("SAVED_ACCOUNTS_PREFS", Context.MODE_PRIVATE);
        Set<String> storedDeleted = sp.getStringSet("DELETED", Collections.emptySet());
        Set<String> deleted = new LinkedHashSet<>(storedDeleted != null ? storedDeleted : Collections.<String>emptySet());
        // Re-saving an account lifts its deletion mark, so later merges may bring it in again.
        deleted.remove(fingerprint(updated));
        sp.edit().putStringSet("DELETED", deleted).commit();

// The list is written after DELETED, and the returned account is the same instance that was
// stored.
saveAccounts(context, mutable);
        return updated;
    }

    /**
     * Merge de cuentas remotas a lo local.
     *
     * Criterio:
     *  - Se descartan las cuentas marcadas como borradas y las que no tienen usuario, contraseña o DNS.
     *  - Mantiene IDs locales existentes si coinciden (panelId | username+dns), mezclando metadata.
     *  - Se conservan las locales sin panelId y la activa, salvo que ya vengan en lo remoto.
     */
    public static void mergeAccounts(@NonNull Context context, @NonNull List<SavedAccount> remoteAccounts) {
        List<SavedAccount> local = loadAccounts(context);

        // Cuenta activa (normalizada) según XTREAM_PREFS.
        SharedPreferences xp0 = context.getSharedPreferences("XTREAM_PREFS", Context.MODE_PRIVATE);
        String activeUser0 = StringExt.trim(Objects.toString(xp0.getString("USER", ""), "")).toString();
        String activeDns0 = StringExt.trim(Objects.toString(xp0.getString("DNS", ""), "")).toString();
        while (activeDns0.endsWith("/")) activeDns0 = activeDns0.substring(0, activeDns0.length() - 1);

        // Perfiles borrados localmente: filtramos incoming para que no "resuciten" en esta sesión.
        SharedPreferences sp = context.getSharedPreferences("SAVED_ACCOUNTS_PREFS", Context.MODE_PRIVATE);
        Set<String> deleted = sp.getStringSet("DELETED", Collections.emptySet());
        if (deleted == null) deleted = Collections.emptySet();

        List<SavedAccount> clean = new ArrayList<>();
        for (SavedAccount a : remoteAccounts) {
            // fingerprint normalizes the raw remote fields itself, so the key matches the one
            // written by removeAccount.
            if (deleted.contains(fingerprint(a))) continue;
            clean.add(a);
        }

        
        // Normaliza credenciales remotas (evita vacíos/espacios que generen duplicados o cuentas "fantasma").
        List<SavedAccount> normalized = new ArrayList<>();
        for (SavedAccount a : clean) {
            String u = StringExt.trim(a.getUsername()).toString();
            String p = StringExt.trim(a.getPassword()).toString();
            String d = StringExt.trim(a.getDns()).toString();
            while (d.endsWith("/")) d = d.substring(0, d.length() - 1);

            // A remote account with an empty username, password or DNS after trimming is dropped.
            if (u.length() == 0 || p.length() == 0 || d.length() == 0) continue;

            // Intentamos matchear con una cuenta local del mismo (panelId | username+dns) para conservar el ID local.
            SavedAccount existing = null;
            Integer pid = a.getPanelId();
            // A local match on panel id wins first. The username plus DNS comparison is only the
            // fallback.
            if (pid != null) {
                for (SavedAccount l : local) {
                    if (Objects.equals(l.getPanelId(), pid)) {
                        existing = l;
                        break;
                    }
                }
            }
            if (existing == null) {
                for (SavedAccount l : local) {
                    if (!Strings.sameText(l.getUsername(), u)) continue;
                    String ld = StringExt.trim(l.getDns()).toString();
                    while (ld.endsWith("/")) ld = ld.substring(0, ld.length() - 1);
                    if (Strings.sameText(ld, d)) {
                        existing = l;
                        break;
                    }
                }
            }

            // Id precedence: the matched local id, then a non-blank remote id, then "panel:" plus
            // the panel id (for example "panel:42"), then a random UUID.
            String id = existing != null ? existing.getId() : null;
            if (id == null) {
                id = a.getId();
                if (StringExt.isBlank(id)) id = null;
                if (id == null) {
                    Integer pid2 = a.getPanelId();
                    id = pid2 != null ? ("panel:" + pid2) : java.util.UUID.randomUUID().toString();
                }
            }

            Integer finalPanelId = a.getPanelId();
            if (finalPanelId == null && existing != null) finalPanelId = existing.getPanelId();

            // The more recent of the remote and local timestamps is kept. Status and the active
            // flag fall back to the local values when the remote ones are null, but expiry always
            // comes from the remote account.
            long lastUsedAt = Math.max(a.getLastUsedAt(), existing != null ? existing.getLastUsedAt() : 0L);
            String panelStatus = a.getPanelStatus() != null ? a.getPanelStatus() : (existing != null ? existing.getPanelStatus() : null);
            Boolean panelActive = a.getPanelActive() != null ? a.getPanelActive() : (existing != null ? existing.getPanelActive() : null);

            SavedAccount na = SavedAccount.copy(
                    a,
                    id,
                    finalPanelId,
                    u,
                    p,
                    d,
                    lastUsedAt,
                    panelStatus,
                    panelActive,
                    a.getExpiryMillis(),
                    false,
                    512
            );
            normalized.add(na);
        }

        // Locales que se conservan: las que no tienen panelId o son la activa,
        // siempre que no vengan ya en lo remoto (mismo username+dns).
        List<SavedAccount> kept = new ArrayList<>();
        outer:
        for (SavedAccount l : local) {
            // A local account with a panel id survives only if it is the active account in
            // XTREAM_PREFS. A local account without a panel id always survives, unless the loop
            // below drops it.
            if (l.getPanelId() != null) {
                boolean activeMatch = false;
                if (Strings.sameText(l.getUsername(), activeUser0)) {
                    String ld = StringExt.trim(l.getDns()).toString();
                    while (ld.endsWith("/")) ld = ld.substring(0, ld.length() - 1);
                    activeMatch = Strings.sameText(ld, activeDns0);
                }
                if (!activeMatch) continue;
            }
            for (SavedAccount n : normalized) {
                if (!Strings.sameText(n.getUsername(), l.getUsername())) continue;
                String nd = StringExt.trim(n.getDns()).toString();
                while (nd.endsWith("/")) nd = nd.substring(0, nd.length() - 1);
                String ld = StringExt.trim(l.getDns()).toString();
                while (ld.endsWith("/")) ld = ld.substring(0, ld.length() - 1);
                // A local account whose username and DNS already arrived from the remote side is
                // dropped, so the remote version replaces it.
                if (Strings.sameText(nd, ld)) continue outer;
            }
            kept.add(l);
        }

        // Dedupe por ID: las remotas normalizadas van primero.
        List<SavedAccount> all = new ArrayList<>(normalized);
        all.addAll(kept);
        HashSet<String> seenIds = new HashSet<>();
        List<SavedAccount> deduped = new ArrayList<>();
        for (SavedAccount a : all) {
            // When ids collide, the first occurrence wins, so a remote account overrides a kept
            // local one.
            if (!seenIds.add(a.getId())) continue;
            deduped.add(a);
        }

        // Orden: más recientes primero. A igual fecha, respetamos el orden de las locales.
        Map<String, Integer> localPos = new HashMap<>();
        int position = 0;
        for (SavedAccount l : local) {
            localPos.put(l.getId(), position);
            position++;
        }

        // Newest lastUsedAt comes first. Ties follow the local order, and accounts that were not
        // local sort after local ones. List.sort is stable, so for example A(100, local 1), B(100,
        // local 0) and C(200, new) end up as C, B, A.
        Comparator<SavedAccount> cmp = Comparator
                .comparingLong(SavedAccount::getLastUsedAt).reversed()
                .thenComparingInt(a -> {
                    Integer pos = localPos.get(a.getId());
                    return pos != null ? pos : Integer.MAX_VALUE;
                });

        deduped = new ArrayList<>(deduped);
        deduped.sort(cmp);

        saveAccounts(context, deduped);
    }

    /**
     * Variante de saveAccount(...) con valores por defecto:
     * si el bit 0x40 de la máscara está activo, expiryMillis se ignora.
     */
    public static void addAccount(@NonNull Context context,
                                  @NonNull String username,
                                  @NonNull String password,
                                  @NonNull String dns,
                                  @Nullable Long expiryMillis,
                                  boolean passwordProtected,
                                  int defaultMask) {
        saveAccount(context, username, password, dns, null, null, (defaultMask & 0x40) != 0 ? null : expiryMillis, passwordProtected);
    }

    

    /**
     * Returns the first match, or -1. A null id matches an account whose id is null.
     */
    private static int indexOfById(@NonNull List<SavedAccount> list, @Nullable String id) {
        for (int i = 0; i < list.size(); i++) {
            if (Objects.equals(list.get(i).getId(), id)) return i;
        }
        return -1;
    }

    public static void normalizeAccount(@NonNull Context context, @NonNull SavedAccount a) {
        // Normalizamos strings (evita duplicados por espacios o "/" final en el DNS).
        List<SavedAccount> list = loadAccounts(context);
        List<SavedAccount> mutable = new ArrayList<>(list);
        int idx = indexOfById(mutable, a.getId());
        if (idx < 0) return;

        // The fields come from the argument, not from the stored entry, and only the position is
        // looked up by id.
        String u = StringExt.trim(a.getUsername()).toString();
        String p = StringExt.trim(a.getPassword()).toString();
        String d = StringExt.trim(a.getDns()).toString();
        while (d.endsWith("/")) d = d.substring(0, d.length() - 1);

        SavedAccount normalized = SavedAccount.copy(
                a,
                null,
                null,
                u,
                p,
                d,
                0L, // lastUsedAt no se toca.
                null,
                null,
                null,
                false,
                995
        );

        mutable.set(idx, normalized);
        saveAccounts(context, mutable);
}

    // Relanza la excepción original sin declararla.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
