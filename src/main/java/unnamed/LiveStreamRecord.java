/*
 * Immutable value holder for one live stream entry: the constructor sets every public final field
 * once, so a record is never changed after it is built.
 */
package unnamed;

/** Row of live_streams. */
public final class LiveStreamRecord {
   public final String accountKey;
   public final int streamId;
   public final String name;
   public final String streamIcon;
   public final String epgChannelId;
   public final String categoryId;
   public final int sortOrder;
   public final int tvArchive;
   public final int archiveDays;

   /**
    * No field is checked or defaulted here: null strings and any int values are stored exactly as
    * given, in parameter order.
    */
   public LiveStreamRecord(String accountKey, int streamId, String name, String streamIcon, String epgChannelId,
                           String categoryId, int sortOrder, int tvArchive, int archiveDays) {
      this.accountKey = accountKey;
      this.streamId = streamId;
      this.name = name;
      this.streamIcon = streamIcon;
      this.epgChannelId = epgChannelId;
      this.categoryId = categoryId;
      this.sortOrder = sortOrder;
      this.tvArchive = tvArchive;
      this.archiveDays = archiveDays;
   }
}
