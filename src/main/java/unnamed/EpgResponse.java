package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/** A channel's programme list (get_short_epg / get_simple_data_table: epg_listings). */
public final class EpgResponse {
   @SerializedName("epg_listings")
   private final List<ProgramEntry> programs;

   public EpgResponse(List<ProgramEntry> programs) {
      this.programs = programs;
   }

   /** The programmes, empty when the answer had none. */
   public List<ProgramEntry> getPrograms() {
      return programs == null ? Collections.emptyList() : programs;
   }

   public List<ProgramEntry> getData() {
      return getPrograms();
   }

   public List<ProgramEntry> getItems() {
      return getPrograms();
   }
}
