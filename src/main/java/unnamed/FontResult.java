package unnamed;

import androidx.room.RoomOpenDelegate;

/** The open callback of a Room database: schema version, identity hashes and the schema hooks. */
public abstract class FontResult extends RoomOpenDelegate {
   public FontResult(int version, String identityHash, String legacyIdentityHash) {
      super(version, identityHash, legacyIdentityHash);
   }
}
